/*
 * Runs one load's bidding round. requestBids marks every bid-type position as outstanding in
 * responses, arms the timeout task and sets up a bid loader for each position; a position whose
 * platform cannot bid is dropped from responses at once. checkAllResponded calls decideWinner once
 * no entry is null, unless the round is already timed out or ready. decideWinner orders
 * candidates, rebuilds the price list, sends loss notices to every candidate but the first and
 * passes the first (or null) to auctionListener. Bid events gather in bidEvents until reportBids
 * sends them.
 */
package cn.zalretro.adsuyi.a.k.bidding;

import android.os.Handler;
import android.text.TextUtils;

import cn.zalretro.adsuyi.a.core.AdapterInitManager;
import cn.zalretro.adsuyi.a.core.AdapterRegistry;
import cn.zalretro.adsuyi.a.k.bidding.callback.BidCallback;
import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatform;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.data.ADSuyiPosId;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;
import cn.zalretro.adsuyi.bid.ADSuyiBidNotice;
import cn.zalretro.adsuyi.bid.ADSuyiBidParams;
import cn.zalretro.adsuyi.bid.ADSuyiBidResponsed;
import cn.zalretro.adsuyi.bid.manager.ADSuyiBidManager;
import cn.zalretro.adsuyi.bid.manager.PreLoaderCacheManager;
import cn.zalretro.adsuyi.core.loader.AdLoadContext;
import cn.zalretro.adsuyi.helper.AdLog;
import cn.zalretro.adsuyi.helper.AdapterLoaderFactory;
import cn.zalretro.adsuyi.internal.report.BidReporter;
import cn.zalretro.adsuyi.sort.PlatformPosIdComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The client-side auction of one load: every bidding position is asked for a bid, and when all
 * answered or the bidding timeout passed the best bid is placed in the waterfall by its price.
 * Its loader, which already holds the ad, serves the load when the waterfall reaches it.
 */
public class BidAuction implements BidRequester {
    /**
     * Supplies the load's source type, ad count and report data, and is part of the key under
     * which bid loaders are cached.
     */
    public final AdLoadContext context;
    /**
     * Runs the timeout task; postDelayed takes the timeout in milliseconds.
     */
    public final Handler handler;
    public final BidCallback callback;
    /**
     * Keyed by platform position id; a null value means the bid is still out.
     */
    public final HashMap<String, ADSuyiBidResponsed> responses = new HashMap<>();
    /**
     * decideWinner sorts this in place with priceComparator and treats index 0 as the winner;
     * nothing in this class adds to it.
     */
    public final ArrayList<ADSuyiPlatformPosId> candidates = new ArrayList<>();
    /**
     * The bids' prices in yuan, highest first, as the loss notices tell them.
     */
    public final ArrayList<Double> priceList = new ArrayList<>();
    /**
     * Handed as it stands to the winner's win notice in onBidWin.
     */
    public final ArrayList<Double> lossList = new ArrayList<>();
    public final PlatformPosIdComparator priceComparator = new PlatformPosIdComparator();
    /**
     * Events kept by recordBidEvent until reportBids sends and clears them.
     */
    public final ArrayList<JSONObject> bidEvents = new ArrayList<>();
    /**
     * Set by requestBids to an HbBidCallback over the whole waterfall; decideWinner reports to it,
     * so decideWinner must not run before requestBids.
     */
    public AuctionListener auctionListener;
    /**
     * The BidSortTask that requestBids posts to fire after timeout milliseconds.
     */
    public Runnable timeoutTask;
    /**
     * The position onBidResult checks a handed-out ad against; while it is null, onBidResult sends
     * nothing.
     */
    public ADSuyiPlatformPosId winnerPosId;
    /**
     * In milliseconds: the position's bidding timeout, or 5000 when that is zero or negative.
     */
    public int timeout;
    /**
     * Either flag makes isCompleted true and stops checkAllResponded; only ready stops
     * decideWinner.
     */
    public boolean timedOut;
    public boolean ready;

    /**
     * Receives the outcome of each decideWinner run.
     */
    public interface AuctionListener {
        /**
         * The winning position, or null when no bid came in.
         */
        void onResult(ADSuyiPlatformPosId winner);
    }

