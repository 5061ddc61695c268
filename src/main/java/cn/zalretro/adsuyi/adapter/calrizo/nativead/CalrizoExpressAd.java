/*
 * Adapts a Calrizo template-rendered ad, NativeExpressAdInfo, to the generic ADNativeExpressInfo.
 * The constructor records whether the ad is video. For a video ad it also attaches an
 * ExpressVideoListener, which relays playback events back to this object. View lookup, rendering,
 * expiry and release are forwarded to the wrapped ad, and bidding results go through
 * BiddingHelper. The dOpt-style helpers are pass-throughs that act only on one subtype.
 */
package cn.zalretro.adsuyi.adapter.calrizo.nativead;

import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.adapter.bean.ADNativeExpressInfo;
import cn.zalretro.adsuyi.adapter.calrizo.bidding.BiddingHelper;

import com.calrizo.ad.base.BaseAzAdInfoFunction;
import com.calrizo.ad.bean.NativeExpressAdInfo;

import java.util.ArrayList;

/**
 * 天目的动态模板渲染广告物料
 */
public class CalrizoExpressAd extends ADNativeExpressInfo<NativeExpressAdInfo> {

    /**
     * Wraps a Calrizo template ad. A null adInfo is accepted: the methods below then do nothing,
     * and hasExpired reports true.
     */
    public CalrizoExpressAd(NativeExpressAdInfo adInfo) {
        super(adInfo);
        if (adInfo != null) {
            setIsVideo(adInfo.isVideo());
            if(adInfo.isVideo()){
                adInfo.setVideoListener(new ExpressVideoListener(this));
            }
        }
    }

    @Override
    public void adapterBiddingCentResult(int lossReason, ArrayList<Integer> hightestLossPriceList) {
        if (getAdInfo() == null) {
            return;
        }
        // Code 99 means a win and sends a win notice. Any other code is forwarded as a loss reason
        // with the highest losing price list, of which only the first entry is reported.
        if (lossReason == 99) {
            BiddingHelper.notifyBiddingWin(getAdInfo());
        } else {
            BiddingHelper.notifyBiddingLoss(getAdInfo(), lossReason, hightestLossPriceList);
        }
    }

    @Override
    public View getNativeExpressAdView(ViewGroup container) {
        if (getAdInfo() != null) {
            // The container argument is ignored: the view comes entirely from the Calrizo ad, and
            // the result is null when there is no ad.
            return getAdInfo().getNativeExpressAdView();
        }
        return null;
    }

    @Override
    public void adapterRender(ViewGroup container) {
        if (getAdInfo() != null) {
            // The container is not passed on either, because Calrizo's render() takes no
            // arguments.
            getAdInfo().render();
        }
    }

    @Override
    public boolean hasExpired() {
        if (getAdInfo() != null) {
            // The ad counts as expired once Calrizo no longer reports it as available.
            return getAdInfo().isAvailable() ? false : true;
        }
        return true;
    }

    /**
     * 调用天目广告对象的dOpt，仅对BaseAzAdInfoFunction生效
     */
    public void invokeDOpt(){
        if(getAdInfo() != null && getAdInfo() instanceof BaseAzAdInfoFunction){
            ((BaseAzAdInfoFunction)getAdInfo()).dOpt();
        }
    }

    /**
     * 获取天目广告对象的dOptP
     *
     * @return 非BaseAzAdInfoFunction时返回0
     */
    public int queryDOptP(){
        if(getAdInfo() != null && getAdInfo() instanceof BaseAzAdInfoFunction){
           return ((BaseAzAdInfoFunction)getAdInfo()).getDOptP();
        }
        return 0;
    }

    /**
     * 调用天目广告对象的iDOpt，仅对BaseAzAdInfoFunction生效
     */
    public void invokeIDOpt(){
        if(getAdInfo() != null && getAdInfo() instanceof BaseAzAdInfoFunction){
            ((BaseAzAdInfoFunction)getAdInfo()).iDOpt();
        }
    }

    /**
     * 调用天目广告对象的pOpt，仅对BaseAzAdInfoFunction生效
     */
    public void invokePOpt() {
        if (getAdInfo() != null && getAdInfo() instanceof BaseAzAdInfoFunction) {
            ((BaseAzAdInfoFunction) getAdInfo()).pOpt();
        }
    }

    @Override
    public void releaseAdapter() {
        if (getAdInfo() != null) {
            getAdInfo().release();
        }
    }

}
