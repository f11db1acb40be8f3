/*
 * Hosts a map view in a RelativeLayout with overlaid zoom-in, zoom-out and locate buttons, plus
 * helpers for the my-location layer, markers and camera moves. Construction runs initMap: the map
 * goes in at child index 0, one of two control sets follows depending on the view's tag, then the
 * map handle is set up and the button listeners attached. Zoom, location display and marker calls
 * act only after setMapEnabled(true), since mapEnabled starts false; camera moves ignore it.
 * Location needs startLocationClient before startLocate.
 */
package com.caldario.xixinbase.widget.mapview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.xixinbase.DrawableRes;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

public class CWMapView extends RelativeLayout {
	private MapView mapView;
	private LinearLayout zoomContainer;
	private ImageView zoomOutButton;
	private ImageView zoomInButton;
	private ImageView locationButton;
	/**
	 * Set once in initMap from mapView; isMapReady tests it.
	 */
	BaiduMap baiduMap;
	/**
	 * False by default; while it is false, zoomIn, zoomOut, onLocationUpdate, both start-marker
	 * methods and addLabelMarker do nothing.
	 */
	boolean mapEnabled;
	/**
	 * One-shot recentre flag: set by startLocationClient, cleared by the first enabled
	 * onLocationUpdate or by enterViewMode.
	 */
	boolean pendingLocate;
	private LocationClient locationClient;

	public void setMapEnabled(boolean enabled) {
		this.mapEnabled = enabled;
	}

	public boolean isMapEnabled() {
		return this.mapEnabled;
	}

	public CWMapView(Context context) {
		super(context);
		initMap();
	}

