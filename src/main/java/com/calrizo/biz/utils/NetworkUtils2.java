/*
 * Reads network state through the SDK singleton's context. isWifiConnected checks whether the
 * active connection is Wi-Fi, and getWifiDetails fills a holder with the SSID and MAC address.
 * Both methods catch any exception, print its stack trace and return their fallback: false, or the
 * holder's initial empty fields.
 */
package com.calrizo.biz.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.core.content.ContextCompat;

import com.calrizo.CalrizoSDK;

public class NetworkUtils2 {

    public static boolean isWifiConnected() {
        boolean result = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) CalrizoSDK.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = null;
            // A null manager or no active network leaves the result false.
            if (cm != null) {
                netInfo = cm.getActiveNetworkInfo();
            }
            if (netInfo != null && ConnectivityManager.TYPE_WIFI == netInfo.getType()) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Result holder whose fields stay at their initial values unless every collection condition
     * holds and connection info is available.
     */
    public static class WifiDetails {
        public String ssid = "";
        public String macAddress = "";
    }

    public static WifiDetails
    getWifiDetails(boolean isDetailsCollectionEnabled) {
        WifiDetails wifiDetails = new WifiDetails();
        try {
            int wifiPermission = ContextCompat.checkSelfPermission(CalrizoSDK.getInstance().getContext(), Manifest.permission.ACCESS_WIFI_STATE);
            int coarseLocationPermission = ContextCompat.checkSelfPermission(CalrizoSDK.getInstance().getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
            // All three must hold: the caller's flag, ACCESS_WIFI_STATE granted and
            // ACCESS_COARSE_LOCATION granted. Otherwise the untouched holder is returned without
            // querying WifiManager.
            if (isDetailsCollectionEnabled && wifiPermission == PackageManager.PERMISSION_GRANTED && coarseLocationPermission == PackageManager.PERMISSION_GRANTED) {
                WifiManager wifiManager = (WifiManager) CalrizoSDK.getInstance().getContext().getApplicationContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifiManager != null) {
                    WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                    // Missing connection info leaves both fields at their defaults.
                    if (connectionInfo != null) {
                        wifiDetails.ssid = connectionInfo.getSSID();
                        wifiDetails.macAddress = connectionInfo.getMacAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wifiDetails;
    }
}
