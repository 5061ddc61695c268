/*
 * Native ad rows all share one diff type, but count as the same item only when they hold the very
 * same ad object.
 */
package unnamed;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;

/**
 * A native ad row of EventAdapter.
 */
public final class NativeAdItem implements ClickableDiffItem {
    public ADSuyiNativeAdInfo adInfo;

    @Override
    public boolean isTheSameTypeAs(DiffItem other) {
        return other instanceof NativeAdItem;
    }

    @Override
    public boolean hasTheSameItemAs(DiffItem other) {
        return adInfo == ((NativeAdItem) other).adInfo;
    }
}
