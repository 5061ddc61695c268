/*
 * Handles a share choice passed as an Integer: 1 shares the text through the fragment, while any
 * other value shares to WeChat through the activity's API, doing nothing when that API is null.
 * The WeChat title is the content cut to 50 characters; with an image URL the share runs in a
 * coroutine in the activity's lifecycle scope behind a loading dialog, otherwise a webpage share
 * is sent at once.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;

import cc.valnerio.astroweather.MainActivity;
import cc.valnerio.astroweather.Other.QuanziFragment;
import cc.valnerio.astroweather.View.LoadingDialog;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class QuanziCallback implements Function1 {
    public final QuanziFragment fragment;
    public final ShareData data;
    public final String text;
    public final ActivityHost activity;

    public QuanziCallback(QuanziFragment fragment, ShareData data, String text, ActivityHost activity) {
        this.fragment = fragment;
        this.data = data;
        this.text = text;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object index) {
        // Unboxing fails with NullPointerException if index is null.
        int indexTemp = (Integer) index;
        ShareData shareData = data;
        String text = this.text;
        if (indexTemp == 1) {
            String content = shareData.content;
            fragment.shareText(content, text);
        } else {
            String content = shareData.content;
            String imageUrl = shareData.imageUrl;
            // The host must be a MainActivity, or this cast throws ClassCastException.
            MainActivity mainActivity = (MainActivity) this.activity;
            IWXAPI weixinApi = mainActivity.wxApi;
            if (weixinApi != null) {
                // For example, 120 characters keep the first 50, and 30 stay whole.
                String title = content.length() >= 50 ? content.substring(0, (int) 50): content;

                if (imageUrl.length() > 0) {
                    LoadingDialog dialog = LoadingDialogs.showLoadingDialog(mainActivity);
                    // If no dialog could be shown, nothing is shared.
                    if (dialog != null) {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShareSuspendBlock(mainActivity, imageUrl, dialog, weixinApi, title, text));
                    }
                } else {
                    MainActivity.shareWebpageWithText(weixinApi, title, text);
                }
            }
        }

        return Unit.INSTANCE;
    }
}
