package unnamed;

import kotlin.Function;

/**
 * Modifier flags of a function declaration, combined with CallableInfo and the Kotlin Function
 * marker.
 */
public interface FunctionModifiers extends CallableInfo, Function {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
