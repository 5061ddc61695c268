/*
 * Requests one map tile at x, y, z, passing a fixed string argument.
 */
package unnamed

suspend fun fetchMapTile(api: ForecastApi, x: Int, y: Int, z: Int) =
    api.getMapTile(x, y, z, "dl2022")
