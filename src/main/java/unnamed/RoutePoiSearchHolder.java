/*
 * Mutable pair of a route POI search listener and its result; both fields start null.
 */
package unnamed;

import com.amap.api.services.routepoisearch.RoutePOISearch;
import com.amap.api.services.routepoisearch.RoutePOISearchResult;

public final class RoutePoiSearchHolder {
    public RoutePOISearch.OnRoutePOISearchListener listener;
    public RoutePOISearchResult result;
}
