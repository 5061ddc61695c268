/*
 * Clears the map's cached files on disk and its in-memory caches, then tells a cache-removal
 * listener whether the deletions worked. run deletes the font directory, the temporary cache
 * directory, the cache directory and the render directory under the map base storage, in that
 * order, and folds each result into one success flag. It then clears the tile cache and the
 * engine's map data cache. The listener is called only when both the delegate's mapHost and the
 * listener are non-null.
 */
package unnamed;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.autonavi.base.ae.gmap.GLMapEngine;
import com.autonavi.base.amap.mapcore.FileUtil;

import java.io.File;

public final class CacheRemoveTask implements Runnable {

    public final AMapWrapper mapDelegate;
    public final Context context;
    public final AMap.OnCacheRemoveListener listener;

    public CacheRemoveTask(AMapWrapper mapDelegate, Context context, AMap.OnCacheRemoveListener listener) {
        this.mapDelegate = mapDelegate;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final boolean equals(Object other) {
        // Any two CacheRemoveTask instances compare equal, whatever their fields hold.
        return other instanceof CacheRemoveTask;
    }

    @Override
    public final void run() {
        AMap.OnCacheRemoveListener listener = this.listener;
        AMapWrapper mapDelegate = this.mapDelegate;
        boolean deleteSuccess = true;
        try {
            Context context = this.context.getApplicationContext();
            String fontDirPath = PlatformConstants.getFontDirPath(context);
            String tempCacheDirPath = PlatformConstants.getTempCacheDirPath(context);
            File fontDir = new File(fontDirPath);
            // A missing font directory counts as deleted; a present one counts only when
            // FileUtil.deleteFile returns true.
            boolean deleted = !fontDir.exists() || FileUtil.deleteFile(fontDir);
            try {
                // The deletions are chained with &&, so after one fails the rest are skipped: if
                // the temp directory fails, the cache and render directories are left in place and
                // the flag ends false.
                deleted = deleted && FileUtil.deleteFile(new File(tempCacheDirPath));
                if (deleted) {
                    File cacheDir = new File(PlatformConstants.getCachePath(context));
                    deleted = !cacheDir.exists() || FileUtil.deleteFile(cacheDir);
                }

                deleteSuccess = deleted;
                try {
                    String mapBaseStorage = FileUtil.getMapBaseStorage(context);
                    if (mapBaseStorage != null) {
                        File renderDir = new File(mapBaseStorage, "render");
                        if (renderDir.exists()) {
                            deleteSuccess = deleted && FileUtil.deleteFile(renderDir);
                        }
                    }
                } catch (Throwable th) {
                    // A failure while finding or deleting the render directory is printed and
                    // keeps the earlier result, so the tile and engine caches are still cleared.
                    th.printStackTrace();
                    deleteSuccess = deleted;
                }
            } catch (Throwable th) {
                // Keeps the result gathered so far before the error passes to the outer handler.
                deleteSuccess = deleted;
                throw th;
            }

            if (mapDelegate.tileCacheManager != null) {
                mapDelegate.tileCacheManager.clearTileCache();
            }

            GLMapEngine.clearMapDataCache();
        } catch (Throwable th) {
            try {
                PlatformConstants.logThrowable(th);
                ErrorReporter.report(th, "AMapDelegateImp", "RemoveCacheRunnable");
            } catch (Throwable reportError) {
                try {
                    // If reporting the error itself fails, the listener still gets the partial
                    // result before that reporting error propagates.
                    if (mapDelegate.mapHost != null && listener != null) {
                        listener.onRemoveCacheFinish(deleteSuccess);
                    }
                } catch (Throwable callbackError) {
                    callbackError.printStackTrace();
                }
                throw reportError;
            }

            try {
                if (mapDelegate.mapHost != null && listener != null) {
                    // Any error in the deletion or clearing steps reaches the listener as a failed
                    // removal.
                    listener.onRemoveCacheFinish(false);
                }
            } catch (Throwable callbackError) {
                callbackError.printStackTrace();
            }
            return;
        }

        try {
            if (mapDelegate.mapHost != null && listener != null) {
                listener.onRemoveCacheFinish(deleteSuccess);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

}
