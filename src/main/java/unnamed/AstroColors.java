/*
 * Holds fixed colour values parsed once from ARGB hex strings at class load. It also holds an
 * ordered list of ten string resource ids: Mercury through Pluto, then the Sun and the Moon.
 */
package unnamed;

import android.graphics.Color;

import cc.valnerio.astroweather.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class AstroColors {
    public static final int GREY;
    public static final int NIGHT_BLUE;
    public static final int RED;
    public static final int WHITE;
    public static final int CYAN;
    public static final int YELLOW;
    public static final int TEAL;
    public static final int AQUA;
    public static final int SHADOW;
    public static final List<Integer> PLANET_LABEL_IDS;

    static {
        GREY = Color.parseColor("#FF808080");
        NIGHT_BLUE = Color.parseColor("#FF000030");
        RED = Color.parseColor("#FFFF0000");
        WHITE = Color.parseColor("#FFFFFFFF");
        CYAN = Color.parseColor("#FF00FFFF");
        YELLOW = Color.parseColor("#FFFFFF00");
        TEAL = Color.parseColor("#FF00FFFF");
        AQUA = Color.parseColor("#FF00FFFF");
        // Alpha CC leaves this black partly transparent, unlike the fully opaque FF colours above.
        SHADOW = Color.parseColor("#CC000000");
        // Positions in this list are fixed, so code that reads it by index depends on this order:
        // Mercury is at 0, Pluto at 7, the Sun at 8 and the Moon at 9.
        PLANET_LABEL_IDS = CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.string.riset_mercury), Integer.valueOf(R.string.riset_venus), Integer.valueOf(R.string.riset_mars), Integer.valueOf(R.string.riset_jupiter), Integer.valueOf(R.string.riset_saturn), Integer.valueOf(R.string.riset_uranus), Integer.valueOf(R.string.riset_neptune), Integer.valueOf(R.string.riset_pluto), Integer.valueOf(R.string.riset_sun), Integer.valueOf(R.string.riset_moon)});
    }
}
