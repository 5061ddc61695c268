/*
 * Mutable data holder that adds four boolean flags to ToggleConfig, each exposed both as a public
 * field and through a get/set pair; every flag is false until set.
 */
package cn.zalretro.adsuyi.internal.model;

/**
 * Inherits active and cached from ToggleConfig, so an instance carries six boolean flags plus
 * whatever AdRecord holds.
 */
public class ExtendedToggleConfig extends ToggleConfig {
    public boolean showCloseButton;
    public boolean skipEnabled;
    public boolean autoClose;
    public boolean skipOnTimeout;

    public boolean getShowCloseButton() {
        return showCloseButton;
    }

    public void setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
    }

    public boolean getSkipEnabled() {
        return skipEnabled;
    }

    public void setSkipEnabled(boolean skipEnabled) {
        this.skipEnabled = skipEnabled;
    }

    public boolean getAutoClose() {
        return autoClose;
    }

    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }

    public boolean getSkipOnTimeout() {
        return skipOnTimeout;
    }

    public void setSkipOnTimeout(boolean skipOnTimeout) {
        this.skipOnTimeout = skipOnTimeout;
    }
}
