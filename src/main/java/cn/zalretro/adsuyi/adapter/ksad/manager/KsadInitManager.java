/*
 * Holds the shared settings for starting the Kuaishou ad SDK and performs the start. init builds
 * the config with a provided or default controller and reports the init result to the
 * ADSuyiIniter, while setSplashStartCallback starts with the default controller and hands the
 * start result to a caller callback, recording success in initialized. resetAppId re-runs init
 * when the SDK's app id differs from the stored one. Both start paths do nothing useful until an
 * app id has been set.
 */
package cn.zalretro.adsuyi.adapter.ksad.manager;

import android.text.TextUtils;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.adapter.ksad.ADSuyiIniter;
import cn.zalretro.adsuyi.adapter.ksad.KsadControllerProvider;
import cn.zalretro.adsuyi.adapter.ksad.support.DefaultCustomController;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;

public class KsadInitManager {

    public ADSuyiIniter initer;

    public String appId;
    public boolean developerInit;
    public boolean resetAppIdEnabled;
    public boolean initialized;

    public static KsadInitManager instance;

    /**
     * Creates the single instance on first use, locking on the class so concurrent first calls
     * build only one.
     */
    public static KsadInitManager getInstance() {
        if (instance == null) {
            synchronized (KsadInitManager.class) {
                if (instance == null) {
                    instance = new KsadInitManager();
                }
            }
        }
        return instance;
    }

    public void setDeveloperInit(boolean developerInit) {
        this.developerInit = developerInit;
    }

    public boolean isDeveloperInit() {
        return developerInit;
    }

    public void setResetAppId(boolean resetAppIdEnabled) {
        this.resetAppIdEnabled = resetAppIdEnabled;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setADSuyiIniter(ADSuyiIniter initer) {
        this.initer = initer;
    }

    public void init() {
        // With developer init set, this method never starts the SDK, which also makes resetAppId a
        // no-op.
        if (developerInit) {
            ADSuyiLogUtil.d("当前快手渠道设置类由开发者自行初始化");
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        // A controller registered with KsadControllerProvider takes precedence; otherwise the
        // default one is used.
        KsCustomController customController = KsadControllerProvider.getInstance().hasCustomController() ?
                KsadControllerProvider.getInstance().getCustomController() : new DefaultCustomController();
        // The start result is ignored here; only the init result reaches the initer through
        // IniterInitCallback.
        KsAdSDK.init(
                ADSuyiSdk.getInstance().getContext(),
                new SdkConfig.Builder()
                        .appId(appId)
                        .showNotification(true)
                        .debug(ADSuyiSdk.getInstance().isDebug())
                        .customController(customController)
                        .setStartCallback(new NoopInitCallback())
                        .setInitCallback(new IniterInitCallback(this))
                        .build());
        KsAdSDK.start();
    }

    public void resetAppId() {
        if (!resetAppIdEnabled) {
            return;
        }
        // Re-init happens only when enabled, an app id is stored and it differs from the one the
        // SDK reports.
        if (TextUtils.isEmpty(appId) || appId.equals(KsAdSDK.getAppId())) {
            return;
        }
        ADSuyiLogUtil.d("当前快手渠道 appId : " + KsAdSDK.getAppId() + " 与 SUYI 配置的不一致开始重置");
        init();
    }

    public void setSplashStartCallback(KsInitCallback callback) {
        if (callback == null) {
            return;
        }
        // Only DelegatingInitCallback sets initialized, so a start through init alone does not
        // make this shortcut fire.
        if (initialized) {
            callback.onSuccess();
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            // Fails with code -1 without touching the SDK.
            callback.onFail(-1, "appid is null");
            return;
        }
        // No init callback is set on this path; the caller learns the outcome only through the
        // start callback.
        KsAdSDK.init(
                ADSuyiSdk.getInstance().getContext(),
                new SdkConfig.Builder()
                        .appId(appId)
                        .showNotification(true)
                        .debug(ADSuyiSdk.getInstance().isDebug())
                        .customController(new DefaultCustomController())
                        .setStartCallback(new DelegatingInitCallback(this, callback))
                        .build());
        KsAdSDK.start();
    }
}
