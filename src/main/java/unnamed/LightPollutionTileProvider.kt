package unnamed

import android.util.Base64
import com.amap.api.maps.model.Tile
import com.amap.api.maps.model.TileProvider
import kotlinx.coroutines.runBlocking
import java.io.File

/**
 * The light-pollution map's tiles: from the cache folder when fetched before, else from the API's
 * maptile, whose answer is the PNG as a data URL, and then kept in the cache folder.
 */
class LightPollutionTileProvider(private val cacheDir: File, private val api: ForecastApi) : TileProvider {
    // The map asks from its own worker threads, so the request may block.
    override fun getTile(x: Int, y: Int, zoom: Int): Tile {
        // One file per tile; zoom 5, x 12, y 7 gives "5_12_7.png".
        val file = File(cacheDir, "${zoom}_${x}_$y.png")
        val png = if (file.exists()) file.readBytes() else try {
            val tile = runBlocking { fetchMapTile(api, x, y, zoom) }.tile
            // substringAfter drops the data URL prefix up to the comma. The file is written only
            // after decoding succeeds.
            Base64.decode(tile.substringAfter(','), Base64.DEFAULT).also { file.writeBytes(it) }
        } catch (e: Exception) {
            // Offline or refused: this tile stays empty.
            return TileProvider.NO_TILE
        }
        // The tile is sized 256 by 256, as reported below.
        return Tile(tileWidth, tileHeight, png)
    }

    override fun getTileWidth() = 256

    override fun getTileHeight() = 256
}
