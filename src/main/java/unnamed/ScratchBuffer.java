/*
 * Implements many unrelated callback interfaces in one class. It has a kind byte and an untyped
 * payload, and each method assumes the payload's type by casting: a CountDownLatch for the
 * completion callbacks, a ThreadPoolExecutor for the singleton, a ContentResolver for thumbnail
 * queries, a PendingContinuation for HTTP results, a MapConfig for tiles. Apart from the
 * constructor, only onSuccess and toString branch on kind. The caller must build each object with
 * a matching payload, because a payload of another type fails the cast.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.Tile;
import com.amap.api.maps.model.TileProvider;
import com.autonavi.base.amap.mapcore.MapConfig;

import java.lang.reflect.Type;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ScratchBuffer implements TrafficCounter, CallTypeAdapter, Callback2, TypeResolver, SuccessCallback, FailureListener, Finishable, TileProvider {
    /**
     * volatile makes a fully built instance visible to threads that read it outside the lock in
     * getInstance.
     */
    public static volatile ScratchBuffer instance;
    public final byte kind;
    public Object payload;

    /**
     * Kind 8 gets a latch with count 1, which onComplete, onFailure or onSuccess (for kinds other
     * than 7) releases; every other kind gets an empty ConcurrentHashMap with initial capacity 16.
     */
    public ScratchBuffer(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 8:
                this.payload = new CountDownLatch(1);
                break;
            default:
                this.payload = new ConcurrentHashMap(16);
                break;
        }
    }

    public static ScratchBuffer getInstance() {
        // The outer check avoids locking once the instance exists, and the inner check stops two
        // threads that both saw null from creating two pools.
        if (instance == null) {
            synchronized (ScratchBuffer.class) {
                if (instance == null) {
                    ScratchBuffer obj = new ScratchBuffer((byte) 0, false);
                    LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
                    obj.payload = null;

                    int processors = Runtime.getRuntime().availableProcessors();
                    TimeUnit unit = TimeUnit.SECONDS;
                    // The core size is the processor count and the maximum is double that, so 4
                    // processors give 4 and 8. With an unbounded queue, new tasks wait in the
                    // queue instead of adding threads beyond the core size.
                    obj.payload = new ThreadPoolExecutor(processors, processors * 2, 1L, unit, queue,
                            new ThreadPoolExecutor.AbortPolicy());

                    instance = obj;
                }
            }
        }
        return instance;
    }

    @Override
    public void addTraffic(int i) {
        // The payload is a TrafficTracker here, and amounts of zero or less change nothing.
        TrafficTracker tracker = (TrafficTracker) this.payload;
        if (i > 0) {
            StatsHolder holder = tracker.stats;
            if (holder == null) {
                tracker.ensureStats();
                holder = tracker.stats;
            }
            TrafficData data = (TrafficData) holder.data;
            if (i <= 0) {
                data.getClass();
            } else {
                data.total += (long) i;
            }
            StatsHolder holder2 = tracker.stats;
            if (holder2 == null) {
                tracker.ensureStats();
                holder2 = tracker.stats;
            }
            // Stores the new running total as a string under "info".
            TrafficTracker.writeInfo(tracker, "info", String.valueOf(((TrafficData) holder2.data).total));

            if (TrafficTracker.getHandler(tracker) != null) {
                // 660000 ms is 11 minutes; each positive addition schedules another kind-5
                // TaskRunner for this object.
                TrafficTracker.getHandler(tracker).postDelayed(new TaskRunner(this, (byte) 5), 660000L);
            }
        }
    }

    @Override
    public Type resolveType() {
        return (Type) this.payload;
    }

    /**
     * Does nothing when the payload is null.
     */
    public void execute(Runnable runnable) {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) this.payload;
        if (executor != null) {
            executor.execute(runnable);
        }
    }

    public static final String[] THUMBNAIL_PROJECTION = new String[]{"_data"};

    @Override
    public Cursor queryThumbnail(Uri videoUri) {
        ContentResolver resolver = (ContentResolver) this.payload;
        // The URI's last segment is taken as the video id, so a URI ending in /42 queries mini
        // thumbnails whose video_id is 42, read back as the _data column; the id is passed as a
        // selection argument.
        String videoId = videoUri.getLastPathSegment();
        return resolver.query(
                MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                THUMBNAIL_PROJECTION,
                MediaStore.Video.Thumbnails.KIND + " = "
                        + MediaStore.Video.Thumbnails.MINI_KIND
                        + " AND " + MediaStore.Video.Thumbnails.VIDEO_ID + " = ?",
                new String[]{videoId},
                null
        );
    }

    @Override
    public void onResponse(Flow2 call, CallResult response) {
        // A successful HTTP status resumes the waiting continuation with the body; any other
        // status resumes it with an ErrorHolder wrapping an HttpStatusException.
        if (response.response.isSuccessful()) {
            ((PendingContinuation) this.payload).resumeWith(response.body);
            return;
        }
        HttpStatusException e = new HttpStatusException(response);
        ((PendingContinuation) this.payload).resumeWith(new ErrorHolder(e));
    }

    @Override
    public void onComplete() {
        ((CountDownLatch) this.payload).countDown();
    }

    /**
     * For "zh_cn" maps a tile is fetched only when the world grid map is on, zoom is 6 or more and
     * GeoRegionChecker reports the tile outside its region; for example, zoom 5 gives NO_TILE. For
     * other languages, NO_TILE is returned only when the world grid is off, zoom is 6 or more and
     * the tile is outside the region, so zoom 4 is fetched.
     */
    @Override
    public Tile getTile(int x, int y, int zoom) {
        MapConfig config = (MapConfig) this.payload;
        if (config.getMapLanguage().equals("zh_cn")) {
            if (!MapsInitializer.isLoadWorldGridMap()) {
                return TileProvider.NO_TILE;
            }
            if (zoom < 6 || GeoRegionChecker.isInRegion(x, y, zoom)) {
                return TileProvider.NO_TILE;
            }
        } else if (!MapsInitializer.isLoadWorldGridMap() && zoom >= 6 && !GeoRegionChecker.isInRegion(x, y, zoom)) {
            return TileProvider.NO_TILE;
        }

        String mapLanguage = config.getMapLanguage();
        byte[] tileData = null;
        try {
            // A failed or interrupted request is ignored and leaves tileData null, which gives
            // NO_TILE below.
            tileData = new TileRequest(x, y, zoom, mapLanguage).makeHttpRequestWithInterrupted();
        } catch (Throwable ignored) {
        }

        if (tileData == null) {
            return TileProvider.NO_TILE;
        }
        // 256 by 256 matches getTileWidth and getTileHeight.
        return Tile.obtain(256, 256, tileData);
    }

    @Override
    public int getTileHeight() {
        return 256;
    }

    @Override
    public int getTileWidth() {
        return 256;
    }

    @Override
    public Object createFuture(CallContext callContext) {
        // Attaches a kind-2 StackReporter for the future to the call context and returns the
        // future as an untyped object.
        ResultFuture future = new ResultFuture(callContext);
        callContext.attach(new StackReporter(future, (byte) 2));
        return future;
    }

    @Override
    public void onFailure(Exception error) {
        ((CountDownLatch) this.payload).countDown();
    }

    /**
     * Kind 7 ends in the payload FutureCompleter's fail with the caught exception and never counts
     * down; every other kind releases the latch.
     */
    @Override
    public void onSuccess(Object value) {
        switch (this.kind) {
            case 7:
                try {
                    throw null;
                } catch (Exception e) {
                    ((FutureCompleter) this.payload).fail(e);
                    break;
                }
            default:
                ((CountDownLatch) this.payload).countDown();
                break;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 5:
                // Kind 5 holds a string and shows it in angle brackets, so "abc" becomes "<abc>".
                return '<' + ((String) this.payload) + '>';
            default:
                return super.toString();
        }
    }

    /**
     * Stores the given payload as it is, with no setup that depends on kind.
     */
    public ScratchBuffer(Object obj, byte b) {
        this.kind = b;
        this.payload = obj;
    }

    /**
     * Leaves payload null; getInstance sets it afterwards.
     */
    public ScratchBuffer(byte b, boolean z) {
        this.kind = b;
    }

    @Override
    public void onFailure2(Flow2 call, Throwable error) {
        // A null error makes getClass throw a NullPointerException before the continuation is
        // resumed.
        if (error == null) {
            error.getClass();
        }
        ((PendingContinuation) this.payload).resumeWith(new ErrorHolder(error));
    }
}
