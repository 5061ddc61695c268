package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.core.app.SharedElementCallback;
import androidx.fragment.app.FragmentResultListener;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cc.valnerio.astroweather.Astroweather.AstroweatherFragment;
import cc.valnerio.astroweather.Event.EventFragment;
import cc.valnerio.astroweather.MainActivity;
import cc.valnerio.astroweather.Other.QuanziFragment;
import cc.valnerio.astroweather.Riset.RisetFragment;

import com.google.android.material.animation.AnimatableView;
import com.google.android.material.navigation.NavigationBarView;
import com.huawei.hms.iap.entity.IsEnvReadyResult;

import io.sentry.ILogger;
import io.sentry.IScope;
import io.sentry.PropagationContext;
import io.sentry.Scope;
import io.sentry.ScopeCallback;
import io.sentry.util.HintUtils;
import io.sentry.util.LogUtils;

import java.util.Date;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * One object serves many single-method callback interfaces. Each method casts `target` to the type
 * it needs, and `kind` picks the branch where an interface has several uses. A target of the wrong
 * type throws ClassCastException only when that callback fires, so each kind must be paired with a
 * matching target.
 * <p>
 * The library callbacks call the public library methods their lambdas ran. Those whose lambdas read
 * a library class's private state (TextInputLayout, MaterialButton, BottomSheetDragHandleView,
 * MaskableFrameLayout and NavigationView, InputConnectionCompat's content listener) or live in
 * libraries the build does not have (OkHttp's DnsQuery, androidx.webkit, Sentry Android's gesture and
 * replay modules), and an unidentified instance factory, are left to the libraries, which run their
 * own.
 */
public final class SwitchCallback implements SharedElementCallback.OnSharedElementsReadyListener, SwipeRefreshLayout.OnRefreshListener, FragmentResultListener, SuccessCallback, NavigationBarView.OnItemSelectedListener, AnimatableView.Listener, Interpolator, SupportSQLiteOpenHelper.Factory, EventListener.Factory, ScopeCallback, HintUtils.SentryHintFallback, Scope.IWithPropagationContext {
    public final byte kind;
    public final Object target;

    /**
     * Both fields are final, so the kind and target pairing is fixed for the object's lifetime.
     */
    public SwitchCallback(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override // io.sentry.util.HintUtils.SentryHintFallback
    public void accept(Object obj, Class cls) {
        // Kind 25 treats the target as an ILogger; every other kind treats it as a
        // SentryNullableConsumer.
        switch (this.kind) {
            case 25:
                LogUtils.logNotInstanceOf(cls, obj, (ILogger) this.target);
                return;
            default:
                ((HintUtils.SentryNullableConsumer) this.target).accept(obj);
                return;
        }
    }

    @Override // androidx.sqlite.db.SupportSQLiteOpenHelper.Factory
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // WorkManager's database: no backup directory, and data loss allowed on recovery.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder((Context) this.target);
        builder.name(configuration.name).callback(configuration.callback).noBackupDirectory(true).allowDataLossOnRecovery(true);
        return new FrameworkSQLiteOpenHelperFactory().create(builder.build());
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public float getInterpolation(float f) {
        // The target must be the String that goes with the progress value.
        return (float) Easing.getInterpolator((String) this.target).get(f);
    }

    /**
     * Restarts the target Animator each time the animation ends, so it keeps looping while this
     * listener stays registered.
     */
    @Override // com.google.android.material.animation.AnimatableView.Listener
    public void onAnimationEnd() {
        ((Animator) this.target).start();
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public void onFragmentResult(String str, android.os.Bundle bundle) {
        ((Function2) this.target).invoke(str, bundle);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        // Any kind not listed falls to the default branch, which treats the target as a
        // RisetFragment.
        switch (this.kind) {
            case 2:
                ((AstroweatherFragment) this.target).refreshData();
                return;
            // Each pull refetches events from the current time and then reloads the ad.
            case 4:
                List list = EventFragment.events;
                ((EventFragment) this.target).fetchEvents(new Date(), true);
                ((EventFragment) this.target).loadNativeAd();
                return;
            // The webView field is null-checked on both reads. The cache, including disk files, is
            // cleared before reloading so the page is fetched again.
            case 13:
                WebView webView = ((QuanziFragment) this.target).webView;
                if (webView != null) {
                    webView.clearCache(true);
                }
                WebView webView2 = ((QuanziFragment) this.target).webView;
                if (webView2 != null) {
                    webView2.reload();
                    return;
                }
                return;
            default:
                ((RisetFragment) this.target).updateLocation();
                return;
        }
    }

    /**
     * Forwards to the platform listener held as the target.
     */
    @Override // androidx.core.app.SharedElementCallback.OnSharedElementsReadyListener
    public void onSharedElementsReady() {
        ((android.app.SharedElementCallback.OnSharedElementsReadyListener) this.target).onSharedElementsReady();
    }

    @Override // unnamed.SuccessCallback
    public void onSuccess(Object obj) {
        Function0 function0 = (Function0) this.target;
        IsEnvReadyResult isEnvReadyResult = (IsEnvReadyResult) obj;
        // The result is not passed on; only the no-argument callback runs.
        function0.invoke();
    }

    @Override // io.sentry.ScopeCallback
    public void run(IScope iScope) {
        // The scope takes the target PropagationContext as its own.
        PropagationContext propagationContext = (PropagationContext) this.target;
        iScope.withPropagationContext(current -> iScope.setPropagationContext(propagationContext));
    }

    @Override // okhttp3.EventListener.Factory
    public EventListener create(Call call) {
        // Every new call is passed along with the same target listener.
        return (EventListener) this.target;
    }

    @Override // io.sentry.Scope.IWithPropagationContext
    public void accept(PropagationContext propagationContext) {
        // A new trace: the scope gets a fresh PropagationContext.
        ((IScope) this.target).setPropagationContext(new PropagationContext());
    }

    @Override // com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        MainActivity mainActivity = (MainActivity) this.target;
        boolean sameFlag = MainActivity.sameFlag;
        // A null item throws NullPointerException here, before any fragment switch.
        menuItem.getClass();
        mainActivity.switchFragment(menuItem.getItemId());
        // Always returns true, so the bar shows the tapped item as selected.
        return true;
    }
}
