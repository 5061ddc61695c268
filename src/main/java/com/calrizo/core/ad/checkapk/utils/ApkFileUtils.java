package com.calrizo.core.ad.checkapk.utils;

import android.content.Context;

import com.calrizo.CalrizoSDK;
import com.calrizo.biz.utils.Md5Util;

import java.io.File;

/**
 * Where the SDK keeps a downloaded file: its cache folder, named by the MD5 of the URL.
 */
public class ApkFileUtils {

    public static File getFile(String url) {
        Context context = CalrizoSDK.getInstance().getContext();
        // Returns null when the SDK has no context or the URL is null.
        if (context == null || url == null) {
            return null;
        }
        // The folder is not created here. The same URL always maps to the same file.
        File dir = new File(context.getCacheDir(), "calrizo_download");
        return new File(dir, Md5Util.md5(url));
    }

    public static void deleteFile(String url) {
        File file = getFile(url);
        if (file != null && file.exists()) {
            file.delete();
        }
    }
}
