/*
 * Forwards each tile-load result to the currently registered user callback, if any, then reports
 * the terminal outcome to the trace controller, so tracing sees every result even when no callback
 * is set.
 */
package com.autonavi.base.ae.gmap;

import com.amap.api.maps.ITileLoadCallback;

final class TileLoadCallbackDispatcher implements ITileLoadCallback {
    private final TileRequestTraceController traceController;
    private volatile ITileLoadCallback userCallback;

    public TileLoadCallbackDispatcher(TileRequestTraceController traceController) {
        this.traceController = traceController;
    }

    @Override
    public void onTileLoad(boolean success, long requestHandler, String url) {
        // Snapshot the field so the terminal diagnostic and callback invocation agree.
        ITileLoadCallback delegate = userCallback;
        boolean registered = delegate != null;
        boolean delivered = false;
        try {
            if (registered) {
                delegate.onTileLoad(success, requestHandler, url);
                delivered = true;
            }
        } finally {
            // Runs even if the user callback throws; delivered then stays false, which separates a
            // failed delivery from an absent callback.
            traceController.onTileTerminal(success, requestHandler, url, registered, delivered);
        }
    }

    public void setUserCallback(ITileLoadCallback userCallback) {
        this.userCallback = userCallback;
    }
}
