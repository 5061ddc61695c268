package cn.zalretro.adsuyi.a.core;

import android.os.Handler;
import android.os.Looper;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.a.i.Action;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterIniter;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatform;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.helper.ClassUtil;
import cn.zalretro.adsuyi.internal.model.AdPosition;
import cn.zalretro.adsuyi.internal.model.InitData;
import cn.zalretro.adsuyi.internal.report.AdInitRequester;
import cn.zalretro.adsuyi.storage.AdCacheManager;
import cn.zalretro.adsuyi.storage.DeepCloseManager;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the server config and the adapters it names. The config request is sent on every SDK
 * init; the adapters are started once per process, after the first config arrives.
 */
public class AdapterRegistry {
    /**
     * Volatile is needed for the double-checked locking in getInstance.
     */
    public static volatile AdapterRegistry instance;

    /**
     * A main-looper handler, so the config reply and DelayedStartTask run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Adapter initers by platform name; a name whose ADSuyiIniter class is absent maps to null.
     */
    public final HashMap<String, ADSuyiAdapterIniter> initers = new HashMap<>();
    public InitData initData;
    public boolean started;
    /**
     * Set when the config request failed; ad requests then stop waiting for it.
     */
    public boolean initFailed;
    /**
     * Ad requests made before the config arrived.
     */
    public final ArrayList<Action> pendingActions = new ArrayList<>();

    public static AdapterRegistry getInstance() {
        if (instance == null) {
            synchronized (AdapterRegistry.class) {
                if (instance == null) {
                    instance = new AdapterRegistry();
                }
            }
        }
        return instance;
    }

    public void requestInit() {
        AdInitRequester.requestInit(new ConfigCallback(this, ADSuyiSdk.getInstance().getAppId(), handler));
    }

    /**
     * Main thread. The config's hosts replace the built-in ones before the adapters start.
     */
    public void onInitData(InitData data) {
        initData = data;
        HostManager.getInstance().updateConfig(data);
        loadStoredRecords(data);
        // The posted task runs on a later main-loop turn, so the ad requests queued while waiting
        // for the config run before the adapters start.
        handler.post(new DelayedStartTask(this));
        runPendingActions();
    }

    /**
     * The positions' request counts of the day and the deep-close periods come back from the
     * database; deep close is on only when the config turns it on.
     */
    public void loadStoredRecords(InitData data) {
        AdCacheManager.getInstance().refresh(data.getPositions());
        DeepCloseManager deepCloseManager = DeepCloseManager.getInstance();
        deepCloseManager.setEnabled(data.isDeepCloseEnabled());
        // Null positions skip the per-position durations, but the stored deep-close records are
        // still loaded.
        if (data.getPositions() != null) {
            for (AdPosition position : data.getPositions()) {
                if (position.getPlatformPosIds() == null) {
                    continue;
                }
                for (ADSuyiPlatformPosId posId : position.getPlatformPosIds()) {
                    deepCloseManager.setDuration(posId.getPlatformPosId(), posId.getDeepCloseDuration());
                }
            }
        }
        deepCloseManager.loadDeepCloseRecords();
    }

    /**
     * Main thread. The failure is logged and queued as an init_fail error log, which is sent at
     * once and kept for the next flush if that fails too.
     */
    public void onInitError(int code, String message) {
        ADSuyiLogUtil.e("init failed, code : " + code + " msg : " + message);
        EventBuffer.getInstance().addInitFailEvent(code, message);
        EventBuffer.getInstance().flush();
        // Pending actions then run with isConfigReady true but initData null, so findPosId returns
        // null for them.
        initFailed = true;
        runPendingActions();
    }

    public boolean isConfigReady() {
        // This is true after either outcome; a success arriving after a failure still sets
        // initData.
        return initData != null || initFailed;
    }

    /**
     * Main thread. Runs the action now if the config is in (or will not come), else once it
     * does.
     */
    public void runWhenReady(Action action) {
        if (isConfigReady()) {
            action.execute();
        } else {
            pendingActions.add(action);
        }
    }

    public void runPendingActions() {
        // Copying and clearing first means an action that queues another cannot disturb the loop,
        // and a second call never runs an action twice.
        ArrayList<Action> actions = new ArrayList<>(pendingActions);
        pendingActions.clear();
        for (Action action : actions) {
            action.execute();
        }
    }

    public AdPosition findPosId(String posId) {
        // Returns null before the config arrives, or for a null posId.
        if (initData != null && initData.getPositions() != null && posId != null) {
            for (AdPosition position : initData.getPositions()) {
                if (posId.equals(position.getPosId())) {
                    return position;
                }
            }
        }
        return null;
    }

    /**
     * Starts each adapter of the config whose initer is in this build; results only go to the
     * log and AdapterInitManager's error map.
     */
    public void start() {
        if (initData == null || initData.getPlatforms() == null) {
            return;
        }
        for (ADSuyiPlatform platform : initData.getPlatforms()) {
            // getAdapterIniter caches null too, so a missing class is looked up only once per
            // process.
            if (getAdapterIniter(platform.getPlatform()) == null) {
                ADSuyiLogUtil.d(platform.getPlatform() + " adapter is not in this build");
                continue;
            }
            AdapterInitManager.getInstance().initAdapter(platform.getPlatform(), new EmptyInitListener());
        }
    }

    public boolean isDebug() {
        return ADSuyiSdk.getInstance().isDebug();
    }

    /**
     * Synchronized so the check and the put happen as one step. containsKey, rather than get, lets
     * a cached null stand.
     */
    public synchronized ADSuyiAdapterIniter getAdapterIniter(String platform) {
        if (!initers.containsKey(platform)) {
            initers.put(platform, ClassUtil.<ADSuyiAdapterIniter>createIniter(platform));
        }
        return initers.get(platform);
    }

    public ADSuyiPlatform getInitParams(String platform) {
        if (initData != null && initData.getPlatforms() != null) {
            for (ADSuyiPlatform item : initData.getPlatforms()) {
                // platform must be non-null, since calling equals on it would throw.
                if (platform.equals(item.getPlatform())) {
                    return item;
                }
            }
        }
        return null;
    }
}
