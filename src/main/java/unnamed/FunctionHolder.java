package unnamed;

import kotlin.jvm.functions.Function3;

public abstract class FunctionHolder {
    public static final Function3 reducer;

    static {
        EmitFunction emitFunction = EmitFunction.EMIT;
        // The result of withArity is discarded; reducer holds EMIT itself.
        IntentFactory.withArity(3, emitFunction);
        reducer = emitFunction;
    }
}
