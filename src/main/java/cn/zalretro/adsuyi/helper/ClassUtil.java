/*
 * Wraps reflective class lookup and no-argument instantiation, turning any exception into false or
 * null.
 */
package cn.zalretro.adsuyi.helper;

public class ClassUtil {
    public static boolean isClassPresent(String className) {
        try {
            Class.forName(className);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public static <T> T createInstance(String className) {
        T t = null;
        try {
            Class<?> cl = Class.forName(className);
            // The cast to T is unchecked, so an instance of the wrong type surfaces as a
            // ClassCastException at the caller, not here.
            t = (T) cl.newInstance();
        } catch (Exception e) {
            return null;
        }
        return t;
    }

    /**
     * 根据平台名称获取初始化类
     * @param platformName
     * @param <T>
     * @return
     */
    public static <T> T createIniter(String platformName) {
        return createInstance("cn.zalretro.adsuyi.adapter." + platformName + ".ADSuyiIniter");
    }

    public static boolean isCalrizoPresent() {
        // Only checks that the initer class can be loaded; it does not create an instance.
        return ClassUtil.isClassPresent("cn.zalretro.adsuyi.adapter.calrizo" + ".ADSuyiIniter");
    }
}
