/*
 * Reads Android system properties by reflectively calling the hidden
 * android.os.SystemProperties.get(String), through a single shared instance. Any reflection or
 * invocation failure is swallowed and yields null.
 */
package com.calrizo.biz.utils.sysprop;

import java.lang.reflect.Method;

public class SystemPropertyReader {

    private SystemPropertyReader() {
    }


    /**
     * The instance is built when this holder class is first initialized, which the JVM performs
     * once and thread-safely.
     */
    public static class SingletonHolder {
        private static final SystemPropertyReader instance = new SystemPropertyReader();

        public static SystemPropertyReader getInstance() {
            return instance;
        }
    }

    public static final SystemPropertyReader getInstance() {
        return SingletonHolder.getInstance();
    }

    public String getProperty(final String name) {
        try {
            final Class<?> clazz = Class.forName("android.os.SystemProperties");
            final Method method = clazz.getMethod("get", String.class);
            // The receiver is null because get is static.
            final Object value = method.invoke(null, name);
            if (value != null)
                return (String) value;
        } catch (Throwable e) {
        }
        return null;
    }
}
