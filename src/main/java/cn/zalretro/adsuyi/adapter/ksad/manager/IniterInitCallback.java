/*
 * Forwards Kuaishou SDK init results to the manager's ADSuyiIniter, as a success or as the failure
 * code and message.
 */
package cn.zalretro.adsuyi.adapter.ksad.manager;

import cn.zalretro.adsuyi.ad.adapter.ADBaseIniter;

import com.kwad.sdk.api.KsInitCallback;

class IniterInitCallback implements KsInitCallback {
    public final KsadInitManager owner;

    public IniterInitCallback(KsadInitManager owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(int i, String s) {
        // The initer is read when the result arrives, not when this callback is built, so a later
        // setADSuyiIniter is seen; with none set the result is dropped.
        ADBaseIniter initer = owner.initer;
        if (initer != null) {
            initer.callInitFailed(i, s);
        }
    }

    @Override
    public void onSuccess() {
        ADBaseIniter initer = owner.initer;
        if (initer != null) {
            initer.callInitSuccess();
        }
    }
}
