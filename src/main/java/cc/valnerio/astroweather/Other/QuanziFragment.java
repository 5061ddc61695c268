/*
 * Shows a web page in a WebView inside a navigation sub-fragment, with pull-to-refresh, a share
 * action and back navigation through the page's history. onCreateView sets up the WebView, gives
 * it clients and a JavaScript bridge that hold the fragment only weakly, and loads the site
 * address; if any step fails, it shows a fallback layout instead. onViewCreated sets the title and
 * share menu and registers a single back callback, which the lifecycle methods enable only while
 * the fragment is started, visible and the page can go back. The host context must implement
 * ActivityHost, and the WeChat share path also casts it to MainActivity.
 */
package cc.valnerio.astroweather.Other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ShareCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cc.valnerio.astroweather.Common.NavigationFragment;
import cc.valnerio.astroweather.MainActivity;
import cc.valnerio.astroweather.R;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.ref.WeakReference;

import kotlin.collections.CollectionsKt;

import unnamed.ActionItem;
import unnamed.ActivityHost;
import unnamed.FragmentWebViewClient;
import unnamed.LoadingDialogs;
import unnamed.Preconditions;
import unnamed.QuanziCallback;
import unnamed.QuanziChromeClient;
import unnamed.QuanziLongClickListener;
import unnamed.QuanziMetadataBridge;
import unnamed.ShareData;
import unnamed.ShareTarget_Companion;
import unnamed.SwitchCallback;
import unnamed.TypeUtil;
import unnamed.WeChatShareHelper;

/**
 * 圈子页
 */
public final class QuanziFragment extends NavigationFragment.SubFragment {
    public SwipeRefreshLayout swipeRefresh; // 下拉刷新
    /**
     * When null, sharing skips the method choice and uses the app name as the chooser title.
     */
    public ShareData shareInfo; // 分享信息

