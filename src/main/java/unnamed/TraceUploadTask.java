/*
 * Sends a list of trace points to be corrected, in batches of up to 500 points. The constructor
 * builds a random requestId. runTask installs the listener and totals stationary time via
 * sumSegmentTime. It then rejects lists under two points and keeps points with positive
 * coordinates. Finally it registers a TraceSession under requestId, converts coordinates and
 * queues one UploadJob per batch. pendingPoints is filled and drained inside runTask.
 */
package unnamed;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public final class TraceUploadTask extends BaseTask {

    public final String requestId; // 纠偏任务id

    public final TraceContext host;

    public final List<TraceLocation> points; // 轨迹点列表

    public final int traceId;

    public final TraceListener listener;


    /**
     * Filtered copies of points, removed from the front as each batch is built.
     */
    public final ArrayList<TraceLocation> pendingPoints = new ArrayList<>();

    public final int coordType; // 坐标类型

    public TraceUploadTask(TraceContext mgr, int traceId, List<TraceLocation> points, int coordType, final TraceListener traceListener) {
        super();
        this.host = mgr;
        this.coordType = coordType;
        this.traceId = traceId;
        this.points = points;

        // requestId is a zero-padded five-digit random value (0–9). Each digit is mapped through a
        // shuffled digit table and shifted by offset plus its position. One offset digit and two
        // seed digits follow.
        Random random = new Random();
        String digits = String.format(Locale.US, "%05d", random.nextInt(10));
        int offset = random.nextInt(10);
        int seed = random.nextInt(100);
        final int maxValue = 10;
        StringBuffer sb = new StringBuffer("0123456789");
        // 用线性同余序列打乱数字表
        int state = seed;
        // Each of 10 rounds advances a 31-bit linear congruential state twice and swaps the table
        // entries at the two results mod 10. The same seed always gives the same table.
        for (int i = 0; i < maxValue; ++i) {
            int next = (int) (state * 1103515245L + 12345L & 0x7FFFFFFFL);
            int i1 = next % maxValue;
            state = (int) (next * 1103515245L + 12345L & 0x7FFFFFFFL);
            int i2 = state % maxValue;
            char a = sb.charAt(i1);
            sb.setCharAt(i1, sb.charAt(i2));
            sb.setCharAt(i2, a);
        }
        String alphabet = sb.toString();
        StringBuilder encoded = new StringBuilder();
        int alphabetLength = alphabet.length();
        int digitCount = digits.length();
        for (int i = 0; i < digitCount; i++) {
            int index = alphabet.indexOf(digits.charAt(i));
            if (index < 0) {
                break;
            }
            // Wraps mod 10, e.g. table index 8 with offset 5 at position 1 picks index (8+5+1)%10
            // = 4.
            encoded.append(alphabet.charAt((index + offset + i) % alphabetLength));
        }

        this.requestId = StringUtils.newBuilder(encoded.length() == digitCount ? encoded.toString() : null)
                .append(String.format(Locale.US, "%01d", Integer.valueOf(offset)))
                .append(String.format(Locale.US, "%02d", Integer.valueOf(seed))).toString();

        this.listener = traceListener;
    }

    /**
     * 计算轨迹中静止段的总时长（秒）
     */
    public final int sumSegmentTime() {
        int duration = 0;
        if (this.points == null || this.points.size() == 0) return duration;
        // Collects runs of points with speed below 0.01. A moving point closes the run, which adds
        // (last time − first time)/1000 seconds; e.g. 1000, 4000 and 9000 ms give 8. One-point
        // runs add 0, and null points neither join nor end a run. A run still open at the end of
        // the list is not added.
        ArrayList<TraceLocation> retains = new ArrayList<>();
        for (TraceLocation location : this.points) {
            if (location == null) continue;
            if (location.getSpeed() < 0.01) { // 速度接近于0
                retains.add(location);
            } else {
                int size = retains.size();
                int segmentTime = 0;
                if (size > 1) {
                    TraceLocation start = retains.get(0);
                    TraceLocation end = retains.get(size - 1);
                    if (start != null && end != null) {
                        segmentTime = (int) ((end.getTime() - start.getTime()) / 1000L);
                    }
                }
                duration += segmentTime;
                retains.clear();
            }
        }
        return duration;
    }

    @Override
    public final void runTask() {
        try {
            // 设置业务服务的回调接口
            this.host.traceHandler.listener = this.listener;

            // 计算轨迹中静止段的总时长
            int totalWaitTime = sumSegmentTime();
            int ENOUGH_POINTS = 2;
            // Fewer than two points: send MIN_GRASP_POINT_ERROR for this traceId and queue
            // nothing. The listener is already installed at this point.
            if (this.points == null || this.points.size() < ENOUGH_POINTS) {
                TraceManager.getInstance().sendLineMessage(this.host.traceHandler, this.traceId,
                        LBSTraceClient.MIN_GRASP_POINT_ERROR);
                return;
            }

            /*
             * 缓存轨迹点数据
             */
            for (TraceLocation point : this.points) {
                TraceLocation p = point.copy();
                // Points without positive latitude and longitude are dropped, so fewer than two
                // may remain after the check above.
                if (p != null && p.getLatitude() > 0 && p.getLongitude() > 0) {
                    pendingPoints.add(p);
                }
            }

            // 轨迹点较多时分多批纠偏，每批500个点，最后一批取剩余的点
            int segmentSize = 500;
            // Index of the last batch, (n−1)/500: 1001 points give 2 and 1000 give 1. For 0
            // points, truncating division gives 0, so one empty batch runs and is skipped.
            final int batch = (this.pendingPoints.size() - 1) / segmentSize;

            // 将任务保存起来
            TraceManager manager = TraceManager.getInstance();
            synchronized (manager) {
                Map sessions = (Map) manager.holder;
                if (sessions != null) {
                    HashMap results = new HashMap<>(16);
                    // Stored under requestId, which every UploadRequest also carries, together
                    // with the last batch index and the stationary total. Nothing is stored when
                    // holder is null.
                    sessions.put(this.requestId, new TraceSession(manager, this.traceId, batch, totalWaitTime, results));
                }
            }

            for (int i = 0; i <= batch; ++i) { // 分多段向服务器发送轨迹点
                int uploadSize = segmentSize;
                // If n % 500 == 1, the last batch would hold a single point, so the first batch
                // takes 499 instead. 501 points split 499 and 2; 1001 points split 499, 500 and 2.
                if (i == 0 && batch > 0 && this.pendingPoints.size() % segmentSize == 1) {
                    uploadSize = segmentSize - 1; // 让最后一批至少有两个点
                }
                if (i == batch) {
                    uploadSize = this.pendingPoints.size(); // 最后一批取剩余的全部点
                }
                ArrayList<TraceLocation> datas = new ArrayList<>();
                for (int j = 0; j < uploadSize; ++j) {
                    TraceLocation location = this.pendingPoints.remove(0);
                    if (location != null) {
                        if (this.coordType == 1) { // 坐标不需要转换，直接传回
                            // 什么也不用做，直接使用
                        } else {
                            // Type 1 skips conversion. Types 3 and 2 set the shared converter's
                            // source to BAIDU or GPS, and any other type converts with the source
                            // the converter last had. A null result leaves the point unchanged.
                            if (this.coordType == 3) {
                                this.host.converter.from(CoordinateConverter.CoordType.BAIDU);
                            } else if (this.coordType == 2) {
                                this.host.converter.from(CoordinateConverter.CoordType.GPS);
                            }
                            double lat = location.getLatitude();
                            double lon = location.getLongitude();
                            LatLng original = new LatLng(lat, lon);
                            this.host.converter.coord(original);
                            LatLng converted = this.host.converter.convert(); // 坐标转换
                            if (converted != null) {
                                location.setLatitude(converted.latitude);
                                location.setLongitude(converted.longitude);
                            }
                        }
                        datas.add(location);
                    }
                }
                // Batches outside 2–500 points are not sent, though the session was registered
                // with the full batch count.
                if (datas.size() < 2 || datas.size() > 500) {
                    continue;
                }

                // 创建数据执行任务
                UploadRequest request = new UploadRequest(this.host.context, datas);
                request.traceLocations = datas;
                request.traceHandler = this.host.traceHandler;
                request.traceId = this.traceId;
                request.batchIndex = i;
                request.requestId = this.requestId;
                this.host.executor.addTask(new UploadJob(request, (byte) 0));

                // 减缓任务的提交速度
                try {
                    // 50 ms pause between queued jobs; an interruption is only printed and the
                    // loop goes on.
                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        } catch (Throwable e) {
            // Any failure ends the run after printing; jobs already queued are left in the
            // executor.
            e.printStackTrace();
        }
    }

}
