package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.amap.api.maps.model.Tile;
import com.amap.api.maps.model.TileProvider;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.api.ForecastServer;

@RunWith(RobolectricTestRunner.class)
public class LightPollutionTileProviderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aTileComesFromTheApiOnceAndThenFromTheCache() throws Exception {
        ForecastServer server = new ForecastServer().start();
        System.setProperty("astroweather.apiBaseUrl", server.baseUrl());
        ForecastApi api = (ForecastApi) new ApplicationComponentImpl(new ContextModule(RuntimeEnvironment.getApplication())).forecastApiProvider.get();
        // The folder comes from the TemporaryFolder rule, so every run starts with an empty cache.
        LightPollutionTileProvider provider = new LightPollutionTileProvider(folder.newFolder("light_pollution"), api);
        byte[] served;
        try (InputStream in = new URL(server.baseUrl() + "maptile?x=26&y=12&z=5&name=dl2022").openStream()) {
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The base64 payload is taken from after the first comma up to the last quote of the
            // JSON.
            served = Base64.getDecoder().decode(json.substring(json.indexOf(',') + 1, json.lastIndexOf('"')));
        }

        Tile tile = provider.getTile(26, 12, 5);
        // A fetched tile is 256 wide and holds the exact bytes the server sent.
        assertEquals(256, tile.width);
        assertArrayEquals(served, tile.data);

        // With the server gone, the cached tile still comes back and an uncached one is empty.
        server.stop();
        System.clearProperty("astroweather.apiBaseUrl");
        // The server is stopped and the property cleared, so this second fetch of (26, 12, 5) can
        // only be answered from the cache.
        assertArrayEquals(served, provider.getTile(26, 12, 5).data);
        // Tile (25, 12, 5) was never fetched, so with no server the provider answers NO_TILE
        // instead of throwing.
        assertEquals(TileProvider.NO_TILE, provider.getTile(25, 12, 5));
    }
}
