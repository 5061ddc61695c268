package cn.zalretro.adsuyi.core.loader;

/**
 * What a load remembers of one ad it handed out, so that each exposure and click is reported
 * once.
 */
public class AdRecord {
    /**
     * Both flags start false, so the first exposure and the first click are the ones reported.
     */
    public boolean exposed;
    public boolean clicked;

    public boolean isExposed() {
        return exposed;
    }

    public void setExposed(boolean exposed) {
        this.exposed = exposed;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
