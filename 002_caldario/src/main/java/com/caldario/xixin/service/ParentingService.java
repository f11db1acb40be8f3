package com.caldario.xixin.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.utils.DistanceUtil;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.desk.appinfo.AppDeskManager;
import com.caldario.xixinbase.modules.desk.bean.ParentingNotification;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * GPS parenting on the child's phone: uploads the position when it has moved, and tells the
 * parents (sendUserIds) when it enters (1) or leaves (2) a safe zone they set. Runs while the
 * child shares the location (PARENTING_SHARE_LOCATION, ACTION_SHARE_LOCATION).
 */
public class ParentingService extends Service {
	static final ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * A fix this far (in metres) from the last uploaded one is uploaded.
	 */
	static final int MOVE_DISTANCE = 100;

	final List<ZoneState> notifications = new CopyOnWriteArrayList<ZoneState>();
	int locationCount = 10;
	LatLng currentLocation;
	LatLng lastUploadedLocation;
	UserInfo user;
	private LocationClient locationClient;

	/**
	 * Starts or stops the service when the child switches location sharing on or off.
	 */
	public static class ShareLocationReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Intent service = new Intent(context, ParentingService.class);
			if (intent.getBooleanExtra("ACTION_SHARE_LOCATION", false)) {
				context.startService(service);
			} else {
				context.stopService(service);
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		user = ((XiXinApplication) getApplication()).getUserInfo();
		if (user == null) {
			stopSelf();
			return;
		}
		loadZones();
		locationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(6000);
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(new ParentingLocationListener(this));
		locationClient.start();
	}

	@Override
	public void onDestroy() {
		if (locationClient != null) {
			locationClient.stop();
		}
		super.onDestroy();
	}

	/**
	 * The safe zones set for this child (getType 1): each names the parent who set it.
	 */
	final void loadZones() {
		AppDeskManager.getInstance().getSafeScope(null, new ResultCallback() {
			@SuppressWarnings("unchecked")
			@Override
			public void success(Object data) {
				notifications.clear();
				for (ParentingNotification zone : (List<ParentingNotification>) data) {
					notifications.add(new ZoneState(zone));
				}
			}
		}, user.getUserId(), 1);
	}

	final void onLocationChanged(BDLocation location) {
		currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
		if (DistanceUtil.getDistance(currentLocation, lastUploadedLocation) >= MOVE_DISTANCE) {
			reverseGeocode(currentLocation, 0, null, null);
		}
	}

	/**
	 * Looks the point's address up, then uploads it with the event (0 position, 1 entered,
	 * 2 left) for the given parents.
	 */
	final void reverseGeocode(LatLng point, int event, String sendUserIds, String phone) {
		GeoCoder geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(new ReverseGeoCodeListener(this,
				new GeoCodeCallback(this, point, event, sendUserIds, phone)));
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
	}

	final void upload(final LatLng point, String address, final int event, String sendUserIds, String phone) {
		String[] info = { user.getUserId() + "", point.latitude + "", point.longitude + "", address,
				event + "", "0" };
		AppDeskManager.getInstance().uploadLocation(null, new ResultCallback() {
			@Override
			public void success(Object data) {
				// a place counts as uploaded once the server has it; a failed one is sent again
				if (event == 0)
					lastUploadedLocation = point;
			}
		}, info, sendUserIds, phone);
	}
}
