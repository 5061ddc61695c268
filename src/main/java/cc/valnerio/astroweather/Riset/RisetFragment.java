/*
 * Shows a list of rise, set and transit entries for either a chosen favorite location or the
 * device's current position. prepare, execute, a swipe and view creation all lead to refresh.
 * refresh calls updateLocation, which increments requestId, cancels the running job and location
 * listener, and then picks the coordinates. Those come from the user's favorite, from the most
 * accurate last-known fix, or from a listener registered on GPS and network updates.
 * startCalculation launches a coroutine in the view's lifecycle scope and hands the requestId of
 * that moment to updateRisetList. When isLoaded is true, a recreated view resubmits the stored
 * results, longitude and latitude instead of recomputing.
 */
package cc.valnerio.astroweather.Riset;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cc.valnerio.astroweather.Common.NavigationFragment;
import cc.valnerio.astroweather.Location.FavoriteModel;
import cc.valnerio.astroweather.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import unnamed.Controller;
import unnamed.EdgeInsetsHelper;
import unnamed.FavoriteModelManager;
import unnamed.RisetListUpdaterKt;
import unnamed.RisetLocationListener;
import unnamed.RisetProvider;
import unnamed.SettingsBundle;
import unnamed.SwitchCallback;

/**
 * 出没・南中情報を表示するフラグメント
 * @param <T> 表示する出没情報の項目の型
 */
public abstract class RisetFragment<T extends RisetProvider> extends NavigationFragment.SubFragment implements Controller {

	/** 表示される出没情報リスト */
	public List results;

	/** 計算タスクID */
	public long requestId;
	/** データ表示用のアダプタ */
	public RisetAdapter<T> adapter;
	/** スワイプ更新用のコントロール */
	public SwipeRefreshLayout refreshControl;

	/** データが取得済みかどうか */
	public boolean isLoaded;
	/** 天体計算ジョブ */
	public Job calculationJob;
	/** 表示中の経度 */
	public double longitude;
	/** 表示中の緯度 */
	public double latitude;
	/** 背景 */
	public TextView backgroundTextView;
	/** 表示用のリストビュー */
	public RecyclerView risetListView;
	/** 現在位置追従用の位置情報取得システムサービス */
	public LocationManager locationManager;
	/** 現在位置が更新されたときのイベントリスナ */
	public RisetLocationListener locationListener;

	/**
	 * results starts as an empty list, so it holds a list before any calculation stores one.
	 */
	public RisetFragment() {
		results = CollectionsKt.emptyList();
	}

	/** 天体の出没情報を計算する */
	public Object calculateRiset(double longitude, double latitude, double altitude, Continuation $completion, Date time) {
		// The base version returns an empty list at once and ignores its continuation and time.
		// Subclasses override it to build their items.
		return CollectionsKt.emptyList();
	}

