package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's map (can't be had): it keeps the map status, the overlays, the
 * user's position and the listeners; MapView draws its markers on a plain background.
 */
public class BaiduMap {
	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface SnapshotReadyCallback {
		void onSnapshotReady(Bitmap snapshot);
	}

	final MapView view;
	final List<Overlay> overlays = new ArrayList<Overlay>();
	MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
	private final UiSettings uiSettings = new UiSettings();
	private OnMapClickListener mapClickListener;
	private OnMapStatusChangeListener statusChangeListener;
	OnMarkerClickListener markerClickListener;
	private MyLocationConfiguration locationConfiguration;
	private MyLocationData locationData;
	private boolean myLocationEnabled;
	InfoWindow infoWindow;

	BaiduMap(MapView view) {
		this.view = view;
	}

	int width() {
		return view == null ? 0 : view.getWidth();
	}

	int height() {
		return view == null ? 0 : view.getHeight();
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.createOverlay();
		overlay.map = this;
		overlays.add(overlay);
		invalidate();
		return overlay;
	}

	public void clear() {
		overlays.clear();
		infoWindow = null;
		invalidate();
	}

	public void setMapStatus(MapStatusUpdate update) {
		MapStatus next = update.apply(status);
		if (statusChangeListener != null)
			statusChangeListener.onMapStatusChangeStart(status);
		status = next;
		if (statusChangeListener != null) {
			statusChangeListener.onMapStatusChange(status);
			statusChangeListener.onMapStatusChangeFinish(status);
		}
		invalidate();
	}

	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public Projection getProjection() {
		return new Projection(this);
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		locationConfiguration = configuration;
	}

	public void setMyLocationData(MyLocationData data) {
		locationData = data;
		if (locationConfiguration != null
				&& locationConfiguration.locationMode == MyLocationConfiguration.LocationMode.FOLLOWING)
			status = new MapStatus(new LatLng(data.latitude, data.longitude), status.zoom);
		invalidate();
	}

	public MyLocationData getLocationData() {
		return locationData;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public void showInfoWindow(InfoWindow window) {
		infoWindow = window;
		invalidate();
	}

	public void hideInfoWindow() {
		infoWindow = null;
		invalidate();
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusChangeListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	/** A tap at a screen point: a marker under it, else the map. */
	void tap(float x, float y) {
		for (int i = overlays.size() - 1; i >= 0; i--) {
			Overlay o = overlays.get(i);
			if (o instanceof Marker && ((Marker) o).position != null) {
				android.graphics.Point p = getProjection().toScreenLocation(((Marker) o).position);
				if (Math.abs(p.x - x) < 40 && Math.abs(p.y - y) < 60) {
					if (markerClickListener != null)
						markerClickListener.onMarkerClick((Marker) o);
					return;
				}
			}
		}
		if (mapClickListener != null)
			mapClickListener.onMapClick(getProjection().fromScreenLocation(new android.graphics.Point((int) x, (int) y)));
	}

	public void snapshot(SnapshotReadyCallback callback) {
		int w = Math.max(1, width()), h = Math.max(1, height());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		if (view != null)
			view.draw(new Canvas(bitmap));
		callback.onSnapshotReady(bitmap);
	}

	private void invalidate() {
		if (view != null)
			view.postInvalidate();
	}
}
