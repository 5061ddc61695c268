// Stand-in for AMap's SDK settings (com.amap.api:3dmap; see MapView): the launcher passes on the user's privacy
// consent; the stand-in's map sends nothing anywhere, so there is nothing for it to gate.
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {
    public static void updatePrivacyShow(Context context, boolean contains, boolean shown) {
    }

    public static void updatePrivacyAgree(Context context, boolean agreed) {
    }
}
