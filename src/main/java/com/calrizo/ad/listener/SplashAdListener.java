/*
 * Listener for splash ads, which can also report a skip.
 */
package com.calrizo.ad.listener;

import com.calrizo.ad.bean.SplashAdInfo;

public interface SplashAdListener extends AdInfoSkipListener<SplashAdInfo> {
}
