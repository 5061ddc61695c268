/*
 * Shows an interstitial ad in its own activity. start stores the ad in the shared AdCache, keyed
 * by the ad's hash code, and passes only that integer key in the intent. onCreate fetches the ad
 * with that key, registers a finish listener under the same key and shows the ad. onDestroy
 * removes both cache entries.
 */
package cn.zalretro.adsuyi.adapter.gdt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.zalretro.adsuyi.adapter.gdt.R;
import cn.zalretro.adsuyi.adapter.gdt.cache.AdCache;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * 插屏广告
 *
 */
public class InterstitialActivity extends Activity {

    public static void start(Context context, UnifiedInterstitialAD interstitialAd) {
        if (interstitialAd == null) {
            return;
        }
        Intent intent = new Intent(context, InterstitialActivity.class);
        AdCache.getInstance().putAd(interstitialAd.hashCode(), interstitialAd);
        intent.putExtra("AD_KEY", interstitialAd.hashCode());
        // NEW_TASK lets start be called with a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public UnifiedInterstitialAD interstitialAd;
    public int adKey;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adsuyi_gdt_activity_interstitial);
        this.adKey = getIntent().getIntExtra("AD_KEY", 0);
        this.interstitialAd = AdCache.getInstance().getAd(adKey);
        AdCache.getInstance().putListener(adKey, new FinishCallback(this));
        // If nothing is cached under the key, the activity closes at once. This includes the
        // default 0, which putAd never stores.
        if (interstitialAd == null) {
            this.finish();
            return;
        }
        interstitialAd.show(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removing both entries stops the static cache from keeping this activity and its ad
        // reachable after destruction.
        AdCache.getInstance().removeAd(adKey);
        AdCache.getInstance().removeListener(adKey);
        interstitialAd = null;
    }

}