	public CWMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initMap();
	}

	public CWMapView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initMap();
	}

	private void initMap() {
		addMapView();
		// The tag is the only switch between control sets. The one-argument constructor has no
		// attributes, so its tag is null and it gets the normal set.
		if ("hdMapView".equals(getTag())) {
			initHdControls();
		} else {
			initNormalControls();
		}
		this.baiduMap = this.mapView.getMap();
		UiSettings uiSettings = this.baiduMap.getUiSettings();
		uiSettings.setOverlookingGesturesEnabled(false);
		uiSettings.setCompassEnabled(false);
		// Must follow the control setup, since both variants create all three buttons that get
		// listeners here.
		initClickListeners();
	}

	public void startLocate() {
		// Precondition: startLocationClient has run, as only it creates locationClient. A started
		// client is not restarted, but every call sends a new location request.
		if (!this.locationClient.isStarted()) {
			this.locationClient.start();
		}
		this.locationClient.requestLocation();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes every touch that reaches this container itself, so none go on to a parent's
		// onTouchEvent; children such as the buttons still get the first chance.
		return true;
	}

	private void addMapView() {
		BaiduMapOptions mapOptions = new BaiduMapOptions();
		mapOptions.compassEnabled(true);
		// The SDK's own zoom controls are off; this view adds its own buttons.
		mapOptions.zoomControlsEnabled(false);
		this.mapView = new MapView(getContext(), mapOptions);
		RelativeLayout.LayoutParams currentParams = (RelativeLayout.LayoutParams) this.mapView
				.getLayoutParams();
		RelativeLayout.LayoutParams mapParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// Index 0 keeps the map beneath the controls added at indexes 1 and 2.
		addView(this.mapView, 0, mapParams);
	}

	private void initNormalControls() {
		this.zoomContainer = new LinearLayout(getContext());
		RelativeLayout.LayoutParams zoomParams = new RelativeLayout.LayoutParams(
				DeviceUtils.dipToPx(38.0F), DeviceUtils.dipToPx(80.0F));
		zoomParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		zoomParams.setMargins(0, DeviceUtils.dipToPx(16.0F),
				DeviceUtils.dipToPx(16.0F), 0);
		this.zoomContainer.setLayoutParams(zoomParams);
		this.zoomContainer.setOrientation(LinearLayout.VERTICAL);
		this.zoomContainer.setBackgroundResource(DrawableRes.zoom_pic);
		addView(this.zoomContainer, 1, zoomParams);
		this.zoomInButton = new ImageView(getContext());
		LinearLayout.LayoutParams zoomInParams = new LinearLayout.LayoutParams(
				DeviceUtils.dipToPx(36.0F), DeviceUtils.dipToPx(36.0F));
		// Equal weights share the spare column height: 80dp minus two 36dp buttons leaves 8dp,
		// about 4dp each, less any padding the background adds.
		zoomInParams.weight = 1.0F;
		this.zoomInButton.setLayoutParams(zoomInParams);
		this.zoomContainer.addView(this.zoomInButton, 0);
		this.zoomOutButton = new ImageView(getContext());
		LinearLayout.LayoutParams zoomOutParams = new LinearLayout.LayoutParams(
				DeviceUtils.dipToPx(36.0F), DeviceUtils.dipToPx(36.0F));
		zoomOutParams.weight = 1.0F;
		this.zoomOutButton.setLayoutParams(zoomOutParams);
		this.zoomContainer.addView(this.zoomOutButton, 1);
		this.locationButton = new ImageView(getContext());
		RelativeLayout.LayoutParams locationParams = new RelativeLayout.LayoutParams(
				DeviceUtils.dipToPx(38.0F), DeviceUtils.dipToPx(38.0F));
		// The zoom box spans 16dp to 96dp from the top (16 margin plus 80 height), so a 108dp
		// margin leaves a 12dp gap above this button.
		locationParams.setMargins(0, DeviceUtils.dipToPx(108.0F),
				DeviceUtils.dipToPx(16.0F), 0);
		locationParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		this.locationButton.setBackgroundResource(DrawableRes.location_pic);
		addView(this.locationButton, 2, locationParams);
	}

	private void initHdControls() {
		this.zoomContainer = new LinearLayout(getContext());
		RelativeLayout.LayoutParams zoomParams = new RelativeLayout.LayoutParams(
				DeviceUtils.dipToPx(45.600002F), DeviceUtils.dipToPx(96.0F));
		zoomParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		zoomParams.setMargins(0, DeviceUtils.dipToPx(19.2F),
				DeviceUtils.dipToPx(19.2F), 0);
		this.zoomContainer.setLayoutParams(zoomParams);
		this.zoomContainer.setOrientation(LinearLayout.VERTICAL);
		this.zoomContainer
				.setBackgroundResource(DrawableRes.parenting_nagetive_bg);
		addView(this.zoomContainer, 1, zoomParams);
		this.zoomInButton = new ImageView(getContext());
		LinearLayout.LayoutParams zoomInParams = new LinearLayout.LayoutParams(
				DeviceUtils.dipToPx(43.2F), DeviceUtils.dipToPx(43.2F));
		zoomInParams.weight = 1.0F;
		this.zoomInButton.setLayoutParams(zoomInParams);
		this.zoomInButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		this.zoomInButton.setImageResource(DrawableRes.amplify_pic);
		this.zoomContainer.addView(this.zoomInButton, 0);
		View divider = new View(getContext());
		// Width -1 is MATCH_PARENT; the height of 1 is in pixels, since it skips dipToPx.
		LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
				-1, 1);
		dividerParams.setMargins(DeviceUtils.dipToPx(4.8F),
				DeviceUtils.dipToPx(4.8F), DeviceUtils.dipToPx(4.8F),
				DeviceUtils.dipToPx(4.8F));
		divider.setLayoutParams(dividerParams);
		divider.setBackgroundColor(Color.parseColor("#33333333"));
		// Index 1 places the divider between the zoom-in button at 0 and the zoom-out button at 2.
		this.zoomContainer.addView(divider, 1);
		this.zoomOutButton = new ImageView(getContext());
		LinearLayout.LayoutParams zoomOutParams = new LinearLayout.LayoutParams(
				DeviceUtils.dipToPx(43.2F), DeviceUtils.dipToPx(43.2F));
		zoomOutParams.weight = 1.0F;
		this.zoomOutButton.setLayoutParams(zoomOutParams);
		this.zoomOutButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		this.zoomOutButton.setImageResource(DrawableRes.reduce_pic);
		this.zoomContainer.addView(this.zoomOutButton, 2);
		this.locationButton = new ImageView(getContext());
		RelativeLayout.LayoutParams locationParams = new RelativeLayout.LayoutParams(
				DeviceUtils.dipToPx(45.600002F), DeviceUtils.dipToPx(45.600002F));
		locationParams.setMargins(0, DeviceUtils.dipToPx(129.6F),
				DeviceUtils.dipToPx(19.2F), 0);
		locationParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		this.locationButton.setScaleType(ImageView.ScaleType.CENTER);
		this.locationButton.setImageResource(DrawableRes.parenting_location);
		this.locationButton.setBackgroundResource(DrawableRes.parenting_nagetive_bg);
		addView(this.locationButton, 2, locationParams);
	}

	public void setLocationClickListener(RepeatSafeClickListener listener) {
		// A view holds one click listener, so this replaces the one initClickListeners put on the
		// locate button.
		locationButton.setOnClickListener(listener);
	}

	public void hideLocationButton() {
		locationButton.setVisibility(View.GONE);
	}

	private void initClickListeners() {
		this.zoomInButton.setOnClickListener(new MapRecenterClickListener(this));
		this.locationButton.setOnClickListener(new MapStartClickListener(this));
		this.zoomOutButton.setOnClickListener(new MapStopClickListener(this));
	}

	public BaiduMap getBaiduMap() {
		return this.baiduMap;
	}

	public MapView getMapView() {
		return this.mapView;
	}

	public void startLocationClient() {
		this.baiduMap.setMyLocationEnabled(true);
		this.pendingLocate = true;
		// Each call builds a fresh client and registers a new listener but does not start it;
		// startLocate does. Given the application context, the client holds no reference to the
		// activity.
		this.locationClient = new LocationClient(getContext()
				.getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setProdName("LocationDemo");
		option.setScanSpan(1);
		this.locationClient.setLocOption(option);
		this.locationClient.registerLocationListener(new MapLocationListener(
				this));
	}

	final void onLocationUpdate(BDLocation location) {
		// While this is false, fixes are dropped and pendingLocate stays set, so the first fix
		// after enabling still recentres the map.
		if (this.mapEnabled) {
			// Accuracy is fixed at 1000 and direction at 0 whatever the fix reports; a new
			// configuration with a null icon is set on every update.
			MyLocationData locationData = new MyLocationData.Builder()
					.accuracy(1000.0F).direction(0.0F)
					.latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			Logger.debug("location", String.valueOf(location.getLatitude()));
			Logger.debug("location",
					String.valueOf(location.getLongitude()));
			this.baiduMap.setMyLocationData(locationData);
			MyLocationConfiguration configuration = new MyLocationConfiguration(
					MyLocationConfiguration.LocationMode.NORMAL, true, null);
			this.baiduMap
					.setMyLocationConfigeration(configuration);
			if (this.pendingLocate) {
				this.pendingLocate = false;
				moveToLocation(location);
			}
		}
	}

	/**
	 * Shows the my-location layer at ll with the caller's accuracy radius, its icon a bitmap
	 * rendered from a small TextView on the red_circle_bg drawable; it enables the layer itself,
	 * so no location client is needed.
	 */
	public void showAccuracyStartMarker(Activity context, int accuracy, LatLng ll) {
		if (this.mapEnabled) {
			this.baiduMap.setMyLocationEnabled(true);
			MyLocationData locationData = new MyLocationData.Builder()
					.accuracy(accuracy).direction(0.0F).latitude(ll.latitude)
					.longitude(ll.longitude).build();
			this.baiduMap.setMyLocationData(locationData);
			TextView markerText = new TextView(context);
			markerText.setText("起点");
			markerText.setGravity(Gravity.CENTER);
			markerText.setTextSize(8.0F);
			markerText.setTextColor(Color.WHITE);
			markerText.setBackgroundResource(DrawableRes.red_circle_bg);
			BitmapDescriptor descriptor = BitmapDescriptorFactory
					.fromView(markerText);
			MyLocationConfiguration configuration = new MyLocationConfiguration(
					MyLocationConfiguration.LocationMode.NORMAL, true,
					descriptor);
			this.baiduMap
					.setMyLocationConfigeration(configuration);
		}
	}

	/**
	 * Like showAccuracyStartMarker, but the position and accuracy radius come from the fix, via
	 * getRadius.
	 */
	public void showStartMarkerAt(Activity activity,
			BDLocation location) {
		if (this.mapEnabled) {
			this.baiduMap.setMyLocationEnabled(true);
			MyLocationData locationData = new MyLocationData.Builder()
					.accuracy(location.getRadius()).direction(0.0F)
					.latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			this.baiduMap.setMyLocationData(locationData);
			TextView markerText = new TextView(activity);
			markerText.setText("起点");
			markerText.setGravity(Gravity.CENTER);
			markerText.setTextSize(8.0F);
			markerText.setTextColor(Color.WHITE);
			markerText.setBackgroundResource(DrawableRes.red_circle_bg);
			BitmapDescriptor descriptor = BitmapDescriptorFactory
					.fromView(markerText);
			MyLocationConfiguration configuration = new MyLocationConfiguration(
					MyLocationConfiguration.LocationMode.NORMAL, true,
					descriptor);
			this.baiduMap
					.setMyLocationConfigeration(configuration);
		}
	}

	/**
	 * Applies the SDK's zoom-in update at once through setMapStatus, without animation.
	 */
	final void zoomIn() {
		if (this.mapEnabled) {
			MapStatusUpdate statusUpdate = MapStatusUpdateFactory
					.zoomIn();
			this.baiduMap.setMapStatus(statusUpdate);
		}
	}

	/**
	 * Mirror of zoomIn, using the SDK's zoom-out update.
	 */
	final void zoomOut() {
		if (this.mapEnabled) {
			MapStatusUpdate statusUpdate = MapStatusUpdateFactory
					.zoomOut();
			this.baiduMap.setMapStatus(statusUpdate);
		}
	}

	/**
	 * Recentres on the fix at zoom level 15 after 200 ms, whatever mapEnabled says. new Handler()
	 * binds to the calling thread's Looper, so call it from a thread that has one, such as the
	 * main thread.
	 */
	public void moveToLocation(BDLocation location) {
		MapStatusUpdate statusUpdate = MapStatusUpdateFactory
				.newLatLngZoom(new LatLng(location.getLatitude(),
						location.getLongitude()), 15.0F);
		new Handler().postDelayed(new MapStatusAnimator(this,
				statusUpdate), 200L);
	}

	public void moveToLatLng(LatLng latLng, boolean zoom) {
		// With zoom true this also sets level 15; false keeps the current zoom. It is posted with
		// the same 200 ms delay as moveToLocation.
		MapStatusUpdate statusUpdate = zoom ? MapStatusUpdateFactory
				.newLatLngZoom(latLng, 15.0F) : MapStatusUpdateFactory
				.newLatLng(latLng);
		new Handler().postDelayed(new MapStatusAnimatorTask(this,
				statusUpdate), 200L);
	}

	public Marker addLabelMarker(Bitmap bitmap, LatLng latLng) {
		// Stays null while mapEnabled is false; otherwise it holds first the icon descriptor built
		// from the label view, then the Marker returned by addOverlay.
		Object result = null;
		if (this.mapEnabled) {
			LabelView labelView = new LabelView(getContext());
			labelView.setFaceScales(5.0F, 90.0F);
			labelView.setFaceBitmap(bitmap);
			labelView.setLabelSize(56);
			labelView.updateLayout();
			result = BitmapDescriptorFactory.fromView(labelView);
			MarkerOptions markerOptions = new MarkerOptions()
					.position(latLng).icon((BitmapDescriptor) result);
			result = (Marker) this.baiduMap
					.addOverlay(markerOptions);
		}
		return (Marker) result;
	}

	public void stopLocation() {
		// May run before startLocationClient and then does nothing, as it does for a client that
		// isn't running.
		if ((this.locationClient != null)
				&& (this.locationClient.isStarted()))
			this.locationClient.stop();
	}

	/** The map can be drawn on and moved (it exists once the view is built). */
	public boolean isMapReady() {
		return this.baiduMap != null;
	}

	public boolean isMapLoaded() {
		// Alias of isMapReady; it checks nothing about loading.
		return isMapReady();
	}

	/** What the location button does (e.g. the chat's "send my location" screen recenters). */
	public void setOnLocateClickListener(View.OnClickListener listener) {
		// Like setLocationClickListener but takes any OnClickListener; either call replaces the
		// locate button's current listener.
		locationButton.setOnClickListener(listener);
	}

	/** Showing a given place only: no locate button, the map keeps still for the user. */
	public void enterViewMode() {
		hideLocationButton();
		// Without this, the first enabled onLocationUpdate after startLocationClient would call
		// moveToLocation and shift the map.
		this.pendingLocate = false;
	}

	/** Passes the screen's resume/pause on to the map. */
	public void setResumed(boolean resumed) {
		// Nothing tracks the last value, so each call forwards again, even a repeated one.
		if (resumed) {
			this.mapView.onResume();
		} else {
			this.mapView.onPause();
		}
	}

	/** Centres the map on latLng, keeping its zoom. */
	public void moveTo(LatLng latLng, boolean animate) {
		// A null latLng or an unset map makes this a no-op; unlike moveToLatLng, there is no 200
		// ms delay.
		if (latLng == null || this.baiduMap == null) {
			return;
		}
		MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
		if (animate) {
			this.baiduMap.animateMapStatus(update);
		} else {
			this.baiduMap.setMapStatus(update);
		}
	}

	/**
	 * Alias of moveTo, with the same null guards.
	 */
	public void moveToCenter(LatLng latLng, boolean animate) {
		moveTo(latLng, animate);
	}
}
