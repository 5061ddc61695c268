package com.calrizo.ad.entity;

/**
 * The size the host wants an ad in (px); for a banner only the ratio counts.
 */
public class AdSize {
    private final int width;
    private final int height;

    /**
     * Stored as given; zero or negative values are not checked here.
     */
    public AdSize(int width, int height) {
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
