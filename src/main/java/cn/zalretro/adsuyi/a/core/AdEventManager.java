/*
 * Collects ad events into per-key batches of JSON objects and hands a batch to MaterialReporter
 * when it is flushed. cacheEvents stamps each event map with shared app and device fields, the ad
 * identifiers and the current time, then appends it to the JSONArray stored under the event key.
 * flushEvents sends that array and drops it, so the next cacheEvents for the same key starts a new
 * one. isAllowed answers from the mode and the allowed key list set through setMode and
 * setAllowedKeys, but cacheEvents and flushEvents do not consult it themselves.
 */
package cn.zalretro.adsuyi.a.core;

import android.content.Context;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.internal.report.MaterialReporter;
import cn.zalretro.adsuyi.util.ADSuyiPackageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告事件管理类
 */
public class AdEventManager {
    /**
     * Created lazily by getInstance with double-checked locking on the class; all cached events
     * live in this one object.
     */
    public static AdEventManager instance;
    //key：事件key，value：事件列表
    public final HashMap eventCache = new HashMap();
    //允许上报的事件key集合
    public List allowedKeys;
    //100000时不上报
    public int mode = 100001;

    public static AdEventManager getInstance() {
        if(instance == null) {
            synchronized (AdEventManager.class) {
                if(instance == null) {
                    instance = new AdEventManager();
                }
            }
        }
        return instance;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setAllowedKeys(List<String> allowedKeys) {
        this.allowedKeys = allowedKeys;
    }

    /**
     * 是否允许上报
     */
    public boolean isAllowed(String key) {
        // Mode 100000 denies every key, whatever allowedKeys holds; any other mode value defers to
        // the list.
        if(mode == 100000) {
            return false;
        }
        // A null or empty list also denies every key, so nothing is allowed until setAllowedKeys
        // gets a non-empty list; for example, a list holding only "click" allows "click" but
        // denies "show".
        return allowedKeys != null && (0 != allowedKeys.size()) && allowedKeys.contains(key);
    }

    /**
     * 缓存广告事件，相同的key会缓存在同一个list中
     * @param key
     * @param platformId
     * @param platform
     * @param adId
     * @param adSourceId
     * @param traceId
     * @param list 广告事件
     */
    public void cacheEvents(String key, int platformId, String platform, String adId,
                            int adSourceId, String traceId, List<Map<String, Object>> list) {
        // Null or empty input returns before eventCache is touched, so no empty array is created
        // for the key.
        if(list == null || list.size() == 0) return;
        for(int i = 0; i < list.size(); i ++) {
            Map<String, Object> map = list.get(i);
            JSONObject jsonObject = null;
            // The shared fields are read again for each event inside the try, so an exception
            // while building one event drops only that event.
            try {
                //公共参数
                String appId = ADSuyiSdk.getInstance().getAppId();
                Context context = ADSuyiSdk.getInstance().getContext();
                String packageName = ADSuyiPackageUtil.getPackageName(context);//包名
                String appVersion = ADSuyiPackageUtil.getAppVersion(context);//应用版本号
                String machine = MachineIdManager.getInstance().getMachineId();//唯一id
                String osVersion = DeviceInfo.getInstance().getOsVersion();//操作系统版本号
                String vendor = DeviceInfo.getInstance().getBrand();//厂商
                String modelNo = DeviceInfo.getInstance().getModel();//机型
                String deviceType = DeviceInfo.getInstance().getDeviceType(context);//设备类型
                String oaid = DeviceInfo.getInstance().getAdsuyiId();//oaid

                jsonObject = new JSONObject();
                // Integer.valueOf throws when appId is not a decimal integer, and the catch below
                // then discards the event; for example, "1001" is stored as the number 1001.
                jsonObject.put("appId", Integer.valueOf(appId));
                jsonObject.put("os", 1);
                jsonObject.put("packageName", packageName);
                jsonObject.put("appVersion", appVersion);
                jsonObject.put("machine", machine);
                jsonObject.put("osVersion", osVersion);
                jsonObject.put("vendor", vendor);
                jsonObject.put("modelNo", modelNo);
                jsonObject.put("deviceType", deviceType);
                jsonObject.put("oaid", oaid);

                //具体参数
                jsonObject.put("adPosId", adId);
                jsonObject.put("adSourceId", adSourceId);//广告源id
                jsonObject.put("platformId", platformId);
                jsonObject.put("platform", platform);
                // Each event gets its own timestamp when it is cached, not when it is flushed.
                jsonObject.put("timestamp", System.currentTimeMillis());//时间戳
                jsonObject.put("traceId", traceId);//traceId
                //事件其它参数
                for(Map.Entry<String, Object> entry : map.entrySet()) {
                    Object o = entry.getValue();
                    if(o != null) {
                        // Lists are copied element by element into a JSONArray; every other value
                        // is passed to JSONObject.put unchanged.
                        if(o instanceof List) {
                            JSONArray jsonArray = new JSONArray();
                            for(int j = 0; j < ((List) o).size(); j ++) {
                                jsonArray.put(((List) o).get(j));
                            }
                            jsonObject.put(entry.getKey(), jsonArray);
                        } else {
                            jsonObject.put(entry.getKey(), entry.getValue());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Clearing the object marks this event as failed, so the check below skips it
                // while the rest of the list is still processed.
                jsonObject = null;
            }
            if(jsonObject == null) {
                continue;
            }
            // The first event cached for a key creates its array; later events, in this call or
            // later ones, append to that same array until flushEvents removes it.
            if(!eventCache.containsKey(key)) {
                JSONArray jsonArray = new JSONArray();
                eventCache.put(key, jsonArray);
            }
            ((JSONArray) eventCache.get(key)).put(jsonObject);
        }
    }

    /**
     * 根据key，立即上报该key对应的事件
     * @param key
     */
    public void flushEvents(String key) {
        // An unknown key does nothing. The array is handed to the reporter before it is removed,
        // and the next cacheEvents for the key then builds a fresh array instead of appending to
        // the reported one.
        if(eventCache != null && eventCache.containsKey(key)) {
            //调用上报方法
            MaterialReporter.reportMaterials((JSONArray) eventCache.get(key));
            eventCache.remove(key);
        }
    }
}
