/*
 * Runnable that SimpleCallback posts to the main looper to report a failure code.
 */
package cn.zalretro.adsuyi.internal.net.callback;

class ErrorPostTask implements Runnable {
    public final SimpleCallback owner;
    public final int code;

    /**
     * Only the code is kept, since SimpleCallback.onError takes no message.
     */
    public ErrorPostTask(SimpleCallback owner, int code, String message) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        owner.onError(code);
    }
}
