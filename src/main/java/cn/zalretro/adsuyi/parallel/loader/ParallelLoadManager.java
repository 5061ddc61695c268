/*
 * Runs one parallel request across several ad sources and delivers a single result.
 * startParallelLoad filters the candidates, arms a timeout on the main looper and seeds resultMap
 * with a null entry per platformPosId. It then starts each source through AdapterInitManager with
 * a ParallelInitCallback. Each source removes its entry on failure, or fills it and joins
 * successList on success. checkAllCompleted dispatches once no null entry is left, while
 * ParallelTimeoutTask dispatches whatever succeeded if time runs out first; closed and finished
 * turn every later callback into a logged no-op.
 */
package cn.zalretro.adsuyi.parallel.loader;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.core.loader.AdLoadContext;
import cn.zalretro.adsuyi.internal.model.BidRequestInfo;
import cn.zalretro.adsuyi.a.core.AdapterInitManager;
import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.ad.adapter.loader.ADBaseLoader;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.data.ADSuyiPosId;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;
import cn.zalretro.adsuyi.bid.manager.PreLoaderCacheManager;
import cn.zalretro.adsuyi.extension.parallel.ParallelControllerFactory;
import cn.zalretro.adsuyi.helper.AdLog;
import cn.zalretro.adsuyi.internal.report.AdReporter;
import cn.zalretro.adsuyi.parallel.interf.ParallelAdLoadController;
import cn.zalretro.adsuyi.sort.PlatformPosIdComparator;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 并发请求管理
 */
public class ParallelLoadManager {
    private static final String PARALLEL_TAG = "Parallel ";

