package cn.zalretro.adsuyi.a.i;

/**
 * 自定义监听器
 */
public interface ResultListener {

    /**
     * 接口返回成功
     */
    void onSuccess();

    /**
     * 接口返回失败
     */
    void onError();
}
