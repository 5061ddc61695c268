/*
 * An ADInitListener that ignores both outcomes, for initAdapter callers that need a non-null
 * listener but no result.
 */
package cn.zalretro.adsuyi.a.core;

import cn.zalretro.adsuyi.ad.adapter.listener.ADInitListener;

class EmptyInitListener implements ADInitListener {


    @Override
    public void failed(int errorCode, String errorMsg) {
    }

    @Override
    public void success() {

    }

    public EmptyInitListener() {
    }
}