    /**
     * Stays null if onCreateView fell back to the placeholder layout, so every use checks for null
     * first.
     */
    public WebView webView;
    /**
     * Registered once in onViewCreated and removed in onDestroy.
     */
    public OnBackPressedCallback backPressedCallback;
    /**
     * Host context; set in onAttach and cleared in onDetach, and sharing does nothing while it is
     * null.
     */
    public ActivityHost listener;


    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Any other context is passed to Preconditions.throwRuntimeWithValues along with the
        // message.
        if (context instanceof ActivityHost) {
            listener = (ActivityHost) context;
        } else {
            Preconditions.throwRuntimeWithValues(context, " must implement QuanziFragment.Listener");
        }
    }

    /**
     * Removing the callback detaches it from the activity's dispatcher. Setting the field to null
     * lets a later onViewCreated register a fresh callback.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        OnBackPressedCallback backPressedCallback = this.backPressedCallback;
        if (backPressedCallback != null) {
            backPressedCallback.remove();
        }
        this.backPressedCallback = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * A hidden fragment never takes back presses; a shown one takes them only while its page can
     * go back.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        OnBackPressedCallback backPressedCallback = this.backPressedCallback;
        if (backPressedCallback != null) {
            boolean enabled = false;
            if (!hidden) {
                WebView webView = this.webView;
                if (webView != null && webView.canGoBack()) {
                    enabled = true;
                }
            }

            backPressedCallback.setEnabled(enabled);
        }
    }

    /**
     * A started fragment takes back presses again while its visible page has history.
     */
    @Override
    public final void onStart() {
        super.onStart();
        OnBackPressedCallback backPressedCallback = this.backPressedCallback;
        if (backPressedCallback != null) {
            WebView webView = this.webView;
            backPressedCallback.setEnabled(!isHidden() && webView != null && webView.canGoBack());
        }
    }

    /**
     * A stopped fragment never intercepts back presses, whatever its page history.
     */
    @Override
    public final void onStop() {
        super.onStop();
        OnBackPressedCallback backPressedCallback = this.backPressedCallback;
        if (backPressedCallback != null) {
            backPressedCallback.setEnabled(false);
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            View view = inflater.inflate(R.layout.fragment_quanzi, container, false);

            final SwipeRefreshLayout swipeRefresh = view.findViewById(R.id.swiperefresh);
            // Pull-to-refresh is handled by a SwitchCallback built around this fragment.
            swipeRefresh.setOnRefreshListener(new SwitchCallback(this, (byte) 13));

            // 初始化webView
            @SuppressLint("SetJavaScriptEnabled")
            final WebView webView = view.findViewById(R.id.quanzi_webview);
            WebSettings settings = webView.getSettings();
            // JavaScript must be on for the page scripts and for the bridge added below.
            settings.setJavaScriptEnabled(true);
            settings.setBuiltInZoomControls(false);
            settings.setSupportZoom(false);
            settings.setDisplayZoomControls(false);
            // Every request carries this fixed user-agent string instead of the WebView default.
            settings.setUserAgentString("app/Astroweather/3");
            // Keeps the page's own colors in dark mode. The call is only made where the framework
            // has it.
            if (Build.VERSION.SDK_INT >= 33) {
                settings.setAlgorithmicDarkeningAllowed(false);
            }

            // 分配WebView事件处理
            final WeakReference<QuanziFragment> fragmentRef = new WeakReference<>(this);
            webView.setWebChromeClient(new QuanziChromeClient(fragmentRef));
            // Page scripts reach QuanziMetadataBridge through a global object named Android.
            webView.addJavascriptInterface(new QuanziMetadataBridge(fragmentRef), "Android");
            webView.setWebViewClient(new FragmentWebViewClient(fragmentRef));
            // Passing true also clears disk-cached files, so each view creation fetches the page
            // again.
            webView.clearCache(true);
            // The system property astroweather.siteUrl points runs and tests at another site.
            webView.loadUrl(System.getProperty("astroweather.siteUrl", "https://app-site.example/quanzi/"));
            webView.setOnLongClickListener(new QuanziLongClickListener(fragmentRef, (byte) 1));

            this.webView = webView;
            this.swipeRefresh = swipeRefresh;

            return view;
        } catch (Throwable throwable) {
            // 无法创建WebView时显示缺失提示
            return inflater.inflate(R.layout.layout_missing_webview, container, false);
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 初始化标题栏
        String string = getString(R.string.title_quanzi);
        setTitleText(string);
        // 分享按钮
        addActionMenus(CollectionsKt.listOf(new ActionItem(3526, null, R.drawable.ic_baseline_share_24)));

        // The first page has no webview history yet, so the callback starts disabled; each page
        // commit, onHiddenChanged() and onStart() turn it on while there is history to go back to.
        if (this.backPressedCallback == null) {
            // The callback lives in the activity's dispatcher, so it reaches the fragment only
            // through a weak reference.
            final WeakReference<QuanziFragment> fragmentRef = new WeakReference<>(this);
            OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(false) {
                @Override
                public void handleOnBackPressed() {
                    QuanziFragment fragment = (QuanziFragment) fragmentRef.get();
                    if (fragment != null) {
                        WebView webView = fragment.webView;
                        if (webView != null && webView.canGoBack()) {
                            WebView webView2 = fragment.webView;
                            if (webView2 != null) {
                                webView2.goBack();
                            }
                        }
                    }
                }
            };

            // Registered without a lifecycle owner, so onDestroy must remove it by hand.
            requireActivity().getOnBackPressedDispatcher().addCallback(backPressedCallback);
            this.backPressedCallback = backPressedCallback;
        }
    }

    /**
     * Returns true on every path except the assertion branch, and does nothing at all when there
     * is no WebView.
     */
    @Override
    public final boolean onMenuAction(int iconId, int id) {
        WebView webView = this.webView;
        if (webView != null) {
            // Goes back one page; once no history remains, the left bar items are cleared, and
            // both outcomes return true.
            if (id == 3525) { // 返回
                webView.goBack();
                if (!webView.canGoBack()) {
                    setLeftItems(null);
                    return true;
                }
            } else if (id == 3526) { // 分享
                // A page with no URL yet has nothing to share, so the press is consumed without
                // action.
                String url = webView.getUrl();
                if (url == null) {
                    return true;
                }

                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return true;
                }

                ActivityHost activityHost = this.listener;
                if (activityHost == null) {
                    return true;
                }

                ShareData shareInfo = this.shareInfo;
                // 有分享信息且可用微信时让用户选择分享方式
                if (shareInfo != null) {
                    IWXAPI wxApi = ((MainActivity) activityHost).wxApi;
                    TypeUtil methodType;
                    if (wxApi == null) {
                        methodType = ShareTarget_Companion.INSTANCE;
                    } else {
                        // WeChat counts as supported only when the installed app reports an API
                        // level at or above this threshold.
                        methodType = new WeChatShareHelper(wxApi, wxApi.getWXAppSupportAPI() >= 553779201);
                    }

                    final boolean shouldPop;
                    // ShareTarget_Companion means no WeChat API is available, so no choice is
                    // shown; any other type reaches the assertion.
                    if (methodType instanceof ShareTarget_Companion) {
                        shouldPop = false;
                    } else if (methodType instanceof WeChatShareHelper) {
                        shouldPop = ((WeChatShareHelper) methodType).supported;
                    } else {
                        Preconditions.throwAssertion();
                        return false;
                    }

                    if (shouldPop) {
                        String[] options = new String[] {getString(R.string.share_method_wechat), getString(R.string.share_method_system)};
                        // The dialog's callback receives the share info, URL and host so it can
                        // carry out whichever method the user picks.
                        LoadingDialogs.showItemsDialog(activity, options, new QuanziCallback(this, shareInfo, url, activityHost));
                        return true;
                    }
                }

                // Reached when there is no share info, no WeChat API or an unsupported WeChat. The
                // chooser title comes from the share info if present, otherwise from the app name.
                String title;
                if (shareInfo != null) {
                    title = shareInfo.title;
                } else {
                    title = getString(R.string.app_name);
                }
                shareText(title, url);
            }
        }
        return true;
    }


    /**
     * 使用系统原生分享
     */
    public final void shareText(String message, String url) {
        Context context = getActivity();
        if (context != null) {
            Intent intent = new ShareCompat.IntentBuilder(context)
                    .setChooserTitle(message)
                    .setType("text/plain")
                    .setText(url)
                    .createChooserIntent();

            ActivityInfo info = intent.resolveActivityInfo(context.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
            if (info != null && info.exported) {
                startActivity(intent);
            }
        }
    }


}
