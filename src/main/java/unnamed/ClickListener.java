/*
 * Serves as the click handler for many screens, choosing its action from the type byte and the
 * matching runtime type of _widget. Most cases cast _widget and hand it to a small static helper.
 * The helpers call back into that screen or adapter: running a callback, showing a hint,
 * reloading, hiding a view, opening the location picker, popping fragments, choosing a polarscope
 * or selecting the tapped item.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cc.valnerio.astroweather.Astroweather.Model.AstroAdapter;
import cc.valnerio.astroweather.Astroweather.Model.AstroForecast;
import cc.valnerio.astroweather.Astroweather.Model.CivilAdapter;
import cc.valnerio.astroweather.Astroweather.Model.CivilForecast;
import cc.valnerio.astroweather.Astroweather.Model.Polarscope;
import cc.valnerio.astroweather.Astroweather.PolarscopeFragment;
import cc.valnerio.astroweather.Common.ImageViewerActivity;
import cc.valnerio.astroweather.Common.NavigationFragment;
import cc.valnerio.astroweather.Common.SeparatorRecyclerViewAdapter;
import cc.valnerio.astroweather.Event.EventAdapter;
import cc.valnerio.astroweather.Location.LocationPickerActivity;
import cc.valnerio.astroweather.MainActivity;
import cc.valnerio.astroweather.Other.LightPollutionActivity;
import cc.valnerio.astroweather.Setting.AboutAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * One listener class serves many views. type picks the action, and _widget's runtime type must
 * match that case or the cast throws ClassCastException.
 * <p>
 * The MaterialButtonGroup and Snackbar click lambdas are left to material, which runs its own: the
 * served version has no such MaterialButtonGroup lambda, and the Snackbar one also needs the action
 * listener and the snackbar's protected dismiss.
 */
public final class ClickListener implements View.OnClickListener {
   public final byte type;
   public final Object _widget;

   public ClickListener(Object widget, byte type) {
      this.type = type;
      this._widget = widget;
   }

   public final void onClick(View view) {
      byte type = this.type;
      Object _widget = this._widget;
      // Any type not listed here does nothing.
      switch(type) {
      case 0:
         ((AboutAdapter)_widget).fragmentRef.invoke();
         break;
      case 1:
         // Passes the clicked view along so the hint can be shown for that view.
         AstroAdapter.showWindDirectionHint((AstroForecast.ForecastData)_widget, view);
         break;
      case 2:
         CivilAdapter.showWindDirectionHint((CivilForecast.ForecastData)_widget, view);
         break;
      case 3:
         invokeLoadMore((EventAdapter)_widget);
         break;
      case 4:
         reloadImage((ImageViewerActivity)_widget);
         break;
      case 5:
         hideView((TextView)_widget);
         break;
      case 6:
         openLocationPicker((MainActivity)_widget);
         break;
      case 8:
         popBack((NavigationFragment)_widget);
         break;
      case 9:
         choosePolarscope((PolarscopeFragment)_widget);
         break;
      case 10:
         selectTaggedItem((SeparatorRecyclerViewAdapter)_widget, view);
         break;
      }

   }

   private static void invokeLoadMore(EventAdapter adapter) {
      // The load-more callback may be unset, in which case the click is ignored.
      Function0 onLoadMore = adapter.onLoadMore;
      if (onLoadMore != null) {
         onLoadMore.invoke();
      }

   }

   private static void reloadImage(ImageViewerActivity activity) {
      int shareMenuId = ImageViewerActivity.SHARE_MENU_ID;
      // Runs the activity's loadImage again on each click.
      activity.loadImage();
   }

   private static void hideView(TextView textView) {
      LinkedHashMap squareTitles = LightPollutionActivity.squareTitles;
      textView.setVisibility(8);
   }

   private static void openLocationPicker(MainActivity activity) {
      boolean sameFlag = MainActivity.sameFlag;
      Intent intent = new Intent();
      // Uses an explicit intent naming LocationPickerActivity, started from the main activity.
      intent.setClass((Context)activity, LocationPickerActivity.class);
      activity.startActivity(intent);
   }

   private static void popBack(NavigationFragment fragment) {
      // Pops the child fragment manager's back stack, not the activity's.
      // FragmentManager.popBackStack is asynchronous.
      fragment.getChildFragmentManager().popBackStack();
   }

   private static void choosePolarscope(PolarscopeFragment fragment) {
      int selected = PolarscopeFragment.selectedPolarscope;
      FragmentActivity activity = fragment.getActivity();
      // A fragment that is not attached has no activity, and then no dialog is shown.
      if (activity != null) {
         Iterable polarscopes = (Iterable)PolarscopeFragment.polarscopes;
         // Pre-sizes the list to the collection's size, or 10 when the iterable is not a
         // Collection.
         ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(polarscopes, 10));

         for (Polarscope polarscope : (Iterable<Polarscope>)polarscopes) {
            // getName supplies a string resource id, so each label is localised through the
            // fragment.
            items.add(fragment.getString(polarscope.getName()));
         }

         // Preselects the currently chosen polarscope; the choice is handled by a GroupLookup of
         // type 13.
         LoadingDialogs.showSingleChoiceDialog(activity, items, PolarscopeFragment.selectedPolarscope, new GroupLookup(fragment, (byte)13));
      }

   }

   private static void selectTaggedItem(SeparatorRecyclerViewAdapter adapter, View view) {
      Object item = view.getTag();
      // Items are carried as view tags, and a tag of any other kind, or none, is ignored.
      if (item instanceof ClickableDiffItem) {
         adapter.onItemSelected((ClickableDiffItem)item);
      }

   }
}
