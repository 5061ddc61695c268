/*
 * Installs itself as the process-wide default uncaught-exception handler when constructed, and
 * chains to the handler it replaced. For each crash it sends the stack trace to AdInitRequester.
 * When debug mode is on in AdapterRegistry or ADSuyiSdk, it also passes the throwable to the crash
 * plugin. It then lets the previous handler finish or kills the process.
 */
package cn.zalretro.adsuyi.helper;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.a.core.AdapterRegistry;
import cn.zalretro.adsuyi.internal.report.AdInitRequester;
import cn.zalretro.adsuyi.tsplugin.adapter.CrashPluginAdapter;

import java.util.concurrent.TimeoutException;

public class CrashHandler implements Thread.UncaughtExceptionHandler{
    public static CrashHandler instance;
    //handler创建时间，随崩溃日志上报
    public final long startTime;
    public final Thread.UncaughtExceptionHandler defaultHandler;
    public final Context context;

    public CrashHandler(Context context) {
        startTime = System.currentTimeMillis();
        // The previous default is captured before it is replaced; swapping these two lines would
        // make the handler chain to itself and recurse.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.context = context;
    }

    public static CrashHandler getInstance(Context context) {
        if(instance == null) {
            synchronized (CrashHandler.class) {
                if(instance == null) {
                    // The application context is stored, so the handler outlives no Activity it
                    // was created from.
                    instance = new CrashHandler(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        //忽略FinalizerWatchdogDaemon线程中的超时异常
        if(thread != null && "FinalizerWatchdogDaemon".equals(thread.getName()) && (throwable instanceof TimeoutException)) {
            return;
        }
        if(null != throwable) {
            String error = Log.getStackTraceString(throwable);
            // The stack trace is reported for every crash that is not ignored, independent of the
            // debug check below.
            AdInitRequester.reportInitDetail(error);
            //再调用崩溃插件上报
            if (context != null && shouldReport()) {
                // Any exception from the plugin is swallowed, so the chain to the previous handler
                // below still runs.
                try {
                    CrashPluginAdapter.getInstance().insert(throwable, startTime, ADSuyiSdk.getInstance().getSdkVersion());
                } catch (Exception e) {

                }
            }
        }
        //交给原默认处理器，没有则结束进程
        if(defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        } else {
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
    }

    public boolean shouldReport() {
        return AdapterRegistry.getInstance().isDebug() || ADSuyiSdk.getInstance().isDebug();
    }
}
