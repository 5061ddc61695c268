package cn.zalretro.adsuyi.ad.api;

/**
 * Extra network data a splash request may carry to its handler; the handler passes the request
 * on with the position id alone.
 */
public class ADSuyiNetworkRequestInfo {
}
