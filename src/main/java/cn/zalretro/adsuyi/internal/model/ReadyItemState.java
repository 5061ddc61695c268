package cn.zalretro.adsuyi.internal.model;

/**
 * Record of an ad that reports when it is ready to show.
 */
public class ReadyItemState extends ToggleConfig {
    public boolean ready;

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
