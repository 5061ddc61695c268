/*
 * Upload result handler for one EventBuffer batch: on error the batch is appended back to the
 * buffer's pending list for the next flush, and on success it is dropped.
 */
package cn.zalretro.adsuyi.a.core;

import java.util.ArrayList;

import cn.zalretro.adsuyi.a.i.ResultListener;

class ResultCallbackImpl implements ResultListener {

    public final EventBuffer outer;
    public final ArrayList pending;

    @Override
    public void onError() {
        if (outer.pending != null) {
            outer.pending.addAll(pending);
        }
    }

    @Override
    public void onSuccess() {

    }

    public ResultCallbackImpl(EventBuffer OUTER, ArrayList PENDING) {
        this.outer = OUTER;
        this.pending = PENDING;
    }
}