    public final AdLoadContext request;
    public final ADSuyiPosId posId;
    public final ParallelResultListener resultListener;
    public String posIdKey;
    public final String sourceId;
    public ADSuyiAd ad;
    /**
     * Keyed by platformPosId: a null value means still pending, a removed key means failed or
     * skipped, and a value is a stored success. Candidates that share a platformPosId share one
     * entry.
     */
    public final HashMap<String, ADSuyiPlatformPosId> resultMap = new HashMap<>();
    /**
     * Successful sources in arrival order; dispatchResult sorts this list in place.
     */
    public final ArrayList<ADSuyiPlatformPosId> successList = new ArrayList<>();
    public ArrayList<ADSuyiPlatformPosId> candidates;
    /**
     * In the shown code only the timeout task sets this; once it is true, callbacks are logged and
     * dropped.
     */
    public boolean finished = false;
    /**
     * Set when a result is dispatched, when the candidate list is empty, or on cancel;
     * dispatchResult runs its body only while this is false.
     */
    public boolean closed = false;
    public final PlatformPosIdComparator comparator = new PlatformPosIdComparator();
    /**
     * Clearing this handler with a null token removes everything posted on it, which in the shown
     * code is only the timeout task.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Runnable timeoutTask = new ParallelTimeoutTask(this);
    public int scene = 1;
    public ADSuyiAdListener listener;
    public final String platformFilter;

    public ParallelLoadManager(AdLoadContext request, ADSuyiPosId posId, ParallelResultListener resultListener, String sourceId, String platformFilter) {
        this.request = request;
        this.posId = posId;
        if (posId != null) {
            this.posIdKey = posId.getPosId();
        }
        this.sourceId = sourceId;
        this.resultListener = resultListener;
        this.platformFilter = platformFilter;
    }

    /**
     * overtimeSpecified is the postDelayed delay in milliseconds, so the timeout is armed before
     * any source is initialised. Each call rebuilds candidates and clears resultMap and
     * successList.
     */
    public void startParallelLoad(List<ADSuyiPlatformPosId> posIdList, int overtimeSpecified, int scene, ADSuyiAd ad, ADSuyiAdListener listener) {
        //初始化一下出价请求对象
        ArrayList<ADSuyiPlatformPosId> posIdArrayList = new ArrayList<>();
        for (ADSuyiPlatformPosId posId : posIdList) {
            BidRequestInfo requestInfo = posId.getRequestInfo();
            if (requestInfo != null) {
                requestInfo.setParallel(true);
                requestInfo.setRequestType(2);
            }
            final String platform = posId.getPlatform();
            // When platformFilter is set, a source on any other platform is marked failed and
            // never becomes a candidate. Example: filter "a" with sources on "a" and "b" leaves
            // only the "a" source.
            if (!TextUtils.isEmpty(platformFilter) && !platformFilter.equals(platform)) {
                if (requestInfo != null) {
                    requestInfo.setResultStatus(0);
                }
                continue;
            }
            posIdArrayList.add(posId);
        }

        this.candidates = posIdArrayList;
        this.ad = ad;
        this.listener = listener;
        this.scene = scene;

        resultMap.clear();
        successList.clear();
        // With no candidates the manager closes at once and posts no timeout; onNoResult is sent
        // only when a resultListener exists.
        if (candidates == null || candidates.isEmpty()) {
            setClosed(true);
            //并行加载失败后，返回
            if (resultListener != null) {
                logEvent("平台的并发失败", null, null, -21004, "并行队列为空");
                resultListener.onNoResult();
            }
        } else {
            //设置超时任务
            if (mainHandler != null && timeoutTask != null) {
                mainHandler.postDelayed(timeoutTask, overtimeSpecified);
            }
            //对resultMap初始化
            for (int i = 0; i < candidates.size(); i++) {
                // Every entry must exist before the first load starts, because a source rejected
                // below calls checkAllCompleted at once and could otherwise find no pending entry
                // and dispatch early. Example: with A and B seeded, rejecting A leaves B null, so
                // the manager waits; rejecting B too empties the map and dispatches onNoResult.
                resultMap.put(candidates.get(i).getPlatformPosId(), null);
            }
            //开始并行加载广告
            for (int i = 0; i < candidates.size(); i++) {
                ADSuyiPlatformPosId posId = candidates.get(i);
                if (posId == null) continue;
                //获取广告平台
                String platform = posId.getPlatform();
                //获取广告平台位ID
                String platformPosId = posId.getPlatformPosId();
                // A listener that isn't an AdLoadContext skips the source without removing its
                // entry, so that null entry keeps the manager waiting until the timeout.
                if (!(listener instanceof AdLoadContext))
                    continue;

                // The checks run in this order: showing cap, showing interval, controller lookup,
                // adapter permission. Each rejection goes through removeFailedPlatform, which
                // dispatches if it removed the last pending entry.
                if (posId.isFrequencyFinished()) {
                    logEvent("平台的并发失败", platform, platformPosId, -20112, "已达到展示上限");
                    removeFailedPlatform(posId);
                    continue;
                }

                if (posId.isDisplayFrequencyLimited()) {
                    logEvent("平台的并发失败", platform, platformPosId, -20139, "展示间隔受限，过滤该广告源请求");
                    removeFailedPlatform(posId);
                    continue;
                }

                ParallelAdLoadController loadController = ParallelControllerFactory.getInstance().getController((AdLoadContext) listener, sourceId, posId);
                if (loadController == null) {
                    logEvent("平台的并发失败", platform, platformPosId, -21002, "平台的并行适配器获取失败，请检查是否导入相应平台的并发SDK，如果已导入并开启了混淆请检查混淆是否配置正确");
                    removeFailedPlatform(posId);
                    continue;
                }

                if (!loadController.checkAdapterParallelLoad()) {
                    logEvent("平台的并发失败", platform, platformPosId, -21001, "当前广告平台不允许并行广告加载。可能原因：1、安装态检测不通过");
                    removeFailedPlatform(posId);
                    continue;
                }

                // A controller that is also an ADBaseLoader gets the request's material key before
                // its adapter is initialised.
                if (request != null && loadController instanceof ADBaseLoader) {
                    ((ADBaseLoader) loadController).setMaterialKey(request.getMaterialKey());
                }

                logEvent("开始发起并发请求", platform, platformPosId, 0, null);
                AdReporter.report("request", posIdKey, scene, sourceId, posId, ((AdLoadContext) listener).elapsedTime(), ((AdLoadContext) listener).reportSource());
                // From here on, this source's path continues in the success or failed method of
                // ParallelInitCallback.
                AdapterInitManager.getInstance().initAdapter(platform, new ParallelInitCallback(this, loadController, posId, platform, platformPosId));
            }
        }

    }

