/*
 * A content alliance ad, adding nothing to the base ad info.
 */
package cn.zalretro.adsuyi.ad.data;

public interface ADSuyiContentAllianceAdInfo extends ADSuyiAdInfo {
}
