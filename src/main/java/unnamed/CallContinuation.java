package unnamed;

public final class CallContinuation extends Continuation2 {
  Object result;
  int label;
  Object savedArg;
  final CallbackBlockFlow owner;

  public CallContinuation(CallbackBlockFlow owner, Continuation2 continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the sign bit marks this call as a resumption, following the Kotlin suspend-function
    // convention.
    label |= Integer.MIN_VALUE;
    return owner.collect(null, this);
  }
}
