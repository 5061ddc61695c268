package com.calrizo.request;

/**
 * Stand-in for the calrizo SDK's endpoint table. The network's server is not rebuilt and its
 * addresses are not in the tree, so the endpoints are named by path only; the RequestManager
 * stand-in answers them without sending anything.
 */
public class ConfigApi {
    public static final String CONFIG_MAP_URL = "/config/map";
    public static final String CONFIG_INIT_URL = "/config/init";
    public static final String AD_URL = "/ad/request";
}
