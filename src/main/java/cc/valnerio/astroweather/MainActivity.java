package cc.valnerio.astroweather;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.core.app.ShareCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.Astroweather.AstroweatherFragmentListener;
import cc.valnerio.astroweather.Common.NavigationFragment;
import cc.valnerio.astroweather.Event.AstroweatherMainFragment;
import cc.valnerio.astroweather.Event.EventMainFragment;
import cc.valnerio.astroweather.Location.FavoriteAdapter;
import cc.valnerio.astroweather.Location.FavoriteModel;
import cc.valnerio.astroweather.Other.QuanziMainFragment;
import cc.valnerio.astroweather.Satellite.SatelliteMainFragment;
import cc.valnerio.astroweather.Setting.SettingMainFragment;

import com.google.android.material.navigation.NavigationBarView;
import com.huawei.hms.iap.Iap;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.ActivityHost;
import unnamed.ClickListener;
import unnamed.Controller;
import unnamed.FavoriteModelManager;
import unnamed.ForecastApi;
import unnamed.InsetsPaddingListener;
import unnamed.LoadingDialogs;
import unnamed.PurchaseFlow;
import unnamed.SettingFragmentListener;
import unnamed.SettingsBundle;
import unnamed.SwitchCallback;
import unnamed.WidgetRetryAction;

/**
 * The main screen: five tabs under a bottom navigation bar, and a drawer listing the favourite
 * places. Each tab is a NavigationFragment, created when first shown and then kept, hidden, so it
 * keeps its pages.
 */
@AndroidEntryPoint
public final class MainActivity extends Hilt_MainActivity implements AstroweatherFragmentListener, SettingFragmentListener, ActivityHost {
    /**
     * Set when Huawei IAP reports a sandbox tester; the settings then offer to consume the test
     * purchase.
     */
    public static boolean sameFlag = false;

    /**
     * The request whose result a purchase resolution (resultCallback) waits for.
     */
    public static final int PURCHASE_RESOLUTION_REQUEST = 12523;

    @Inject
    public ForecastApi helper;
    @Inject
    public SettingsBundle settingsManager;
    @Inject
    public FavoriteModelManager favoriteModelManager;

    public DrawerLayout drawerLayout;
    public Fragment currentFragment;
    /**
     * No WeChat app id is configured, so no WeChat API is created: sharing falls back to the system
     * share.
     */
    public IWXAPI wxApi;
    /**
     * onActivityResult gives each callback the result intent for its request code. Null means no
     * request is waiting.
     */
    public Function1 resultCallback;
    public Function1 altResultCallback;

    public FavoriteAdapter favoriteAdapter;
    /**
     * False until the first pause, so onResume does not reload the tab on the first start.
     */
    private boolean paused = false;

    public final SettingsBundle getSettingsManager() {
        return settingsManager;
    }

