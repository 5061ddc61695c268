/*
 * Resumption frame for CallbackBlockFlow.collect: invokeSuspend stores the resumed value, sets the
 * sign bit of label, and re-enters collect with null as first argument and this frame as
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallContinuation extends ContinuationImpl {
  Object result;
  int label;
  Object savedArg;
  final CallbackBlockFlow owner;

  public CallContinuation(CallbackBlockFlow owner, Continuation continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    label |= Integer.MIN_VALUE;
    return owner.collect(null, this);
  }
}
