package cn.zalretro.adsuyi.ad.adapter;

/**
 * 需要机器码的适配器使用
 */
public interface AdsExtraAdapterIniter extends ADSuyiAdapterIniter {

    /**
     * 机器码
     * @param machineId 机器码
     */
    void initMachineId(String machineId);
}
