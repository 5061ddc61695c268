/*
 * Shows a Kuaishou interstitial ad in its own activity. start caches the ad and its close callback
 * in the shared AdCache under the ad's hashCode, then sends only that int key through the intent.
 * onCreate looks both up, finishes at once if either is missing, attaches an
 * InterstitialAdListener2 and shows the ad. onDestroy removes both cache entries.
 */
package cn.zalretro.adsuyi.adapter.ksad.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.zalretro.adsuyi.adapter.ksad.R;
import cn.zalretro.adsuyi.adapter.ksad.autoclose.AdCache;
import cn.zalretro.adsuyi.adapter.ksad.autoclose.AdCloseCallback;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

public class InterstitialActivity extends Activity {

    public KsInterstitialAd ad;
    public AdCloseCallback closeCallback;
    public int adKey;

    public static void start(Context context, KsInterstitialAd ad, AdCloseCallback callback) {
        if (ad == null) {
            return;
        }
        Intent intent = new Intent(context, InterstitialActivity.class);
        //缓存起来
        AdCache.getInstance().putAd(ad.hashCode(), ad);
        // AdCache stores nothing for a key of zero or below, so an ad whose hashCode is not
        // positive is never found and the page finishes in onCreate.
        AdCache.getInstance().putCallback(ad.hashCode(), callback);

        intent.putExtra("AD_KEY", ad.hashCode());
        // NEW_TASK lets start be called with a context that is not an Activity, such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adsuyi_kuaishou_activity_interstitial);
        // The default 0 can never match a cached entry, because AdCache only stores positive keys.
        adKey = getIntent().getIntExtra("AD_KEY", 0);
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
        // The listener reads closeCallback from this activity, so the field must be set before the
        // ad is shown.
        ad.setAdInteractionListener(new InterstitialAdListener2(this));
        //进入广告
        ad.showInterstitialAd(this, config);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Also runs after the early finish in onCreate, which clears any half-stored entry for the
        // key.
        AdCache.getInstance().removeAd(adKey);
        AdCache.getInstance().removeCallback(adKey);
        ad = null;
    }
}
