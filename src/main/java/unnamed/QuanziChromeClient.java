package unnamed;

import android.webkit.WebChromeClient;

import java.lang.ref.WeakReference;

/**
 * The community page's chrome client: with one set, the WebView shows the page's JavaScript
 * dialogs. It holds the fragment weakly, like the page's other handlers.
 */
public final class QuanziChromeClient extends WebChromeClient {
    /**
     * Held weakly, so a WebView that outlives the fragment does not keep it in memory.
     */
    public final WeakReference fragmentRef;

    public QuanziChromeClient(WeakReference fragmentRef) {
        this.fragmentRef = fragmentRef;
    }
}
