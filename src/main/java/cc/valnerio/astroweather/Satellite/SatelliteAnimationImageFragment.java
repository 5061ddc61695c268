/*
 * Plays a list of image files as a looping animation and offers a share action while it runs.
 * onCreate reads the file paths from the "images" argument. onViewCreated either restarts the
 * timer over bitmaps already held or launches satelliteFrameLoader in the lifecycle scope.
 * startAnimation drives frames from a java.util.Timer, and onDestroyView cancels it and recycles
 * every bitmap. Because of that, a recreated view with no bitmaps left starts loading again.
 */
package cc.valnerio.astroweather.Satellite;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import cc.valnerio.astroweather.Common.NavigationFragment;
import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.View.LoadingDialog;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.ActionItem;
import unnamed.AnimationImageShareKt;
import unnamed.LoadingDialogs;
import unnamed.SatelliteFrameLoaderKt;
import unnamed.TimedTask;

public final class SatelliteAnimationImageFragment extends NavigationFragment.SubFragment {
    /**
     * Filled only when arguments exist; a missing "images" entry becomes an empty list, never
     * null.
     */
    public ArrayList<String> imageUrls;

    public ImageView imageView;
    public CircularProgressIndicator loadingIndicator;

    /**
     * Starts empty, and onDestroyView resets it to empty after recycling, so an empty list means
     * nothing is loaded.
     */
    public List<Bitmap> bitmaps = CollectionsKt.emptyList();

    /**
     * Frame position for the animation, reset to 0 each time startAnimation runs.
     */
    public int frameIndex;
    public Timer animationTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            ArrayList<String> images = args.getStringArrayList("images");
            this.imageUrls = (images != null) ? images : new ArrayList<>();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        View view = inflater.inflate(R.layout.fragment_satellite_animation_image, container, false);
        this.imageView = view.findViewById(R.id.image);
        this.loadingIndicator = view.findViewById(R.id.loading_indicator);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // The timer is cancelled before the bitmaps are recycled.
        if (this.animationTimer != null) {
            this.animationTimer.cancel();
        }
        this.animationTimer = null;

        for (Bitmap bitmap : this.bitmaps) {
            bitmap.recycle();
        }
        // Swapping in an empty list keeps the recycled bitmaps from being reused and forces a
        // reload on the next onViewCreated.
        this.bitmaps = CollectionsKt.emptyList();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String title = getString(R.string.satellite_animated_images_title);
        setTitleText(title);

        // Any timer still running from an earlier view is stopped, so two timers never run at
        // once.
        if (this.animationTimer != null) {
            this.animationTimer.cancel();
        }
        this.animationTimer = null;

        // If bitmaps survived, for example after returning from another screen without the view
        // being destroyed, playback resumes without reloading.
        if (!this.bitmaps.isEmpty()) {
            startAnimation();
            return;
        }

        this.loadingIndicator.setVisibility(View.VISIBLE);
        // The menu stays empty while frames load, so the share action appears only once
        // startAnimation runs.
        addActionMenus(CollectionsKt.emptyList());

        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> SatelliteFrameLoaderKt.satelliteFrameLoader(this, (Continuation) continuation));
    }

    public final void startAnimation() {
        this.frameIndex = 0;
        addActionMenus(CollectionsKt.listOf(new ActionItem(1421, "", Integer.valueOf(R.drawable.ic_baseline_share_24))));
        Timer timer = new Timer("update_image", false);
        // The first run is immediate and the period is 166 ms, about 1000 / 166 ≈ 6 frames per
        // second; the timer thread is not a daemon.
        timer.scheduleAtFixedRate(new TimedTask(this, (byte) 1), 0L, 166L);
        this.animationTimer = timer;
    }

    @Override
    public final boolean onMenuAction(int section, int itemId) {
        // 1421 is the id startAnimation gives the share action; every other id is left for other
        // handlers.
        if (itemId != 1421) {
            return false;
        }
        AppCompatActivity activity;
        if (getActivity() instanceof AppCompatActivity) {
            activity = (AppCompatActivity) getActivity();
        } else {
            activity = null;
        }
        // Without an AppCompatActivity, or when no loading dialog can be shown, the action is
        // treated as consumed and nothing is shared.
        if (activity == null) {
            return true;
        }
        LoadingDialog dialog = LoadingDialogs.showLoadingDialog(activity);
        if (dialog == null) {
            return true;
        }
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> AnimationImageShareKt.animationImageShare(dialog, activity, this, (Continuation) continuation));
        return false;
    }
}
