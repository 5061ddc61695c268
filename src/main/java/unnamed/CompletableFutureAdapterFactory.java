/*
 * Picks a call adapter for a declared return type, returning null unless the raw type is
 * CompletableFuture. The future's type argument decides the adapter. A plain body type gets a
 * ScratchBuffer, and a parameterized CallResult gets a TraceManager for its inner type. A future
 * or CallResult without a type argument goes to throwIllegalState.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

public abstract class CompletableFutureAdapterFactory {
    public CallAdapter getCompletableFutureAdapter(Type returnType, Annotation[] annotations) {
        if(TypeUtil.getRawType(returnType) != CompletableFuture.class) {
            return null;
        }
        else if (returnType instanceof ParameterizedType) {
            // Reads the future's first type argument, for example Foo from CompletableFuture<Foo>.
            Type responseType = TypeUtil.getParameterUpperBound(
                    0,
                    (ParameterizedType) returnType
            );
            if (TypeUtil.getRawType(responseType) != CallResult.class) {
                // Any other body type, for example CompletableFuture<String>, gets a ScratchBuffer
                // built with kind 2.
                return new ScratchBuffer(responseType, (byte) 2);
            }
            // A raw CallResult has no argument to read, so it falls through to the error below.
            if (responseType instanceof ParameterizedType) {
                Type elementType = TypeUtil.getParameterUpperBound(
                        0,
                        (ParameterizedType) responseType
                );
                return new TraceManager(elementType);
            }
            CompatHelper.throwIllegalState(
                    "Response must be parameterized as Response<Foo> or Response<? extends Foo>"
            );
        } else {
            CompatHelper.throwIllegalState(
                    "CompletableFuture return type must be parameterized as CompletableFuture<Foo> or CompletableFuture<? extends Foo>"
            );
        }
        // Reached only when a throwIllegalState call returns instead of throwing.
        return null;
    }
}
