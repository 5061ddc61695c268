/*
 * Applies one boolean map setting when run, and kind picks which one. The choices are indoor
 * switch visibility, offline data, labels, local-language POI names, road arrows and the open
 * layer; any other kind updates a listener-backed setting. Target and flag are fixed at
 * construction, so each instance makes exactly one change.
 */
package unnamed;

import android.view.View;

import com.autonavi.base.ae.gmap.GLMapEngine;

public final class MapSettingRunnable implements Runnable {
    public final byte kind;
    public final Object target;
    public final boolean flag;

    public MapSettingRunnable(Object target, boolean value, byte kind) {
        this.kind = kind;
        this.target = target;

        this.flag = value;
    }

    @Override
    public final void run() {
        IndoorSwitchControl indoorSwitchControl;
        switch (this.kind) {
            // Showing goes through AMapWrapper, while hiding is done here directly; hiding does
            // nothing when indoorSwitchControl is null.
            case 0:
                boolean show = this.flag;
                AMapWrapper aMapWrapper = (AMapWrapper) this.target;
                if (show) {
                    aMapWrapper.showIndoorSwitchControlsEnabled(true);
                } else {
                    indoorSwitchControl = aMapWrapper.indoorSwitchControl;
                    if (indoorSwitchControl != null) {
                        Boolean visible = false;
                        View view = indoorSwitchControl.view;
                        // Until the control's view exists, the hide request is recorded in
                        // pendingCalls with false as its argument instead of being dropped.
                        if (view == null) {
                            indoorSwitchControl.pendingCalls.add(new Object[]{visible}, indoorSwitchControl);
                        } else {
                            view.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case 1:
                boolean offlineEnabled = this.flag;
                AMapWrapper offlineMap = (AMapWrapper) this.target;
                GLMapEngine offlineEngine = offlineMap.glMapEngine;
                // A missing engine skips the call here. In cases 2, 4 and 5 a null engine instead
                // raises an exception, which the catch prints.
                if (offlineEngine != null) {
                    offlineEngine.setOfflineDataEnable(offlineMap.engineId, offlineEnabled);
                }
                break;
            case 2:
                try {
                    boolean labelEnabled = this.flag;
                    AMapWrapper labelMap = (AMapWrapper) this.target;
                    labelMap.glMapEngine.setLabelEnable(labelMap.engineId, labelEnabled);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            // Failures in this case are also passed to CrashLogger, not only printed.
            case 3:
                try {
                    boolean localLanguage = this.flag;
                    AMapWrapper languageMap = (AMapWrapper) this.target;
                    int engineId = languageMap.engineId;
                    GLMapEngine languageEngine = languageMap.glMapEngine;
                    if (languageEngine != null) {
                        languageEngine.setI18nPoiLocalLanguage(engineId, localLanguage);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    CrashLogger.log(e);
                }
                break;
            case 4:
                try {
                    boolean arrowEnabled = this.flag;
                    AMapWrapper arrowMap = (AMapWrapper) this.target;
                    arrowMap.glMapEngine.setRoadArrowEnable(arrowMap.engineId, arrowEnabled);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    boolean openLayerEnabled = this.flag;
                    ((AMapWrapper) this.target).glMapEngine.setMapOpenLayerEnable(openLayerEnabled);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            // Any kind not listed above treats target as a SettingHolder, and
            // CoroutineResult.checkState runs before the value is read or written.
            default:
                boolean enabled = this.flag;
                SettingHolder settingHolder = (SettingHolder) this.target;
                CoroutineResult.checkState();
                BooleanSetting settingRef = settingHolder.setting;
                boolean previous = settingRef.value;
                // The new value is stored before the listener is called, so the listener already
                // sees it. For example, previous true and enabled true writes the value but
                // notifies nobody, while previous true and enabled false calls onChanged(false).
                settingRef.value = enabled;
                if (previous != enabled) {
                    ((SettingListener) settingRef.listener).onChanged(enabled);
                }
        }
    }
}