    /**
     * request.onError runs before the closed check, so the error reaches the request even when the
     * failure arrives after dispatch; only the resultMap update and the completion check are
     * skipped then.
     */
    public final void handleLoadFailed(ADSuyiPlatformPosId data, String platform, String platformPosId, int code, String errorMsg) {
        if (request != null) {
            request.onError(data, code, errorMsg);
        }
        if (isFinished() || isClosed()) {
            logEvent("并发请求失败, 已超时或HB返回出价第一, 抛弃本次结果", platform, platformPosId, code, errorMsg);
            return;
        }
        BidRequestInfo requestInfo = data.getRequestInfo();
        if (requestInfo != null) {
            requestInfo.setResultStatus(0);
        }
        logEvent("并发请求失败", platform, platformPosId, code, errorMsg);
        if (TextUtils.isEmpty(platformPosId)) {
            return;
        }
        resultMap.remove(platformPosId);
        //加载失败后，检测所有适配器的加载结果
        checkAllCompleted();
    }

    /**
     * Writes nothing unless the SDK is in debug mode, and leaves out an empty platform, id or
     * message and a zero code. Example: platform p, empty posId, code -2 and a null message give
     * the tag, the message, ", hashCode=" with this manager's hash, ", platform=p, code=-2".
     */
    public final void logEvent(String message, String platform, String platformPosId, int code, String errorMsg) {
        if (!ADSuyiSdk.getInstance().isDebug()) return;
        StringBuilder sb = new StringBuilder().append(PARALLEL_TAG).append(message).append(", hashCode=").append(hashCode());
        if (!TextUtils.isEmpty(platform)) {
            sb.append(", platform=").append(platform);
        }
        if (!TextUtils.isEmpty(platformPosId)) {
            sb.append(", posId=").append(platformPosId);
        }
        if (code != 0) {
            sb.append(", code=").append(code);
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            sb.append(", msg=").append(errorMsg);
        }
        ADSuyiLogUtil.d(sb.toString());
    }

    /**
     * Marks a source failed without loading it; a null or empty platformPosId leaves its entry
     * pending.
     */
    public final void removeFailedPlatform(ADSuyiPlatformPosId posId) {
        BidRequestInfo requestInfo = posId.getRequestInfo();
        if (requestInfo != null) {
            requestInfo.setResultStatus(0);
        }
        if (TextUtils.isEmpty(posId.getPlatformPosId())) {
            return;
        }
        if (resultMap != null) {
            resultMap.remove(posId.getPlatformPosId());
        }
        checkAllCompleted();
    }

