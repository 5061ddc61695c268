/*
 * Strips every hyphen from an ad position ID when the SDK's current config is in sandbox mode;
 * otherwise the ID is returned unchanged.
 */
package cn.zalretro.adsuyi.util;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;

public class AdPositionUtil {

    /**
     * 广告位 ID 过滤，如果当前 SDK 初始化为开发测试模式，则需要过滤广告位 ID 的分隔符 -
     */
    public static String positionFiltering(String adPositionId){
        ADSuyiInitConfig config = ADSuyiSdk.getInstance().getConfig();
        // A null config skips filtering. In sandbox mode a null ID throws at contains, and
        // "ab-12-c" becomes "ab12c".
        if (config != null && config.isSandbox() && adPositionId.contains("-")){
            //表示开发测试环境，需要过滤
            adPositionId = adPositionId.replaceAll("-", "");
        }
        return adPositionId;
    }
}
