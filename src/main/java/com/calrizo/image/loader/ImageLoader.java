/*
 * Loads pictures with Glide either into an ImageView or into Glide's cache only, and translates
 * Glide's request outcome into the SDK's ImageLoadCallback. Both entry points check their inputs
 * first: a missing context, view or URL reports onError at once and starts no request. Without a
 * callback, Glide gets no listener and results go unreported.
 */
package com.calrizo.image.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calrizo.CalrizoSDK;
import com.calrizo.listener.ImageLoadCallback;

/**
 * Loads ad pictures with Glide; callbacks report whether the picture arrived.
 */
public class ImageLoader {

    public void loadImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView, null);
    }

    public void loadImage(Context context, String url, ImageView imageView, ImageLoadCallback callback) {
        if (context == null || imageView == null || TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        // Glide.with(context) ties the request to that context's lifecycle, so it stops when an
        // activity context is destroyed.
        Glide.with(context).load(url).listener(listener(callback)).into(imageView);
    }

    /**
     * Fetches the picture into Glide's cache only, so a later loadImage shows it at once.
     */
    public void preloadImage(String url, ImageLoadCallback callback) {
        Context context = CalrizoSDK.getInstance().getContext();
        if (context == null || TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        // Uses the SDK's stored context instead of a caller's, since no view is involved.
        Glide.with(context).load(url).listener(listener(callback)).preload();
    }

    private static RequestListener<Drawable> listener(final ImageLoadCallback callback) {
        if (callback == null) {
            // A null listener is legal in Glide and means no outcome is reported.
            return null;
        }
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                callback.onError();
                // Returning false lets Glide go on with its default handling: it shows the error
                // drawable or sets the image on the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                           boolean isFirstResource) {
                callback.onSuccess();
                return false;
            }
        };
    }
}