    /**
     * In the shown code, timeout is true only from ParallelTimeoutTask. It decides whether sources
     * still at result status -1 get onError with -21005 before being set to 0.
     */
    public final void dispatchResult(boolean timeout) {
        if (!isClosed()) {
            // Closing before any listener call means a re-entrant or late call returns at the
            // check above, so this method reports at most one outcome.
            setClosed(true);
            if (successList.isEmpty()) {
                for (ADSuyiPlatformPosId posId : candidates) {
                    BidRequestInfo requestInfo = posId.getRequestInfo();
                    if (requestInfo != null) {
                        if (requestInfo.getResultStatus() == -1 && timeout && request != null) {
                            request.onError(posId, -21005, "并行请求超时");
                        }
                        requestInfo.setResultStatus(0);
                    }
                }
                if (resultListener != null) {
                    resultListener.onNoResult();
                }
            } else {
                // Candidates whose platformPosId isn't among the successes count as losers, so
                // membership is compared by id rather than by object.
                ArrayList<String> posIdList = new ArrayList<>();
                //遍历满足条件的集合
                for (ADSuyiPlatformPosId successItem : this.successList) {
                    posIdList.add(successItem.getPlatformPosId());
                }
                //遍历全量集合, 位于全量集合,但是不在满足条件的集合的对象就是出价失败的
                for (ADSuyiPlatformPosId posId : candidates) {
                    if (!posIdList.contains(posId.getPlatformPosId())) {
                        BidRequestInfo bidRequestInfo = posId.getRequestInfo();
                        if (bidRequestInfo != null) {
                            if (bidRequestInfo.getResultStatus() == -1 && timeout && request != null) {
                                request.onError(posId, -21005, "并行请求超时");
                            }
                            bidRequestInfo.setResultStatus(0);
                        }
                    }
                }
                //对列表中的广告源进行排序,取出价格最高的广告源
                Collections.sort(this.successList, comparator);
                //获取到最高的第一个广告源
                ADSuyiPlatformPosId posId = this.successList.get(0);
                if (posId != null) {
                    AdLog.logDebug(PARALLEL_TAG + "并发请求成功回调, 返回第一价格广告源, hashCode=" + hashCode()
                            + ", platform=" + posId.getPlatform()
                            + ", posId=" + posId.getPlatformPosId()
                            + ", ecpm=" + posId.getECPM());
                    if (resultListener != null) {
                        resultListener.onResult(posId);
                    }
                } else {
                    if (resultListener != null) {
                        resultListener.onNoResult();
                    }
                }
            }
        }
    }

    /**
     * 检查所有并发广告平台加载情况
     */
    public final void checkAllCompleted() {
        // An empty map counts as complete, so removing the last pending entry dispatches. The
        // check reads values, which is why failures remove entries while successes fill them.
        Iterator<String> iterator = resultMap.keySet().iterator();
        //是否全部加载完毕
        boolean completed = true;
        while (iterator.hasNext()) {
            String key = iterator.next();
            ADSuyiPlatformPosId posId = resultMap.get(key);
            if (posId == null) {
                //说明还有适配器没有结果,未加载完成，继续等待
                completed = false;
                break;
            }
        }
        if (completed) {
            if (mainHandler != null && timeoutTask != null) {
                // The timeout is cleared before dispatching so it can't run after the normal
                // result; dispatchResult doesn't clear it itself.
                mainHandler.removeCallbacksAndMessages(null);
            }
            //当全部完成后，进行数据结果回传
            dispatchResult(false);
        }
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Closes without notifying resultListener and drops the pending timeout, leaving finished
     * unchanged.
     */
    public void cancel() {
        setClosed(true);
        if (mainHandler != null && timeoutTask != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean settled) {
        this.closed = settled;
    }

    /**
     * 找出并发成功的列表中, 平台为 calrizo 且 DOptP 最大的loader
     */
    public ADBaseLoader findBestLoader() {
        // Only calrizo sources with a DOptP above 0 can be chosen. On equal values the earlier one
        // in successList wins. Returns null when there is no request or no match.
        ADBaseLoader bestAdLoader = null;
        int equityBiggest = 0;

        if (request == null) return bestAdLoader;

        for (int i = 0; i < successList.size(); i++) {
            ADSuyiPlatformPosId posId = successList.get(i);
            if (posId == null) continue;
            if ("calrizo".equals(posId.getPlatform())) {
                // Each success is looked up as the latest cached adapter loader for this request
                // and platformPosId, and loaders that aren't ADBaseLoader are ignored.
                ADSuyiAdapterLoader loader = PreLoaderCacheManager.getInstance().getTheLatestPreAdapterLoader(request, posId.getPlatformPosId());
                if (loader instanceof ADBaseLoader) {
                    int dAdaptivePTime = ((ADBaseLoader) loader).getDOptP();
                    if (dAdaptivePTime > equityBiggest) {
                        equityBiggest = dAdaptivePTime;
                        bestAdLoader = (ADBaseLoader) loader;
                    }
                }
            }
        }
        return bestAdLoader;
    }

}
