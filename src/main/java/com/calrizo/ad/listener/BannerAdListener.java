/*
 * Listener for banner ads, which arrive one at a time.
 */
package com.calrizo.ad.listener;

import com.calrizo.ad.bean.BannerAdInfo;

public interface BannerAdListener extends AdInfoListener<BannerAdInfo> {
}
