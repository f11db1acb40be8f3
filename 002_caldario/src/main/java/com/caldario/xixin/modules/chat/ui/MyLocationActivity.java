/*
 * Runs a map screen in one of two modes chosen by the integer extra INTENT_FLAG_TYPE. Mode 0 sends
 * the user's own location: it starts the location client, shows a nearby-place list and a search
 * box, and hooks map-drag, search and list-click listeners. Any other value shows a received
 * LocationInfo from INTENT_FLAG_OBJ read-only on a full-height map. The mode is read in both
 * initEvent and init, so both must see the same intent. isSearchMode, poiList and poiAdapter are
 * shared by the search-mode layout switches and the place-search callback, and reverse geocoding
 * goes through one GeoCoder and one main-thread Handler.
 */
package com.caldario.xixin.modules.chat.ui;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.widget.LoadingDialog;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.chat.bean.LocationInfo;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.widget.mapview.CWMapView;

import java.util.ArrayList;

/**
 * Also receives place-search results, because preCreate registers this activity as the PoiSearch
 * listener.
 */
public class MyLocationActivity extends BaseActivity implements
		OnGetPoiSearchResultListener {
	CWMapView mapView;
	private MapView baiduMapView;
	private TextView addressText;
	private TextView cancelText;
	BaiduMap baiduMap;
	// 定位相关
	LocationClient locationClient;
	// 是否是首次定位
	boolean firstLocation;
	LatLng targetLatLng;
	PoiSearch poiSearch;
	long lastUpdateTime;
	BaiduMap.SnapshotReadyCallback snapshotCallback;
	ListView poiListView;
	private LinearLayout poiLayout;
	private LinearLayout addressLayout;
	private LinearLayout addressInputLayout;
	private LinearLayout searchLayout;
	private RelativeLayout mapLayout;
	ArrayList<PoiInfo> poiList;
	PoiAdapter poiAdapter;
	private ImageView centerFlag;

	@Override
	protected void preCreate() {
		// Created before super.preCreate() so the list, search, geocoder and handler all exist
		// before later lifecycle steps use them; onDestroy destroys poiSearch and geoCoder without
		// a null check.
		poiList = new ArrayList<PoiInfo>();
		// 初始化搜索模块，注册事件监听
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		isSearchMode = false;
		geoCoder = GeoCoder.newInstance();
		mainHandler = new Handler();
		super.preCreate();
	}

	@Override
	protected int setView() {
		return R.layout.activity_send_mylocation;
	}

	@Override
	protected void findViews() {
		mapView = (CWMapView) findViewById(R.id.custom_mapview);
		baiduMapView = mapView.getMapView();
		addressText = (TextView) findViewById(R.id.tv_addr);
		cancelText = (TextView) findViewById(R.id.tv_cancel);
		baiduMap = mapView.getBaiduMap();
		poiListView = (ListView) findViewById(R.id.lv_poi);
		poiLayout = (LinearLayout) findViewById(R.id.ll_poi);
		addressLayout = (LinearLayout) findViewById(R.id.ll_addr);
		addressInputLayout = (LinearLayout) findViewById(R.id.ll_addr_input);
		searchLayout = (LinearLayout) findViewById(R.id.ll_search);
		mapLayout = (RelativeLayout) findViewById(R.id.rl_map);
		centerFlag = (ImageView) findViewById(R.id.iv_center_flag);
		searchBoxLayout = (RelativeLayout) findViewById(R.id.searchBox);
		addressInputContainer = (RelativeLayout) findViewById(R.id.rl_addr_input);
		addressInput = (EditText) findViewById(R.id.et_addr_input);
		searchText = (TextView) findViewById(R.id.tv_search);
	}

	GeoCoder geoCoder;
	int selectedIndex;
	private RelativeLayout searchBoxLayout;
	private RelativeLayout addressInputContainer;
	private Handler mainHandler;
	EditText addressInput;
	/**
	 * Toggled only by enterSearchMode and exitSearchMode; onGetPoiResult ignores results while it
	 * is false.
	 */
	boolean isSearchMode;
	private TextView searchText;
	/**
	 * The last reverse-geocode task posted by reverseGeoCode, kept so the next call can cancel it
	 * if it has not run yet.
	 */
	private Runnable pendingGeocodeTask;
	/**
	 * Switches the bottom panel into search layout: the list is emptied and stretched to fill the
	 * parent 42dp from the top, the input container's right margin grows to 48dp to leave room for
	 * the cancel text, and the search row is pinned left with an 8dp margin and a 28dp text inset.
	 */
	final void enterSearchMode() {
		if (poiList != null) {
			poiList.clear();
		}
		poiAdapter.notifyDataSetChanged();
		isSearchMode = true;
		int top = poiLayout.getBottom()
				- (addressInputLayout.getBottom() - DeviceUtils.dipToPx(5));

		poiLayout.getWidth();

		LayoutParams containerParams = (LayoutParams) addressInputContainer
				.getLayoutParams();
		containerParams.rightMargin = DeviceUtils.dipToPx(48);
		addressInputContainer.setLayoutParams(containerParams);

		LayoutParams poiParams = (LayoutParams) poiLayout.getLayoutParams();
		poiParams.height = LayoutParams.FILL_PARENT;
		poiParams.topMargin = DeviceUtils.dipToPx(42);
		poiLayout.setLayoutParams(poiParams);

		// 将input移动到addressInputLayout的左侧
		RelativeLayout.LayoutParams inputParams = (RelativeLayout.LayoutParams)searchLayout
			.getLayoutParams();
		inputParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		inputParams.leftMargin = DeviceUtils.dipToPx(8);
			
		
		searchLayout.setLayoutParams(inputParams);
		// 搜索框
		addressInput.setPadding(DeviceUtils.dipToPx(28),0,0,0);
		// 搜索
		cancelText.setVisibility(View.VISIBLE);
		searchText.setVisibility(View.GONE);
		addressInput.setHint("搜索");

	}
	// 恢复搜索样式
	final void exitSearchMode() {
		if (poiList != null) {
			poiList.clear();
		}
		poiAdapter.notifyDataSetChanged();
		isSearchMode = false;
		
		LayoutParams containerParams = (LayoutParams) addressInputContainer
		.getLayoutParams();
		containerParams.rightMargin = DeviceUtils.dipToPx(10);
		addressInputContainer.setLayoutParams(containerParams);
		
		LayoutParams params = (LayoutParams) poiLayout.getLayoutParams();
		
		params.height = DeviceUtils.dipToPx(185);
		params.topMargin = DeviceUtils.dipToPx(0);
		poiLayout.setLayoutParams(params);
		hideSoftInput(addressInput);
		
		// Fresh params are built instead of editing the old ones, so the ALIGN_PARENT_LEFT rule
		// and the 8dp left margin added by enterSearchMode are dropped and the row centers again.
		RelativeLayout.LayoutParams inputParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		inputParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		searchLayout.setLayoutParams(inputParams);
		addressInput.setPadding(DeviceUtils.dipToPx(8),0,0,0);
		
		cancelText.setVisibility(View.GONE);
		addressInput.setHint("");
		searchText.setVisibility(View.VISIBLE);

	}

	@Override
	protected void initEvent() {
		Intent intent = getIntent();
		int intExtra = intent.getIntExtra("INTENT_FLAG_TYPE", -1);
		// Editing, searching, tapping places and map-drag listeners exist only in send mode (0);
		// the rule that hides the keyboard on list touch is set in both modes.
		if (intExtra == 0) {
			// 返回
			cancelText.setOnClickListener(new LocateClickListener(this));
			// 搜索事件
			addressInput
					.setOnEditorActionListener(new SearchEditorActionListener(
							this));
			addressInput.setOnTouchListener(new TouchClearListener(this));
			snapshotCallback = new SnapshotCallback(this);
			mapView.setOnLocateClickListener(new RepeatClickLocate(this));

			/**
			 * 给ListView设置item点击事件
			 */
			poiListView.setOnItemClickListener(new PoiItemClickListener(this));
			baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));
		}
		poiListView.setOnTouchListener(new SoftInputHideListener(this));

	}

	@Override
	protected void init() {
		firstLocation = true;
		setRightBtnText(R.string.send);
		setTitleText(R.string.location_info);

		Intent intent = getIntent();
		int intExtra = intent.getIntExtra("INTENT_FLAG_TYPE", -1);
		// Send mode: the send button is shown, a location fix is started and the place list
		// replaces the static address row.
		if (intExtra == 0) {
			showRightBtn();
			this.startLocation();
			addressLayout.setVisibility(View.GONE);
			poiLayout.setVisibility(View.VISIBLE);
			setRightBtnListener(new SendLocationClickListener(this));
		} else {
			// View mode: the map's top and bottom margins are zeroed so it fills the space left by
			// the hidden place list and search box.
			RelativeLayout.LayoutParams mapLayoutParams = (RelativeLayout.LayoutParams) mapLayout
					.getLayoutParams();
			mapLayoutParams.bottomMargin = 0;
			mapLayoutParams.topMargin = 0;
			mapLayout.setLayoutParams(mapLayoutParams);
			RelativeLayout.LayoutParams mapViewLayoutParams = (RelativeLayout.LayoutParams) mapView
					.getLayoutParams();
			hideRightBtn();
			mapView.enterViewMode();
			addressLayout.setVisibility(View.VISIBLE);
			poiLayout.setVisibility(View.GONE);
			centerFlag.setVisibility(View.GONE);
			searchBoxLayout.setVisibility(View.GONE);
			// 显示
			LocationInfo info = (LocationInfo) getIntent()
					.getSerializableExtra("INTENT_FLAG_OBJ");
			final LatLng currentLoc = new LatLng(info.getLatitude(),
					info.getLongitude());
			addressText.setText(info.getLabel());
			addressText.setOnClickListener(new LocationMoveListener(this,
					currentLoc));
			// The marker update is posted with a 200ms delay on a new Handler rather than run at
			// once.
			new Handler().postDelayed(new MyLocationUpdater(this, currentLoc,
					info), 200);
		}

	}

	/**
	 * Called only in send mode, so locationClient stays null in view mode; onDestroy checks for
	 * that before stopping it.
	 */
	public void startLocation() {
		baiduMap.setMyLocationEnabled(true);
		locationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// 设置坐标类型
		option.setCoorType("bd09ll");
		option.setProdName("LocationDemo");
		option.setScanSpan(1);
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(new LocationReceiver(this));
		locationClient.start();
		locationClient.requestLocation();
		// The loading dialog opens as soon as the request is made; this method does not close it.
		showProgressDialog("定位中...");
	}

	/**
	 * Does nothing until the map reports ready; otherwise it places the my-location dot with zero
	 * accuracy radius and zero heading, uses NORMAL mode with the default icon, and then animates
	 * the camera to the point.
	 */
	final void updateMyLocation(final BDLocation location) {
		if (mapView.isMapReady()) {
			MyLocationData data = new MyLocationData.Builder()
					// 设定图标方向
					.accuracy(0).direction(0)
					.latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			Logger.debug("location",
					String.valueOf(location.getLatitude()));
			Logger.debug("location",
					String.valueOf(location.getLongitude()));
			baiduMap.setMyLocationData(data);
			MyLocationConfiguration configuration = new MyLocationConfiguration(
					MyLocationConfiguration.LocationMode.NORMAL, true, null);
			baiduMap.setMyLocationConfigeration(configuration);
			animateToLocation(location);
		}
	}

	public void animateToLocation(final BDLocation location) {
		if (mapView.isMapReady()) {
			LatLng ll = new LatLng(location.getLatitude(),
					location.getLongitude());
			// Zoom level 15 is applied together with the target point in a single animated update.
			MapStatusUpdate update = MapStatusUpdateFactory
					.newLatLngZoom(ll, 15);
			baiduMap.animateMapStatus(update);
		}
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 退出时销毁定位
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
		}
		poiSearch.destroy();
		geoCoder.destroy();
		// 在activity执行onDestroy时执行baiduMapView.onDestroy()，实现地图生命周期管理
		baiduMapView.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Keeps the custom map wrapper's resumed flag in step with the Baidu MapView lifecycle
		// calls that follow.
		mapView.setResumed(true);
		baiduMapView.onResume();
		// Drops focus from the search box each time the screen comes back.
		addressInput.clearFocus();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.setResumed(false);
		baiduMapView.onPause();
	}

	/**
	 * Moves the center flag vertically by -12% of its own height over 250ms, then the single
	 * REVERSE repeat brings it back, so the whole bounce takes 500ms.
	 */
	final void playCenterFlagAnimation() {
		TranslateAnimation moveToLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -0.12f);

		moveToLeft.setDuration(250);
		moveToLeft.setRepeatMode(Animation.REVERSE);
		moveToLeft.setRepeatCount(1);

		centerFlag.startAnimation(moveToLeft);

	}

	/**
	 * 
	 * @param center
	 *            一个新的位置
	 * @param name
	 * @param address
	 */
	final void reverseGeoCode(final LatLng center, final String name,
			final String address) {
		// A fresh callback holding this call's center, name and address replaces the geocoder
		// listener on every call, so a result is handled with the most recent call's values.
		final GeoCodeCallback callback = new GeoCodeCallback(this, center,
				name, address);
		geoCoder.setOnGetGeoCodeResultListener(new GeoCodeResultListener(this,
				callback));
		// mapView未准备好,逆地址解析失败
		if (mapView.isMapReady()) {
			// Cancelling the previous pending task before posting means several quick calls
			// collapse into one geocode request if the earlier ones have not started.
			mainHandler.removeCallbacks(pendingGeocodeTask);
			pendingGeocodeTask=new MapReverseGeoRunnable(this, center);
			mainHandler.post(pendingGeocodeTask);
		}
	}

	final void showPoiList(LatLng center, String name, String address,
			ReverseGeoCodeResult result) {
		// The list update is posted with a 500ms delay on a new Handler, carrying the geocode
		// result and the name and address given to reverseGeoCode.
		new Handler().postDelayed(new PoiListRunnable(this, result, name, address, center), 500);

	}

	/**
	 * Returns null without touching the map if it is not ready; otherwise it clears every overlay
	 * so only this one marker remains, then centers the map on the point.
	 */
	Marker addMarker(LatLng latLng) {
		Marker marker = null;
		if (!mapView.isMapReady()) {
			return null;
		}
		firstLocation = false;
		baiduMap.clear();
		// 图标
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.parenting_selected);
		// 设置覆盖物
		MarkerOptions option = new MarkerOptions().position(latLng).icon(
				bitmap);
		// 添加覆盖物到地图
		marker = (Marker) baiduMap.addOverlay(option);
		// 滚动到中心位置
		mapView.moveToCenter(latLng, false);

		return marker;
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		Log.i("dev_user", result.toString());
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		if (result != null) {
			if (isSearchMode) {
				if (poiList != null) {
					poiList.clear();
				}
				// The field is replaced by the result's own list, so the adapter is rebuilt and
				// reattached below instead of just notified; an empty or null result becomes a
				// single placeholder row with an empty address.
				poiList = (ArrayList<PoiInfo>) result.getAllPoi();
				if (poiList == null || poiList.size() == 0) {
					poiList = new ArrayList<PoiInfo>();
					PoiInfo poiInfo = new PoiInfo();
					poiInfo.name = "无搜索结果";
					poiInfo.address = "";
					poiList.add(poiInfo);
				}
				poiAdapter = new PoiAdapter(this);
				poiListView.setAdapter(poiAdapter);
			}

		}
	}

	private LoadingDialog progressDialog;

	/**
	 * The dialog is created once, on first use, and reused afterwards; only its message changes,
	 * and touches outside it do not close it.
	 */
	void showProgressDialog(String message) {
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	/**
	 * Skips dismissing while the activity is finishing and when no dialog was ever created or it
	 * is already hidden.
	 */
	final void dismissProgressDialog() {
		if (progressDialog != null & !isFinishing()) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}
	@Override
	public void activityAnimationComplete() {
		super.activityAnimationComplete();
		setTouchAbleOnlyLeft();
	}
}
