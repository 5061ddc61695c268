/*
 * Kuaishou init callback that ignores both success and failure, used where the result is not
 * needed.
 */
package cn.zalretro.adsuyi.adapter.ksad.manager;

import com.kwad.sdk.api.KsInitCallback;

class NoopInitCallback implements KsInitCallback {
    @Override
    public void onFail(int i, String s) {
    }

    @Override
    public void onSuccess() {
    }

    public NoopInitCallback() {
    }
}
