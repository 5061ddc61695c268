/*
 * Shows the recent images of one satellite in a swipeable pager and can collect them into an
 * animation. onCreate reads the serialized SatelliteModel and display name. onCreateView builds
 * parallel URL and date lists from model.recentInfos() and feeds the URLs to a
 * FragmentStateAdapter of SatelliteImageFragment pages. The play action stores a loading dialog
 * and calls loadImages from index 0. loadImages downloads one URL per step through Glide into
 * ImageLoadListener, which receives the growing file list. When the stop condition holds,
 * loadImages dismisses the dialog and pushes a SatelliteAnimationImageFragment with the file paths
 * onto the parent NavigationFragment.
 */
package cc.valnerio.astroweather.Satellite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cc.valnerio.astroweather.Common.NavigationFragment;
import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.Satellite.Model.SatelliteInfo;
import cc.valnerio.astroweather.Satellite.Model.SatelliteModel;
import cc.valnerio.astroweather.View.LoadingDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ActionItem;
import unnamed.ImageLoadListener;
import unnamed.LoadingDialogs;
import unnamed.SettingsBundle;

public final class SatelliteDetailFragment extends Hilt_SatelliteDetailFragment {
    public String name;

    public SatelliteModel model;

    /**
     * Built in onCreateView in the same order as the dates list, so a pager position indexes both.
     */
    public ArrayList<String> imageURLs;
    public TextView text;

    /**
     * Set only by the play action and cleared when loadImages finishes, so a non-null value means
     * a download run is in progress.
     */
    public LoadingDialog loadingDialog;

    /**
     * Filled by injection in Hilt_SatelliteDetailFragment before onCreate runs.
     */
    public SettingsBundle settingsManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            Serializable model = BundleCompat.getSerializable(args, "model", SatelliteModel.class);
            // Fails with NullPointerException when the arguments carry no SatelliteModel under
            // "model".
            model.getClass();
            this.model = (SatelliteModel) model;
            this.name = args.getString("name", "");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        View view = inflater.inflate(R.layout.fragment_satellite_detail, container, false);
        this.text = view.findViewById(R.id.title);
        ViewPager2 pager = view.findViewById(R.id.pager);
        ArrayList<String> urls = new ArrayList<>();
        ArrayList<Date> dates = new ArrayList<>();
        for (SatelliteInfo i : this.model.recentInfos()) {
            urls.add(i.url);
            dates.add(i.time);
        }
        this.imageURLs = urls;
        // The pager does not save or restore its state; its adapter is rebuilt from the model
        // every time the view is created.
        pager.setSaveEnabled(false);
        pager.setAdapter(new Adapter(this, this.imageURLs));
        // 3 is DateFormat.SHORT for both the date and the time part.
        DateFormat dateTimeInstance = DateFormat.getDateTimeInstance(3, 3);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float f, int i2) {
                TextView textView = SatelliteDetailFragment.this.text;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("text");
                    throw null;
                }
                // position is the leftmost visible page, and it indexes dates the same way the
                // adapter indexes the URLs, so the title shows that page's capture time.
                Date date = (Date) dates.get(position);
                textView.setText(dateTimeInstance.format(date));
            }
        });
        return view;
    }

    /**
     * index is the next URL to fetch and images holds the files collected so far. A
     * maximumFrameCount of 0 or less means no cap. For example, with a cap of 10 and 24 URLs, the
     * run stops once 10 files are collected; with no cap it stops when index reaches 24.
     */
    public final void loadImages(int index, ArrayList<File> images) { 
        if (index >= this.imageURLs.size()
                || (this.settingsManager.settings.maximumFrameCount > 0 && images.size() >= this.settingsManager.settings.maximumFrameCount)) {
            if (this.loadingDialog != null) {
                this.loadingDialog.dismissSafely();
            }
            this.loadingDialog = null;
            // An empty result only dismisses the dialog; no animation screen is opened.
            if (!images.isEmpty()) {
                Fragment fragment = getParentFragment();
                if (fragment instanceof NavigationFragment) {
                    NavigationFragment parent = (NavigationFragment) fragment;
                    // When model.reverse is set, frames are played in the reverse of download
                    // order.
                    Collection<File> collection = (this.model.reverse) ? CollectionsKt.reversed(images) : images;
                    ArrayList<File> arrayList = new ArrayList<>(collection);
                    SatelliteAnimationImageFragment imageFragment = new SatelliteAnimationImageFragment();
                    Bundle args = new Bundle();
                    Collection imagesIterable = arrayList;
                    Iterator imagesIterator = imagesIterable.iterator();
                    ArrayList paths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(imagesIterable, 10));
                    while (imagesIterator.hasNext()) {
                        File image = (File) imagesIterator.next();
                        paths.add(image.getPath());
                    }
                    args.putStringArrayList("images", new ArrayList<>(paths));
                    imageFragment.setArguments(args);
                    parent.pushFragment(imageFragment);
                    return;
                } else {
                    return;
                }
            }else {
                return;
            }
        }
        WeakReference<SatelliteDetailFragment> selfRef = new WeakReference<>(this);
        // The weak self reference handed to the listener lets a finished download skip work if
        // this fragment has been collected.
        RequestBuilder<File> file = Glide.with(this)
                .asFile()
                .load(this.imageURLs.get(index));
        file.into(new ImageLoadListener(images, selfRef, this, index));
    }

    @Override
    public final boolean onMenuAction(int section, int itemId) {
        if (itemId != 90) {
            return false;
        }
        // With no images there is nothing to animate, but the action still counts as handled.
        if (this.imageURLs.isEmpty()) {
            return true;
        }
        AppCompatActivity activity;
        if (getActivity() instanceof AppCompatActivity) {
            activity = (AppCompatActivity) getActivity();
        }else {
            activity = null;
        }
        if (activity == null) {
            return true;
        }
        LoadingDialog dialog = LoadingDialogs.showLoadingDialog(activity);
        if (dialog == null) {
            return true;
        }
        // Stored before loading starts so loadImages can dismiss it when the run ends.
        this.loadingDialog = dialog;
        loadImages(0, new ArrayList<>());
        return true;
    }

    /**
     * Creates one SatelliteImageFragment per URL and passes the URL under the "url" argument.
     */
    public static final class Adapter extends FragmentStateAdapter {
        public final List<String> items;

        public Adapter(Fragment fragment, ArrayList<String> items) {
            super(fragment);
            items.getClass();
            this.items = items;
        }

        @Override
        public final int getItemCount() {
            return this.items.size();
        }

        @Override
        public final Fragment createFragment(int position) {
            String url = this.items.get(position);
            url.getClass();
            SatelliteImageFragment imageFragment = new SatelliteImageFragment();
            Bundle args = new Bundle();
            args.putString("url", url);
            imageFragment.setArguments(args);
            return imageFragment;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitleText(this.name);
        // 90 is the play action id that onMenuAction checks for.
        List<ActionItem> actions = CollectionsKt.listOf(new ActionItem(90, "", Integer.valueOf(R.drawable.ic_baseline_play_circle_filled_24)));
        addActionMenus(actions);
    }
}
