/*
 * Starts the AdapterRegistry on run unless its started flag is set, and sets the flag first so
 * later runs do nothing.
 */
package cn.zalretro.adsuyi.a.core;

class DelayedStartTask implements Runnable {

    public final AdapterRegistry target;

    @Override
    public void run() {
        if (!target.started) {
            target.started = true;
            target.start();
        }
    }

    public DelayedStartTask(AdapterRegistry target) {
        this.target = target;
    }
}
