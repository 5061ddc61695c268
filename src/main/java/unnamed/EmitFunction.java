/*
 * Provides one shared three-argument function object that forwards to FlowCollector.emit, so emit
 * can be passed wherever a Function3 is expected.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitFunction extends FunctionReferenceImpl implements Function3 {
    public static final EmitFunction EMIT;

    static {
        // Arity 3 covers the receiver collector, the value and the continuation; the descriptor
        // string gives emit's JVM signature.
        EmitFunction emitFunction = new EmitFunction(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
        EMIT = emitFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Arguments must be a FlowCollector, the value and a Continuation, in that order. The
        // result may be the coroutine suspension marker.
        return ((FlowCollector) obj).emit(obj2, (Continuation) obj3);
    }

    public EmitFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
