/*
 * Serializable set of nine visibility switches for a sky view: bright stars, constellations, solar
 * system objects and Messier objects, each with its own names switch, plus constellation lines.
 * All start true, so a new instance shows everything. Each switch has a plain getter and setter
 * with no checks, and no switch changes another; hiding a category leaves its names switch as it
 * was.
 */
package unnamed;

import java.io.Serializable;

/**
 * None of the fields is transient, so Java serialization stores all nine. No serialVersionUID is
 * declared, so the runtime computes one from the class shape, and adding, removing or renaming a
 * field makes older serialized forms fail with InvalidClassException.
 */
public final class SkyDisplaySettings implements Serializable {
    private boolean showBrightStars = true;
    private boolean showBrightStarNames = true;
    private boolean showConstellations = true;
    private boolean showConstellationLines = true;
    private boolean showConstellationNames = true;
    private boolean showSolarSystemObjects = true;
    private boolean showSolarSystemObjectNames = true;
    private boolean showMessierObjects = true;
    private boolean showMessierObjectNames = true;

    public final boolean getShowBrightStarNames() {
        return this.showBrightStarNames;
    }

    public final boolean getShowBrightStars() {
        return this.showBrightStars;
    }

    public final boolean getShowConstellationLines() {
        return this.showConstellationLines;
    }

    public final boolean getShowConstellationNames() {
        return this.showConstellationNames;
    }

    public final boolean getShowConstellations() {
        return this.showConstellations;
    }

    public final boolean getShowMessierObjectNames() {
        return this.showMessierObjectNames;
    }

    public final boolean getShowMessierObjects() {
        return this.showMessierObjects;
    }

    public final boolean getShowSolarSystemObjectNames() {
        return this.showSolarSystemObjectNames;
    }

    public final boolean getShowSolarSystemObjects() {
        return this.showSolarSystemObjects;
    }

    /**
     * The setters only assign the field; nothing is notified, so any view that reads these values
     * must be refreshed by its caller.
     */
    public final void setShowBrightStarNames(boolean showBrightStarNames) {
        this.showBrightStarNames = showBrightStarNames;
    }

    public final void setShowBrightStars(boolean showBrightStars) {
        this.showBrightStars = showBrightStars;
    }

    public final void setShowConstellationLines(boolean showConstellationLines) {
        this.showConstellationLines = showConstellationLines;
    }

    public final void setShowConstellationNames(boolean showConstellationNames) {
        this.showConstellationNames = showConstellationNames;
    }

    public final void setShowConstellations(boolean showConstellations) {
        this.showConstellations = showConstellations;
    }

    public final void setShowMessierObjectNames(boolean showMessierObjectNames) {
        this.showMessierObjectNames = showMessierObjectNames;
    }

    public final void setShowMessierObjects(boolean showMessierObjects) {
        this.showMessierObjects = showMessierObjects;
    }

    public final void setShowSolarSystemObjectNames(boolean showSolarSystemObjectNames) {
        this.showSolarSystemObjectNames = showSolarSystemObjectNames;
    }

    public final void setShowSolarSystemObjects(boolean showSolarSystemObjects) {
        this.showSolarSystemObjects = showSolarSystemObjects;
    }
}
