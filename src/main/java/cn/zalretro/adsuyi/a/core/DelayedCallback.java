/*
 * Runnable that, when run, calls onRelease on the callback given at construction, and does nothing
 * when that callback is null.
 */
package cn.zalretro.adsuyi.a.core;

/**
 * 延时放行回调，对应 runnable 任务。
 */
class DelayedCallback implements Runnable {

  /**
   * 回调。
   */
  public final RequestLimiter.Callback2 callback;

  public DelayedCallback(RequestLimiter.Callback2 callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    RequestLimiter.Callback2 callback = this.callback;
    if (null != callback) {
      callback.onRelease();
    }
  }
}
