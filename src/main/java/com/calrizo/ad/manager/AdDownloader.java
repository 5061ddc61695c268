/*
 * Downloads a URL's file in the background to the local path that ApkFileUtils derives from it.
 * The bytes go to a .part file first, which is renamed into place only after the whole body was
 * read. The single-thread executor runs queued downloads one after another. DownloadTaskManager's
 * addTask gates each request, and the task is removed in a finally block once the run ends,
 * whether it succeeded or failed.
 */
package com.calrizo.ad.manager;

import com.calrizo.core.ad.checkapk.utils.ApkFileUtils;
import com.calrizo.core.download.manager.DownloadTaskManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches ad materials (and apks) into the SDK's download folder in the background, once per URL;
 * a file already there is kept. overwrite fetches it again.
 */
public class AdDownloader {
    /**
     * One worker thread, so downloads run one at a time in the order they were submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private static volatile AdDownloader instance;

    public static AdDownloader getInstance() {
        if (instance == null) {
            synchronized (AdDownloader.class) {
                if (instance == null) {
                    instance = new AdDownloader();
                }
            }
        }
        return instance;
    }

    public void download(final String url, final boolean overwrite) {
        final File target = ApkFileUtils.getFile(url);
        // Returns early when no target path could be derived, when the file exists and overwrite
        // is false, or when addTask declines the URL. addTask is checked last, so a download
        // skipped for the first two reasons never registers a task.
        if (target == null || (target.exists() && !overwrite) || !DownloadTaskManager.getInstance().addTask(url)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File partial = new File(target.getPath() + ".part");
                try {
                    // Creates the target's folders first, because FileOutputStream cannot create a
                    // file in a missing directory.
                    target.getParentFile().mkdirs();
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // The target never holds a half-written body: bytes go to the .part file, and
                    // renameTo runs only after the loop reaches the end of the stream.
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) > 0) {
                            out.write(buffer, 0, read);
                        }
                    } finally {
                        connection.disconnect();
                    }
                    partial.renameTo(target);
                } catch (Exception e) {
                    // Any failure, from opening the connection to the copy, deletes the partial
                    // file, so the next attempt starts from zero.
                    partial.delete();
                } finally {
                    DownloadTaskManager.getInstance().removeTask(url);
                }
            }
        });
    }
}
