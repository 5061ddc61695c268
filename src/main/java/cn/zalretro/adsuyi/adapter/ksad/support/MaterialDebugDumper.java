/*
 * Records ad material maps as JSON entries in a file under the app's storage, for debugging. Each
 * dump builds a record with time, channel, scene, an empty flag and the material, then
 * appendResult reads the whole stored array, adds the record and rewrites the file under a shared
 * lock. isEnabled returns false, so both dump methods currently return before building anything.
 * Errors are logged, not thrown, by the dump methods.
 */
package cn.zalretro.adsuyi.adapter.ksad.support;

import android.content.Context;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * KSAD 素材字段调试记录工具，默认关闭。
 */
public class MaterialDebugDumper {

    private static final String FILE_NAME = "material_debug_result.json";
    /**
     * Guards the read-append-write cycle so two concurrent dumps cannot each read the old array
     * and drop the other's record.
     */
    public static final Object LOCK = new Object();

    public static boolean isEnabled() {
        return false;
    }

    public static void dump(String channel, String type, Map<String, Object> map) {
        try {
            if (!isEnabled()) {
                return;
            }
            JSONObject record = new JSONObject();
            record.put("time", System.currentTimeMillis());
            record.put("channel", channel);
            record.put("scene", type);
            // A null map is stored as JSON null and, like an empty map, flagged empty.
            record.put("empty", map == null || map.isEmpty());
            record.put("material", map == null ? JSONObject.NULL : new JSONObject(map));
            appendResult(ADSuyiSdk.getInstance().getContext(), record);
        } catch (Exception e) {
            ADSuyiLogUtil.e("ADSuyiMaterialDebug dump failed: " + e.getMessage());
        }
    }

    public static void dumpList(String channel, String type, List<Map<String, Object>> list) {
        try {
            if (!isEnabled()) {
                return;
            }
            JSONArray materialArray = new JSONArray();
            if (list != null) {
                for (Map<String, Object> item : list) {
                    // Null items become JSON null entries and still count, so a list holding one
                    // null is not flagged empty.
                    materialArray.put(item == null ? JSONObject.NULL : new JSONObject(item));
                }
            }

            JSONObject record = new JSONObject();
            record.put("time", System.currentTimeMillis());
            record.put("channel", channel);
            record.put("scene", type);
            record.put("empty", materialArray.length() == 0);
            record.put("material", materialArray);
            appendResult(ADSuyiSdk.getInstance().getContext(), record);
        } catch (Exception e) {
            ADSuyiLogUtil.e("ADSuyiMaterialDebug dump list failed: " + e.getMessage());
        }
    }

    public static void appendResult(Context context, JSONObject record) throws IOException, JSONException {
        synchronized (LOCK) {
            File dir = null;
            if (context != null) {
                // External app files dir is preferred, internal as fallback; without a context, a
                // directory, or a creatable adsuyi subfolder the record is silently dropped.
                File baseDir = context.getExternalFilesDir(null);
                if (baseDir == null) {
                    baseDir = context.getFilesDir();
                }
                if (baseDir != null) {
                    dir = new File(baseDir, "adsuyi");
                }
            }
            if (dir == null) {
                return;
            }
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            File file = new File(dir, FILE_NAME);
            // The whole file is read and rewritten on every record, so each append costs time in
            // proportion to what is already stored.
            JSONArray resultArray = readResults(file);
            resultArray.put(record);

            OutputStreamWriter writer = null;
            try {
                // false truncates the file; the full array is written back indented by two spaces.
                FileOutputStream outputStream = new FileOutputStream(file, false);
                writer = new OutputStreamWriter(outputStream, "UTF-8");
                writer.write(resultArray.toString(2));
                writer.flush();
            } finally {
                if (writer != null) {
                    writer.close();
                }
            }
        }
    }

    /**
     * Missing, empty or unparseable files all yield an empty array, so a corrupt file is replaced
     * on the next append by an array holding only the new record.
     */
    public static JSONArray readResults(File file) {
        if (!file.exists()) {
            return new JSONArray();
        }
        BufferedReader reader = null;
        try {
            StringBuilder builder = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Line breaks are dropped on read; the JSON written by toString(2) still parses
                // since they fall only between tokens.
                builder.append(line);
            }
            if (builder.length() == 0) {
                return new JSONArray();
            }
            return new JSONArray(builder.toString());
        } catch (Exception e) {
            ADSuyiLogUtil.e("ADSuyiMaterialDebug read result failed: " + e.getMessage());
            return new JSONArray();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignore) {
                }
            }
        }
    }
}
