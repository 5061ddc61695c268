/*
 * AdRecord that carries a single enabled flag, plus a hook for changes to it.
 */
package cn.zalretro.adsuyi.internal.model;

import cn.zalretro.adsuyi.core.loader.AdRecord;

public class SwitchConfig extends AdRecord {
    public boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Empty hook that setEnabled never calls.
     */
    public void onEnabledUpdate(boolean enabled) {

    }
}
