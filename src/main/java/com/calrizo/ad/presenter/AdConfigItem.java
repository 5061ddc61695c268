package com.calrizo.ad.presenter;

/**
 * The per-ad settings of an answer, one for each id of AdCacheGroup's merged list.
 */
public class AdConfigItem {
}
