/*
 * Base class for channel adapter initialisers. The final init(platform, extParams) checks and
 * records the platform, then passes the app id, key and SDK config to the overridable
 * init(context, ...). callInitSuccess and callInitFailed keep the initialized flag and report
 * results to the listener given to setAdInitListener. Subclasses set the bid and parallel types by
 * overriding isClientBid, isServerBid and isParallelLoad, which the final getters turn into
 * integer codes.
 */
package cn.zalretro.adsuyi.ad.adapter;

import android.content.Context;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatform;
import cn.zalretro.adsuyi.ad.listener.ADSSPInitListener;
import cn.zalretro.adsuyi.bid.ADSuyiBidType;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;
import cn.zalretro.adsuyi.parallel.interf.ADSuyiParallelType;

import java.util.Arrays;
import java.util.List;

public class ADBaseIniter implements ADSuyiAdapterIniter, ADSuyiAdapterSetting, ADSuyiBidType, ADSuyiParallelType {
    //支持的ADSuyi SDK版本
    public static final String[] supportedSdkVersions = new String[0];

    public ADSSPInitListener initListener;
    public String platformName;
    public int platformId;
    public boolean initialized;

    @Override
    public final List<String> getSupportADSuyiSdkVersions() {
        return Arrays.asList(supportedSdkVersions);
    }

    /**
     * 初始化聚合渠道信息
     * @param platform platform
     * @param extParams extParams
     */
    @Override
    public final void init(ADSuyiPlatform platform, ADSuyiAdapterIniterExtParams extParams) {
        // initialized becomes true only through callInitSuccess, so an override of init(context,
        // ...) that never calls it lets every later call run initialisation again.
        if(inited()){//已经初始化
            return;
        }
        if(null == platform || !platform.check()){
            return;
        }
        // Name and id are stored before the channel init runs, so any success or failure callback
        // it triggers reports them.
        platformName = platform.getPlatform();
        platformId = platform.getPlatformId();
        ADSuyiInitConfig initConfig = ADSuyiSdk.getInstance().getConfig();
        // Exceptions and Errors thrown by the channel init are turned into failure callbacks with
        // separate codes instead of propagating.
        try {
            init(ADSuyiSdk.getInstance().getContext(),platform.getAppId(), platform.getAppKey(), initConfig);
        }catch (Exception exception){
            callInitFailed(-20141, exception.getMessage());
        } catch (Error error) {
            callInitFailed(-20142, error.getMessage());
        }

    }

    public final void setAdInitListener(ADSSPInitListener initListener) {
        this.initListener = initListener;
    }

    @Override
    public final int getBidType() {
        // Client bidding takes priority: if both hooks return true the result is 1.
        if(isClientBid()){
            return 1;
        }else if (isServerBid()){
            return 2;
        }
        return 0;
    }

    @Override
    public String getAdapterVersion() {
        return null;
    }

    @Override
    public final ADSuyiAdapterLoader getSuyiAdapterLoader(String platform) {
        return null;
    }

    /**
     * 获取并行加载类型
     * @return ADSuyiParallelType
     */
    @Override
    public final int getParallelType() {
        if(isParallelLoad()){
            return 1;
        }
        return 0;
    }

    /**
     * 是否为并行加载
     * @return true 为  false 不为
     */
    public boolean isParallelLoad(){
        // Defaults to true, so getParallelType returns 1 unless a subclass overrides this.
        return true;
    }

    /**
     * 聚合渠道是否已经初始化
     * @return true 已经初始化  false  尚未初始化
     */
    @Override
    public final boolean inited() {
        return initialized;
    }

    @Override
    public void setPersonalizedAdEnabled(boolean enabled) {

    }

    /**
     * 渠道SDK的初始化
     * @param context            Context
     * @param appId              渠道appId
     * @param appKey             渠道appKey
     * @param initConfig         聚合初始化配置
     */
    public void init(Context context, String appId, String appKey, ADSuyiInitConfig initConfig){

    }

    /**
     * 是否为客户端竞价
     * @return true 客户端竞价  false 非客户端竞价
     */
    public boolean isClientBid() {
        return false;
    }

    /**
     * 是否为服务端竞价
     * @return true 服务端竞价  false 非服务端竞价
     */
    public boolean isServerBid() {
        return false;
    }

    /**
     * 告知第三方渠道SDK初始化完成
     */
    public final void callInitSuccess(){
        // Repeated success calls notify the listener once; after a failure resets the flag, a new
        // success notifies again.
        if(!initialized){
            initialized = true;
            // Without a listener the flag still changes but nothing is notified, so the listener
            // must be set before init to see results.
            if(initListener != null){
                initListener.success(platformId,platformName);
            }
        }
    }

    /**
     * 告知第三方渠道SDK初始化失败（未知异常）
     */
    public final void callInitFailed(){
        initialized = false;
        if(initListener != null){
            initListener.failed(platformId,platformName,-20140,"广告渠道初始化未知异常");
        }
    }

    /**
     * 告知第三方渠道SDK初始化失败
     * @param code    初始化失败错误码
     * @param message 初始化失败错误信息
     */
    public final void callInitFailed(int code, String message){
        initialized = false;
        if(initListener != null){
            initListener.failed(platformId,platformName,code,message);
        }
    }
}
