/*
 * Checks that ForecastApi, taken from the application component, sends its requests to the base
 * URL in the astroweather.apiBaseUrl system property. A JDK HttpServer on a free loopback port
 * records the request URI and answers with a fixed JSON tile.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import cc.valnerio.astroweather.Other.models.MapTile;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ForecastApiTest {
    private HttpServer server;

    @After
    public void stop() {
        System.clearProperty("astroweather.apiBaseUrl");
        // A delay of 0 stops the server without waiting for open exchanges to finish.
        server.stop(0);
    }

    @Test
    public void theApiCallsTheServerTheSettingNames() throws Exception {
        AtomicReference<String> request = new AtomicReference<>();
        // Port 0 lets the system choose a free port, which is read back after start to build the
        // base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/2/", exchange -> {
            request.set(exchange.getRequestURI().toString());
            byte[] body = "{\"tile\":\"iVBORw0\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Set before the component is asked for the API, so the API is built against this server.
        System.setProperty("astroweather.apiBaseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/2/");

        ForecastApi api = (ForecastApi) new ApplicationComponentImpl(new ContextModule(RuntimeEnvironment.getApplication())).forecastApiProvider.get();
        // runBlocking drives the suspend getMapTile from Java by passing the coroutine's
        // continuation straight in.
        MapTile tile = (MapTile) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> api.getMapTile(3, 5, 4, "light", continuation));

        assertEquals("iVBORw0", tile.getTile());
        // The arguments map in order to the query: 3, 5, 4 and light become x=3&y=5&z=4&name=light
        // under the base path.
        assertEquals("/api/2/maptile?x=3&y=5&z=4&name=light", request.get());
    }
}
