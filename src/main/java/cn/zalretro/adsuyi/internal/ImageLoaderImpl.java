/*
 * Loads remote images into ImageViews through Glide for the SDK's image-loader interface. One
 * overload also passes a callback as the Glide request listener. Both return silently on a missing
 * context, view or URL, or a finishing Activity, and they print loading exceptions rather than
 * rethrow them.
 */
package cn.zalretro.adsuyi.internal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.zalretro.adsuyi.config.ADSuyiImageLoader;
import cn.zalretro.adsuyi.listener.ADImageLoaderCallback;

import com.bumptech.glide.Glide;

public class ImageLoaderImpl implements ADSuyiImageLoader {

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null || TextUtils.isEmpty(url)) {
            return;
        }

        // Skips only Activities that are finishing; any other Context type goes on to Glide.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        try {
            Glide.with(context).load(url).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, ADImageLoaderCallback adImageLoaderCallback) {
        if (context == null || imageView == null || TextUtils.isEmpty(url)) {
            return;
        }

        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        try {
            // The callback is handed straight to Glide's listener(), so it has to be a type that
            // call accepts.
            Glide.with(context).load(url).listener(adImageLoaderCallback).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
