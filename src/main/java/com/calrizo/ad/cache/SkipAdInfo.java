package com.calrizo.ad.cache;

import com.calrizo.ad.presenter.AdStateFlags;

/**
 * The state of a delivered ad that the user can also close or skip.
 */
public class SkipAdInfo extends AdStateFlags {
    /**
     * False until set; this class only stores the flag.
     */
    private boolean closed;

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }
}
