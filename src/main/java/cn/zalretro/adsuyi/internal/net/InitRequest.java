/*
 * Request that sends app and device identity to the init address. getUrl resolves that address
 * from UrlProvider, and buildParams gathers the app id from ADSuyiSdk, package details from
 * ADSuyiPackageUtil, and machine and device fields from MachineIdManager and DeviceInfo.
 * ThreadManager.submitInit runs instances on its report pool.
 */
package cn.zalretro.adsuyi.internal.net;

import android.content.Context;
import android.text.TextUtils;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.a.core.DeviceInfo;
import cn.zalretro.adsuyi.a.core.MachineIdManager;
import cn.zalretro.adsuyi.helper.UrlProvider;
import cn.zalretro.adsuyi.internal.net.callback.ResponseCallback;
import cn.zalretro.adsuyi.util.ADSuyiPackageUtil;

import java.util.HashMap;
import java.util.Map;

public class InitRequest extends BaseRequest {

    public InitRequest(String url, Map params, Map headers, ResponseCallback callback) {
        super(url, params, headers, callback);
    }

    /**
     * Final, so subclasses cannot redirect it, and the address is read from UrlProvider on each
     * call rather than from a stored field.
     */
    @Override
    public final String getUrl() {
        UrlProvider provider = UrlProvider.getInstance();
        return provider.getInitUrl();
    }

    @Override
    public Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>(14);
        String appId = ADSuyiSdk.getInstance().getAppId();
        Context context = ADSuyiSdk.getInstance().getContext();
        // Without an app id or a Context the map comes back empty, so the request carries no
        // parameters instead of partial ones.
        if (!TextUtils.isEmpty(appId) && context != null) {
            params.put("appId", appId);
            params.put("", "1");
            params.put("packageName", ADSuyiPackageUtil.getPackageName(context));
            params.put("appVersion", ADSuyiPackageUtil.getAppVersion(context));
            params.put("machine", MachineIdManager.getInstance().getMachineId());
            params.put("osVersion", DeviceInfo.getInstance().getOsVersion());
            params.put("vendor", DeviceInfo.getInstance().getBrand());
            params.put("modelNo", DeviceInfo.getInstance().getModel());
            params.put("deviceType", DeviceInfo.getInstance().getDeviceType(context));
            params.put("oaid", DeviceInfo.getInstance().getAdsuyiId());
        }
        return params;
    }
}
