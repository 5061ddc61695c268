/*
 * Lets a proxy invocation handler recognise interface default methods and run their bodies: from
 * API 26 it delegates to DefaultMethodHandles.invokeDefault with the proxy and arguments, while on
 * older levels it reports through ErrorHelper.fail instead of invoking.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DefaultMethodInvoker extends ProxyInvocationHandler {

    public DefaultMethodInvoker(byte index) {
        super(index);
    }

    @Override
    public final boolean isDefaultMethod(Method method) {
        return method.isDefault();
    }

    @Override
    public final Object invokeDefaultMethod(Method method, Object proxy, Object[] args) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        if (Build.VERSION.SDK_INT >= 26) {
            return DefaultMethodHandles.invokeDefault(method, proxy, args);
        } else {
            ErrorHelper.fail("Calling default methods on API 24 and 25 is not supported");
            return null;
        }
    }
}
