/*
 * Listener for suspend ads, which arrive one at a time.
 */
package com.calrizo.ad.listener;

import com.calrizo.ad.bean.SuspendAdInfo;

public interface SuspendAdListener extends AdInfoListener<SuspendAdInfo> {
}
