package cn.zalretro.adsuyi.ad.entity;

/**
 * A size in pixels; 0 on a side means that side is left to the SDK (screen width, or the
 * platform's own height).
 */
public class ADSuyiAdSize {
    /**
     * Both sides are final, so build a new size instead of changing one.
     */
    public final int width;
    public final int height;

    public ADSuyiAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
