/*
 * Orders platform position ids so that higher eCPM values come first. Ties on eCPM are broken by
 * the rank of each id's platform, looked up through the adapter registry, and a lower rank sorts
 * earlier. A tie where either platform is missing or is not a RankedPlatform compares as equal.
 */
package cn.zalretro.adsuyi.sort;

import cn.zalretro.adsuyi.a.core.AdapterRegistry;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatform;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.internal.model.RankedPlatform;

import java.util.Comparator;

public class PlatformPosIdComparator implements Comparator<ADSuyiPlatformPosId> {

    @Override
    public int compare(ADSuyiPlatformPosId o1, ADSuyiPlatformPosId o2) {
        // 排序的结果：高E -> 低E

        // 优先按照 posID 的 eCPM 进行排序
        if (o1.getECPM() - o2.getECPM() > 0){
            return -1;
        }else if(o1.getECPM() - o2.getECPM() < 0){
            return 1;
        }else {
            // 如果相等则根据平台的配置排名进行排序，排名越靠前优先级越高
            ADSuyiPlatform platform1 = AdapterRegistry.getInstance().getInitParams(o1.getPlatform());
            ADSuyiPlatform platform2 = AdapterRegistry.getInstance().getInitParams(o2.getPlatform());
            if (platform1 != null && platform2 != null &&
                    platform1 instanceof RankedPlatform &&
                    platform2 instanceof RankedPlatform){
                // Ranks sort in ascending order: rank 1 against rank 3 gives -2, so the rank-1
                // platform sorts ahead of the rank-3 one.
                return ((RankedPlatform) platform1).getRank() - ((RankedPlatform) platform2).getRank();
            }
            return 0;
        }
    }
}
