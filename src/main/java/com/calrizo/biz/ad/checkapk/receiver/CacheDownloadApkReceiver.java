/*
 * Broadcast receiver that waits for a downloaded package to be installed, then deletes the cached
 * file, removes the download task and notifies a dialog listener. The constructor starts a
 * sixty-second timer on the main looper that calls release, so the receiver is unregistered
 * whether or not the install is seen. release unregisters from the SDK's context, so the receiver
 * has to be registered on that context. It also cancels pending handler work and drops the package
 * info and the listener. After release, a broadcast that still arrives does no cleanup and calls
 * no listener.
 */
package com.calrizo.biz.ad.checkapk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.calrizo.CalrizoSDK;
import com.calrizo.biz.utils.AppUtils;
import com.calrizo.core.ad.checkapk.model.ApkInfo;
import com.calrizo.core.ad.checkapk.utils.ApkFileUtils;
import com.calrizo.core.dialog.listener.DialogListener;
import com.calrizo.core.download.manager.DownloadTaskManager;

public class CacheDownloadApkReceiver extends BroadcastReceiver {
    /**
     * The expected package. Its URL is the key for both the cached file and the download task.
     */
    private ApkInfo apkInfo;
    private DialogListener listener;
    private Handler handler;

    public CacheDownloadApkReceiver(ApkInfo apkInfo,
                                            DialogListener dialogListener) {
        this.apkInfo = apkInfo;
        listener = dialogListener;
        handler = new Handler(Looper.getMainLooper());
        //60秒后主动释放
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                release();
            }
        }, 60 * 1000);
    }

    public void release() {
        CalrizoSDK.getInstance().getContext().unregisterReceiver(this);
        if (handler != null) {
            // A null token removes every pending callback, including the timeout, so the timer
            // cannot call release a second time.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        apkInfo = null;
        listener = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Broadcasts without an action or a data URI carry no package name and are skipped.
            if (intent.getAction() == null ||
                    intent.getData() == null) {
                return;
            }
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                // Package broadcasts use a data URI of the form package:name, so the
                // scheme-specific part is the installed package name.
                String apkName = intent.getData().getSchemeSpecificPart();
                String apkMd5 = "";
                if (apkInfo != null) {
                    apkMd5 = apkInfo.getApkMd5();
                }
                // Only the installed package matching the expected name and checksum is handled;
                // other package-added broadcasts are ignored.
                if (!AppUtils.isTargetApp(apkName, apkMd5)) {
                    return;
                }
                if (apkInfo != null) {
                    ApkFileUtils.deleteFile(apkInfo.getUrl());
                    DownloadTaskManager.getInstance().removeTask(apkInfo.getUrl());
                }
                //安装成功
                if (listener != null) {
                    // Install success is reported before the listener is asked to open the app.
                    listener.onInstallSuccess();
                }
                //安装成功后调起应用
                if (listener != null) {
                    listener.onOpenApp();
                }
                // A matching package-added broadcast ends this receiver.
                release();
            }
        } catch (Exception e) {
        }
    }
}
