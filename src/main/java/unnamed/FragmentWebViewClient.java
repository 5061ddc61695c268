/*
 * Keeps a web-view fragment's toolbar, refresh spinner and back handling in step with page loads.
 * It reaches the fragment through a weak reference, so it does nothing once the fragment is gone.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cc.valnerio.astroweather.Other.QuanziFragment;
import cc.valnerio.astroweather.R;

import java.lang.ref.WeakReference;

import kotlin.collections.CollectionsKt;

public final class FragmentWebViewClient extends WebViewClient {
    public final WeakReference fragmentRef;

    public FragmentWebViewClient(WeakReference weakReference) {
        this.fragmentRef = weakReference;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageCommitVisible(WebView webView, String str) {
        SwipeRefreshLayout swipeRefreshLayout;
        QuanziFragment quanziFragment = (QuanziFragment) this.fragmentRef.get();
        // Returns early, without touching the back callback either, when the fragment or its
        // SwipeRefreshLayout is missing.
        if (quanziFragment == null || (swipeRefreshLayout = quanziFragment.swipeRefresh) == null) {
            return;
        }
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // The back-arrow item appears only when the WebView reporting this page has history to go
        // back to; otherwise the left items are cleared.
        if (webView != null && webView.canGoBack()) {
            quanziFragment.setLeftItems(CollectionsKt.listOf(new ActionItem(3525, null, R.drawable.ic_baseline_arrow_back_24)));
        } else {
            quanziFragment.setLeftItems(null);
        }
        OnBackPressedCallback onBackPressedCallback = quanziFragment.backPressedCallback;
        if (onBackPressedCallback != null) {
            boolean z = false;
            // The back callback is enabled only while the fragment is visible and its own webView
            // can go back; otherwise system back falls through to other handlers.
            if (!quanziFragment.isHidden()) {
                WebView webView2 = quanziFragment.webView;
                if (webView2 != null && webView2.canGoBack()) {
                    z = true;
                }
            }
            onBackPressedCallback.setEnabled(z);
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        QuanziFragment quanziFragment = (QuanziFragment) this.fragmentRef.get();
        if (quanziFragment != null) {
            quanziFragment.shareInfo = null;
        }
    }
}
