/*
 * Posts a non-empty JSON array of material items to the monitor host's material path, where
 * SubCodeResponseHandler takes the reply. A null or empty array sends nothing.
 */
package cn.zalretro.adsuyi.internal.report;

import cn.zalretro.adsuyi.helper.ServerConfig;
import cn.zalretro.adsuyi.internal.net.ThreadManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 物料上报
 */
public class MaterialReporter {

    public static void reportMaterials(JSONArray items){
        if(items == null || items.length() == 0){
            return;
        }

        Map<String,Object> params = new HashMap<String,Object>(1);
        params.put("items",items.toString());
        String url = ServerConfig.getMonitorHost() + ApiUrls.materialReportPath;
        ThreadManager.getInstance().submitReport(url,params,null,new SubCodeResponseHandler());
    }
}
