/*
 * Runnable that InitCallback posts to its handler to pass parsed InitData to onSuccess(InitData)
 * on that handler's thread.
 */
package cn.zalretro.adsuyi.internal.net.callback;

import cn.zalretro.adsuyi.internal.model.InitData;

class SuccessNotifyTask implements Runnable {
    public final InitData data;
    public final InitCallback callback;

    public SuccessNotifyTask(InitCallback callback, InitData data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        callback.onSuccess(data);
    }
}
