/*
 * Lets the app supply image loading into an ImageView by URL, either without feedback or reporting
 * the outcome through an ADImageLoaderCallback.
 */
package cn.zalretro.adsuyi.config;

import android.content.Context;
import android.widget.ImageView;

import cn.zalretro.adsuyi.listener.ADImageLoaderCallback;

public interface ADSuyiImageLoader {

    void loadImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, String url, ImageView imageView, ADImageLoaderCallback callback);
}
