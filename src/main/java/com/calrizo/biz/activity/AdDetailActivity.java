/*
 * Shows an ad's landing page in a WebView. The page URL, a key into AdDataCache and a jump flag
 * come from the intent, and the cached ad supplies the title. The entry is removed from
 * AdDataCache when the screen is destroyed. Navigation to web pages stays inside the view, while
 * links with other schemes are consumed and may open an app through AdJumpManager. Back steps
 * through the page history before it closes the screen.
 */
package com.calrizo.biz.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrizo.ad.cache.AdData;
import com.calrizo.ad.manager.AdDataCache;
import com.calrizo.ad.manager.AdJumpManager;
import com.calrizo.resources.WebActivityRes;

/**
 * An ad's landing page. The intent carries the page (KEY_WEB_URL), the key of the ad in
 * AdDataCache (KEY_DETAIL_KEY) and whether the page may open other apps (KEY_JUMPABLE), which then
 * goes through AdJumpManager's debounce.
 */
public class AdDetailActivity extends Activity {
    public static final String KEY_DETAIL_KEY = "calrizo_detail_key";
    public static final String KEY_WEB_URL = "calrizo_web_url";
    public static final String KEY_JUMPABLE = "calrizo_jumpable";

    protected WebView webView;
    private String detailKey;
    private boolean jumpable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(WebActivityRes.normalWebLayout);
        detailKey = getIntent().getStringExtra(KEY_DETAIL_KEY);
        jumpable = getIntent().getBooleanExtra(KEY_JUMPABLE, false);
        String url = getIntent().getStringExtra(KEY_WEB_URL);
        // With no ad under this key, the title is left as the layout sets it.
        AdData adData = AdDataCache.getInstance().get(detailKey);
        TextView title = findViewById(WebActivityRes.titleText);
        if (title != null && adData != null) {
            title.setText(adData.getTitle());
        }
        View back = findViewById(WebActivityRes.backLayout);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // The progress bar may be missing from the layout. It is hidden once progress reaches 100
        // and shown again below that.
        final ProgressBar progressBar = findViewById(WebActivityRes.progressBar);
        webView = findViewById(WebActivityRes.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself; openApp returns
                // false only for http and https.
                return openApp(url);
            }
        });
        // Without a URL the screen shows only its frame and title.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Web links stay in the page; other schemes open their app only on a jumpable page and only
     * when the debounce allows.
     */
    private boolean openApp(String url) {
        String scheme = Uri.parse(url).getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return false;
        }
        // A link is still consumed when the page is not jumpable or the debounce refuses it, so a
        // non-web link never navigates the WebView.
        if (jumpable && AdJumpManager.getInstance().canLaunch(url)) {
            AdJumpManager.getInstance().openDeepLinkAndRecord(this, url);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history. For example, after the first page and two followed
        // links, two presses return to the first page and the third closes the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the entry here ties the ad's stay in AdDataCache to this screen.
        AdDataCache.getInstance().remove(detailKey);
        if (webView != null) {
            webView.destroy();
            // webView is set to null after destroy, so onBackPressed no longer touches it.
            webView = null;
        }
        super.onDestroy();
    }
}
