/*
 * Lists rise and set data for stars, Messier objects and the galactic center. Item ids 101 to 104
 * act as filters, and 201 to 203 as the sort order. These ids serve both as sub-tab menu ids and
 * as the stored state. onSubTabSelected changes that state, rebuilds the menu and refreshes.
 * calculateRiset then filters and sorts the catalogue, asks native code for each object's riset,
 * and drops objects below the horizon unless 104 is on. Both settings are saved to and restored
 * from the instance-state bundle.
 */
package cc.valnerio.astroweather.Riset;

import android.icu.text.Collator;
import android.icu.text.RuleBasedCollator;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cc.valnerio.astroweather.R;
import cc.valnerio.astroweather.Riset.model.FixedObject;
import cc.valnerio.astroweather.Riset.model.GalacticCenter;
import cc.valnerio.astroweather.Riset.model.MessierObject;
import cc.valnerio.astroweather.Riset.model.Star;
import cc.valnerio.astroweather.Utils.AstroJNI;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import unnamed.CheckableItem;
import unnamed.FavoriteModelManager;
import unnamed.Item;
import unnamed.ParcelableItem;
import unnamed.SettingsBundle;
import unnamed.StarRisetItem;

/**
 * 恒星・星雲などの出没時刻を表示する
 */
@AndroidEntryPoint
public final class StarRisetFragment extends Hilt_StarRisetFragment<StarRisetItem> {

	/** デフォルトで表示するフィルタ */
	public static final List<Integer> defaultFilters = CollectionsKt.listOf(new Integer[] {101, 102, 103});

	/** 有効なフィルタの一覧 */
	public ArrayList<Integer> filterMethods;
	/** 選択中のソート方法 */
	public int sortMethod;

	/**
	 * Injected; getSettingsManager returns it for showInvisible and for saving the current
	 * location.
	 */
	@Inject public SettingsBundle settingsManager;
	/** お気に入りデータを管理するクラス */
	@Inject public FavoriteModelManager favoriteModelManager;

	/**
	 * The defaults are no sort (201) with stars, Messier objects and the galactic center shown
	 * (101 to 103). Objects below the horizon are hidden because 104 is absent. The defaults are
	 * copied so toggling never alters the shared list.
	 */
	public StarRisetFragment() {
		super();
		sortMethod = 201;
		filterMethods = new ArrayList<>((Collection<? extends Integer>) defaultFilters);
	}

	/**
	 * Group 200 accepts sort ids 201 to 203, and group 100 accepts filter ids 101 to 104. A filter
	 * id already present is removed, every occurrence of it; an absent one is added. The method
	 * returns true for any ids, including ones outside these ranges.
	 */
	@Override
	public final boolean onSubTabSelected(int groupId, int itemId) {
		// ソート機能のメッセージを受け取る
		if (groupId == 200 && 201 <= itemId && itemId < 204) {
			// ソート機能を変更してリロードする
			sortMethod = itemId;
			// The menu is rebuilt so its check marks match the new sort before the list reloads.
			buildFilterAndSortMenus();
			refresh();
		}
		// フィルタリング機能のメッセージを受け取る
		if (groupId == 100 && 101 <= itemId && itemId < 105) {
			// フィルタの設定を切り替える
			if (filterMethods.contains(itemId))
				CollectionsKt.removeAll(filterMethods, (x) -> x.equals(itemId));
			else
				filterMethods.add(itemId);
			// Rebuilding before refresh keeps the checked filters in step with what the next
			// calculation uses.
			buildFilterAndSortMenus();
			// 設定を変更してリロードする
			refresh();
		}
		return true;
	}

