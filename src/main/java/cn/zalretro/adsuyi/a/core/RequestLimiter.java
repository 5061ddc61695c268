/*
 * Main-thread gate: acquireWithTimeout posts a delayed release callback only while the pending
 * budget is positive. release spends budget and cancels every callback posted on its handler.
 */
package cn.zalretro.adsuyi.a.core;

import android.os.Handler;
import android.os.Looper;

/**
 * 请求限制器，限制延时放行回调的数量。
 */
public class RequestLimiter {

  public static class InstanceHolder {
    public static final RequestLimiter INSTANCE = new RequestLimiter();
  }

  /**
   * 静态单例获取。
   *
   * @return RequestLimiter
   */
  public static RequestLimiter getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public interface Callback2 {

    /**
     * 限制放行。
     */
    void onRelease();
  }

  /**
   * 30s 延迟后放行。
   */
  private static final long DELAY_RELEASE = 1000 * 30L;

  /**
   * 剩余可登记的延时回调次数。
   */
  public int pending;

  /**
   * 回到主线程。
   */
  public final Handler handler;

  public RequestLimiter() {
    // Starts at one, so the first acquireWithTimeout posts a callback and a second finds zero and
    // posts nothing.
    this.pending = 1;
    this.handler = new Handler(Looper.getMainLooper());
  }

  /**
   * 有剩余次数时登记一个 30s 后执行的放行回调。
   *
   * @param callback 延时放行回调
   */
  public void acquireWithTimeout(Callback2 callback) {
    if (0 < pending) {
      --pending;
      pending = pending < 0 ? 0 : pending;
      Runnable runnable = new DelayedCallback(callback);
      // Runs on the main looper after 30,000 ms unless release cancels it first.
      handler.postDelayed(runnable, DELAY_RELEASE);
    }
  }

  /**
   * 减少计数并移除所有待执行的延时回调。
   */
  public void release() {
    --pending;
    if (0 > pending) {
      pending = 0;
    }
    // Passing null removes all callbacks and messages on this handler, so a pending
    // DelayedCallback never calls onRelease.
    handler.removeCallbacksAndMessages(null);
  }
}
