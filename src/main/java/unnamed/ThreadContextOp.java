/*
 * Combining function for folds over coroutine context elements; the byte given at construction
 * selects the fold. invoke takes the running accumulator and the next element and returns the new
 * accumulator, so a caller must seed the fold with the type its case casts to. The cases build a
 * comma-separated description, add an element while keeping the continuation interceptor apart,
 * count elements or thread context elements, find the first thread context element, and apply each
 * thread context element to a shared state object.
 */
package unnamed;

import androidx.collection.SieveCache;

import kotlin.jvm.functions.Function2;

public final class ThreadContextOp implements Function2 {
    public final byte type;

    public ThreadContextOp(byte type) {
        this.type = type;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object acc, Object element) {
        byte b = type;
        Object obj = null;
        switch (b) {
            case 0: {
                String str = (String) acc;
                ContextElement2 element2 = (ContextElement2) element;
                str.getClass();
                element2.getClass();
                // The first element, with an empty accumulator, gets no separator: "" then A then
                // B give "A", then "A, B".
                return str.length() == 0 ? element2.toString() : new StringBuilder(str).append(", ").append(element2).toString();
            }
            case 1: {
                CoroutineContext coroutineContext = (CoroutineContext) acc;
                ContextElement2 element2 = (ContextElement2) element;
                coroutineContext.getClass();
                element2.getClass();
                // Removing any element with the same key first makes the new element replace it
                // rather than sit beside it.
                CoroutineContext plus = coroutineContext.minusKey(element2.getKey());
                EmptyContext emptyContext = EmptyContext.INSTANCE;
                // If nothing else is left, for example when the accumulator held only an element
                // with this key, the result is the element alone.
                if (plus == emptyContext) {
                    obj = element2;
                } else {
                    ByteBufferEncoder byteBufferEncoder = ByteBufferEncoder.TYPE_BYTE_BUFFER;
                    ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) plus.get(byteBufferEncoder);
                    if (continuationInterceptor == null) {
                        obj = new CombinedContext(element2, plus);
                    } else {
                        // When an interceptor is present it is pulled out and paired at the outer
                        // level with the rest, so it keeps a fixed place however many elements are
                        // added.
                        CoroutineContext minusKey = plus.minusKey(byteBufferEncoder);
                        if (minusKey == emptyContext) {
                            obj = new CombinedContext(continuationInterceptor, element2);
                        } else {
                            obj = new CombinedContext(continuationInterceptor, new CombinedContext(element2, minusKey));
                        }
                    }
                }
                return obj;
            }
            case 2: {
                boolean booleanValue = (Boolean) acc;
                ContextElement2 element3 = (ContextElement2) element;
                // Case 2 returns the accumulator unchanged and ignores the element.
                return booleanValue;
            }
            // Cases 3 and 4 both add the element with plus.
            case 3:
                return ((CoroutineContext) acc).plus((ContextElement2) element);
            case 4:
                return ((CoroutineContext) acc).plus((ContextElement2) element);
            case 5:
                return ip.e(acc, element);
            case 6: {
                int intValue = ((Integer) acc).intValue();
                ContextElement2 element4 = (ContextElement2) element;
                // Adds one per element, so folding three elements from 0 gives 3.
                return Integer.valueOf(intValue + 1);
            }
            case 7:
                return SieveCache.a(acc, element);
            case 8: {
                ContextElement2 element5 = (ContextElement2) element;
                if (element5 instanceof ThreadContextElement) {
                    Integer count = null;
                    if (acc instanceof Integer) {
                        count = (Integer) acc;
                    }
                    // A non-Integer accumulator counts as 1. Seeded with 0, the first thread
                    // context element returns itself; the next sees a non-Integer and returns 2,
                    // the next 3. Other elements leave the accumulator as it is.
                    int intValue2 = count != null ? count.intValue() : 1;
                    if (intValue2 == 0) {
                        return element5;
                    }
                    return Integer.valueOf(intValue2 + 1);
                }
                return acc;
            }
            case 9: {
                ThreadContextElement threadContextElement = (ThreadContextElement) acc;
                ContextElement2 element6 = (ContextElement2) element;
                // The first thread context element found is kept, and later ones are ignored.
                if (threadContextElement != null) {
                    return threadContextElement;
                }
                if (element6 instanceof ThreadContextElement) {
                    return (ThreadContextElement) element6;
                }
                return null;
            }
            default: {
                le0 state = (le0) acc;
                ContextElement2 element7 = (ContextElement2) element;
                if (element7 instanceof ThreadContextElement) {
                    ThreadContextElement threadContextElement2 = (ThreadContextElement) element7;
                    // updateThreadContext runs with state.a. Its return value goes into b at index
                    // d, the element goes into c at the same index, and d then advances, so b and
                    // c must have a slot for each thread context element.
                    Object updateThreadContext = threadContextElement2.updateThreadContext(state.a);
                    int i = state.d;
                    state.b[i] = updateThreadContext;
                    ThreadContextElement[] threadContextElementArr = state.c;
                    state.d = i + 1;
                    threadContextElementArr[i] = threadContextElement2;
                }
                return state;
            }
        }
    }
}
