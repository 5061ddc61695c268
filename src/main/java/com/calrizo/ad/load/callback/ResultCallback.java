/*
 * Receives the parsed ads of a load, or a failure with no details.
 */
package com.calrizo.ad.load.callback;

import com.calrizo.ad.cache.AdData;

import java.util.List;

public interface ResultCallback {

    void onLoaded(List<AdData> result);

    void onFailed();
}
