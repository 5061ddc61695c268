/*
 * Builds and hosts the settings screen. onCreateView creates the RecyclerView and a SettingAdapter
 * that points back to this fragment. populateSections then reads the injected SettingsBundle to
 * label every row and hands five sections to the adapter. The adapter calls back into this
 * fragment for settings, strings, the number format and the listener. Detail labels change only
 * when populateSections runs again, which onPurchaseSuccess does. onAttach requires the host to
 * implement SettingFragmentListener, and onDestroy detaches the adapter and clears the activity's
 * result callbacks.
 */
package cc.valnerio.astroweather.Setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.MainActivity;
import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.View.LoadingDialog;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import unnamed.CustomizedAdsListener;
import unnamed.LoadingDialogs;
import unnamed.Preconditions;
import unnamed.SeparatorSection;
import unnamed.SettingEntry;
import unnamed.SettingFragmentListener;
import unnamed.SettingItem;
import unnamed.SettingKey;
import unnamed.SettingSection;
import unnamed.SettingsBundle;
import unnamed.SwitchItem;
import unnamed.VersionUtil;

public final class SettingFragment extends Hilt_SettingFragment {

    /**
     * Host context captured in onAttach and reset to null in onDetach; the adapter uses it for
     * sharing.
     */
    public SettingFragmentListener listener;
    /**
     * Both purchase outcome handlers dismiss this dialog if present and reset it to null.
     */
    public LoadingDialog loadingDialog;
    public SettingAdapter adapter;

    /**
     * Uses the device default locale with grouping and at most two fraction digits, so 1000
     * becomes "1,000" in an English locale. It is shared with the adapter for frame-count labels.
     */
    public final NumberFormat numberFormat;

    /**
     * Throws instead of returning null when read before the field has been injected.
     */
    public final @NonNull SettingsBundle getSettingsManager() {
        SettingsBundle s = this.settingsManager;
        if (s == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsManager");
            throw null;
        }
        return s;
    }

    @Inject
    public SettingsBundle settingsManager;

