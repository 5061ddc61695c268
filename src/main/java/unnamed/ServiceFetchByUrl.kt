/*
 * Downloads the given URL through the API and returns whatever downloadUrl yields.
 */
package unnamed

class ServiceFetchByUrl(
    private val api: ForecastApi,
    private val url: String,
) {
    suspend fun perform() = api.downloadUrl(url)
}
