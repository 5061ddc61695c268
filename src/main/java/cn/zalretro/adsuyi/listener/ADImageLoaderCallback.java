package cn.zalretro.adsuyi.listener;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestListener;

/**
 * Hears whether a picture the SDK's image loader (Glide) fetched arrived.
 */
public interface ADImageLoaderCallback extends RequestListener<Drawable> {
}
