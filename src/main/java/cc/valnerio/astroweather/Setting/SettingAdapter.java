/*
 * Drives the settings list. createVH, itemViewType and bindVH show SettingItem rows as a text cell
 * with an optional detail line and accessory, and SwitchItem rows as a title-plus-switch cell. Any
 * other item goes to the separator/header base adapter. Taps on SettingItem rows reach
 * onItemSelected, which branches on the row's SettingKey: it opens choice or confirm dialogs,
 * consumes a purchase, deletes cached light-pollution files, launches email or browser intents,
 * shares, or pushes a help or about page. The owning SettingFragment must be assigned to the
 * public fragment field after construction; while that field is null, taps do nothing. Dialog
 * choices go to listener objects built with the fragment and activity.
 */
package cc.valnerio.astroweather.Setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.Common.CommonTextViewHolder;
import cc.valnerio.astroweather.Common.NavigationFragment;
import cc.valnerio.astroweather.Common.SeparatorHeaderRecyclerViewAdapter;
import cc.valnerio.astroweather.MainActivity;
import cc.valnerio.astroweather.R;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;

import unnamed.FrameCountOption;
import unnamed.FrameCountSelectListener;
import unnamed.LoadingDialogs;
import unnamed.PurchaseCallback;
import unnamed.Preconditions;
import unnamed.PurchaseFlow;
import unnamed.ClickableDiffItem;
import unnamed.ServiceFactory;
import unnamed.SettingActions;
import unnamed.SettingFragmentListener;
import unnamed.SettingItem;
import unnamed.SettingKey;
import unnamed.SettingsChangeListener;
import unnamed.ShareTarget_Companion;
import unnamed.SwitchCheckedListener;
import unnamed.SwitchFunction1;
import unnamed.SwitchItem;
import unnamed.TypeUtil;
import unnamed.WeChatShareHelper;

public final class SettingAdapter extends SeparatorHeaderRecyclerViewAdapter {

    /**
     * Owning fragment, set by SettingFragment.onCreateView and cleared in its onDestroy.
     * onItemSelected reads settings, strings and the activity through it and returns early when it
     * is null.
     */
    public SettingFragment fragment;

    public SettingAdapter() {
        super();
    }


