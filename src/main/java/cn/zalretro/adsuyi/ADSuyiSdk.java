package cn.zalretro.adsuyi;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import cn.zalretro.adsuyi.a.core.AdapterRegistry;
import cn.zalretro.adsuyi.a.core.DeviceInfo;
import cn.zalretro.adsuyi.config.ADSuyiImageLoader;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;
import cn.zalretro.adsuyi.helper.CrashHandler;
import cn.zalretro.adsuyi.internal.ImageLoaderImpl;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

/**
 * SDK 入口：保存初始化配置，并向服务端请求聚合配置。
 */
public class ADSuyiSdk {

    /**
     * Volatile is needed for the double-checked locking in getInstance; without it another thread
     * could see a partly built instance.
     */
    public static volatile ADSuyiSdk instance;

    public Context context;
    public ADSuyiInitConfig config;
    public String customRule;
    public ADSuyiImageLoader imageLoader;

    public static ADSuyiSdk getInstance() {
        if (instance == null) {
            synchronized (ADSuyiSdk.class) {
                if (instance == null) {
                    instance = new ADSuyiSdk();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the application context and the config, then asks the server for the aggregation
     * config; the reply arrives later and starts the adapters it names. The app calls it only
     * once the user has agreed to the privacy policy; the adapters read that choice from the config.
     */
    public void init(Context context, ADSuyiInitConfig config) {
        // With a null context or config, or an empty appId, nothing is kept and no config request
        // goes out; getAppId then stays null.
        if (context == null || config == null || TextUtils.isEmpty(config.getAppId())) {
            ADSuyiLogUtil.e("init failed: context, config or appId is empty");
            return;
        }
        // The application context is kept so the singleton never holds on to an activity.
        this.context = context.getApplicationContext();
        this.config = config;
        CrashHandler.getInstance(this.context);
        // This comes last because requestInit reads the appId from this instance's config.
        AdapterRegistry.getInstance().requestInit();
    }

    public Context getContext() {
        return context;
    }

    public ADSuyiInitConfig getConfig() {
        return config;
    }

    /**
     * This is null before a successful init.
     */
    public String getAppId() {
        return config == null ? null : config.getAppId();
    }

    /**
     * This is false before a successful init.
     */
    public boolean isDebug() {
        return config != null && config.isDebug();
    }

    public String getCustomRule() {
        return customRule;
    }

    public String getSdkVersion() {
        return "4.1.5.07301";
    }

    /**
     * Loads the pictures of the templates the adapters draw themselves.
     */
    public ADSuyiImageLoader getImageLoader() {
        // The loader is built on the first call and reused after that.
        if (imageLoader == null) {
            imageLoader = new ImageLoaderImpl();
        }
        return imageLoader;
    }

    /**
     * The device ids the platforms' SDKs ask for, each as far as the app's config lets the SDK
     * read it.
     */
    public String getImei() {
        return DeviceInfo.getInstance().getImei2();
    }

    public String getAndroidId() {
        return DeviceInfo.getInstance().getAndroidId2();
    }

    public String getMac() {
        return DeviceInfo.getInstance().getMacAddress2();
    }

    public String getOAID() {
        return DeviceInfo.getInstance().getAdsuyiId();
    }

    public Location getLocation() {
        return DeviceInfo.getInstance().getLocation2();
    }
}
