/*
 * Holds an AMap POI query and its search bound as mutable public fields, null until set.
 */
package unnamed;

import com.amap.api.services.poisearch.PoiSearchV2;

public final class PoiSearchParams {
    public PoiSearchV2.Query query;
    public PoiSearchV2.SearchBound searchBound;
}
