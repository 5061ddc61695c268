/*
 * Turns ad material maps into timestamped JSON records and appends each one to a single JSON array
 * file in the app's storage. Both dump methods check isEnabled first, build a record with time,
 * channel, scene, an empty flag and the material, then pass it to appendToDebugFile. That method
 * reads the whole existing array, adds the record and rewrites the file while holding LOCK.
 * Exceptions inside the dump methods are logged and swallowed, so callers never receive them.
 */
package cn.zalretro.adsuyi.adapter.gdt.material;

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
 * Appends parsed material records to a local JSON debug file.
 */
public class MaterialDebugDumper {

    /**
     * Guards the read-add-rewrite cycle on the debug file; without it, two threads could read the
     * same array and the later write would drop the other thread's record.
     */
    public static final Object LOCK = new Object();

    public static void dumpMaterial(String channel, String scene, Map<String, Object> material) {
        try {
            if (!isEnabled()) {
                return;
            }
            JSONObject json = new JSONObject();
            json.put("time", System.currentTimeMillis());
            json.put("channel", channel);
            json.put("scene", scene);
            // empty is true for both a null and an empty map, while material becomes JSON null
            // only for null, so a reader can tell the two cases apart.
            json.put("empty", material == null || material.isEmpty());
            json.put("material", material == null ? JSONObject.NULL : new JSONObject(material));
            appendToDebugFile(ADSuyiSdk.getInstance().getContext(), json);
        } catch (Exception e) {
            ADSuyiLogUtil.e("ADSuyiMaterialDebug dump failed: " + e.getMessage());
        }
    }

    public static void dumpMaterialList(String channel, String scene, List<Map<String, Object>> materialList) {
        try {
            if (!isEnabled()) {
                return;
            }
            JSONArray materialArray = new JSONArray();
            if (materialList != null) {
                for (Map<String, Object> material : materialList) {
                    // Null entries stay as JSON null so positions match the input list; empty
                    // depends only on list length, so a list holding just nulls is not flagged
                    // empty.
                    materialArray.put(material == null ? JSONObject.NULL : new JSONObject(material));
                }
            }
            JSONObject json = new JSONObject();
            json.put("time", System.currentTimeMillis());
            json.put("channel", channel);
            json.put("scene", scene);
            json.put("empty", materialArray.length() == 0);
            json.put("material", materialArray);
            appendToDebugFile(ADSuyiSdk.getInstance().getContext(), json);
        } catch (Exception e) {
            ADSuyiLogUtil.e("ADSuyiMaterialDebug dump list failed: " + e.getMessage());
        }
    }

    // Dumping is switched off.
    public static boolean isEnabled() {
        return false;
    }

    /**
     * The file always holds one pretty-printed JSON array, so each append reads and rewrites every
     * earlier record. It returns silently when no directory can be resolved or created; IO and
     * JSON errors propagate to the caller.
     */
    public static void appendToDebugFile(Context context, JSONObject record) throws IOException, JSONException {
        synchronized (LOCK) {
            File dir = resolveDebugDir(context);
            if (dir == null) {
                return;
            }
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            File file = new File(dir, "material_debug_result.json");
            JSONArray resultArray = readDebugRecords(file);
            resultArray.put(record);
            OutputStreamWriter writer = null;
            try {
                // Truncating is correct here because resultArray already holds the old records
                // plus the new one.
                writer = new OutputStreamWriter(new FileOutputStream(file, false), "UTF-8");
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
     * A missing, blank or unparsable file all give an empty array, so a corrupt file is replaced
     * by a new array holding only the next record rather than blocking appends.
     */
    public static JSONArray readDebugRecords(File file) {
        if (!file.exists()) {
            return new JSONArray();
        }
        BufferedReader reader = null;
        try {
            StringBuilder builder = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without separators; JSON newlines can only be whitespace
                // between tokens, so parsing is unaffected.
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
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Prefers app-specific external storage and falls back to the internal files directory when
     * that is null; records go into an adsuyi subfolder.
     */
    private static File resolveDebugDir(Context context) {
        if (context == null) {
            return null;
        }
        File baseDir = context.getExternalFilesDir(null);
        if (baseDir == null) {
            baseDir = context.getFilesDir();
        }
        if (baseDir == null) {
            return null;
        }
        return new File(baseDir, "adsuyi");
    }
}
