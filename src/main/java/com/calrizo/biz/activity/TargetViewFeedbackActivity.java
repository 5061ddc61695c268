/*
 * Opens a feedback URL in a WebView inside this app. The static starter does nothing for a null
 * context or an empty URL; otherwise it passes the URL as an intent extra. onCreate inflates the
 * feedback layout, wires the back area to finish(), and loads the URL with JavaScript on.
 * onDestroy destroys the WebView.
 */
package com.calrizo.biz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrizo.resources.FeedbackActivityRes;
import com.calrizo.resources.WebActivityRes;

/**
 * The network's feedback page for an ad, opened by a long press on its ad mark.
 */
public class TargetViewFeedbackActivity extends Activity {
    private static final String KEY_URL = "calrizo_feedback_url";

    private WebView webView;

    public static void startActivity(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, TargetViewFeedbackActivity.class);
        intent.putExtra(KEY_URL, url);
        // Added for every context, so a non-Activity caller can start the page too.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(FeedbackActivityRes.feedbackLayout);
        findViewById(FeedbackActivityRes.backLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(WebActivityRes.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    @Override
    protected void onDestroy() {
        // The null check and reset keep a second destroy from touching a released WebView.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
