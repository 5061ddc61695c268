/*
 * Packs many different deferred calls into one Runnable type. The constructor stores a target
 * object and a type byte; run casts the object to the class that case needs and makes one call
 * with it. The type and the object must match, or the cast fails with ClassCastException when run
 * executes, not when the runnable is built.
 */
package unnamed;

import android.app.Activity;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.activity.ComponentDialog;
import androidx.activity.FullyDrawnReporter;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewKt;
import androidx.dynamicanimation.animation.AnimationHandler;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.room.RoomTrackingLiveData;
import androidx.room.RoomTrackingLiveData$observer$1;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewOutcomeReceiver;
import androidx.work.ListenableFutureKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.android.material.search.SearchBar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.MaterialTimePicker;

import io.sentry.android.core.anr.AnrProfilingIntegration;
import io.sentry.android.core.internal.modules.AssetsModulesLoader;
import io.sentry.android.ndk.NdkScopeObserver;
import io.sentry.android.replay.capture.BaseCaptureStrategy;
import io.sentry.logger.LoggerBatchProcessor;
import io.sentry.metrics.MetricsBatchProcessor;

import kotlin.jvm.functions.Function0;

public final class DispatchRunnable2 implements Runnable {
    /**
     * Selects the action: 0 to 25 name explicit cases. Any other value, negative ones included
     * since byte is signed, reaches the default branch.
     */
    public final byte mType;
    /**
     * Target or argument of the selected call; its runtime class must fit the cast in the chosen
     * case.
     */
    public final Object mObj;

    public DispatchRunnable2(Object obj, byte type) {
        this.mType = type;
        this.mObj = obj;
    }

    @Override
    public final void run() {
        byte type = this.mType;
        Object obj = this.mObj;
        switch (type) {
            case 0:
                ActivityCompat.a((Activity) obj);
                return;
            case 1:
                AnimationHandler.a((AnimationHandler) obj);
                return;
            case 2:
                Carousel.a((Carousel) obj);
                return;
            case 3:
                CarouselLayoutManager.a((CarouselLayoutManager) obj);
                return;
            case 4:
                ((ComponentActivity) obj).invalidateMenu();
                return;
            case 5:
                ComponentDialog.a((ComponentDialog) obj);
                return;
            case 6:
                FragmentManager.c((FragmentManager) obj);
                return;
            case 7:
                FullyDrawnReporter.a((FullyDrawnReporter) obj);
                return;
            case 8:
                // Here the stored object is a Job, passed to a method on a different class. Cases
                // 0, 13, 18, 19 and 20 likewise pass their object to another class's method.
                ListenableFutureKt.c((Job) obj);
                return;
            case 9:
                MaterialButton.c((MaterialButton) obj);
                return;
            case 10:
                MaterialTimePicker.G((MaterialTimePicker) obj);
                return;
            case 11:
                ((MaterialBackOrchestrator) obj).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 12:
                ProcessLifecycleOwner.a((ProcessLifecycleOwner) obj);
                return;
            case 13:
                RoomTrackingLiveData$observer$1.a((RoomTrackingLiveData) obj);
                return;
            case 14:
                SearchBar.a((SearchBar) obj);
                return;
            case 15:
                ((EditText) obj).requestFocus();
                return;
            case 16:
                SwipeRefreshLayout.a((SwipeRefreshLayout) obj);
                return;
            case 17:
                TextInputLayout.a((TextInputLayout) obj);
                return;
            case 18:
                // The object is itself a function; it is handed to ViewKt.a rather than invoked
                // here.
                ViewKt.a((Function0) obj);
                return;
            case 19:
                WebViewCompat.b((WebViewCompat.WebViewStartUpCallback) obj);
                return;
            case 20:
                WebViewCompat.a((WebViewOutcomeReceiver) obj);
                return;
            case 21:
                AnrProfilingIntegration.a((AnrProfilingIntegration) obj);
                return;
            case 22:
                AssetsModulesLoader.a((AssetsModulesLoader) obj);
                return;
            case 23:
                NdkScopeObserver.a((NdkScopeObserver) obj);
                return;
            case 24:
                BaseCaptureStrategy.b((BaseCaptureStrategy) obj);
                return;
            case 25:
                LoggerBatchProcessor.a((LoggerBatchProcessor) obj);
                return;
            default:
                // The default covers every type byte not listed above, so an unexpected value runs
                // this call instead of failing.
                MetricsBatchProcessor.a((MetricsBatchProcessor) obj);
                return;
        }
    }
}