    public final FavoriteModelManager getFavoriteModelManager() {
        return favoriteModelManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Hilt injects the fields in super.onCreate, so the managers are used only after this
        // call.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        drawerLayout = findViewById(R.id.drawer_layout);
        RecyclerView favoriteList = findViewById(R.id.left_drawer);
        favoriteList.setLayoutManager(new LinearLayoutManager(this));
        favoriteAdapter = new FavoriteAdapter();
        favoriteAdapter.activity = this;
        // The adapter and the manager are linked both ways before the first fill.
        favoriteModelManager.adapter = favoriteAdapter;
        favoriteAdapter.setFavorites(favoriteModelManager);
        favoriteList.setAdapter(favoriteAdapter);
        boolean mirrored = getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.left_drawer_container), new InsetsPaddingListener(mirrored, favoriteList, 0, 0));
        findViewById(R.id.add_favorite_button).setOnClickListener(new ClickListener(this, (byte) 6));
        // Places added or renamed elsewhere show up the next time the drawer opens.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                favoriteAdapter.setFavorites(favoriteModelManager);
            }
        });

        NavigationBarView navigation = findViewById(R.id.navigation);
        navigation.setOnItemSelectedListener(new SwitchCallback(this, (byte) 0));

        // Back closes the drawer first; the tabs pop their own pages.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    // Disabled for the re-dispatch so this callback does not catch it again. The
                    // next enabled callback, or the activity's default, handles back, and then
                    // this one is turned back on.
                    setEnabled(false);
                    getOnBackPressedDispatcher().onBackPressed();
                    setEnabled(true);
                }
            }
        });

        // Only a fresh start adds the first tab. After a restore, adding it would create a second
        // copy under the same tag.
        if (savedInstanceState == null) {
            switchFragment(R.id.navigation_astroweather);
        } else {
            // The fragment manager restored the tabs; the shown one is the current one.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (!fragment.isHidden()) {
                    currentFragment = fragment;
                }
            }
        }

        // Once the store is ready: whether this is a sandbox tester, and Pro restored from the
        // owned purchases.
        Iap.getIapClient(this).isEnvReady().addOnSuccessListener(new SwitchCallback(new WidgetRetryAction(this, (byte) 8), (byte) 7));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The device may have moved while the app was away; on the first start the tab loads by
        // itself.
        if (paused && currentFragment instanceof Controller) {
            ((Controller) currentFragment).execute();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Every pause calls finish; onResume calls execute only after such a pause.
        if (currentFragment instanceof Controller) {
            ((Controller) currentFragment).finish();
        }
    }

    /**
     * Shows the tab of the bottom navigation item itemId, creating it on first use.
     */
    public final void switchFragment(int itemId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The menu id as text is the tab's tag. That is how the tab is found again, also after a
        // restore.
        String tag = String.valueOf(itemId);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // Reselecting the shown tab does nothing.
        if (fragment != null && fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragment == null) {
            fragment = createTab(itemId);
            transaction.add(R.id.main_container, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        // commitNow, so the fragment manager and currentFragment agree before the next switch.
        transaction.commitNow();
        currentFragment = fragment;
    }

    private static NavigationFragment createTab(int itemId) {
        if (itemId == R.id.navigation_event) {
            return new EventMainFragment();
        } else if (itemId == R.id.navigation_satellite) {
            return new SatelliteMainFragment();
        } else if (itemId == R.id.navigation_quanzi) {
            return new QuanziMainFragment();
        } else if (itemId == R.id.navigation_setting) {
            return new SettingMainFragment();
        }
        // Any other id, navigation_astroweather included, gives the forecast tab.
        return new AstroweatherMainFragment();
    }

    /**
     * Asks for a new name of the favourite at index; the current location has none to change.
     */
    public final void showRenameDialog(int index) {
        // index must be within favorites, or get throws.
        FavoriteModel model = favoriteModelManager.favorites.get(index);
        if (model.isCurrent) {
            return;
        }
        LoadingDialogs.showTextInputDialog(this, getString(R.string.common_rename), null, model.name, null, name -> {
            // A renamed copy takes the place's slot, so the drawer's old row differs from the new one.
            favoriteModelManager.favorites.set(index, new FavoriteModel((String) name, model.lon, model.lat, model.alt, false, model.id));
            // The list is saved first, and then the drawer is refilled from it.
            favoriteModelManager.save(this, settingsManager);
            favoriteAdapter.setFavorites(favoriteModelManager);
            // The forecast tab shows the selected place's name in its title.
            if (index == favoriteModelManager.currentIndex && currentFragment instanceof Controller) {
                ((Controller) currentFragment).prepare();
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public final void onRequestOpenDrawer() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    @Override
    public final void onRequestRename() {
        showRenameDialog(favoriteModelManager.currentIndex);
    }

    /**
     * Recommends the app through the system share sheet.
     */
    public final void clickOnRecommendToFriend() {
        Intent intent = new ShareCompat.IntentBuilder(this)
                .setType("text/plain")
                .setChooserTitle(R.string.setting_recommend_to_friend)
                .setSubject(getString(R.string.recommend_astrowether_title))
                .setText(getString(R.string.recommend_astrowether_detail) + " https://stargazer.example/app/download.html")
                .createChooserIntent();
        // Nothing happens when no app can handle the chooser.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Sends url to a WeChat chat as a link titled title, without a picture.
     */
    public static void shareWebpageWithText(IWXAPI api, String title, String url) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // Each request gets its own transaction tag.
        req.transaction = System.currentTimeMillis() + "url";
        api.sendReq(req);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A callback stays set after use, so a later result with the same code calls it again.
        if (requestCode == PURCHASE_RESOLUTION_REQUEST && resultCallback != null) {
            resultCallback.invoke(data);
        } else if (requestCode == PurchaseFlow.PURCHASE_REQUEST && altResultCallback != null) {
            altResultCallback.invoke(data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any single grant counts, so allowing coarse but not fine location is a grant. An empty
        // result, as when the request is interrupted, counts as a refusal.
        boolean granted = false;
        for (int result : grantResults) {
            granted |= result == PackageManager.PERMISSION_GRANTED;
        }
        for (String permission : permissions) {
            // A refusal is remembered, so the forecast tab stops asking.
            if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission) || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
                settingsManager.settings.permissionDenied = !granted;
                settingsManager.save(this);
                if (currentFragment instanceof Controller) {
                    ((Controller) currentFragment).prepare();
                }
                // Handled once, however many location permissions were requested together.
                return;
            }
        }
    }
}
