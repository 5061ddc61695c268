package com.calrizo.biz.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

/**
 * The landing page of a download ad: an apk the page offers goes to the system's download
 * manager, which shows its progress and opens it when done.
 */
public class AdDownloadDetailActivity extends AdDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets up webView, so the listener can only be attached after it.
        super.onCreate(savedInstanceState);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                // The notification shows during the download and stays once it completes.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // Saved under the app's external files directory, in Downloads. The name is
                // guessed from the URL, Content-Disposition and MIME type.
                request.setDestinationInExternalFilesDir(AdDownloadDetailActivity.this, Environment.DIRECTORY_DOWNLOADS,
                        URLUtil.guessFileName(url, contentDisposition, mimetype));
                DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                if (manager != null) {
                    manager.enqueue(request);
                }
            }
        });
    }
}
