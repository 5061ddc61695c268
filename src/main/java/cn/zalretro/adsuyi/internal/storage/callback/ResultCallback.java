package cn.zalretro.adsuyi.internal.storage.callback;

import java.util.List;

/**
 * Gets a query's records on the main thread.
 */
public interface ResultCallback<T> {
    /**
     * Runs on the main thread, so it may touch views.
     */
    void onResult(List<T> list);
}
