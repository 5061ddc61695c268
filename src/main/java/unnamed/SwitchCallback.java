package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.StaticLayout;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.app.SharedElementCallback;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentResultListener;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewOutcomeReceiver;
import androidx.webkit.WebViewStartUpResult;
import androidx.work.impl.WorkDatabase;

import cc.valnerio.astroweather.Astroweather.AstroweatherFragment;
import cc.valnerio.astroweather.Event.EventFragment;
import cc.valnerio.astroweather.MainActivity;
import cc.valnerio.astroweather.Other.QuanziFragment;
import cc.valnerio.astroweather.Riset.RisetFragment;

import com.google.android.material.animation.AnimatableView;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.internal.StaticLayoutBuilderConfigurer;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.textfield.TextInputLayout;
import com.huawei.hms.iap.entity.IsEnvReadyResult;

import io.sentry.ILogger;
import io.sentry.IScope;
import io.sentry.ITransaction;
import io.sentry.PropagationContext;
import io.sentry.Scope;
import io.sentry.ScopeCallback;
import io.sentry.android.core.internal.gestures.SentryGestureListener;
import io.sentry.android.replay.capture.CaptureStrategy;
import io.sentry.android.replay.capture.SessionCaptureStrategy;
import io.sentry.util.HintUtils;
import io.sentry.util.TracingUtils;

import java.util.Date;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.android.AndroidDns;
import okhttp3.internal._UtilJvmKt;
import okhttp3.internal.dns.DnsQuery;
import okhttp3.internal.dns.Question;

/**
 * One object serves many single-method callback interfaces. Each method casts `target` to the type
 * it needs, and `kind` picks the branch where an interface has several uses. A target of the wrong
 * type throws ClassCastException only when that callback fires, so each kind must be paired with a
 * matching target.
 */
public final class SwitchCallback implements SharedElementCallback.OnSharedElementsReadyListener, DnsQuery.Factory, SwipeRefreshLayout.OnRefreshListener, AccessibilityViewCommand, FragmentResultListener, InstanceFactory, SuccessCallback, InputConnectionCompat.OnCommitContentListener, NavigationBarView.OnItemSelectedListener, CanvasCompat.CanvasOperation, MaterialShapeDrawable.OnCornerSizeChangeListener, AnimatableView.Listener, StaticLayoutBuilderConfigurer, Interpolator, WebViewCompat.WebViewStartUpCallback, SupportSQLiteOpenHelper.Factory, EventListener.Factory, ScopeCallback, HintUtils.SentryHintFallback, Scope.IWithPropagationContext {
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
                HintUtils.a((ILogger) this.target, obj, cls);
                return;
            default:
                HintUtils.b((HintUtils.SentryNullableConsumer) this.target, obj, cls);
                return;
        }
    }

    @Override // com.google.android.material.internal.StaticLayoutBuilderConfigurer
    public void configure(StaticLayout.Builder builder) {
        TextInputLayout.b((TextInputLayout) this.target, builder);
    }

    @Override // androidx.sqlite.db.SupportSQLiteOpenHelper.Factory
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        WorkDatabase.Companion companion = (WorkDatabase.Companion) null;
        return companion.a((Context) this.target, configuration);
    }

    @Override // unnamed.InstanceFactory
    public Object get() {
        // Ignores kind and target; each call returns a new DefaultInstance rather than a shared
        // one.
        return new DefaultInstance();
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public float getInterpolation(float f) {
        // The target must be the String that goes with the progress value.
        return Transition.d(f, (String) this.target);
    }

    @Override // okhttp3.internal.dns.DnsQuery.Factory
    public DnsQuery newQuery(Question question) {
        return AndroidDns.b((AndroidDns) this.target, question);
    }

    /**
     * Restarts the target Animator each time the animation ends, so it keeps looping while this
     * listener stays registered.
     */
    @Override // com.google.android.material.animation.AnimatableView.Listener
    public void onAnimationEnd() {
        ((Animator) this.target).start();
    }

    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        return InputConnectionCompat.a((View) this.target, inputContentInfoCompat, i, bundle);
    }

    @Override // com.google.android.material.shape.MaterialShapeDrawable.OnCornerSizeChangeListener
    public void onCornerSizeChange(float f) {
        MaterialButton.g((MaterialButton) this.target, f);
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public void onFragmentResult(String str, Bundle bundle) {
        FragmentKt.a((Function2) this.target, str, bundle);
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

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        return BottomSheetDragHandleView.a((BottomSheetDragHandleView) this.target, view, commandArguments);
    }

    @Override // io.sentry.ScopeCallback
    public void run(IScope iScope) {
        // Kinds 21 to 24 each expect their own target type; any other kind treats the target as a
        // PropagationContext.
        switch (this.kind) {
            case 21:
                SentryGestureListener.e((SentryGestureListener) this.target, iScope);
                return;
            case 22:
                // Here the target is an ITransaction array, not a single transaction.
                SentryGestureListener.d((ITransaction[]) this.target, iScope);
                return;
            case 23:
                CaptureStrategy.Companion.a((ElementHolder) this.target, iScope);
                return;
            case 24:
                SessionCaptureStrategy.e((SessionCaptureStrategy) this.target, iScope);
                return;
            default:
                TracingUtils.c(iScope, (PropagationContext) this.target);
                return;
        }
    }

    @Override // okhttp3.EventListener.Factory
    public EventListener create(Call call) {
        // Every new call is passed along with the same target listener.
        return _UtilJvmKt.b((EventListener) this.target, call);
    }

    @Override // androidx.webkit.WebViewCompat.WebViewStartUpCallback
    public void onSuccess(WebViewStartUpResult webViewStartUpResult) {
        ((WebViewOutcomeReceiver) this.target).onResult(webViewStartUpResult);
    }

    @Override // io.sentry.Scope.IWithPropagationContext
    public void accept(PropagationContext propagationContext) {
        TracingUtils.b((IScope) this.target, propagationContext);
    }

    @Override // com.google.android.material.canvas.CanvasCompat.CanvasOperation
    public void run(Canvas canvas) {
        // Kind 10 draws for a MaskableFrameLayout; any other kind draws for a NavigationView.
        switch (this.kind) {
            case 10:
                MaskableFrameLayout.b((MaskableFrameLayout) this.target, canvas);
                return;
            default:
                NavigationView.a((NavigationView) this.target, canvas);
                return;
        }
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
