/*
 * Marks the loader's delay as finished before calling tryShow, so that call already sees
 * delayFinished true.
 */
package cn.zalretro.adsuyi.presenter;

class ResumeRunnable implements Runnable {
    public final DelayedShowTarget loader;
    public ResumeRunnable(DelayedShowTarget loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.delayFinished = true;
        loader.tryShow();
    }
}
