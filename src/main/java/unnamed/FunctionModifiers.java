package unnamed;

import kotlin.Function;
import kotlin.reflect.KCallable;

/**
 * Modifier flags of a function declaration, combined with KCallable and the Kotlin Function
 * marker.
 */
public interface FunctionModifiers extends KCallable, Function {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
