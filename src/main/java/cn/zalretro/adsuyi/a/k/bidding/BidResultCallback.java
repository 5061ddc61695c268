/*
 * Receives one platform's bid outcome for the auction held by task.owner. A success before
 * completion stores prices on the task's position, files the response under its platform position
 * id and adds the position to the candidates. A success after completion gets a loss notice and a
 * timeout error instead. A non-null success before completion, and each failure with a non-empty
 * id, ends with checkAllResponded.
 */
package cn.zalretro.adsuyi.a.k.bidding;

import android.text.TextUtils;

import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.bid.ADSuyiBidAdapterCallback;
import cn.zalretro.adsuyi.bid.ADSuyiBidNotice;
import cn.zalretro.adsuyi.bid.ADSuyiBidResponsed;
import cn.zalretro.adsuyi.helper.AdLog;

import java.util.HashMap;

class BidResultCallback implements ADSuyiBidAdapterCallback {

    public final BidAdapterInitListener task;

    public BidResultCallback(BidAdapterInitListener task) {
        this.task = task;
    }

    @Override
    public void onSuccess(ADSuyiBidResponsed response) {
        // 竞价成功
        BidAuction manager = task.owner;
        ADSuyiPlatformPosId posId = task.posId;
        
        // A null response returns without touching responses or calling checkAllResponded.
        if (response == null) {
            return;
        }

        // Both branches log the raw CPM; when a pricing strategy is on, the deducted price that
        // becomes the position's ECPM is logged too.
        if (posId.isPricingStrategyEnabled()) {
            AdLog.logDebug("Bidding 竞价结果返回成功"
                    + ", hashCode=" + manager.hashCode()
                    + ", platform=" + response.getPlatform()
                    + ", posId=" + response.getPlatformPosId()
                    + ", 实际出价ecpm=" + response.getCPM()
                    + ", 策略出价ecpm=" + posId.getBidDeductionPrice(response.getCPM()));
        } else {
            AdLog.logDebug("Bidding 竞价结果返回成功"
                    + ", hashCode=" + manager.hashCode()
                    + ", platform=" + response.getPlatform()
                    + ", posId=" + response.getPlatformPosId()
                    + ", 实际出价ecpm=" + response.getCPM());
        }

        HashMap<String, ADSuyiBidResponsed> responses = manager.responses;

        // 竞价已结束, 通知该平台竞价超时失败
        if (manager.isCompleted()) {
            // If the late response carries no notice, neither the loss notice nor the context
            // error is sent.
            ADSuyiBidNotice bidNotice = response.getNotice();
            if (bidNotice != null) {
                AdLog.logDebug("Bidding 竞价返回失败"
                        + ", hashCode=" + manager.hashCode()
                        + ", platform=" + response.getPlatform()
                        + ", posId=" + response.getPlatformPosId()
                        + ", ecpm=" + response.getCPM()
                        + ", code=-21105, msg=竞价超时");
                // Loss reason 2 is sent along with the auction's priceList, and the -21105 code
                // pairs with the timeout text logged above.
                bidNotice.sendLossNotice(2, manager.priceList);
                if (manager.context != null) {
                    manager.context.onError(posId, -21105, "竞价超时");
                }
            }
            return;
        }

        // The key is the response's own platform position id, so a second success for the same id
        // keeps the first entry and only re-runs checkAllResponded.
        String key = response.getPlatformPosId();
        ADSuyiBidResponsed element = responses.get(key);
        if (element == null) {
            // ECPM gets the deducted price when a strategy is on, while ActualECPM always keeps
            // the raw CPM; with a raw CPM of 10.0, only ECPM can differ from 10.0.
            if (posId.isPricingStrategyEnabled()) {
                posId.setECPM(posId.getBidDeductionPrice(response.getCPM()));
            } else {
                posId.setECPM(response.getCPM());
            }
            posId.setActualECPM(response.getCPM());
            posId.setBidToken(response.getToken());
            responses.put(key, response);
            // 添加到参赛队列
            manager.candidates.add(posId);
            manager.recordBidEvent("hbSuccess", String.valueOf(posId.getId()), response.getCPM(), posId);
        }
        manager.checkAllResponded();
    }

    @Override
    public void onFailed(String posId, String platform, int code, String msg) {
        BidAuction manager = task.owner;
        ADSuyiPlatformPosId adSuyiPlatformPosId = task.posId;
        String tag = task.tag;

        if (manager.context != null) {
            manager.context.onError(adSuyiPlatformPosId, code, msg);
        }

        manager.logBidEvent("竞价结果返回失败", tag, posId, code, msg);

        if (!TextUtils.isEmpty(posId)) {
            manager.responses.remove(posId);
            manager.checkAllResponded();
        }
    }

    @Override
    public void onFailed(String posId, String platform, String msg) {
        BidAuction manager = task.owner;
        ADSuyiPlatformPosId adSuyiPlatformPosId = task.posId;
        String tag = task.tag;

        if (manager.context != null) {
            manager.context.onError(adSuyiPlatformPosId, -2, msg);
        }

        manager.logBidEvent("竞价结果返回失败", tag, posId, -2, msg);

        if (!TextUtils.isEmpty(posId)) {
            manager.responses.remove(posId);
            manager.checkAllResponded();
        }
    }
}
