/*
 * Runnable that calls SimpleCallback.onComplete, which lets SimpleCallback post completion to the
 * main looper.
 */
package cn.zalretro.adsuyi.internal.net.callback;

class CompleteTask implements Runnable {
    public final SimpleCallback owner;

    public CompleteTask(SimpleCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.onComplete();
    }
}
