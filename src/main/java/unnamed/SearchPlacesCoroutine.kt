/*
 * Forwards a place query, with the adapter's language and optional map bounds, to the repository
 * and returns its result untyped.
 */
package unnamed

public suspend fun LocationSuggestionAdapter.searchPlaces(
        query: CharSequence,
        mapEast: Double?,
        mapNorth: Double?,
        mapSouth: Double?,
        mapWest: Double?,
    ): Any? {
        return repository.getLocationSuggestions(
            language,
            query.toString(),
            mapEast,
            mapNorth,
            mapSouth,
            mapWest
        )
    }
