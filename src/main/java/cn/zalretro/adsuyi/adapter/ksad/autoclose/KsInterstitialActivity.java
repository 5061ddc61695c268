/*
 * Interstitial page that can overlay a countdown close view on the Kuaishou ad and closes itself
 * if the ad does not appear. launch caches the ad and callback in AdCache under the ad's hashCode
 * and passes that key, the overlay flag and the countdown time through the intent. onCreate reads
 * these back, finishes if the ad or callback is missing, attaches AutoCloseAdListener, shows the
 * ad and posts an AutoCloseTask. The listener and the task reach the page only through its public
 * fields. close notifies the callback, stops the overlay and finishes, and onDestroy drops the
 * cache entries.
 */
package cn.zalretro.adsuyi.adapter.ksad.autoclose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.FrameLayout;

import cn.zalretro.adsuyi.ad.widget.ADSSPAutoCloseView;
import cn.zalretro.adsuyi.adapter.ksad.R;
import cn.zalretro.adsuyi.util.ADSuyiDisplayUtil;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

public class KsInterstitialActivity extends Activity {

    public KsInterstitialAd ad;
    public AdCloseCallback closeCallback;
    public int adKey;
    /**
     * Read from the intent; decides whether onAdShow tries to attach the close view.
     */
    public boolean showAutoCloseView = false;
    /**
     * Handed to the ADSSPAutoCloseView constructor, and 0 when the intent lacks the extra.
     */
    public int autoCloseTime = 0;
    public ADSSPAutoCloseView autoCloseView;

    /**
     * Stays true until onAdShow; the delayed AutoCloseTask finishes the page only while it is
     * still true.
     */
    public boolean adNotShown = true;
    /**
     * Set when the close view could not be attached; with clicked it makes onResume close the
     * page.
     */
    public boolean closeOnFail = false;
    public boolean clicked = false;

    public static void launch(Context context, KsInterstitialAd ad, AdCloseCallback callback, boolean isShowAutoCloseView, int autoCloseTime) {
        if (ad == null) {
            return;
        }
        Intent intent = new Intent(context, KsInterstitialActivity.class);
        //缓存起来
        AdCache.getInstance().putAd(ad.hashCode(), ad);
        AdCache.getInstance().putCallback(ad.hashCode(), callback);

        intent.putExtra("AD_KEY", ad.hashCode());
        intent.putExtra("IsShowAutoCloseView", isShowAutoCloseView);
        intent.putExtra("AutoCloseTime", autoCloseTime);
        // NEW_TASK lets launch be called from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adsuyi_kuaishou_activity_interstitial);
        adKey = getIntent().getIntExtra("AD_KEY", 0);
        showAutoCloseView = getIntent().getBooleanExtra("IsShowAutoCloseView", false);
        autoCloseTime = getIntent().getIntExtra("AutoCloseTime", 0);
        ad = AdCache.getInstance().getAd(adKey);
        closeCallback = AdCache.getInstance().getCallback(adKey);
        if (ad == null || closeCallback == null) {
            finish();
            return;
        }

        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                .showLandscape(false)
                .videoSoundEnable(true)
                .build();
        // Set before showInterstitialAd so that onAdShow and the click and close events reach this
        // page.
        ad.setAdInteractionListener(new AutoCloseAdListener(this));
        //进入广告
        ad.showInterstitialAd(this, config);

        //3秒钟之内广告没有展示就关闭当前的页面，不调用广告关闭的回调函数
        new Handler().postDelayed(new AutoCloseTask(this), 3000);

    }

    @Override
    public final void onDestroy() {
        // Also reached when AutoCloseTask finishes the page, so the cache is cleared even though
        // no close callback was fired.
        super.onDestroy();
        AdCache.getInstance().removeAd(adKey);
        AdCache.getInstance().removeCallback(adKey);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Example: the layout lookup failed (closeOnFail true), the user taps the ad (clicked
        // true) and leaves; on return this closes the page and fires onAdClosed.
        if (closeOnFail && clicked) {
            close();
        }
    }

    /**
     * Entered from the listener's onAdClosed, from the overlay's close or skip, and from onResume.
     */
    public void close() {
        if (closeCallback != null) {
            closeCallback.onAdClosed();
        }
        // Null when the overlay was not requested or could not be attached.
        if (autoCloseView != null) {
            autoCloseView.stop();
        }
        finish();
    }

    /**
     * Builds the overlay with this page's countdown time, routes its close and skip to close, adds
     * it to the ad's own FrameLayout and starts the countdown.
     */
    public final void addAutoCloseView(FrameLayout frameLayout) {
        // 提供一个ADSSPAutoCloseView插在快手的广告上面，用于直接关闭本页面
        this.autoCloseView = new ADSSPAutoCloseView(frameLayout.getContext(), this.autoCloseTime);
        autoCloseView.setAutoCloseListener(new AutoCloseViewListener(this));
        //添加到快手插屏的视图中
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // Bottom-centre placement, lifted 50 dp from the bottom edge of the ad layout.
        params.bottomMargin = ADSuyiDisplayUtil.dp2px(50);
        frameLayout.addView(this.autoCloseView, params);
        this.autoCloseView.start();
    }
}
