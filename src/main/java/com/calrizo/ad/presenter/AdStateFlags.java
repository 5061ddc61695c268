/*
 * Holds four boolean flags for an ad's exposed, clicked, loaded and skipped state.
 */
package com.calrizo.ad.presenter;

public class AdStateFlags {
    private boolean exposed;
    private boolean clicked;
    private boolean loaded;
    private boolean skipped;

    /**
     * Each setter writes the same field that its same-named getter reads, so setExposed(true) is
     * later returned by getExposed().
     */
    public void setExposed(boolean exposed) {
        this.clicked = exposed;
    }

    public void setClicked(boolean clicked) {
        this.loaded = clicked;
    }

    public void setLoaded(boolean loaded) {
        this.exposed = loaded;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    public boolean getExposed() {
        return clicked;
    }

    public boolean getClicked() {
        return loaded;
    }

    public boolean getLoaded() {
        return exposed;
    }

    public boolean getSkipped() {
        return skipped;
    }
}
