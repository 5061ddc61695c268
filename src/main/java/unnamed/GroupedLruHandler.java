/*
 * One class serves several roles, chosen by the constructor that fills the untyped primary and
 * secondary slots. With kind 3 it is a grouped LRU map: primary is a sentinel node of a circular
 * list and secondary maps keys to nodes, each node holding a list of values. The singleton from
 * getInstance buffers strings in a Hashtable and reports them in flush. Other instances adapt
 * HTTP, load and trace callbacks to a stored target and context. Each method casts the slots to
 * the types its role expects, so it only works on an instance built for that role.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.autonavi.base.ae.gmap.gesture.EAMapPlatformGestureInfo;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class GroupedLruHandler implements BodyConverter, Callback, ResultCallback, TraceListener {
    /**
     * When false, flush only clears the buffer and reports nothing.
     */
    public static boolean debug;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile GroupedLruHandler instance;
    /**
     * Only toString reads it: 3 prints the grouped list, and any other value falls back to
     * Object.toString.
     */
    public final byte kind;
    public Object primary;
    public Object secondary;

    /**
     * Grouped-map role: the head node with a null key is the sentinel, so head.next is the most
     * recently used group and head.prev the least.
     */
    public GroupedLruHandler() {
        this.kind = (byte) 3;
        this.primary = new LinkedNode(null);
        this.secondary = new HashMap();
    }

    /**
     * Flushes pending entries under the table's own lock, but only when the table is non-empty. It
     * then clears the context reference, drops the singleton and turns debug off, so the next
     * getInstance builds a fresh one.
     */
    public static void reset() {
        if (GroupedLruHandler.instance != null) {
            if (((Hashtable) GroupedLruHandler.instance.primary) != null) {
                if (((Hashtable) GroupedLruHandler.instance.primary).size() > 0) {
                    synchronized ((Hashtable) GroupedLruHandler.instance.primary) {
                        GroupedLruHandler.instance.flush();
                        if (((WeakReference) GroupedLruHandler.instance.secondary) != null) {
                            ((WeakReference) GroupedLruHandler.instance.secondary).clear();
                        }
                    }
                }
            }
            GroupedLruHandler.instance = null;
        }
        GroupedLruHandler.debug = false;
    }

    public GroupedLruHandler(MapGestureState mapGestureState) {
        this.kind = (byte) 7;
        this.secondary = mapGestureState;
        this.primary = new EAMapPlatformGestureInfo();
    }

    /**
     * The instance has kind 0, an empty Hashtable and a null secondary, so flush sends nothing
     * until secondary holds a WeakReference to a Context.
     */
    public static GroupedLruHandler getInstance() {
        if (GroupedLruHandler.instance == null) {
            synchronized (GroupedLruHandler.class) {
                if (GroupedLruHandler.instance == null) {
                    GroupedLruHandler handler = new GroupedLruHandler((byte) 0);
                    handler.primary = new Hashtable();
                    handler.secondary = null;
                    GroupedLruHandler.instance = handler;
                }
            }
        }
        return GroupedLruHandler.instance;
    }

    /**
     * Body-converter role: parseBody uses the loader in primary and the holder in secondary.
     */
    public GroupedLruHandler(BodyLoader bodyLoader, ResultHolder resultHolder) {
        this.kind = (byte) 2;
        this.primary = bodyLoader;
        this.secondary = resultHolder;
    }

    @Override
    public final Object parseBody(Object obj) throws IOException {
        ResponseBody responseBody = (ResponseBody) obj;
        return ((ResultHolder) this.secondary).result.decode((BodyLoader) this.primary, responseBody.string());
    }

    @Override
    public final void onLoadFailed(Exception exception) {
        // In this role secondary is the RequestState and primary the LoadData being fetched.
        RequestState requestState = (RequestState) this.secondary;
        LoadData loadData = (LoadData) this.primary;
        // only report for the load that is still current
        if (requestState.loadData != null && requestState.loadData == loadData) {
            ResourceFetcher fetcher = loadData.fetcher;
            requestState.callback.onFetchFailed(requestState.originalKey, exception, fetcher, fetcher.getDataSource());
        }
    }

    @Override
    public final void onDataReady(Object obj) {
        RequestState requestState = (RequestState) this.secondary;
        LoadData loadData = (LoadData) this.primary;
        if (requestState.loadData != null && requestState.loadData == loadData) {
            Validator validator = requestState.helper.cacheStrategy;
            // Non-null data whose source the cache strategy accepts is stored and the request is
            // rescheduled with 2. Anything else, including null data, goes straight to
            // onFetchReady.
            if (obj != null && validator.accepts(loadData.fetcher.getDataSource())) {
                requestState.pendingData = obj;
                requestState.callback.reschedule(2);
                return;
            }
            requestState.callback.onFetchReady(loadData.sourceKey, obj, loadData.fetcher, loadData.fetcher.getDataSource(), requestState.originalKey);
        }
    }

    /**
     * The first argument goes into secondary and the second into primary, the reverse of the
     * parameter order.
     */
    public GroupedLruHandler(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.secondary = obj;
        this.primary = obj2;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        // A Throwable from the callback passes through TypeUtil.throwIfFatal and is otherwise
        // printed, so it does not reach the HTTP dispatcher.
        try {
            ((Callback2) this.primary).onFailure2((CallContext) this.secondary, iOException);
        } catch (Throwable th) {
            TypeUtil.throwIfFatal(th);
            th.printStackTrace();
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Callback2 callback = (Callback2) this.primary;
        CallContext callContext = (CallContext) this.secondary;
        CallResult result;
        try {
            // Parsing runs first; if it throws, the callback gets onFailure2 and never onResponse
            // for this call.
            result = callContext.parseResponse(response);
        } catch (Throwable th) {
            TypeUtil.throwIfFatal(th);
            try {
                callback.onFailure2(callContext, th);
            } catch (Throwable th2) {
                TypeUtil.throwIfFatal(th2);
                th2.printStackTrace();
            }
            return;
        }
        try {
            callback.onResponse(callContext, result);
        } catch (Throwable th) {
            TypeUtil.throwIfFatal(th);
            th.printStackTrace();
        }
    }

    @Override
    public final void onTraceProcessing(int i, int i2, List<LatLng> list) {
    }

    @Override
    public final void onRequestFailed(int i, String str) {
        ArrayList locations = (ArrayList) this.primary;
        // The corrected points are copied first because deliverTraces clears correctedPoints
        // before adding the list it is given.
        List<LatLng> arrayList = new ArrayList();
        TraceContext traceContext = (TraceContext) this.secondary;
        if (traceContext.correctedPoints != null) {
            arrayList.addAll(traceContext.correctedPoints);
        }
        // fall back to the raw positions of the last batch
        int size = locations.size();
        int batchSize = traceContext.batchSize;
        // With 25 locations and a batch size of 10, indexes 15 to 24 are appended and null entries
        // are skipped; with 10 or fewer locations nothing is appended, so only the previous
        // corrected points are delivered.
        if (size > batchSize) {
            for (int i1 = size - batchSize; i1 < size; i1++) {
                TraceLocation location = (TraceLocation) locations.get(i1);
                if (location != null) {
                    arrayList.add(new LatLng(location.getLatitude(), location.getLongitude()));
                }
            }
        }
        deliverTraces(i, arrayList);
    }

    @Override
    public final void onFinished(int i, List<LatLng> list, int i2, int i3) {
        deliverTraces(i, list);
    }

    /**
     * Replaces correctedPoints under its own lock and empties tracePoints. If that step throws,
     * the listener is not notified. Otherwise a first argument of 0 makes the trace the corrected
     * points alone, while any other value prefixes them with previousPoints. The listener then
     * gets the full trace with TRACE_SUCCESS.
     */
    public void deliverTraces(int i, List<LatLng> list) {
        try {
            synchronized (((TraceContext) this.secondary).correctedPoints) {
                ((TraceContext) this.secondary).correctedPoints.clear();
                ((TraceContext) this.secondary).correctedPoints.addAll(list);
            }
            ((TraceContext) this.secondary).tracePoints.clear();
        } catch (Throwable th) {
            th.printStackTrace();
            return;
        }
        TraceContext traceContext = (TraceContext) this.secondary;
        ArrayList tracePoints = traceContext.tracePoints;
        try {
            if (i == 0) {
                tracePoints.addAll(traceContext.correctedPoints);
            } else {
                tracePoints.addAll(traceContext.previousPoints);
                traceContext.tracePoints.addAll(traceContext.correctedPoints);
            }
            traceContext.statusListener.onTraceStatus(traceContext.locations, traceContext.tracePoints, LBSTraceClient.TRACE_SUCCESS);
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
    }

    /**
     * An existing key keeps its stored key object and recycles the argument. The group, new or
     * old, is moved just after the head as most recently used. It then pops and returns the
     * group's last value, or null if the group is empty.
     */
    public final Object get(CacheKey cacheKey) {
        LinkedNode linkedNode = (LinkedNode) ((HashMap) this.secondary).get(cacheKey);
        if (linkedNode == null) {
            linkedNode = new LinkedNode(cacheKey);
            ((HashMap) this.secondary).put(cacheKey, linkedNode);
        } else {
            cacheKey.recycle();
        }
        // move the entry to the front of the list
        linkedNode.prev.next = linkedNode.next;
        linkedNode.next.prev = linkedNode.prev;
        linkedNode.prev = (LinkedNode) this.primary;
        linkedNode.next = ((LinkedNode) this.primary).next;
        linkedNode.prev.next = linkedNode;
        linkedNode.next.prev = linkedNode;
        ArrayList arrayList = linkedNode.values;
        // Values come off the end of the list, so within a group the value put last is returned
        // first.
        if ((arrayList != null ? arrayList.size() : 0) > 0) {
            return linkedNode.values.remove(linkedNode.values.size() - 1);
        }
        return null;
    }

    /**
     * With debug on, the buffered values are cast to String and joined as "[a,b]", in Hashtable
     * iteration order, with no trailing comma. The text is submitted for reporting only while the
     * referenced Context is still reachable. The table is cleared afterwards whether or not a
     * report was sent.
     */
    public final void flush() {
        Iterator it;
        Hashtable hashtable = (Hashtable) this.primary;
        if (!debug) {
            hashtable.clear();
            return;
        }
        if (hashtable != null) {
            StringBuffer stringBuffer = new StringBuffer();
            int size = ((Hashtable) this.primary).size();
            if (size > 0) {
                stringBuffer.append("[");
                int i = 0;
                it = ((Hashtable) this.primary).values().iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    i++;
                    stringBuffer.append(str);
                    if (i < size) {
                        stringBuffer.append(",");
                    }
                }
                stringBuffer.append("]");
                String stringBuffer2 = stringBuffer.toString();
                if (!TextUtils.isEmpty(stringBuffer2)) {
                    WeakReference reference = (WeakReference) this.secondary;
                    if (reference != null && reference.get() != null) {
                        Context context = (Context) ((WeakReference) this.secondary).get();
                        ExecutorService executor;
                        // create the shared single-thread executor on first use or after shutdown
                        synchronized (ErrorReporter.class) {
                            try {
                                if (ErrorReporter.executor == null || ErrorReporter.executor.isShutdown()) {
                                    // One worker thread and a queue bounded at 256 tasks;
                                    // exceptions while creating it are swallowed.
                                    ErrorReporter.executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(256), ErrorReporter.threadFactory);
                                }
                            } catch (Throwable th) {
                            }
                            executor = ErrorReporter.executor;
                        }
                        executor.submit(new DispatchRunnable((byte) 15, stringBuffer2, context, false));
                    }
                }
            }
            ((Hashtable) this.primary).clear();
        }
    }

    /**
     * Walks from the least recently used group toward the head and pops the last value of the
     * first group that has one. Each empty group passed on the way is unlinked, removed from the
     * map and its key recycled. Returns null when every group is empty.
     */
    public final Object removeLast() {
        LinkedNode head = (LinkedNode) this.primary;
        LinkedNode linkedNode = head.prev;
        while (!linkedNode.equals(head)) {
            ArrayList arrayList = linkedNode.values;
            int size = arrayList != null ? arrayList.size() : 0;
            Object remove = size > 0 ? linkedNode.values.remove(size - 1) : null;
            if (remove != null) {
                return remove;
            }
            // drop the empty entry and continue with the previous one
            linkedNode.prev.next = linkedNode.next;
            linkedNode.next.prev = linkedNode.prev;
            ((HashMap) this.secondary).remove(linkedNode.key);
            ((CacheKey) linkedNode.key).recycle();
            // The unlinked node still points to its predecessor, so the walk moves on to the next
            // older group.
            linkedNode = linkedNode.prev;
        }
        return null;
    }

    /**
     * A new key is linked just before the head, the least recently used end, so removeLast reaches
     * it first until get moves it forward. An existing key keeps its position and recycles the
     * argument. The value is appended to the group's list, which is created on first use.
     */
    public final void put(CacheKey cacheKey, Object obj) {
        LinkedNode linkedNode = (LinkedNode) ((HashMap) this.secondary).get(cacheKey);
        if (linkedNode == null) {
            linkedNode = new LinkedNode(cacheKey);
            linkedNode.prev = linkedNode;
            linkedNode.prev = ((LinkedNode) this.primary).prev;
            linkedNode.next = (LinkedNode) this.primary;
            linkedNode.prev.next = linkedNode;
            linkedNode.next.prev = linkedNode;
            ((HashMap) this.secondary).put(cacheKey, linkedNode);
        } else {
            cacheKey.recycle();
        }
        if (linkedNode.values == null) {
            linkedNode.values = new ArrayList();
        }
        linkedNode.values.add(obj);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case (byte) 3:
                boolean z = false;
                StringBuilder stringBuilder = new StringBuilder("GroupedLinkedMap( ");
                LinkedNode head = (LinkedNode) this.primary;
                LinkedNode linkedNode = head.next;
                while (!linkedNode.equals(head)) {
                    stringBuilder.append('{');
                    stringBuilder.append(linkedNode.key);
                    stringBuilder.append(':');
                    ArrayList arrayList = linkedNode.values;
                    stringBuilder.append(arrayList != null ? arrayList.size() : 0);
                    stringBuilder.append("}, ");
                    linkedNode = linkedNode.next;
                    z = true;
                }
                if (z) {
                    stringBuilder.delete(stringBuilder.length() - 2, stringBuilder.length());
                }
                stringBuilder.append(" )");
                return stringBuilder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Leaves both slots null; the caller must fill them for the chosen role.
     */
    public GroupedLruHandler(byte b) {
        this.kind = b;
    }
}