	/** 計算開始 */
	public final void startCalculation(double longitude, double latitude, double altitude) {
		// The background text reads "calculating" while the job runs.
		backgroundTextView.setText(R.string.riset_calculating);
		// Copying the field into a local fixes the value the coroutine receives. Later increments
		// in updateLocation or onDestroyView then do not change the id this job carries.
		long requestId = this.requestId;
		// The job runs in the view lifecycle owner's scope, which is cancelled when the view is
		// destroyed. This needs a view to exist, which refresh checks before reaching here.
		calculationJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
				(scope, completion) -> RisetListUpdaterKt.updateRisetList(requestId, (RisetFragment) this, longitude, latitude, altitude, completion));
	}

	/** 表示の更新を開始する */
	public final void refresh() {
		// With no view there are no controls to update. Clearing isLoaded makes onViewCreated call
		// refresh once a view exists.
		if (getView() == null) {
			isLoaded = false;
			return;
		}

		// The spinner stays on until a result arrives or showLocationError turns it off.
		refreshControl.setRefreshing(true);

		updateLocation();
	}

	/** 前回の現在位置の記録を破棄し、現在位置の更新をリクエストする */
	public final void updateLocation() {
		// 現在位置からの計算をキャンセルする
		requestId++;

		// 計算ジョブを停止する
		Job job = calculationJob;
		// Cancelling before a new start keeps two calculations from running at once for different
		// locations.
		if (job != null) job.cancel(null);
		calculationJob = null;

		// 位置情報の受信を止める
		RisetLocationListener listener = locationListener;
		// The old listener is removed so it stops receiving fixes once a new request begins.
		if (listener != null) locationManager.removeUpdates(listener);
		locationListener = null;

		isLoaded = false;

		// お気に入りから現在位置の有無を取得する
		FavoriteModel model = getFavoriteModelManager().getActiveModel();
		// 現在位置が有効な場合
		if (model.isCurrent) {
			FragmentActivity activity = getActivity();
			// Without an activity, neither the permission check nor the settings save below can
			// run, so the update stops here.
			if (activity == null) return;

			// 現在位置を読み取るパーミッションを確認する
			// 現在位置を読み取るパーミッションが無い場合、エラーを伝える
			if (!(ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
				// Either fine or coarse permission is enough; the error shows only when both are
				// denied.
				showLocationError();
				return;
			}

			// 取得済みの位置の中で最も精度の高いものを取得する
			Location bestLocation = null;
			// getProviders(true) returns only enabled providers. A provider that throws
			// SecurityException is skipped rather than aborting the loop.
			for (String provider : locationManager.getProviders(true)) {
				try {
					Location location = locationManager.getLastKnownLocation(provider);
					// getAccuracy is a radius in metres, so smaller is better. For example, a 12 m
					// network fix replaces a 40 m GPS fix.
					if (location != null && (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy())) {
						bestLocation = location;
					}
				} catch (SecurityException ignored) {
				}
			}

			// 位置が見つかっていれば天体リストを計算する
			if (bestLocation != null) {
				// The calculation starts straight from the cached fix, with no wait for a fresh
				// update.
				startCalculation(bestLocation.getLongitude(), bestLocation.getLatitude(), bestLocation.getAltitude());
				// お気に入りのうち現在位置を保持する項目にセットする
				FavoriteModel current = getFavoriteModelManager().currentLocation;
				// The fix is copied into the favorites entry that represents the current location.
				// currentLocationIsValid is set only when that entry is marked as current.
				current.lon = bestLocation.getLongitude();
				current.lat = bestLocation.getLatitude();
				current.alt = bestLocation.getAltitude();
				if (current.isCurrent) {
					current.currentLocationIsValid = true;
				}

				// 現在位置を保存する
				getSettingsManager().settings.currentLocationCoordinateLongitude = (float) bestLocation.getLongitude();
				// The coordinates are stored as floats, so they lose precision compared with the
				// double values used for the calculation.
				getSettingsManager().settings.currentLocationCoordinateLatitude = (float) bestLocation.getLatitude();
				getSettingsManager().settings.currentLocationCoordinateAltitude = (float) bestLocation.getAltitude();
				// The activity checked above serves as the context for saving.
				getSettingsManager().save(activity);
			}
			// 見つかっていない場合は位置更新リクエストを飛ばす
			else {
				// GPS・ネットワークの位置が取得できるか確認する
				List<String> providerCandidates = CollectionsKt.arrayListOf(new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER});
				// The list is passed to the listener before it is filled. The listener receives
				// this same list object, so it holds the providers added by the loop below.
				List<String> availableProviders = new ArrayList<>();
				// The listener is given the requestId already incremented for this request.
				RisetLocationListener listener2 = new RisetLocationListener(this, requestId, availableProviders);

				for (String provider : providerCandidates) {
					// A provider must both exist on the device and be enabled to be listened to.
					if (locationManager.getAllProviders().contains(provider) && locationManager.isProviderEnabled(provider)) {
						availableProviders.add(provider);
					}
				}

				// 位置を取得可能な項目が無い場合はエラーを伝える
				if (availableProviders.isEmpty()) {
					// Neither GPS nor network is usable, so no fix can arrive.
					showLocationError();
				}
				// 取得可能項目がある場合は更新を待ち受ける
				else {
					// The listener is stored so the next updateLocation or onDestroyView can
					// unregister it.
					locationListener = listener2;
					for (String provider : availableProviders) {
						// A minimum time of 0 ms and a minimum distance of 0 m ask for every
						// update the provider delivers.
						locationManager.requestLocationUpdates(provider, 0, 0, listener2);
					}
				}
			}
		}
		// ユーザーが指定した位置を使う場合
		else {
			// A user-chosen location needs no permission or fix and is calculated at once.
			startCalculation(model.lon, model.lat, model.alt);
		}
	}

	/** 位置情報取得時にエラーが生じたことを表示する */
	public final void showLocationError() {
		// Turning off the spinner here matters because refresh turned it on and no calculation
		// will follow.
		refreshControl.setRefreshing(false);
		backgroundTextView.setVisibility(View.VISIBLE);
		backgroundTextView.setText(R.string.location_error);
	}

	public abstract SettingsBundle getSettingsManager();

	public abstract FavoriteModelManager getFavoriteModelManager();

	/**
	 * Read once in onCreateView and passed to the adapter.
	 */
	public abstract boolean showInvisible();

	/** 表示を更新する */
	@Override
	public final void prepare() {
		// prepare always recalculates. execute below recalculates only when the active favorite is
		// the current location, so a fixed location is not recomputed there.
		refresh();
	}

	/** 現在位置を使う場合に表示を更新する */
	@Override
	public final void execute() {
		FavoriteModel model = getFavoriteModelManager().getActiveModel();
		// 現在位置が利用可能な場合
		if (model.isCurrent) {
			// 位置の更新を試行する
			refresh();
		}
	}

	/**
	 * Nothing needs releasing here; teardown happens in onDestroyView.
	 */
	@Override
	public final void finish() {
	}

	/** Fragment.onCreateView()に対応する */
	@NonNull
	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_riset, container, false);

		// PullToRefreshを構成する
		refreshControl = root.findViewById(R.id.swiperefresh);
		refreshControl.setOnRefreshListener(new SwitchCallback(this, (byte) 14));

		// 表示データを構成する
		WeakReference<RisetFragment<T>> self = new WeakReference<>(this);
		risetListView = root.findViewById(R.id.riset_list_view);
		risetListView.setLayoutManager(new LinearLayoutManager(getContext()));
		// The adapter gets a tap handler and the showInvisible flag, read once at view creation.
		adapter = new RisetAdapter<>(riset -> {
			// A tapped row shows its details. The adapter holds the fragment weakly, so a list
			// kept after the fragment has gone does not keep it alive.
			RisetFragment<T> fragment = self.get();
			// The dialog is skipped if the fragment has been collected or detached, because
			// requireContext would throw.
			if (fragment == null || fragment.getContext() == null) return;
			// A string resource is preferred for the title; the plain label is used when there is
			// none.
			Integer labelRes = riset.getLabelRes();
			new MaterialAlertDialogBuilder(fragment.requireContext())
					.setTitle(labelRes != null ? fragment.getString(labelRes) : riset.getLabel())
					.setMessage(riset.getDetails())
					.setPositiveButton(R.string.common_ok, null)
					.show();
		}, showInvisible());
		risetListView.setAdapter(adapter);

		// 背景・位置管理系を構築する
		backgroundTextView = root.findViewById(R.id.riset_background);
		// The location service is fetched for each new view, before any refresh can reach
		// updateLocation.
		locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);

		EdgeInsetsHelper.applyInsetsListener(risetListView);

		return root;
	}

	/** Fragment.onDestroyView()に対応する */
	@Override
	public final void onDestroyView() {
		// 計算ジョブをキャンセルする
		requestId++;
		// This repeats the teardown in updateLocation, including the requestId increment, so no
		// job or location listener outlives the view.
		Job job = calculationJob;
		if (job != null) job.cancel(null);
		calculationJob = null;

		// 現在位置の取得を停止する
		RisetLocationListener listener = locationListener;
		if (listener != null) locationManager.removeUpdates(listener);
		locationListener = null;

		// The superclass is called after the job and listener are released.
		super.onDestroyView();
	}

	/** Fragment.onViewCreated()に対応する */
	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		String title = getResources().getString(R.string.title_riset);
		setTitleText(title);

		// 計算済み情報を表示する
		if (isLoaded) {
			// Stored results are redisplayed with the coordinates they were computed for.
			adapter.submitData(this.longitude, this.latitude, this.results);
		}
		// 再計算する
		else {
			// Nothing is loaded yet, or an earlier refresh ran without a view, so the list is
			// calculated now.
			refresh();
		}
	}
}
