/*
 * Pairs a POI search query with its search bound; both fields are mutable.
 */
package unnamed;

import com.amap.api.services.poisearch.PoiSearch;

public final class PoiSearchParams2 {

    public PoiSearch.Query query;
    public PoiSearch.SearchBound searchBound;

}
