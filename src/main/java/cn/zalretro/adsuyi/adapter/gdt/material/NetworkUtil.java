/*
 * Reports whether the active network is Wi-Fi, unless the SDK init config forbids reading Wi-Fi
 * state.
 */
package cn.zalretro.adsuyi.adapter.gdt.material;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;

/**
 * 获取网络信息
 */
public class NetworkUtil {
	/**
	 * 是否为wifi网络
	 * @return true：WIFI，false：非WIFI
	 */
	public static boolean isWifiConnected() {
		ADSuyiInitConfig config = ADSuyiSdk.getInstance().getConfig();
		// A missing config still allows the check; only a config that disallows it returns false
		// at once.
		if (config == null || config.isCanUseWifiState()) {
			try {
				ConnectivityManager cm = (ConnectivityManager) ADSuyiSdk.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
				final NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
				// False when there is no active network or it is not Wi-Fi; any exception is
				// printed and also yields false.
				return info != null && ConnectivityManager.TYPE_WIFI == info.getType();
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		return false;
	}
}