	/** 表示する天体情報を計算する */
	@Override
	public final Object calculateRiset(double lon, double lat, double alt, Continuation $completion, Date time) {
		// The given time is passed unchanged to each native riset call.
		Date now = time;
		// 表示対象となる天体を列挙する
		List<FixedObject> targets = CollectionsKt.plus(CollectionsKt.plus(Star.Companion.getStars(), MessierObject.Companion.getObjects()), GalacticCenter.INSTANCE);

		// フィルタを適用する
		List<FixedObject> filtered = new ArrayList<>();
		// An object is kept when its type's filter is on. For example, with filters [101, 104],
		// only stars pass here.
		for (FixedObject target : targets) {
			if (((target instanceof Star) && filterMethods.contains(101)) || ((target instanceof MessierObject) && filterMethods.contains(102)) || ((target instanceof GalacticCenter) && filterMethods.contains(103))) {
				filtered.add(target);
			}
		}

		// ソートメソッドを適用する
		List<FixedObject> sorted = filtered;
		// 202 sorts by name and 203 by ascending magnitude, so brighter objects come first. 201,
		// or any other value, keeps catalogue order: stars, then Messier objects, then the
		// galactic center.
		if (sortMethod == 202) {
			// 名称順ソート
			Collator collator = Collator.getInstance();
			// Numeric collation compares runs of digits as numbers, so "M2" sorts before "M10".
			if (collator instanceof RuleBasedCollator) {
				((RuleBasedCollator) collator).setNumericCollation(true);
			}
			// Each name is the object's own text when present, otherwise its string resource.
			sorted = CollectionsKt.sortedWith(filtered, (a, b) -> collator.compare(a.getNameText() != null ? a.getNameText() : getString(a.getNameID()), b.getNameText() != null ? b.getNameText() : getString(b.getNameID())));
		} else if (sortMethod == 203) {
			// マグニチュード順ソート
			sorted = CollectionsKt.sortedWith(filtered, (a, b) -> Double.compare(a.getMagnitude(), b.getMagnitude()));
		}

		// リソースにアクセスできなければ処理を中断する
		if (!isAdded() || getActivity() == null) {
			// A detached fragment cannot reach its resources, which the items and names need, so
			// an empty list is returned.
			return CollectionsKt.emptyList();
		}

		// 表示項目一覧を構築する
		List<StarRisetItem> items = new ArrayList<>(sorted.size());
		// Each item combines the native riset result, the catalogue object, the showInvisible flag
		// and the resources.
		for (FixedObject item : sorted) {
			// requireNonNull throws if the native call returns null, which aborts the whole list.
			// The catalogue holds no proper motions: none for the deep-sky objects, and the star
			// entries built give position and magnitude only.
			items.add(new StarRisetItem(Objects.requireNonNull(AstroJNI.getStarRiset(item.getRa(), item.getDec(), 0.0, 0.0, lon, lat, alt, now)), item, showInvisible(), Objects.requireNonNull(getResources())));
		}

		// 地平線下の天体を除外する
		if (!filterMethods.contains(104)) {
			// An elevation of 0 or more keeps objects on or above the horizon at the calculation
			// time. With 104 on, every filtered object stays.
			List<StarRisetItem> visibleItems = new ArrayList<>();
			for (StarRisetItem it : items) {
				if (it.riset.current.elevation >= 0) {
					visibleItems.add(it);
				}
			}
			items = visibleItems;
		}

		// 計算結果を返す
		return CollectionsKt.toList(items);
	}

	@NonNull
	@Override
	public final FavoriteModelManager getFavoriteModelManager() {
		return favoriteModelManager;
	}

	@NonNull
	@Override
	public final SettingsBundle getSettingsManager() {
		return settingsManager;
	}

	@Override
	public final boolean showInvisible() {
		return getSettingsManager().settings.useSouthAsAzimuthZero;
	}

	/** フィルタリングメニューを構築する */
	public final void buildFilterAndSortMenus() {
		// The menu has two groups whose ids match those handled in onSubTabSelected. Their check
		// marks come from the current filterMethods and sortMethod.
		List<Item> menu = CollectionsKt.listOf(new Item[] {
			new ParcelableItem(100, getString(R.string.riset_filter),null, CollectionsKt.listOf(new CheckableItem[] {
				new CheckableItem(101, getString(R.string.riset_filter_show_stars), null, (filterMethods.contains(101))),
				new CheckableItem(102, getString(R.string.riset_filter_show_messier_objects), null, (filterMethods.contains(102))),
				new CheckableItem(103, getString(R.string.riset_filter_show_galactic_center), null, (filterMethods.contains(103))),
				new CheckableItem(104, getString(R.string.riset_filter_show_invisible), null, (filterMethods.contains(104)))
			})),
			new ParcelableItem(200, getString(R.string.riset_sort), null, CollectionsKt.listOf(new CheckableItem[] {
				new CheckableItem(201, getString(R.string.riset_sort_non), null, (sortMethod == 201)),
				new CheckableItem(202, getString(R.string.riset_sort_name), null, (sortMethod == 202)),
				new CheckableItem(203, getString(R.string.riset_sort_magnitude), null, (sortMethod == 203))
			}))
		});

		// The menu is handed to the navigation host for display.
		setSubTabs(menu);
	}

	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A missing sort key falls back to 201, and a missing filter list to a fresh copy of the
		// defaults.
		if (savedInstanceState != null) {
			sortMethod = savedInstanceState.getInt("sort-method", 201);
			ArrayList<Integer> methods = savedInstanceState.getIntegerArrayList("filter-method");
			filterMethods = methods == null ? new ArrayList<>(defaultFilters) : methods;
		}
	}

	@Override
	public final void onSaveInstanceState(@NonNull Bundle outState) {
		// These keys must match those read in onCreate.
		outState.putIntegerArrayList("filter-method", filterMethods);
		outState.putInt("sort-method", sortMethod);

		super.onSaveInstanceState(outState);
	}

	@Override
	public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		// onCreate has already restored the saved state, so the menu built here shows it.
		super.onViewCreated(view, savedInstanceState);

		// フィルタリング項目を初期化する
		buildFilterAndSortMenus();
	}
}
