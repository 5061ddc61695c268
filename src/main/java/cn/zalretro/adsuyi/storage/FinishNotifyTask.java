/*
 * Runnable that invokes onFinish on its holder's callback, on whichever thread runs it.
 */
package cn.zalretro.adsuyi.storage;

/**
 * 完成通知任务
 */
class FinishNotifyTask implements Runnable {

    public final CallbackHolder owner;

    public FinishNotifyTask(CallbackHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.onFinish();
    }
}
