/*
 * Adapts a one-argument function call to an ErrorListener: the argument is cast to Throwable,
 * passed to the receiver's onError, and the unit value is returned.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ErrorCallbackAdapter extends FunctionRef implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Throwable throwable = (Throwable) obj;
        ErrorListener listener = (ErrorListener) receiver;
        listener.onError(throwable);
        return UnitValue.INSTANCE;
    }

    public ErrorCallbackAdapter(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }
}
