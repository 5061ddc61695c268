/*
 * Adapts a Calrizo self-rendered ad, NativeAdInfo, to the generic ADNativeInfo that the host lays
 * out itself. The host registers its own views and close button, and these calls are forwarded to
 * the Calrizo ad. Media view lookup, expiry and release are forwarded the same way. Video ads get
 * a NativeVideoListener that relays playback events back here. Cent-based bidding results go
 * through BiddingHelper.
 */
package cn.zalretro.adsuyi.adapter.calrizo.nativead;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.adapter.bean.ADNativeInfo;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAppInfo;
import cn.zalretro.adsuyi.adapter.calrizo.R;
import cn.zalretro.adsuyi.adapter.calrizo.bidding.BiddingHelper;

import com.calrizo.ad.base.BaseAzAdInfoFunction;
import com.calrizo.ad.bean.AppInfo;
import com.calrizo.ad.bean.NativeAdInfo;

import java.util.ArrayList;

public class CalrizoNativeAd extends ADNativeInfo<NativeAdInfo> {

    /**
     * Copies Calrizo fields into the generic native ad once, at construction. A null adInfo leaves
     * every field unset.
     */
    public CalrizoNativeAd(NativeAdInfo adInfo) {
        super(adInfo);
        if (adInfo != null) {
            setTitle(adInfo.getTitle());
            setDesc(adInfo.getDesc());
            // Every ad gets action type 0 and the same call-to-action text, regardless of its
            // Calrizo content.
            setActionType(0);
            setCtaText("查看详情");
            // The icon is the app icon URL when app info carries a non-empty one, and otherwise
            // the main image URL. For example, an ad whose app info has an empty icon URL shows
            // its main image as the icon, the same as an ad with no app info.
            if (adInfo.getAppInfo() != null) {
                if (!TextUtils.isEmpty(adInfo.getAppInfo().getIconUrl())) {
                    setIconUrl(adInfo.getAppInfo().getIconUrl());

                } else {
                    setIconUrl(adInfo.getImageUrl());
                }
                // App metadata is copied field by field into a new ADSuyiAppInfo. It is set only
                // when Calrizo supplies app info.
                ADSuyiAppInfo adSuyiAppInfo = new ADSuyiAppInfo();
                AppInfo appInfo = adInfo.getAppInfo();
                adSuyiAppInfo.setName(appInfo.getName());
                adSuyiAppInfo.setDeveloper(appInfo.getDeveloper());
                adSuyiAppInfo.setVersion(appInfo.getVersion());
                adSuyiAppInfo.setPermissionsUrl(appInfo.getPermissionsUrl());
                adSuyiAppInfo.setPrivacyUrl(appInfo.getPrivacyUrl());
                adSuyiAppInfo.setDescriptionUrl(appInfo.getDescriptionUrl());
                setAppInfo(adSuyiAppInfo);
            } else {
                setIconUrl(adInfo.getImageUrl());
            }
            // The main image and the image list are copied whether or not app info exists.
            // setHasMediaView follows isVideo, so only video ads are flagged as having a media
            // view.
            setImageUrl(adInfo.getImageUrl());
            setImageUrlList(adInfo.getImageUrls());
            setIsVideo(adInfo.isVideo());
            setHasMediaView(adInfo.isVideo());
            // The platform icon is always this adapter's bundled drawable, whatever the ad
            // contains.
            setPlatformIcon(R.drawable.adsuyi_calrizo_platform_icon);
            if(adInfo.isVideo()){
                adInfo.setVideoListener(new NativeVideoListener(this));
            }
        }
    }

    @Override
    public void adapterRegisterView(ViewGroup container, View... clickViews) {
        if (getAdInfo() != null) {
            // The container and click views are passed on unchanged, so the caller alone decides
            // which views count as clickable.
            getAdInfo().registerView(container, clickViews);
        }
    }

    @Override
    public void registerCloseView(View closeView) {
        if (getAdInfo() != null) {
            getAdInfo().registerCloseView(closeView);
        }
    }

    @Override
    public void adapterBiddingCentResult(int lossReason, ArrayList<Integer> hightestLossPriceList) {
        if (getAdInfo() == null) {
            return;
        }
        // This is the same dispatch as in the express ad: 99 sends a win notice, and any other
        // code sends a loss notice with the list's first price, or 0 if the list is empty.
        if (lossReason == 99) {
            BiddingHelper.notifyBiddingWin(getAdInfo());
        } else {
            BiddingHelper.notifyBiddingLoss(getAdInfo(), lossReason, hightestLossPriceList);
        }
    }

    /**
     * Intentionally empty; only the cent-based result above is forwarded to Calrizo.
     */
    @Override
    public void adapterBiddingResult(int myPrice, ArrayList<Double> lossPriceList) {

    }

    @Override
    public View getMediaView(ViewGroup viewGroup) {
        if (getAdInfo() != null) {
            // Unlike the express view lookup, the parent ViewGroup is passed on to Calrizo here;
            // the result is null when there is no ad.
            return getAdInfo().getMediaView(viewGroup);
        }
        return null;
    }


    @Override
    public boolean hasExpired() {
        if (getAdInfo() != null) {
            // The ad counts as expired once Calrizo reports it unavailable, and a wrapper with no
            // ad always counts as expired.
            return getAdInfo().isAvailable() ? false : true;
        }
        return true;
    }

    @Override
    public void releaseAdapter() {
        if (getAdInfo() != null) {
            getAdInfo().release();
        }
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

}
