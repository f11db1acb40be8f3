/*
 * Shows one child's foot marks on a Baidu map inside the foot-mark screen. When the view is built,
 * initMap binds the custom map view, starts location and posts MapInitRunnable for 100 ms later.
 * showFootMarks copies the marks and loads the child's avatar; AvatarLoadListener then calls
 * addMarkers, which draws one marker per mark and centres on the mark at the page index. markers
 * and footMarks share indices, so showInfoWindow can find the mark behind a tapped marker. Every
 * drawing step is gated on the map's enabled flag, set in onResume and cleared in onPause.
 */
package com.caldario.xixin.modules.desk.ui;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.desk.bean.ChildInfo;
import com.caldario.xixinbase.modules.desk.bean.FootMarkInfo;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.widget.mapview.CWMapView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ParentingGpsMapFragment extends Fragment {
    private MapView mapView;
    private View rootView;
    /**
     * Package-visible so the listeners in this package can check isMapEnabled and reach the map.
     */
    CWMapView cwMapView;
    BaiduMap baiduMap;
    /**
     * Set in initMap from getActivity(). The host must be a ParentingGpsFootMarkActivity, or the
     * cast throws.
     */
    ParentingGpsFootMarkActivity activity;
    private ArrayList<Marker> markers;
    private ArrayList<FootMarkInfo> footMarks;
    private ChildInfo child;
    private DisplayOptions imageLoader = AppConfig.getDefaultDisplayOptions();
    /**
     * Index of the foot mark to centre on. MapInitRunnable reads it when it runs, not when it is
     * posted.
     */
    int pageIndex = 0;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A retained instance keeps its fields across configuration changes, but the view, and
        // with it the map, is built again in onCreateView.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_parenting_gps_map, container, false);
        initMap();
        return rootView;
    }

    private void initMap() {
        // A retained fragment can reach initMap again while the previous map is still alive. Its
        // location client is stopped and its MapView released before the new one is bound.
        if (cwMapView != null) {
            cwMapView.stopLocation();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        cwMapView = (CWMapView) rootView.findViewById(R.id.custom_mapview);
        mapView = cwMapView.getMapView();
        baiduMap = cwMapView.getBaiduMap();
        cwMapView.startLocationClient();

        activity = (ParentingGpsFootMarkActivity) getActivity();
        ArrayList<FootMarkInfo> footMarks = activity.getFootMarks();
        ChildInfo child = activity.getSelectedChild();
        // The Handler uses the current thread's looper. Drawing happens 100 ms later, but the list
        // and the child are read now.
        Handler handler = new Handler();
        handler.postDelayed(new MapInitRunnable(this, footMarks, child), 100);

        baiduMap.setOnMapClickListener(new FragmentMapClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cwMapView.stopLocation();
        if (mapView != null) {
            mapView.onDestroy();
            // Released: a view built again after a removal must not release this map a second time.
            mapView = null;
        }
    }

    @Override
    public void onResume() {
        // Exceptions from enabling or resuming the map are caught and only logged.
        try {
            super.onResume();
            cwMapView.setMapEnabled(true);
            mapView.onResume();
        } catch (Exception e) {
            Logger.log("devlog", "onResume++++++++++++++ mMapView.onResume()+++++++++++++ParentingGpsMapFragment");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Turning the map off first makes pending callbacks, such as addMarkers from
        // AvatarLoadListener, return without drawing while the fragment is paused.
        cwMapView.setMapEnabled(false);
        mapView.onPause();
    }

    /**
     * 根据获取到的用户足迹信息，展示区域到聚焦的用户那
     */
    public void showFootMarks(ArrayList<FootMarkInfo> footMarks, ChildInfo child, int currentIndex) {
        // Returns without clearing when the map is paused or unbound, so the map keeps what it
        // already shows.
        if (!cwMapView.isMapEnabled() || baiduMap == null) {
            return;
        }

        // The map is cleared before the empty check, so a null or empty list leaves a blank map
        // and leaves the stored footMarks and markers as they were.
        baiduMap.clear();
        if (footMarks == null || footMarks.size() == 0) {
            return;
        }
        // The lists are reused and emptied rather than replaced. footMarks holds a copy, so later
        // changes to the caller's list cannot shift marker indices.
        if (this.footMarks == null) {
            this.footMarks = new ArrayList<>();
        } else {
            this.footMarks.clear();
        }
        if (markers == null) {
            markers = new ArrayList<>();
        } else {
            markers.clear();
        }
        this.child = child;
        this.footMarks.addAll(footMarks);
        // child must be non-null here. Its avatar URI is also the key that addMarkers checks.
        final String avatar = child.getAvatar();

        // Drawing goes on asynchronously in AvatarLoadListener, which calls addMarkers with the
        // same URI and currentIndex.
        ImageLoader.getInstance().loadImage(avatar, imageLoader, new AvatarLoadListener(this, currentIndex));
    }

    void addMarkers(String avatar, Bitmap bitmap, int currentIndex) {
        if (!cwMapView.isMapEnabled()) {
            return;
        }

        // Drops results for an avatar that is no longer the selected child's, such as when the
        // selection changed while the image loaded. A null URI is dropped too.
        if (avatar == null || !avatar.equals(activity.getSelectedChild().getAvatar())) {
            return;
        }

        //绘制marker点
        ArrayList<FootMarkInfo> footMarks = this.footMarks;
        // One marker is drawn per foot mark, all with the same bitmap, so markers.get(i) matches
        // footMarks.get(i).
        for (int i = 0; i < footMarks.size(); i++) {
            FootMarkInfo footMarkInfo = footMarks.get(i);
            Marker marker = cwMapView.addLabelMarker(bitmap, new LatLng(
                    footMarkInfo.getLatitude(), footMarkInfo.getLongitude()));
            // A null entry keeps positions in markers aligned with footMarks.
            markers.add(marker);
        }

        // If currentIndex is outside footMarks, an IndexOutOfBoundsException is caught and
        // printed. The markers stay drawn and the click listener is already set, but the map does
        // not move.
        try {
            //移动到当前标注物
            baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
            FootMarkInfo footMarkInfo = footMarks.get(currentIndex);
            LatLng latLng = new LatLng(footMarkInfo.getLatitude(), footMarkInfo.getLongitude());
            cwMapView.moveToLatLng(latLng, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示标注物上的pop(更新时间和详细地址)
     */
    void showInfoWindow(Marker marker) {
        if (!cwMapView.isMapEnabled()) {
            return;
        }

        // Also requires the child's own foot marks, although the popup text comes from the
        // fragment's copied footMarks.
        if (child == null || child.getFootMarks() == null || child.getFootMarks().size() == 0 || marker == null) {
            return;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.parenting_pop, null, false);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_pop);
        TextView addr = (TextView) view.findViewById(R.id.tv_addr);
        TextView date = (TextView) view.findViewById(R.id.tv_date);

        // The popup is anchored 56 dp above the marker: the marker's screen point moves up and is
        // projected back to a LatLng. For example, a marker at y=500 px at 3 px per dp is anchored
        // at y=332.
        Point p = baiduMap.getProjection().toScreenLocation(marker.getPosition());
        p.y -= DeviceUtils.dipToPx(56.0F);
        final LatLng latLng = baiduMap.getProjection().fromScreenLocation(p);
        // An identity comparison finds the tapped marker's index. If nothing matches, the texts
        // stay as inflated.
        for (int i = 0; i < markers.size(); i++) {
            if (marker == markers.get(i)) {
                addr.setText(footMarks.get(i).getAddress());
                // getEndTime holds seconds as a decimal string, multiplied by 1000 for Date; for
                // example "1000" becomes 1000000 ms. The pattern puts a tab between date and time.
                date.setText("最后更新时间：" + new SimpleDateFormat("yyyy-MM-dd\tHH:mm:ss").format(
                        new Date(Long.parseLong(footMarks.get(i).getEndTime()) * 1000)));
                break;
            }
        }
        // The y offset is 0 because the anchor point was already raised.
        InfoWindow infoWindow = new InfoWindow(linearLayout, latLng, 0);
        baiduMap.showInfoWindow(infoWindow);
    }
}
