package cn.zalretro.adsuyi.core.loader;

import android.os.Handler;
import android.text.TextUtils;

import cn.zalretro.adsuyi.a.core.AdEventManager;
import cn.zalretro.adsuyi.a.core.AdapterInitManager;
import cn.zalretro.adsuyi.a.core.AdapterRegistry;
import cn.zalretro.adsuyi.a.k.bidding.BidAuction;
import cn.zalretro.adsuyi.a.k.bidding.BidSorter;
import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterIniter;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.adapter.listener.ADInitListener;
import cn.zalretro.adsuyi.ad.adapter.loader.ADBaseLoader;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatform;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.data.ADSuyiPosId;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;
import cn.zalretro.adsuyi.ad.widget.ADSuyiSplashAdContainer;
import cn.zalretro.adsuyi.bid.manager.PreLoaderCacheManager;
import cn.zalretro.adsuyi.helper.AdapterLoaderFactory;
import cn.zalretro.adsuyi.helper.TimeUtil;
import cn.zalretro.adsuyi.internal.model.BidRequestInfo;
import cn.zalretro.adsuyi.internal.model.TypedPosId;
import cn.zalretro.adsuyi.internal.report.AdReporter;
import cn.zalretro.adsuyi.parallel.bid.BidResultListener;
import cn.zalretro.adsuyi.parallel.callback.ParallelCompleteListener;
import cn.zalretro.adsuyi.parallel.loader.ParallelLoadManager;
import cn.zalretro.adsuyi.sort.PlatformPosIdComparator;
import cn.zalretro.adsuyi.storage.DeepCloseManager;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * One ad's requests for a position: the platform positions of the config are asked in waterfall
 * order (after any parallel requests and bidding), each through the platform loader its adapter
 * package names, until one returns an ad or none is left. Results reach the ad's listener on the
 * main thread.
 *
 * @param <K> what the load remembers of each ad it hands out
 * @param <T> the ad info type
 * @param <R> the app's listener type
 * @param <E> the public ad type
 */
