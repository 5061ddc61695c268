/*
 * A single no-argument callback a listener implements to hear of completion.
 */
package cn.zalretro.adsuyi.parallel.callback;

public interface ParallelCompleteListener {
    void onComplete();
}
