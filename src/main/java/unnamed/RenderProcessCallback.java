/*
 * Carries one WebView render process event to a WebViewRenderProcessClient as a Runnable, so the
 * call runs wherever the Runnable is posted. A kind of 0 passes the client, view and render
 * process to one static helper of WebViewRenderProcessClientAdapter, and every other value passes
 * them to the other helper.
 */
package unnamed;

import android.webkit.WebView;

import androidx.webkit.WebViewRenderProcess;
import androidx.webkit.WebViewRenderProcessClient;
import androidx.webkit.internal.WebViewRenderProcessClientAdapter;
import androidx.webkit.internal.WebViewRenderProcessImpl;

public final class RenderProcessCallback implements Runnable
{
    public final byte kind;
    public final WebViewRenderProcessClient client;
    public final WebView view;
    public final WebViewRenderProcess renderProcess;

    /**
     * The render process is accepted as the WebViewRenderProcessImpl class but stored as the
     * WebViewRenderProcess interface that both helpers receive.
     */
    public RenderProcessCallback(WebViewRenderProcessClient client, WebView view, WebViewRenderProcessImpl renderProcess, byte kind)
    {
        this.kind = kind;
        this.client = client;
        this.view = view;
        this.renderProcess = renderProcess;
    }

    @Override
    public final void run()
    {
        switch(this.kind)
        {
            case 0:
            {
                WebView view = this.view;
                WebViewRenderProcess renderProcess = this.renderProcess;
                WebViewRenderProcessClientAdapter.b(this.client, view, renderProcess);
                return;
            }

            default:
            {
                WebView view = this.view;
                WebViewRenderProcess renderProcess = this.renderProcess;
                WebViewRenderProcessClientAdapter.a(this.client, view, renderProcess);
                return;
            }
        }
    }
}