    /**
     * Nothing starts until requestBids is called.
     */
    public BidAuction(AdLoadContext context, Handler handler, BidCallback callback) {
        this.context = context;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void requestBids(ADSuyiPosId posId, List<ADSuyiPlatformPosId> platformPosIds, String name, ADSuyiAd owner, ADSuyiAdListener listener) {
        // Every bidder is entered as outstanding (null) before any request goes out, so the map
        // already lists all of them when the first answer is checked.
        ArrayList<ADSuyiPlatformPosId> bidders = new ArrayList<>();
        for (ADSuyiPlatformPosId id : platformPosIds) {
            if (id.isBidType()) {
                bidders.add(id);
                responses.put(id.getPlatformPosId(), null);
            }
        }
        // BidSorter gets the same list object that HbBidCallback receives next, so any change
        // BidSorter makes to it is what the callback sees.
        new BidSorter().requestBids(posId, platformPosIds, name, owner, listener);
        auctionListener = new HbBidCallback(this, platformPosIds);
        // Same default as the platform loaders' own bidding timeout.
        timeout = posId.getBiddingTimeout() <= 0 ? 5000 : posId.getBiddingTimeout();
        // The timeout is armed before any bid is requested, so it also covers bidders that never
        // answer.
        timeoutTask = new BidSortTask(this);
        handler.postDelayed(timeoutTask, timeout);
        for (ADSuyiPlatformPosId bidder : bidders) {
            requestBid(bidder, name, owner, listener);
        }
        // Needed when nothing is outstanding: with no bid-type positions, or all of them dropped
        // as unsupported, responses holds no null, so this decides at once, and with an empty
        // candidates list onResult gets null without waiting for the timeout.
        checkAllResponded();
    }

    /**
     * Sets up one bidder's loader. An unsupported platform is logged with code -21101, its loader
     * is released and its key is removed, so the round does not wait on it.
     */
    public final void requestBid(ADSuyiPlatformPosId bidder, String name, ADSuyiAd owner, ADSuyiAdListener listener) {
        String platform = bidder.getPlatform();
        String key = bidder.getPlatformPosId();
        ADSuyiPlatform adSuyiPlatform = AdapterRegistry.getInstance().getInitParams(platform);
        ADSuyiAdapterLoader loader = AdapterLoaderFactory.createAdapterLoader(
                AdapterRegistry.getInstance().getAdapterIniter(platform), platform, owner.getAdType());
        // Three ways to fail: the platform has no init params, its loader is not an
        // ADSuyiBidManager, or the loader's checkAdapterBid returns false.
        if (adSuyiPlatform == null || !(loader instanceof ADSuyiBidManager) || !((ADSuyiBidManager) loader).checkAdapterBid()) {
            logBidEvent("渠道不支持竞价", platform, key, -21101, "未找到可竞价的适配器");
            if (loader != null) {
                loader.release();
            }
            responses.remove(key);
            return;
        }
        ADSuyiBidParams params = new ADSuyiBidParams();
        params.setSuyiAd(owner);
        params.setListener(listener);
        // The adapter params carry whether the load's source type is 1, the load's ad count and,
        // as the position id, name.
        params.setAdapterParams(new ADSuyiAdapterParams(bidder, adSuyiPlatform, context.adSourceType == 1, context.adCount, name));
        ADSuyiBidManager bidManager = (ADSuyiBidManager) loader;
        bidManager.init(bidder, name, params);
        // The loader goes into the preload cache before the platform init is started.
        PreLoaderCacheManager.getInstance().put(context, key, loader);
        // BidAdapterInitListener receives this auction, the bid manager, the position, the
        // platform and the key, for use when AdapterInitManager reports on the platform's init.
        AdapterInitManager.getInstance().initAdapter(platform, new BidAdapterInitListener(this, bidManager, bidder, platform, key));
    }

    /**
     * Decides as soon as no bid is out any more.
     */
    public void checkAllResponded() {
        // A round that has timed out or is already decided is not decided again here.
        if (isCompleted()) {
            return;
        }
        // Any null value is a bid still out, and an empty map counts as all answered; e.g. {a:
        // response, b: null} waits, while {a: response} or {} decides.
        for (ADSuyiBidResponsed response : responses.values()) {
            if (response == null) {
                return;
            }
        }
        decideWinner();
    }

    /**
     * The best priced bid wins; the others are told they lost to it.
     */
    public void decideWinner() {
        // Only ready stops a rerun; timedOut does not, and this method does not set ready itself.
        if (isReady()) {
            return;
        }
        // Sorted in place, so candidates keeps this order after the decision.
        Collections.sort(candidates, priceComparator);
        // Rebuilt on every run from the candidates' ECPM values, then put in EcpmDescComparator
        // order.
        priceList.clear();
        for (ADSuyiPlatformPosId candidate : candidates) {
            priceList.add(candidate.getECPM());
        }
        Collections.sort(priceList, new EcpmDescComparator());
        // Starts at 1, so every candidate but the first gets loss notice reason 1 with the full
        // price list; e.g. three candidates give two loss notices, each carrying three prices.
        for (int i = 1; i < candidates.size(); i++) {
            sendLossNotice(candidates.get(i), 1);
        }
        // With an empty candidates list the listener gets null.
        auctionListener.onResult(candidates.isEmpty() ? null : candidates.get(0));
    }

    /**
     * The winner's ad was handed to the app.
     */
    public void onBidWin(ADSuyiPlatformPosId posId) {
        ADSuyiBidResponsed response = responses.get(posId.getPlatformPosId());
        // Nothing is sent for a position that has no response or no notice.
        if (response != null && response.getNotice() != null) {
            response.getNotice().sendWinNotice(lossList);
        }
    }

    /**
     * An ad was handed out; a winner other than its position lost to it.
     */
    public void onBidResult(ADSuyiPlatformPosId posId) {
        // Identity comparison: an equal but separate position object still counts as another
        // position and triggers the loss notice.
        if (winnerPosId != null && winnerPosId != posId) {
            sendLossNotice(winnerPosId, 1);
        }
    }

    public final void sendLossNotice(ADSuyiPlatformPosId posId, int reason) {
        // A position with no recorded response, e.g. one removed as unsupported or still
        // outstanding, gets no notice; the prices sent are priceList as decideWinner last built
        // it, and that list is empty until decideWinner has run.
        ADSuyiBidResponsed response = responses.get(posId.getPlatformPosId());
        if (response != null) {
            ADSuyiBidNotice notice = response.getNotice();
            if (notice != null) {
                notice.sendLossNotice(reason, priceList);
            }
        }
    }

    public boolean isCompleted() {
        return timedOut || ready;
    }

    public void setTimedOut(boolean timedOut) {
        this.timedOut = timedOut;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void clearBids() {
        // Afterwards, checkAllResponded on a round not yet completed finds no outstanding bid and
        // decides at once with no candidates, passing null.
        responses.clear();
        candidates.clear();
    }

    public void recordBidEvent(String event, String adSourceId, double ecpm, ADSuyiPlatformPosId posId) {
        // JSONObject.put throws for a NaN or infinite ecpm; that event is then dropped once the
        // stack trace is printed.
        try {
            JSONObject item = new JSONObject();
            item.put("event", event);
            item.put("adSourceId", adSourceId);
            item.put("ecpm", ecpm);
            item.put("platform", posId.getPlatform());
            item.put("platformPosId", posId.getPlatformPosId());
            bidEvents.add(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the bid events recorded so far and forgets them.
     */
    public void reportBids() {
        if (bidEvents.isEmpty()) {
            return;
        }
        JSONArray items = new JSONArray();
        for (JSONObject item : bidEvents) {
            items.put(item);
        }
        // Cleared before the report call, so each recorded event goes into one report only.
        bidEvents.clear();
        // Sent as one JSON array string, together with the load's report action, source and
        // elapsed time, and BidReporter's retry count.
        BidReporter.report(context.reportAction, context.reportSource(), context.elapsedTime(), items.toString(), BidReporter.RETRY_COUNT);
    }

    /**
     * Debug log only; a code of 0 and empty fields are left out.
     */
    public void logBidEvent(String message, String platform, String posId, int code, String errorMsg) {
        // hashCode ties the log lines of one auction together.
        StringBuilder sb = new StringBuilder("Bidding ").append(message).append(", hashCode=").append(hashCode());
        if (!TextUtils.isEmpty(platform)) {
            sb.append(", platform=").append(platform);
        }
        if (!TextUtils.isEmpty(posId)) {
            sb.append(", posId=").append(posId);
        }
        if (code != 0) {
            sb.append(", code=").append(code);
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            sb.append(", msg=").append(errorMsg);
        }
        AdLog.logDebug(sb.toString());
    }
}