    /**
     * View type numbers must match itemViewType: 0 for SettingItem and 1 for SwitchItem. Any other
     * number is left to the base class, which creates its own cells such as headers.
     */
    @Override
    public final @NonNull RecyclerView.ViewHolder createVH(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new CommonTextViewHolder(parent);
            case 1:
                return new SettingSwitchViewHolder(parent);
            default:
                return super.createVH(parent, viewType);
        }
    }

    /**
     * Each branch checks both the item and the holder type, so a mismatched pair falls through to
     * the base binding instead of failing a cast.
     */
    @Override
    public final void bindVH(@NonNull RecyclerView.ViewHolder holder, @Nullable ClickableDiffItem item) {
        if (item instanceof SettingItem && holder instanceof CommonTextViewHolder) {
            CommonTextViewHolder vh = (CommonTextViewHolder) holder;
            SettingItem settingItem = (SettingItem) item;
            String title = settingItem.title;
            String detail = settingItem.detail;

            vh.getTitle().setText(title);
            vh.getDetail().setText(detail);
            // A null detail hides the line so no empty gap follows the title; feedback, privacy,
            // help and about rows are built with a null detail.
            vh.getDetail().setVisibility(detail == null ? View.GONE : View.VISIBLE);
            // Setting Accessory view visible help and about items only
            ImageView accessory = (ImageView) holder.itemView.findViewById(R.id.accessory);
            SettingKey s = settingItem.key;
            accessory.setVisibility(s == SettingKey.Help || s == SettingKey.About ? View.VISIBLE : View.GONE);
        } else if (item instanceof SwitchItem && holder instanceof SettingSwitchViewHolder) {
            SettingSwitchViewHolder settingSwitchViewHolder = (SettingSwitchViewHolder) holder;
            MaterialSwitch switchView = settingSwitchViewHolder.switchView;
            TextView titleView = settingSwitchViewHolder.titleView;

            SwitchItem switchItem = (SwitchItem) item;
            titleView.setText(switchItem.title);
            // Recycled holders still carry the previous row's listener. Calling setChecked with it
            // attached would report a change the user did not make, against the wrong item, so the
            // listener is detached first.
            switchView.setOnCheckedChangeListener(null);
            switchView.setChecked(switchItem.checked);
            // A fresh listener tied to this item is attached on every bind, so a toggle is
            // reported for the row currently shown.
            switchView.setOnCheckedChangeListener(new SwitchCheckedListener(item, (byte) 1));
        } else {
            super.bindVH(holder, item);
        }
    }

    @Override
    public final int itemViewType(@Nullable ClickableDiffItem item) {
        if (item instanceof SettingItem) {
            return 0;
        }
        if (item instanceof SwitchItem) {
            return 1;
        }
        return super.itemViewType(item);
    }

    /**
     * Holds the title and switch of a row inflated from the switch layout. The switch is found
     * under the accessory id, the same id that text rows use for their image.
     */
    public static final class SettingSwitchViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final MaterialSwitch switchView;

        public SettingSwitchViewHolder(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_text_list_with_switch_item, parent, false));
            this.titleView = itemView.findViewById(R.id.title);
            this.switchView = itemView.findViewById(R.id.accessory);
        }
    }

    /**
     * Only SettingItem taps are handled here, because switch rows report through their own
     * listener. Returns quietly when the fragment reference has been cleared.
     */
    @Override
    public final void onItemSelected(@NonNull ClickableDiffItem item) {
        if (!(item instanceof SettingItem)) {
            return;
        }
        SettingFragment f = this.fragment;
        if (f == null) {
            return;
        }

        SettingKey settingKey = ((SettingItem) item).key;
        switch (settingKey) {
            case AzimuthZero -> {
                FragmentActivity ctx = f.getActivity();
                if (ctx == null) {
                    break;
                }
                // Option order defines the index passed back: 0 is north and 1 is south, matching
                // how the stored boolean maps to the preselected index below.
                String[] options = {f.getString(R.string.settings_azimuth_zero_option_north), f.getString(R.string.settings_azimuth_zero_option_south)};
                boolean currSelected = f.getSettingsManager().settings.useSouthAsAzimuthZero;
                LoadingDialogs.showSingleChoiceDialog(ctx, CollectionsKt.listOf(options), currSelected ? 1 : 0, new SettingsChangeListener(f, ctx, (byte) 2));
            }
            case AstroweatherPRO -> {
                // Once the purchase is recorded in settings, tapping this row does nothing.
                if (f.getSettingsManager().settings.hasPurchasedAstroweatherPro) {
                    break;
                }
                FragmentActivity ctx = f.getActivity();
                if (ctx == null) {
                    break;
                }

                String title = f.getResources().getString(R.string.settings_astroweather_pro_purchase);
                String description = f.getString(R.string.astroweather_purchase_description);
                String confirmLabel = f.getResources().getString(R.string.settings_astroweather_pro_purchase_button);
                LoadingDialogs.showConfirmDialog(ctx, title, description, confirmLabel, null, new SettingActions(f, (byte) 0), 24);
            }
            case ConsumePurchase -> {
                Context ctx = f.getActivity();
                // Consuming needs the MainActivity instance itself, so any other host activity
                // skips the tap silently.
                if (!(ctx instanceof MainActivity)) {
                    break;
                }
                MainActivity mainActivity = (MainActivity) ctx;
                PurchaseFlow.consumePurchase(mainActivity, new PurchaseCallback(f, (byte) 0));
            }
            case ClearCaches -> {
                Context ctx = f.getActivity();
                if (ctx == null) {
                    break;
                }
                // Only the light_pollution folder under the app's internal files directory is
                // cleared.
                File lightPollutionCache = new File(ctx.getFilesDir(), "light_pollution/");
                // Stays true when the folder does not exist, so with nothing to clear the success
                // toast is still shown.
                boolean removeSuccess = true;
                if (lightPollutionCache.exists()) {
                    // Bottom up, so each directory comes after its files and is empty by then.
                    Iterator<File> files = FilesKt.walkBottomUp(lightPollutionCache).iterator();
                    while (files.hasNext()) {
                        File file = files.next();
                        // A failed delete counts as a failure only if the file still exists
                        // afterwards. The walk keeps going after a failure, so the rest is still
                        // removed and the folder itself is deleted last.
                        if (!file.delete() && file.exists()) {
                            removeSuccess = false;
                        }
                    }
                }
                if (removeSuccess) {
                    Toast.makeText(ctx, R.string.setting_remove_cache_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ctx, R.string.setting_remove_cache_failed, Toast.LENGTH_SHORT).show();
                }
            }
            case HideAds -> {
                FragmentActivity ctx = f.getActivity();
                if (ctx == null) {
                    break;
                }
                String title = f.getString(R.string.setting_hide_ads_title);
                String description = f.getString(R.string.setting_hide_ads_detail);
                String cancel = null;
                LoadingDialogs.showConfirmDialog(ctx, title, description, cancel, new ServiceFactory((byte) 28), new SettingActions(f, (byte) 1), 0xC);
            }
            case SubmitFeedback -> {
                // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps;
                // recipient and subject travel as extras.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);

                Uri uri = Uri.parse("mailto:");
                emailIntent.setData(uri);

                final String emailAddress = "feedback@mail.example";
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, f.getResources().getString(R.string.feedback_email_subject));

                String title = f.getResources().getString(R.string.feedback_email_title);
                // Wrapping the intent in a chooser shows the app picker with the feedback title
                // rather than going straight to a remembered default.
                f.startActivity(Intent.createChooser(emailIntent, title));
            }
            case RecommendAstroweather -> {
                // The listener is the host activity, set in onAttach and cleared in onDetach, so
                // null means the fragment is detached.
                SettingFragmentListener l = f.listener;
                if (l == null) {
                    break;
                }
                MainActivity mainActivity = (MainActivity) l;

                IWXAPI wxApi = mainActivity.wxApi;
                TypeUtil shareTarget;
                // Without an SDK handle on the activity, the companion instance is used as the
                // share target.
                if (wxApi == null) {
                    shareTarget = ShareTarget_Companion.INSTANCE;
                } else {
                    // WeChat share is only offered from this supported API level on
                    shareTarget = new WeChatShareHelper(wxApi, wxApi.getWXAppSupportAPI() >= 553779201);
                }
                // Only a helper marked supported offers the two-option dialog. Every other case
                // goes straight to the activity's recommend action.
                if (shareTarget instanceof WeChatShareHelper) {
                    WeChatShareHelper shareHelper = (WeChatShareHelper) shareTarget;
                    if (shareHelper.supported) {
                        // let the user choose between WeChat and system share
                        String[] options = {mainActivity.getString(R.string.share_method_wechat), mainActivity.getString(R.string.share_method_system)};
                        // Index 0 is the first label and 1 the second. The picked index is handed
                        // to the SwitchFunction1 built with the activity and the helper.
                        LoadingDialogs.showItemsDialog(mainActivity, options, new SwitchFunction1(mainActivity, shareHelper, (byte) 6));
                    } else {
                        mainActivity.clickOnRecommendToFriend();
                    }
                } else {
                    mainActivity.clickOnRecommendToFriend();
                }
            }
            case TemperatureUnit -> {
                FragmentActivity ctx = f.getActivity();
                if (ctx == null) {
                    break;
                }
                String[] options = {f.getString(R.string.settings_temperature_unit_option_celcius), f.getString(R.string.settings_temperature_unit_option_fahrenheit)};
                boolean currSelected = f.getSettingsManager().settings.useFahrenheit;
                // Index 0 is Celsius and 1 is Fahrenheit, preselected from the stored boolean.
                LoadingDialogs.showSingleChoiceDialog(ctx, CollectionsKt.listOf(options), currSelected ? 1 : 0, new SettingsChangeListener(f, ctx, (byte) 1));
            }
            case Theme -> {
                FragmentActivity ctx = f.getActivity();
                if (ctx == null) {
                    break;
                }
                String[] options = {f.getString(R.string.setting_theme_system), f.getString(R.string.setting_theme_light), f.getString(R.string.setting_theme_dark)};
                int currSelected = f.getSettingsManager().settings.themeIndex;
                // A stored index outside 0..2, such as 5 or -1, falls back to 0 (system), so a
                // valid row is always preselected. populateSections shows the system label for the
                // same values.
                if (currSelected < 0 || currSelected >= 3) {
                    currSelected = 0;
                }
                LoadingDialogs.showSingleChoiceDialog(ctx, CollectionsKt.listOf(options), currSelected, new SettingsChangeListener(f, ctx, (byte) 3));
            }
            case RisetWidgetTextColor -> {
                FragmentActivity ctx = f.getActivity();
                if (ctx == null) {
                    break;
                }
                String[] options = {f.getString(R.string.settings_riset_widget_configuration_item_text_color_option_white), f.getString(R.string.settings_riset_widget_configuration_item_text_color_option_black), f.getString(R.string.settings_riset_widget_configuration_item_text_color_option_dynamic)};
                int currSelected = f.getSettingsManager().settings.textColorForRisetWidget;
                // Same clamp as the theme: out-of-range values preselect white, matching the label
                // populateSections falls back to.
                if (currSelected < 0 || currSelected >= 3) {
                    currSelected = 0;
                }
                LoadingDialogs.showSingleChoiceDialog(ctx, CollectionsKt.listOf(options), currSelected, new SettingsChangeListener(f, ctx, (byte) 4));
            }
            case RisetWidgetBackground -> {
                FragmentActivity ctx = f.getActivity();
                if (ctx == null) {
                    break;
                }
                String[] options = {f.getString(R.string.settings_riset_widget_configuration_item_background_option_blue_black), f.getString(R.string.settings_riset_widget_configuration_item_background_option_transparent), f.getString(R.string.settings_riset_widget_configuration_item_background_color_option_dynamic)};
                int currSelected = f.getSettingsManager().settings.backgroundForRisetWidget;
                // Out-of-range values preselect blue-black, which populateSections also shows as
                // the default label.
                if (currSelected < 0 || currSelected >= 3) {
                    currSelected = 0;
                }
                LoadingDialogs.showSingleChoiceDialog(ctx, CollectionsKt.listOf(options), currSelected, new SettingsChangeListener(f, ctx, (byte) 0));
            }
            case MaximumFrameCount -> {
                FragmentActivity ctx = f.getActivity();
                if (ctx == null) {
                    break;
                }
                // A count of 0 stands for unlimited and carries a string resource for its label;
                // the other options show their number.
                List<FrameCountOption> options = CollectionsKt.listOf(new FrameCountOption[]{new FrameCountOption(5, null), new FrameCountOption(10, null), new FrameCountOption(20, null), new FrameCountOption(0, R.string.common_unlimited)});
                int currSelectedCount = f.getSettingsManager().settings.maximumFrameCount;
                // Stays at index 1 (10 frames) when the stored count matches no option. For
                // example, a stored 15 checks 5, 10, 20 and 0, finds no match, and the dialog
                // opens on 10.
                int currSelected = 1;
                for (int i = 0; i < options.size(); i++) {
                    FrameCountOption option = options.get(i);
                    if (option.count == currSelectedCount) {
                        currSelected = i;
                        break;
                    }
                }
                // Sized from the options list, which has four entries; the 10 is used only when a
                // size cannot be read.
                List<String> optionLabels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(options, 10));
                for (FrameCountOption option : options) {
                    if (option.labelRes != null) {
                        optionLabels.add(f.getString(option.labelRes));
                    } else {
                        // Uses the fragment's grouping NumberFormat, so counts follow the device
                        // locale the same way as the row's detail text.
                        optionLabels.add(f.numberFormat.format(option.count));
                    }
                }
                // The listener receives the same options list, so the picked index maps back to
                // the matching count.
                LoadingDialogs.showSingleChoiceDialog(ctx, optionLabels, currSelected, new FrameCountSelectListener(options, f, ctx, (byte) 1));
            }
            case Help -> {
                // Help and About push a page only when this fragment sits inside a
                // NavigationFragment; otherwise the tap is ignored.
                Fragment parentFragment = f.getParentFragment();
                NavigationFragment navFragment = null;
                if (parentFragment instanceof NavigationFragment) {
                    navFragment = (NavigationFragment) parentFragment;
                }
                if (navFragment == null) {
                    break;
                }
                navFragment.pushFragment(new InstructionFragment());
            }
            case About -> {
                Fragment parentFragment = f.getParentFragment();
                NavigationFragment navFragment = null;
                if (parentFragment instanceof NavigationFragment) {
                    navFragment = (NavigationFragment) parentFragment;
                }
                if (navFragment == null) {
                    break;
                }
                navFragment.pushFragment(new AboutFragment());
            }
            case Privacy -> {
                Context ctx = f.getActivity();
                if (ctx == null) {
                    break;
                }
                Uri webpage = Uri.parse("https://privacy.example/privacy.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                // resolveActivity checks that some app can open the link first. With no handler,
                // startActivity would throw ActivityNotFoundException, so a toast is shown
                // instead.
                if (intent.resolveActivity(ctx.getPackageManager()) != null) {
                    ctx.startActivity(intent);
                } else {
                    Toast.makeText(ctx, R.string.no_activity_to_handle, Toast.LENGTH_SHORT).show();
                }
            }
            case Version -> {
                // Ignore
            }
            // Any key without a case here throws, so a new SettingKey needs its own branch even if
            // it should do nothing, as Version does.
            default -> Preconditions.throwAssertion();
        }
    }

}
