/*
 * Wraps a caller's Kuaishou start callback, marking the shared manager as initialized on success
 * before telling the caller; failures pass straight through.
 */
package cn.zalretro.adsuyi.adapter.ksad.manager;

import com.kwad.sdk.api.KsInitCallback;

class DelegatingInitCallback implements KsInitCallback {
    public final KsadInitManager manager;
    public final KsInitCallback delegate;

    public DelegatingInitCallback(KsadInitManager manager, KsInitCallback delegate) {
        this.manager = manager;
        this.delegate = delegate;
    }

    @Override
    public void onFail(int i, String s) {
        delegate.onFail(i, s);
    }

    @Override
    public void onSuccess() {
        // Set first so any later setSplashStartCallback call answers at once instead of starting
        // the SDK again.
        manager.initialized = true;
        delegate.onSuccess();
    }
}