public abstract class AdLoadContext<K extends AdRecord,
        T extends ADSuyiAdInfo,
        R extends ADSuyiAdListener,
        E extends ADSuyiAd<R>> implements AdPresenter, ADSuyiAdListener {

    /**
     * Null after release.
     */
    public E ad;
    public final Handler handler;

    public ADSuyiPosId posIdConfig;
    /**
     * The SDK position id, which reports and adapter params carry.
     */
    public String reportAction;
    /**
     * The ad type, e.g. "banner"; it picks the platform loader and is reported.
     */
    public String jumpManager;
    public int adCount;
    public int adSourceType;
    /**
     * When the current platform request (or the ad it returned) happened; reports carry it.
     */
    public long startTime;
    public String requestId;
    /**
     * In milliseconds, as given to postDelayed; 0 turns the per-position timeout off.
     */
    public int sourceTimeout;
    public int totalTimeout;

    public List<ADSuyiPlatformPosId> posIdList;
    /**
     * Index in posIdList of the position asked last; -1 before the first.
     */
    public int fallbackIndex = -1;
    public boolean fallbackStarted;
    public ADSuyiPlatformPosId currentPosId;
    public ADSuyiAdapterLoader adapterLoader;
    /**
     * The loader waiting for its platform's adapter to finish initialising.
     */
    public ADSuyiAdapterLoader pendingLoader;

    public boolean destroyed;
    /**
     * True from startLoad until finishLoad or onFinishLoad. Failures that arrive while it is false
     * are ignored.
     */
    public boolean loading;
    /**
     * True until the listener has heard how this request ended.
     */
    public boolean listenerPending;
    /**
     * Keyed by the ad info's hashCode, so an info whose hashCode changes is no longer found.
     */
    public HashMap<Integer, K> adRecords = new HashMap<>();
    /**
     * Each platform position's failure in this request: the descList of the final error.
     */
    public final ArrayList<ADSuyiError> errors = new ArrayList<>();

    public BidAuction bidAuction;
    public ParallelLoadManager parallelLoadManager;
    public BidResultListener bidResultListener;
    public final CompletionRegistry completionRegistry = new CompletionRegistry();
    public ADSuyiSplashAdContainer skipController;

    public final Runnable timeoutTask = new TimeoutRunnable(this);
    /**
     * Starts the waterfall once bidding and the parallel requests allow it.
     */
    public final Runnable timeoutRunnable = new ParallelCheckRunnable(this);
    /**
     * Posted by onAdFailed, so the next position starts after the failing callback has returned,
     * not inside it.
     */
    public final Runnable fallbackTask = new FallbackRequestRunnable(this);

    public AdLoadContext(E ad, Handler handler) {
        this.ad = ad;
        this.handler = handler;
    }

    /**
     * A request while one is running starts it over, unless the presenter refreshes itself.
     */
    @Override
    public void requestAd(ADSuyiPosId posId, int count) {
        if (isStopped()) {
            return;
        }
        if (loading && !isRefreshable()) {
            ADSuyiLogUtil.d("request ignored, the previous one is still loading : " + posId.getPosId());
            return;
        }
        // The old request's timers, parallel requests and cached loaders are stopped before the
        // new request is set up.
        finishLoad();
        applyPosId(posId, count);
        startLoad();
    }

    public void applyPosId(ADSuyiPosId posId, int count) {
        posIdConfig = posId;
        reportAction = posId.getPosId();
        jumpManager = ad.getAdType();
        adCount = count;
        // An untyped position counts as type 0. Only type 1 sets the adapter params' flag in
        // requestPosition.
        adSourceType = posId instanceof TypedPosId ? ((TypedPosId) posId).getType() : 0;
        sourceTimeout = posId.getSingleSourceTimeout();
        totalTimeout = posId.getTotalTimeout();
    }

    /**
     * Builds the waterfall, leaving out positions in their deep-close period, then starts the
     * parallel requests and the bidding; the waterfall itself starts from timeoutRunnable.
     */
    public void startLoad() {
        loading = true;
        listenerPending = true;
        // A new id for every request. It also keys the cached materials, so events of an earlier
        // request are not mixed in.
        requestId = UUID.randomUUID().toString();
        startTime = TimeUtil.currentTime();
        errors.clear();
        fallbackIndex = -1;
        fallbackStarted = false;
        currentPosId = null;
        posIdList = new ArrayList<>();
        ArrayList<ADSuyiPlatformPosId> parallelList = new ArrayList<>();
        boolean bidding = false;
        if (posIdConfig.getPlatformPosIds() != null) {
            for (ADSuyiPlatformPosId posId : posIdConfig.getPlatformPosIds()) {
                // A deep-closed position is recorded as failed and left out of the waterfall, the
                // bidding and the parallel list.
                if (DeepCloseManager.getInstance().isDeepClosed(posId.getPlatformPosId())) {
                    onError(posId, -20114, "广告源处于深度关闭期，过滤该广告源请求");
                    continue;
                }
                // Fresh request info for every position, so results of an earlier request do not
                // carry over.
                posId.setRequestInfo(new BidRequestInfo());
                posIdList.add(posId);
                bidding |= posId.isBidType();
                // A bidding position is never also loaded in parallel.
                if (posId.isParallel() && !posId.isBidType()) {
                    parallelList.add(posId);
                }
            }
        }
        // Parallel loading needs a positive timeout and at least one parallel position that does
        // not bid.
        if (posIdConfig.getParallelTimeout() > 0 && !parallelList.isEmpty()) {
            bidResultListener = new BidResultListener();
            parallelLoadManager = new ParallelLoadManager(this, posIdConfig, new ParallelBidListener(this),
                    jumpManager, ad.getOnlySupportPlatform());
            parallelLoadManager.startParallelLoad(parallelList, posIdConfig.getParallelTimeout(), adCount, ad, this);
        }
        // With bidding, the auction decides when the waterfall goes on. Without it,
        // timeoutRunnable is posted right after BidSorter has run.
        if (bidding) {
            bidAuction = new BidAuction(this, handler, new BiddingFailListener(this));
            bidAuction.requestBids(posIdConfig, posIdList, reportAction, ad, this);
        } else {
            new BidSorter().requestBids(posIdConfig, posIdList, reportAction, ad, this);
            handler.post(timeoutRunnable);
        }
    }

    /**
     * Asks the next position of the waterfall; a position that cannot be asked is recorded and
     * passed over. With none left the request ends with -20101 and every failure in descList.
     */
    public void startNextLoad() {
        // A loop, not recursion: each position passed over without a request moves the index on by
        // one.
        while (!isStopped()) {
            // Clears the previous round's source timeout and any queued fallback before the next
            // position.
            resetRound();
            int next = fallbackIndex + 1;
            if (posIdList == null || next >= posIdList.size()) {
                // errors also holds the deep-closed positions recorded in startLoad.
                finishWithError(new ADSuyiError(-20101, "所有三方广告位均没有获取到广告，请结合descList排查原因, descList=" + errors));
                return;
            }
            fallbackIndex = next;
            if (requestPosition(posIdList.get(next))) {
                return;
            }
        }
    }

    /**
     * Goes on with the waterfall after a position failed.
     */
    public void fallbackNext() {
        startNextLoad();
    }

    /**
     * False when the position was passed over without a request.
     */
    public boolean requestPosition(ADSuyiPlatformPosId posId) {
        currentPosId = posId;
        String platform = posId.getPlatform();
        String platformPosId = posId.getPlatformPosId();
        ADSuyiAdapterIniter initer = AdapterRegistry.getInstance().getAdapterIniter(platform);
        ADSuyiPlatform adSuyiPlatform = AdapterRegistry.getInstance().getInitParams(platform);
        if (initer == null || adSuyiPlatform == null) {
            onError(posId, -20104, "未找到该广告平台的适配器或平台配置");
            return false;
        }
        String onlySupportPlatform = ad.getOnlySupportPlatform();
        if (!TextUtils.isEmpty(onlySupportPlatform) && !onlySupportPlatform.equals(platform)) {
            onError(posId, -1, "当前广告设置了仅支持 " + onlySupportPlatform + " 平台，无法获取该平台之外的广告");
            return false;
        }
        try {
            // The previous position's loader is freed. Clearing pendingLoader makes a late init
            // answer for it do nothing.
            releaseLoader();
            pendingLoader = null;
            adapterLoader = createLoader(initer, platform, platformPosId);
            if (adapterLoader == null) {
                onError(posId, -20109, "暂不支持当前广告类型");
                return false;
            }
            if (!adapterLoader.checkAdapterLoad()) {
                onError(posId, -20138, "当前广告平台不允许广告加载。可能原因：1、安装态检测不通过");
                return false;
            }
            // From here, startTime marks this position's request.
            markLoaded();
            // The server counts the requests of the other positions itself.
            if (posId.isBidType() || !posId.isRequest()) {
                AdReporter.report("request", reportAction, adCount, jumpManager, posId, startTime, reportSource());
            }
            ADSuyiAdapterParams params = new ADSuyiAdapterParams(posId, adSuyiPlatform, adSourceType == 1, adCount, reportAction);
            // Posted before the adapter init starts, so a slow init counts against the position's
            // timeout.
            if (sourceTimeout != 0) {
                handler.postDelayed(timeoutTask, sourceTimeout);
            }
            // Set just before init, so only the listener made for this loader may go on to loadAd.
            pendingLoader = adapterLoader;
            AdapterInitManager.getInstance().initAdapter(platform, new LoaderInitListener(this, adapterLoader, params));
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            onError(ADSuyiError.createErrorDesc(platform, platformPosId, -20102, "获取广告时发生未知异常"));
            return false;
        }
    }

    /**
     * A loader that already asked for this position (bidding or parallel) is taken over;
     * otherwise the adapter's loader for the ad type is made by class name.
     */
    public ADSuyiAdapterLoader createLoader(ADSuyiAdapterIniter initer, String platform, String platformPosId) {
        // take removes the loader from the cache, so from here releaseLoader frees it, not
        // finishLoad.
        ADSuyiAdapterLoader loader = PreLoaderCacheManager.getInstance().take(this, platformPosId);
        if (loader != null) {
            return loader;
        }
        return AdapterLoaderFactory.createAdapterLoader(initer, platform, jumpManager);
    }

    /**
     * The loader reports to this context, which hands the results on to the app.
     */
    public void loadAd(E ad, ADSuyiAdapterParams params) {
        ADSuyiAdapterLoader loader = adapterLoader;
        // The material key is set before loadAd, so materials reported during the load are kept
        // under this request.
        if (loader instanceof ADBaseLoader) {
            ((ADBaseLoader) loader).setMaterialKey(getMaterialKey());
        }
        loader.loadAd(ad, params, this);
        if (loader instanceof ADBaseLoader) {
            ((ADBaseLoader) loader).setBaseAdLoadLooper(this);
        }
    }

    public void releaseLoader() {
        if (adapterLoader != null) {
            adapterLoader.release();
            adapterLoader = null;
        }
    }

    /**
     * A position failed: recorded, then the fallback decides which position comes next.
     */
    @Override
    public void onAdFailed(ADSuyiError error) {
        // Failures after the load ended, or after release, are dropped.
        if (isStopped() || !loading) {
            return;
        }
        // The position's timeout is cancelled so that it does not fire for a position that already
        // failed.
        cancelTimeout();
        onError(error);
        if (currentPosId != null) {
            markSourceFailed(currentPosId, error.getCode(), error.getError());
        }
        handler.post(fallbackTask);
    }

    public void onError(ADSuyiError error) {
        errors.add(error);
        ADSuyiLogUtil.d("platform failed : " + error);
    }

    public void onError(ADSuyiPlatformPosId posId, int code, String message) {
        onError(ADSuyiError.createErrorDesc(posId.getPlatform(), posId.getPlatformPosId(), code, message));
    }

    public void markSourceFailed(ADSuyiPlatformPosId posId, int code, String message) {
        BidRequestInfo requestInfo = posId.getRequestInfo();
        if (requestInfo != null) {
            requestInfo.setResultStatus(0);
        }
        ADSuyiLogUtil.d("ad source failed : " + posId.getPlatform() + " " + posId.getPlatformPosId() + " " + code + " " + message);
    }

    public void reportFailed(String platform, int code, String platformPosId, String message) {
        finishWithError(ADSuyiError.createErrorDesc(platform, platformPosId, code, message));
    }

    public void failWith(int code, String message) {
        finishWithError(new ADSuyiError(code, message));
    }

    @Override
    public void requestFailed(ADSuyiError error) {
        // Set again so the listener hears this failure even after an earlier one ended the
        // request.
        listenerPending = true;
        finishWithError(error);
    }

    /**
     * Ends the request without an ad. The listener hears of it only for a first request: a
     * failed refresh keeps the ad that is shown.
     */
    public void finishWithError(ADSuyiError error) {
        if (isStopped()) {
            return;
        }
        if (listenerPending && isFirstRequest() && ADSuyiAdUtil.canCallBack(ad)) {
            ad.getListener().onAdFailed(error);
        }
        // Cleared whether or not the listener was called, so a request reports at most one
        // failure.
        listenerPending = false;
        finishLoad();
        // refresh runs after finishLoad, when nothing of the ended request is still running.
        refresh();
    }

    @Override
    public void onAdExpose(ADSuyiAdInfo adInfo) {
        // Without a record, every exposure is reported. With one, only the first.
        AdRecord record = findRecord(adInfo);
        if (record != null) {
            if (record.isExposed()) {
                return;
            }
            record.setExposed(true);
        }
        AdReporter.report("expose", reportAction, 1, jumpManager, currentPosId, elapsedTime(), reportSource());
        // The materials the platform loader cached for this request go out once the ad is seen.
        AdEventManager.getInstance().flushEvents(getMaterialKey());
        if (ADSuyiAdUtil.canCallBack(ad)) {
            ad.getListener().onAdExpose(adInfo);
        }
    }

    @Override
    public void onAdClick(ADSuyiAdInfo adInfo) {
        AdRecord record = findRecord(adInfo);
        if (record != null) {
            if (record.isClicked()) {
                return;
            }
            record.setClicked(true);
        }
        AdReporter.report("click", reportAction, 1, jumpManager, currentPosId, elapsedTime(), reportSource());
        if (ADSuyiAdUtil.canCallBack(ad)) {
            ad.getListener().onAdClick(adInfo);
        }
    }

    @Override
    public void onAdClose(ADSuyiAdInfo adInfo) {
        // Every close is reported; there is no per-ad guard like the one for expose and click.
        reportClose();
        if (ADSuyiAdUtil.canCallBack(ad)) {
            ad.getListener().onAdClose(adInfo);
        }
    }

    public void reportClose() {
        // Unlike the other reports, this one carries no request id.
        AdReporter.report("close", reportScene(), 1, jumpManager, currentPosId, elapsedTime());
    }

    /**
     * An ad's view left the window; the request needs nothing from it.
     */
    public void onViewHidden() {
        ADSuyiLogUtil.d("ad view hidden : " + reportAction);
    }

    /**
     * A result has come in: the parallel requests still out are not needed any more.
     */
    public void onStartLoad() {
        handler.removeCallbacks(timeoutRunnable);
        if (parallelLoadManager != null) {
            parallelLoadManager.cancel();
        }
    }

    public void onFinishLoad() {
        loading = false;
    }

    /**
     * Stops everything the request still has running and frees the loaders nobody took.
     */
    public void finishLoad() {
        // adapterLoader is kept; only release and the next requestPosition free it.
        loading = false;
        pendingLoader = null;
        resetRound();
        handler.removeCallbacks(timeoutRunnable);
        if (parallelLoadManager != null) {
            parallelLoadManager.cancel();
            parallelLoadManager = null;
        }
        completionRegistry.cancel();
        // Frees the cached loaders this request never took.
        PreLoaderCacheManager.getInstance().release(this);
    }

    public void markLoaded() {
        startTime = TimeUtil.currentTime();
    }

    public void onBidsFinished() {
        bidAuction = null;
    }

    /**
     * Cancels what the round left pending: its source timeout and a fallback not run yet.
     */
    public void resetRound() {
        handler.removeCallbacks(timeoutTask);
        handler.removeCallbacks(fallbackTask);
    }

    public void cancelTimeout() {
        handler.removeCallbacks(timeoutTask);
    }

    public boolean isStopped() {
        return destroyed || ADSuyiAdUtil.isReleased(ad);
    }

    public boolean isBidWin(ADSuyiPlatformPosId posId) {
        // Compared by identity: only the very position object the auction chose counts.
        return bidAuction != null && posId != null && posId == bidAuction.winnerPosId;
    }

    public K findRecord(ADSuyiAdInfo adInfo) {
        return adInfo == null ? null : adRecords.get(adInfo.hashCode());
    }

    public K createRecord() {
        // Unchecked: a subclass whose K is not AdRecord has to override createResponse.
        return (K) createResponse();
    }

    /**
     * The record kept for each ad; presenters whose ads report more events keep more per ad.
     */
    public AdRecord createResponse() {
        return new AdRecord();
    }

    /**
     * Whether the request is the ad's first, as opposed to a refresh of a shown ad.
     */
    public boolean isFirstRequest() {
        return true;
    }

    /**
     * Whether a new request may replace one still loading.
     */
    public boolean isRefreshable() {
        return true;
    }

    /**
     * Called after a request ended without an ad.
     */
    public void refresh() {
    }

    public String reportScene() {
        return reportAction;
    }

    public long elapsedTime() {
        return startTime;
    }

    public String reportSource() {
        return requestId;
    }

    /**
     * Materials the platform loaders report are cached under the request.
     */
    public String getMaterialKey() {
        return requestId;
    }

    @Override
    public void release() {
        // Set first, so callbacks that come in during the cleanup see isStopped and return.
        destroyed = true;
        finishLoad();
        releaseLoader();
        pendingLoader = null;
        bidAuction = null;
        adRecords.clear();
        ad = null;
    }

    public static ADSuyiPlatformPosId findPosId(int index, List<ADSuyiPlatformPosId> posIdList) {
        // Null for any index outside the list, including -1 before the first position.
        if (posIdList == null || index < 0 || index >= posIdList.size()) {
            return null;
        }
        return posIdList.get(index);
    }

    public static int nextIndex(List<ADSuyiPlatformPosId> posIdList, ADSuyiPlatformPosId posId) {
        // A position that is not in the list, or a null list, gives 0, the start of the list.
        return indexOfPosId(posIdList, posId) + 1;
    }

    public static int indexOfPosId(List<ADSuyiPlatformPosId> posIdList, ADSuyiPlatformPosId posId) {
        return posIdList == null ? -1 : posIdList.indexOf(posId);
    }

    /**
     * Drops the parallel positions that failed or lost, whose loaders hold no ad, and ranks the
     * rest by price.
     */
    public static void sortAndFilter(List<ADSuyiPlatformPosId> posIdList, BidResultListener bidResultListener) {
        if (posIdList == null || bidResultListener == null) {
            return;
        }
        for (Iterator<ADSuyiPlatformPosId> it = posIdList.iterator(); it.hasNext(); ) {
            BidRequestInfo requestInfo = it.next().getRequestInfo();
            // 0 is the status markSourceFailed sets. Positions that are not parallel stay,
            // whatever their status.
            if (requestInfo != null && requestInfo.isParallel() && requestInfo.getResultStatus() == 0) {
                it.remove();
            }
        }
        Collections.sort(posIdList, new PlatformPosIdComparator());
    }

    /**
     * The one listener waiting for the parallel requests to finish.
     */
    public static class CompletionRegistry {
        public ParallelCompleteListener listener;

        public void register(ParallelCompleteListener listener) {
            // Registering replaces any earlier listener.
            this.listener = listener;
        }

        public void cancel() {
            listener = null;
        }

        public void notifyComplete() {
            // Read once, so the null check and the call use the same listener.
            ParallelCompleteListener listener = this.listener;
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    /**
     * Sends the request once the platform's adapter is initialised, on the main thread, unless
     * the load moved on meanwhile.
     */
    static class LoaderInitListener implements ADInitListener, Runnable {
        public final AdLoadContext context;
        public final ADSuyiAdapterLoader loader;
        public final ADSuyiAdapterParams params;
        public ADSuyiError error;

        LoaderInitListener(AdLoadContext context, ADSuyiAdapterLoader loader, ADSuyiAdapterParams params) {
            this.context = context;
            this.loader = loader;
            this.params = params;
        }

        @Override
        public void success() {
            // Posted rather than run here, so the load always goes on from the handler's thread.
            context.handler.post(this);
        }

        @Override
        public void failed(int code, String message) {
            error = ADSuyiError.createErrorDesc(params.getPlatformPosId().getPlatform(),
                    params.getPlatformPosId().getPlatformPosId(), code, message);
            context.handler.post(this);
        }

        @Override
        public void run() {
            // Does nothing for a loader that is no longer pending, because a newer position or
            // finishLoad has replaced it.
            if (context.pendingLoader != loader || context.isStopped()) {
                return;
            }
            // Cleared before going on, so a second init answer for the same loader is ignored.
            context.pendingLoader = null;
            if (error != null) {
                context.onAdFailed(error);
            } else {
                context.loadAd(context.ad, params);
            }
        }
    }
}
