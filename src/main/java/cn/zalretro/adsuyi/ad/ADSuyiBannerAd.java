/*
 * Banner ad that draws into its own intercepting container, which the constructor adds full width
 * to the app's view group. loadAd fails with -20001 when there is no container and otherwise goes
 * through refreshAd, which counts requests so firstRequest can tell the first load from later
 * refreshes. setAdBannerInfo and release free the banner that is replaced or dropped.
 */
package cn.zalretro.adsuyi.ad;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.zalretro.adsuyi.ad.data.ADSuyiBannerAdInfo;
import cn.zalretro.adsuyi.ad.data.IBaseRelease;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.zalretro.adsuyi.ad.widget.ADSuyiInterceptContainer;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

/**
 * 聚合广告 - 横幅广告：在传入的容器中展示，按广告位配置定时刷新。
 */
public class ADSuyiBannerAd extends ADSuyiAd<ADSuyiBannerAdListener> {
    /**
     * The banner's own container, added to the app's view; null after release.
     */
    public ADSuyiInterceptContainer container;
    public ADSuyiExtraParams localExtraParams;
    public ADSuyiBannerAdInfo adBannerInfo;
    /**
     * True when the app shows the received banner itself.
     */
    public boolean onlyLoad;
    /**
     * Counts loads made through refreshAd: 1 after the first load, 2 after the next refresh.
     */
    public int requestCount;

    public ADSuyiBannerAd(Fragment fragment, ViewGroup adContainer) {
        super(fragment);
        // With a null view group no container is made, and every later loadAd fails with -20001.
        if (adContainer != null) {
            container = new ADSuyiInterceptContainer(adContainer.getContext());
            adContainer.addView(container, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public String getAdType() {
        return "banner";
    }

    public ViewGroup getContainer() {
        return container;
    }

    public ADSuyiExtraParams getLocalExtraParams() {
        return localExtraParams;
    }

    public boolean isOnlyLoad() {
        return onlyLoad;
    }

    public boolean firstRequest() {
        // Example: the first load sets requestCount to 1, so this is true; the first refresh makes
        // it 2, so it is false.
        return requestCount == 1;
    }

    /**
     * The banner shown now; the one it replaces is released.
     */
    public void setAdBannerInfo(ADSuyiBannerAdInfo adBannerInfo) {
        // Setting the same object again does not release it; a previous info that is not
        // IBaseRelease is just dropped.
        if (this.adBannerInfo != adBannerInfo && this.adBannerInfo instanceof IBaseRelease) {
            ((IBaseRelease) this.adBannerInfo).release();
        }
        this.adBannerInfo = adBannerInfo;
    }

    @Override
    public void loadAd(String posId, int count) {
        if (getContainer() == null) {
            // The failure reaches the listener only when ADSuyiAdUtil.canCallBack allows it;
            // requestCount is not raised.
            if (ADSuyiAdUtil.canCallBack(this)) {
                getListener().onAdFailed(new ADSuyiError(-20001, "广告容器不能为空"));
            }
            return;
        }
        // The count argument is ignored.
        refreshAd(posId);
    }

    /**
     * Also how the refresh timer reloads the banner; a banner asks for one ad at a time.
     */
    public void refreshAd(String posId) {
        requestCount++;
        super.loadAd(posId, 1);
    }

    @Override
    public void release() {
        if (adBannerInfo instanceof IBaseRelease) {
            ((IBaseRelease) adBannerInfo).release();
        }
        adBannerInfo = null;
        if (container != null) {
            // The views are removed and the container detached before super.release drops the
            // handler and the listener.
            container.removeAllViews();
            ADSuyiViewUtil.removeSelfFromParent(container);
            container = null;
        }
        super.release();
    }
}
