package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.TypeIntrinsics;

public abstract class FunctionHolder {
    public static final Function3 reducer;

    static {
        EmitFunction emitFunction = EmitFunction.EMIT;
        // The result of the arity check is discarded; reducer holds EMIT itself.
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(emitFunction, 3);
        reducer = emitFunction;
    }
}
