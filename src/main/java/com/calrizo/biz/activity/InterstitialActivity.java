/*
 * Shows an interstitial ad that was registered in InterstitialAdCache under a request id. start
 * passes the id and the display mode in an intent. onCreate looks up the render and the ad, and
 * finishes at once if either of them, or the render's ad data, is missing. It then sizes the card
 * and fills the media area with the render's media view or a picture fallback. Clicks and closes
 * reach the InterstitialAd after the render's status flags are set, and the render is marked
 * shown. onDestroy drops the registration, so start must follow a registration under the same id.
 */
package com.calrizo.biz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calrizo.CalrizoSDK;
import com.calrizo.ad.InterstitialAd;
import com.calrizo.ad.display.InterstitialRender;
import com.calrizo.ad.manager.InterstitialAdCache;
import com.calrizo.biz.listener.SingleClickListener;
import com.calrizo.biz.utils.DensityUtils;
import com.calrizo.biz.widget.AdTargetView;
import com.calrizo.resources.InterstitialPicRes;

/**
 * The interstitial's screen, in the picture template: the ad's video or picture in a card over the
 * dimmed host (position type 1) or full screen, its ad mark, and a close button on the left for
 * display mode 1, else on the right. The render, ad and listener come from InterstitialAdCache
 * under the id in the intent.
 */
public class InterstitialActivity extends Activity {
    private static final String KEY_ID = "calrizo_interstitial_id";
    private static final String KEY_MODE = "calrizo_interstitial_mode";

    private String requestId;
    private InterstitialRender render;
    private InterstitialAd interstitialAd;

    public static void start(Context context, String requestId, int mode) {
        Intent intent = new Intent(context, InterstitialActivity.class);
        intent.putExtra(KEY_ID, requestId);
        intent.putExtra(KEY_MODE, mode);
        // Outside an activity the intent needs FLAG_ACTIVITY_NEW_TASK, because starting an
        // activity from a non-activity context without it throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestId = getIntent().getStringExtra(KEY_ID);
        render = InterstitialAdCache.getInstance().getMaterial(requestId);
        interstitialAd = InterstitialAdCache.getInstance().getAd(requestId);
        // Finishing here happens before setContentView, so no layout is inflated when the
        // registration is missing.
        if (render == null || interstitialAd == null || render.getAdData() == null) {
            finish();
            return;
        }
        setContentView(InterstitialPicRes.picLayout);
        boolean popup = render.getPosType() == 1;
        View screen = findViewById(InterstitialPicRes.fullScreenContainer);
        // 0x99000000 is black at alpha 0x99, about 60% opaque, which dims the host behind the
        // popup. The full-screen type uses opaque black instead.
        screen.setBackgroundColor(popup ? 0x99000000 : Color.BLACK);
        View card = findViewById(InterstitialPicRes.interstitialContainer);
        if (popup) {
            ViewGroup.LayoutParams params = card.getLayoutParams();
            // The popup card is the screen width less 52 dp, with a 9:16 shape. On a 1080 px
            // screen at 3x density it is 1080 - 156 = 924 px wide and 924 * 16 / 9 = 1642 px tall;
            // multiplying before the integer division keeps the precision.
            params.width = DensityUtils.getScreenWidth() - DensityUtils.dp2px(52);
            params.height = params.width * 16 / 9;
            card.setLayoutParams(params);
        }
        FrameLayout media = findViewById(InterstitialPicRes.containerFrame);
        // When the render returns no media view, the ad's image URL is loaded into a
        // center-cropped ImageView through the SDK's image loader.
        View mediaView = render.getMediaView(media);
        if (mediaView == null) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            CalrizoSDK.getInstance().getImageLoader().loadImage(this, render.getAdData().getImageUrl(), imageView);
            mediaView = imageView;
        }
        media.addView(mediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View clickFrame = findViewById(InterstitialPicRes.clickFrame);
        clickFrame.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The status is marked clicked before the ad handles the click, so anything that
                // reads the status during onAdClick sees the flag.
                render.getAdStatus().setClicked(true);
                interstitialAd.onAdClick(v, render, 0);
            }
        });
        AdTargetView targetView = findViewById(InterstitialPicRes.adTargetView);
        targetView.setTargetInfo(render.getAdData().getAdTarget());
        // The mode extra defaults to 0 when missing, which puts the close button at the top right.
        addCloseButton(getIntent().getIntExtra(KEY_MODE, 0));
        // The render is marked shown only after the whole layout, including the close button, has
        // been built.
        render.markShown(true);
    }

    private void addCloseButton(int mode) {
        RelativeLayout interact = findViewById(InterstitialPicRes.adInteractLayout);
        ImageView close = new ImageView(this);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        int size = DensityUtils.dp2px(28);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(mode == 1 ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
        // Margins of 12 dp on the top and on both sides keep the 28 dp icon off the edges,
        // whichever side the mode picks.
        params.setMargins(DensityUtils.dp2px(12), DensityUtils.dp2px(12), DensityUtils.dp2px(12), 0);
        interact.addView(close, params);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The closed flag is set and the ad is told before finish, so onAdClose runs while
                // the render is still registered.
                render.getAdStatus().setClosed(true);
                interstitialAd.onAdClose(render);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Runs on every destroy, including the early finish, so an id with no registration is also
        // passed to unregister.
        InterstitialAdCache.getInstance().unregister(requestId);
        super.onDestroy();
    }
}