    public SettingFragment() {
        NumberFormat format = NumberFormat.getInstance();
        format.setGroupingUsed(true);
        format.setMaximumFractionDigits(2);
        this.numberFormat = format;

    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other context fails at attach time through
        // Preconditions.
        if (context instanceof SettingFragmentListener) {
            this.listener = (SettingFragmentListener) context;
        } else {
            Preconditions.throwRuntimeWithValues(context, " must implement SettingFragment.Listener");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        SettingAdapter adapter = new SettingAdapter();
        recyclerView.setAdapter(adapter);
        // The back-reference is set before populateSections, so bindings and taps can reach this
        // fragment as soon as rows exist.
        adapter.fragment = this;
        this.adapter = adapter;
        this.populateSections();
        return view;
    }

    /**
     * Rebuilds the whole list from the current settings. It needs an attached activity, because
     * requireActivity throws otherwise, and it may run again at any time to refresh the labels.
     */
    public final void populateSections() {
        final FragmentActivity context = this.requireActivity();
        String version = VersionUtil.getVersionName(context);
        // Any value other than 1 or 2 shows the system label, matching the adapter's fallback to
        // row 0.
        String theme = switch (this.getSettingsManager().settings.themeIndex) {
            case 1 -> getResources().getString(R.string.setting_theme_light);
            case 2 -> getResources().getString(R.string.setting_theme_dark);
            default -> getResources().getString(R.string.setting_theme_system);
        };
        String riestTextColor = switch (this.getSettingsManager().settings.textColorForRisetWidget) {
            case 1 -> getString(R.string.settings_riset_widget_configuration_item_text_color_option_black);
            case 2 -> getString(R.string.settings_riset_widget_configuration_item_text_color_option_dynamic);
            default -> getString(R.string.settings_riset_widget_configuration_item_text_color_option_white);
        };
        String riestBackground = switch (this.getSettingsManager().settings.backgroundForRisetWidget) {
            case 1 -> getString(R.string.settings_riset_widget_configuration_item_background_option_transparent);
            case 2 -> getString(R.string.settings_riset_widget_configuration_item_background_color_option_dynamic);
            default -> getString(R.string.settings_riset_widget_configuration_item_background_option_blue_black);
        };

        // Built as mutable lists so conditional rows can be inserted or appended further down.
        List<SettingEntry> preference = CollectionsKt.arrayListOf(new SettingEntry[]{new SettingItem(getResources().getString(R.string.settings_temperature_unit), getString(getSettingsManager().settings.useFahrenheit ? R.string.settings_temperature_unit_option_fahrenheit : R.string.settings_temperature_unit_option_celcius), SettingKey.TemperatureUnit, true), new SettingItem(getResources().getString(R.string.settings_azimuth_zero_title), getString(getSettingsManager().settings.useSouthAsAzimuthZero ? R.string.settings_azimuth_zero_option_south : R.string.settings_azimuth_zero_option_north), SettingKey.AzimuthZero, true), new SettingItem(getResources().getString(R.string.setting_theme), theme, SettingKey.Theme, true)});
        SettingSection risetWidgetSection = new SettingSection(getString(R.string.settings_riset_widget_configuration_section_title), CollectionsKt.listOf(new SettingItem[]{new SettingItem(getString(R.string.settings_riset_widget_configuration_item_background_title), riestBackground, SettingKey.RisetWidgetBackground, true), new SettingItem(getString(R.string.settings_riset_widget_configuration_item_text_color_title), riestTextColor, SettingKey.RisetWidgetTextColor, true)}));
        List<SettingItem> info = CollectionsKt.arrayListOf(new SettingItem[]{new SettingItem(getResources().getString(R.string.setting_submit_feedback), null, SettingKey.SubmitFeedback, true), new SettingItem(getResources().getString(R.string.settings_privacy_policy_entry), null, SettingKey.Privacy, true), new SettingItem(getResources().getString(R.string.setting_version), version, SettingKey.Version, false), new SettingItem(getResources().getString(R.string.setting_instructions), null, SettingKey.Help, true), new SettingItem(getResources().getString(R.string.setting_about), null, SettingKey.About, true)});
        // Inserted at index 0, so the recommend row comes first in the info section.
        info.add(0, new SettingItem(getResources().getString(R.string.setting_recommend_to_friend), null, SettingKey.RecommendAstroweather, true));
        SettingSection infoSection = new SettingSection(getString(R.string.setting_section_info), info);
        List<SettingEntry> tools = CollectionsKt.arrayListOf(new SettingEntry[]{new SettingItem(getResources().getString(R.string.setting_remove_cache), null, SettingKey.ClearCaches, true), new SettingItem(getResources().getString(R.string.setting_hide_ads), null, SettingKey.HideAds, true)});

        // The switch row is appended after the three preference rows, and its listener holds this
        // fragment through a weak reference.
        preference.add(new SwitchItem(getResources().getString(R.string.settings_customized_ads), getSettingsManager().settings.enableCustomizedAds, new CustomizedAdsListener(new WeakReference<>(this), (byte) 1)));
        // Put at index 0 of tools, ahead of clear cache and hide ads. Its detail shows whether the
        // purchase is recorded.
        tools.add(0, new SettingItem(getResources().getString(R.string.settings_astroweather_pro), getResources().getString(getSettingsManager().settings.hasPurchasedAstroweatherPro ? R.string.settings_astroweather_pro_available : R.string.settings_astroweather_pro_unavailable), SettingKey.AstroweatherPRO, true));
        // The consume-purchase row exists only while MainActivity.sameFlag is set, and its title
        // is a fixed English string.
        if (MainActivity.sameFlag) {
            tools.add(new SettingItem("Consume Purchase", null, SettingKey.ConsumePurchase, true));
        }
        int currCount = getSettingsManager().settings.maximumFrameCount;
        // A count of 0 or less shows the unlimited string; for example, 0 shows unlimited and 20
        // shows "20".
        SettingItem frameCount = new SettingItem(getResources().getString(R.string.setting_item_maximum_frame_count), currCount > 0 ? this.numberFormat.format(currCount) : getString(R.string.common_unlimited), SettingKey.MaximumFrameCount, true);
        SettingSection imagesSection = new SettingSection(getString(R.string.setting_section_images), CollectionsKt.arrayListOf(new SettingEntry[]{frameCount}));

        // Section order on screen: preferences, images, widget, tools, info.
        List<SettingSection> sections = CollectionsKt.listOf(new SettingSection[]{new SettingSection(getString(R.string.setting_section_preferences), preference), imagesSection, risetWidgetSection, new SettingSection(getString(R.string.setting_section_tools), tools), infoSection});

        // update list
        if (this.adapter != null) {
            // Each SettingSection is converted to the adapter's SeparatorSection, keeping its
            // title and items. Nothing is pushed if the adapter has not been created yet.
            List<SeparatorSection> sep = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sections, 10));
            for (SettingSection section : sections) {
                sep.add(new SeparatorSection(section.title, section.items));
            }
            this.adapter.updateSectionsWithHeader(sep);
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.setTitleText(getString(R.string.navigation_title_setting));
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared so the adapter's recommend branch sees a detached fragment and does nothing.
        this.listener = null;
    }

    @Override
    public final void onDestroy() {
        if (this.adapter != null) {
            // Breaks the adapter's back-reference, so a tap arriving after destruction returns
            // early in onItemSelected.
            this.adapter.fragment = null;
        }
        Object activity = this.getActivity();
        MainActivity mainActivity = null;
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        }
        if (mainActivity != null) {
            // Done before super.onDestroy, so the host activity holds no result callbacks once
            // this screen is gone.
            mainActivity.resultCallback = null;
            mainActivity.altResultCallback = null;
        }
        super.onDestroy();
    }

    /**
     * Rebuilds first so the pro row's detail switches to the purchased label. It then dismisses
     * the waiting dialog and shows a confirmation, skipping the confirmation if no activity is
     * attached.
     */
    public final void onPurchaseSuccess() {
        this.populateSections();

        if (this.loadingDialog != null) {
            this.loadingDialog.dismissSafely();
        }
        this.loadingDialog = null;

        FragmentActivity ctx = this.getActivity();
        if (ctx == null) {
            return;
        }
        final String message = this.getResources().getString(R.string.settings_astroweather_pro_iap_success);
        LoadingDialogs.showConfirmDialog(ctx, message, null, null, null, null, 62);
    }

    /**
     * Mirrors onPurchaseSuccess without rebuilding the list, since no setting changed.
     */
    public final void onPurchaseFailure() {
        // Dismiss waiting dialog
        if (this.loadingDialog != null) {
            this.loadingDialog.dismissSafely();
        }
        this.loadingDialog = null;

        FragmentActivity ctx = this.getActivity();
        if (ctx == null) {
            return;
        }
        final String message = this.getResources().getString(R.string.settings_astroweather_pro_iap_unknown_failure);
        LoadingDialogs.showConfirmDialog(ctx, message, null, null, null, null, 62);
    }

}
