/*
 * AdRecord with two mutable boolean flags, active and cached, both false until set;
 * ExtendedToggleConfig builds on it.
 */
package cn.zalretro.adsuyi.internal.model;

import cn.zalretro.adsuyi.core.loader.AdRecord;

public class ToggleConfig extends AdRecord {
    public boolean active;
    public boolean cached;

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean getCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }
}
