package cn.zalretro.adsuyi.adapter.gdt.cache;

/**
 * 插屏对外监听
 *
 */
public interface InterstitialListener {
    /**
     * 关闭页面
     */
    void onFinish();
}
