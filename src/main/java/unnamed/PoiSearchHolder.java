/*
 * Mutable holder for a POI search listener and a POI item, with no behavior of its own.
 */
package unnamed;

import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiSearchV2;

public final class PoiSearchHolder {
    public PoiSearchV2.OnPoiSearchListener listener;
    public PoiItemV2 poiItem;
}
