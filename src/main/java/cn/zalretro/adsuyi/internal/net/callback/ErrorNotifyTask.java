/*
 * Runnable that delivers an init error to InitCallback.onError once posted to the callback's
 * handler.
 */
package cn.zalretro.adsuyi.internal.net.callback;

class ErrorNotifyTask implements Runnable {
    public final InitCallback owner;
    public final int code;
    public final String message;

    public ErrorNotifyTask(InitCallback owner, int code, String message) {
        this.owner = owner;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        // failed is read when the task runs, not when it is posted.
        owner.onError(owner.failed, code, message);
    }
}
