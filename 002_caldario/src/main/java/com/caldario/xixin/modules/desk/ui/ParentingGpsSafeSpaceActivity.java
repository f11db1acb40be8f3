/*
 * Lets the user set a child's safe zone as a center point and a radius on a Baidu map. init sizes
 * the radius icons, starts location, reads the child from the intent and calls loadSafeSpace,
 * which either parses cached JSON or asks AppDeskManager for the zone. Typing drives
 * SuggestionSearch, whose keys fill the autocomplete list, and POI results are drawn as an
 * overlay. showSafeSpaceWindow takes a tapped point, a marker or a POI, stores selectedLatLng and
 * shows a bubble that hides after 3 s. onResume and onPause toggle mapView's enabled flag, which
 * gates the bubble and the POI overlay.
 */
package com.caldario.xixin.modules.desk.ui;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.utils.StorageUtils;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.desk.appinfo.AppDeskManager;
import com.caldario.xixinbase.modules.desk.bean.ChildInfo;
import com.caldario.xixinbase.modules.desk.bean.ParentingNotification;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.widget.mapview.CWMapView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家校互联_设置安全区
 */
public class ParentingGpsSafeSpaceActivity extends BaseActivity implements
                                                               OnGetPoiSearchResultListener,
                                                               OnGetSuggestionResultListener {

    /** 圆心 */
    LatLng                                centerLatLng;
    /**
     * Set from the "childInfo" extra in init; its id is part of the cache key in loadSafeSpace, so
     * it must be set before that call.
     */
    ChildInfo                             child;
    private Resources                     resources;
    /**
     * Starts at 1000, equal to radiusOptions[2], and is the value buildLocationJson writes as
     * "radiu".
     */
    int                                   radius                = 1000;

    /** 宝贝头像 */
    ImageView                             userPhoto;
    /** 确定 */
    Button                                rightButton;
    /** 头像显示配置 */
    private DisplayOptions                imageLoader           = AppConfig.getAvatarDisplayOptions();

    /** 地图 */
    CWMapView                             mapView;
    /** 百度地图 */
    private MapView                       baiduMapView;
    /**
     * Taken from mapView in findViews; every overlay, listener and info window below goes through
     * it.
     */
    BaiduMap                              baiduMap;
    /** 定位客户端 */
    private LocationClient                locationClient;

    /** 选中的地址 */
    LatLng                                selectedLatLng;
    /** 关键字提示 */
    SuggestionSearch                      suggestionSearch;
    /** 提示地址列表 */
    List<SuggestionResult.SuggestionInfo> suggestions;
    AutoCompleteTextView                  addressInput;
    /** 提示地址适配器 */
    ArrayAdapter<String>                  suggestionAdapter     = null;
    TextView                              radiusText;

    // 500米，2000米提示
    private TextView                      metre500Text;
    private TextView                      metre2000Text;
    private ImageView                     submitView;

    // 5种半径选项
    ImageView                             radiusIcon1;
    ImageView                             radiusIcon2;
    ImageView                             radiusIcon3;
    ImageView                             radiusIcon4;
    ImageView                             radiusIcon5;
    /**
     * Five values, as many as there are radiusIcon fields; the third one matches the default
     * radius.
     */
    int[]                                 radiusOptions         = new int[] { 200, 500, 1000,
            2000, 0                        };

    /**
     * One instance serves all five radius icons, so it has to tell them apart by the clicked view.
     */
    private RepeatSafeClickListener       radiusClickListener   = new RadiusClickListener(this);

    private Handler                       handler;
    /**
     * Holds the pending hide task so that a newer bubble can cancel the older timer; it is null
     * until the first bubble is shown.
     */
    private Runnable                      hideRunnable;

    /** 地址搜索 */
    PoiSearch                             poiSearch             = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setView() {
        // resources is cached here and used in init, so setView has to run before init.
        resources = getResources();
        return R.layout.activity_parenting_safespace;
    }

    @Override
    protected void init() {
        setTitleText(R.string.parenting_safespace);
        setRightBtnText(resources.getString(R.string.confirm));
        // 设置横向偏移
        int itemWidth = (getResources().getDisplayMetrics().widthPixels - DeviceUtils
            .dipToPx(40.0F)) / 4;
        // Each step is a quarter of the screen width less 40 dp. Example, if dipToPx returned 120
        // for 40 dp, 30 for 10 dp and 9 for 3 dp on a 1080 px screen: itemWidth 240, itemHeight
        // 210, textView2Padding 690, imageView2Padding 249, imageView4Padding 729.
        int itemHeight = itemWidth - DeviceUtils.dipToPx(10.0F);
        int textView2Padding = itemWidth * 3 - DeviceUtils.dipToPx(10.0F);
        int imageView2Padding = itemWidth + DeviceUtils.dipToPx(3.0F);
        int imageView4Padding = itemWidth * 3 + DeviceUtils.dipToPx(3.0F);

        RelativeLayout.LayoutParams metre500Params = (RelativeLayout.LayoutParams) metre500Text
            .getLayoutParams();
        // The 500 label's left margin is itemHeight, which is one item width less 10 dp.
        metre500Params.leftMargin = itemHeight;
        metre500Text.setLayoutParams(metre500Params);

        RelativeLayout.LayoutParams metre2000Params = (RelativeLayout.LayoutParams) metre2000Text
            .getLayoutParams();
        metre2000Params.leftMargin = textView2Padding;
        metre2000Text.setLayoutParams(metre2000Params);

        RelativeLayout.LayoutParams icon2Params = (RelativeLayout.LayoutParams) radiusIcon2
            .getLayoutParams();
        icon2Params.leftMargin = imageView2Padding;
        radiusIcon2.setLayoutParams(icon2Params);

        RelativeLayout.LayoutParams icon4Params = (RelativeLayout.LayoutParams) radiusIcon4
            .getLayoutParams();
        icon4Params.leftMargin = imageView4Padding;
        radiusIcon4.setLayoutParams(icon4Params);

        // The handler must exist before showSafeSpaceWindow can post its hide task.
        handler = new Handler();
        mapView.startLocationClient();
        // The extra is required: a missing child makes the avatar line below throw
        // NullPointerException.
        child = (ChildInfo) getIntent().getSerializableExtra("childInfo");

        ImageLoader.getInstance().displayImage(child.getAvatar(), userPhoto, imageLoader);
        // Runs after child is set, because the cache key needs the child's id.
        loadSafeSpace();
    }

    @Override
    protected void findViews() {
        rightButton = (Button) findViewById(R.id.button_right);
        rightButton.setTextColor(Color.BLACK);
        // 半径
        radiusIcon1 = (ImageView) findViewById(R.id.iv_radiu1);
        radiusIcon2 = (ImageView) findViewById(R.id.iv_radiu2);
        radiusIcon3 = (ImageView) findViewById(R.id.iv_radiu3);
        radiusIcon4 = (ImageView) findViewById(R.id.iv_radiu4);
        radiusIcon5 = (ImageView) findViewById(R.id.iv_radiu5);
        // 头像
        userPhoto = (ImageView) findViewById(R.id.iv_user_photo);
        // 输入框
        addressInput = (AutoCompleteTextView) findViewById(R.id.et_input_area);
        radiusText = (TextView) findViewById(R.id.tv_radiu);
        // 距离提示
        metre500Text = (TextView) findViewById(R.id.tv_metre500);
        metre2000Text = (TextView) findViewById(R.id.tv_metre2000);
        // 提交
        submitView = (ImageView) findViewById(R.id.tv_submit);
        // 地图
        mapView = (CWMapView) findViewById(R.id.custom_mapview);
        baiduMapView = mapView.getMapView();
        // Both map objects come from the custom view, so mapView has to be found first.
        baiduMap = mapView.getBaiduMap();

        // 关键字搜索
        suggestionSearch = SuggestionSearch.newInstance();
        // 地址搜索
        poiSearch = PoiSearch.newInstance();

        // AutoCompleteTextView treats a threshold of 0 as 1, so suggestions can drop down from the
        // first typed character.
        addressInput.setThreshold(0);
    }

    @Override
    protected void initEvent() {
        submitView.setOnClickListener(new SearchButtonClickListener(this));
        addressInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        baiduMap.setOnMapClickListener(new MapClickListener(this));
        // All five icons share one listener instance.
        radiusIcon1.setOnClickListener(radiusClickListener);
        radiusIcon2.setOnClickListener(radiusClickListener);
        radiusIcon3.setOnClickListener(radiusClickListener);
        radiusIcon4.setOnClickListener(radiusClickListener);
        radiusIcon5.setOnClickListener(radiusClickListener);

        // This activity receives the callbacks of both searches, onGetSuggestionResult and
        // onGetPoiResult.
        suggestionSearch.setOnGetSuggestionResultListener(this);
        poiSearch.setOnGetPoiSearchResultListener(this);

        addressInput.addTextChangedListener(new SuggestionTextWatcher(this));
        addressInput.setOnItemClickListener(new SuggestionItemClickListener(this));
        userPhoto.setOnClickListener(new BackClickListener(this));
        addressInput.setOnTouchListener(new ClearWindowFlagTouchListener(this));
        setRightBtnListener(new SaveSafeSpaceClickListener(this));
    }

    /**
     * 安全区信息
     */
    final void loadSafeSpace() {

        // The key is the child id followed directly by the user id: child "7" and user 42 give
        // "742". An empty string means nothing is cached.
        String data = StorageUtils.getStringPref(child.getId() + getUserInfo().getUserId(), "");
        // With no cache the zone comes from the server through SafeSpaceLoadCallback. Otherwise
        // the cached JSON goes to LocationFetchTask after 100 ms, on a new Handler bound to this
        // thread.
        if ("".equals(data))// 本地无缓存时从服务器加载
            AppDeskManager.getInstance().getSafeScope(this, new SafeSpaceLoadCallback(this),
                getUserInfo().getUserId(), 0);
        else
            new Handler().postDelayed(new LocationFetchTask(this, data), 100L);
    }

    /**
     * 解析通知列表
     */
    final ArrayList<ParentingNotification> parseNotifications(String data) {
        // Returns null for an empty string. The input is an object whose "data" array holds
        // objects with userId, latitude, longitude and distance. A missing key or bad JSON stops
        // the loop, and entries read before that point are still returned.
        ArrayList<ParentingNotification> result = null;
        if (!"".equals(data)) {
            result = new ArrayList<ParentingNotification>();
            try {
                JSONObject content = new JSONObject(data);
                JSONArray list = content.getJSONArray("data");
                for (int i = 0; i < list.length(); i++) {
                    ParentingNotification notify = new ParentingNotification();
                    JSONObject o = list.getJSONObject(i);
                    long userId = o.getLong("userId");
                    double lat = o.getDouble("latitude");
                    double lon = o.getDouble("longitude");
                    int distance = o.getInt("distance");
                    notify.setUserId(userId);
                    notify.setLatitude(lat);
                    notify.setLongitude(lon);
                    notify.setDistance(distance);
                    result.add(notify);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /** 设置安全区 infowindow */
    final void showSafeSpaceWindow(Marker marker, LatLng posLatLng, PoiInfo poi) {
        // While the activity is paused mapEnabled is false, so nothing is shown and no hide timer
        // is posted.
        if (mapView.isMapEnabled()) {
            TextView textView = new TextView(this);
            textView.setText(resources.getString(R.string.parenting_set_start));
            textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            textView.setTextSize(14);
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.chongpai_sel);
            LatLng ll = posLatLng;
            // Which arguments are null picks the case: only posLatLng set means a map point, only
            // marker set means a tapped marker, and otherwise poi is used. The last branch reads
            // poi, so it must not be null there.
            if (marker == null && poi == null) {
                selectedLatLng = posLatLng;
            }
            else if (posLatLng == null && poi == null) {
                selectedLatLng = marker.getPosition();
                // The anchor is moved up 56 dp in screen space and converted back to a map point,
                // so the bubble sits above the marker icon; selectedLatLng keeps the marker's true
                // position. Example: screen point (300, 800), with 56 dp being 168 px, becomes
                // (300, 632).
                Point p = baiduMap.getProjection().toScreenLocation(selectedLatLng);
                p.y -= DeviceUtils.dipToPx(56.0F);
                ll = baiduMap.getProjection().fromScreenLocation(p);
            }
            else {
                selectedLatLng = poi.location;
                Point p = baiduMap.getProjection().toScreenLocation(selectedLatLng);
                // The same shift as for markers, but by 50 dp.
                p.y -= DeviceUtils.dipToPx(50.0F);
                ll = baiduMap.getProjection().fromScreenLocation(p);
            }

            InfoWindow.OnInfoWindowClickListener listener = new InfoWindowClickListener(this);
            // 创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
            InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(textView), ll,
                0, listener);
            // 显示InfoWindow
            baiduMap.showInfoWindow(mInfoWindow);
            // 取消上一次的延时任务，3秒后重新执行
            if (hideRunnable != null) {
                // Only one hide timer is kept: each new bubble cancels the previous one, so the 3
                // s wait restarts on every show.
                handler.removeCallbacks(hideRunnable);
            }
            hideRunnable = new HideInfoWindowTask(this);
            handler.postDelayed(hideRunnable, 3000L);
        }
    }

    /**
     * 解析安全区位置
     */
    final BDLocation parseLocation(String data) {
        // On bad JSON the location keeps only the fields set before the failure. The keys match
        // the ones buildLocationJson writes, so its output parses back here.
        BDLocation location = new BDLocation();
        try {
            JSONObject o = new JSONObject(data);
            double lat = o.getDouble("lat");
            double lon = o.getDouble("lon");
            int radiu = o.getInt("radiu");
            location.setLatitude(lat);
            location.setLongitude(lon);
            location.setRadius(radiu);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return location;
    }

    /**
     * centerLatLng must be set first: a null center throws NullPointerException, which the catch
     * below does not handle. On a fresh object accumulate acts like put, so the result is one
     * object with lat, lon and radiu.
     */
    final String buildLocationJson() {
        JSONObject o = new JSONObject();
        try {
            o.accumulate("lat", centerLatLng.latitude);
            o.accumulate("lon", centerLatLng.longitude);
            o.accumulate("radiu", radius);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o.toString();
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        // locationClient is kept in a field so onDestroy can stop it. bd09ll asks for coordinates
        // in Baidu's own latitude/longitude system, and position fixes arrive in LocationReceiver.
        baiduMap.setMyLocationEnabled(true);
        locationClient = new LocationClient(this);
        LocationClientOption locOption = new LocationClientOption();
        locOption.setOpenGps(true);
        locOption.setCoorType("bd09ll");
        locOption.setProdName("LocationDemo");
        locationClient.setLocOption(locOption);
        locationClient.registerLocationListener(new LocationReceiver(this));
        locationClient.start();
    }

    /**
     * 自定义半径PopupWindow
     */
    final void showRadiusPopup() {
        View contentVeiw = getLayoutInflater().inflate(R.layout.pupop_window_custom_radiu, null,
            false);
        // Width -1 is MATCH_PARENT, so the strip spans the screen and is 72 dp tall; the last
        // argument makes it focusable so the EditText can take input.
        PopupWindow popupWindow = new PopupWindow(contentVeiw, -1, DeviceUtils.dipToPx(72.0F), true);
        // 设置背景，就得设置透明背景色，不想透明色，就设置其他的
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // 设置外部是否可点击
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        EditText editText = (EditText) contentVeiw.findViewById(R.id.et_input_radiu);
        ImageView okIV = (ImageView) contentVeiw.findViewById(R.id.iv_ok);
        ImageView cancleIV = (ImageView) contentVeiw.findViewById(R.id.iv_cancle);

        // Both buttons receive the popup so their listeners can close it; the confirm button also
        // gets the text field.
        okIV.setOnClickListener(new RadiusInputClickListener(this, editText, popupWindow));
        cancleIV.setOnClickListener(new PopupDismissClickListener(this, popupWindow));
        // The popup drops down under the view_line view.
        popupWindow.showAsDropDown(findViewById(R.id.view_line));
    }

    // -------------------- 辅助函数 --------------------
    /**
     * 窗口不与输入法交互，收起软键盘
     */
    final void keepScreenOn() {
        // addFlags only sets bits, so the flag stays on until something clears it; onGetPoiResult
        // calls this only after a successful search.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @Override
    protected void loadData() {
    }

    // -------------------- 生命周期函数 --------------------
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop is called only for a client that exists and is running, because startLocation may
        // never have run.
        if (locationClient != null && locationClient.isStarted())
            locationClient.stop();
        // Removes a pending hide task so it cannot run against the map after destruction.
        if (hideRunnable != null)
            handler.removeCallbacks(hideRunnable);
        suggestionSearch.destroy();
        poiSearch.destroy();
        // baiduMapView gets onResume, onPause and onDestroy calls from the matching activity
        // methods.
        baiduMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mapEnabled is turned on before the map resumes, and onPause turns it off before pausing
        // the map.
        mapView.setMapEnabled(true);
        baiduMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.setMapEnabled(false);
        baiduMapView.onPause();
    }

    // -------------------- 关键字监听 --------------------
    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        if (res == null || res.getAllSuggestions() == null) {
            return;
        }
        // The full suggestion list stays in a field while only the key strings go to the adapter,
        // so dropdown position i matches suggestions.get(i).
        suggestions = res.getAllSuggestions();
        String[] strings = new String[suggestions.size()];
        for (int i = 0; i < suggestions.size(); i++) {
            strings[i] = suggestions.get(i).key;
        }
        // A new adapter replaces the old one on every result.
        suggestionAdapter = new ArrayAdapter<String>(this,
            android.R.layout.simple_dropdown_item_1line, strings);
        addressInput.setAdapter(suggestionAdapter);
    }

    // -------------------- 地理位置搜索 --------------------
    @Override
    public void onGetPoiDetailResult(PoiDetailResult res) {
    }

    @Override
    public void onGetPoiResult(PoiResult res) {
        // Results are dropped while paused, when null, or when nothing was found.
        if (!mapView.isMapEnabled() || res == null
                || res.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            return;
        }
        if (res.error == SearchResult.ERRORNO.NO_ERROR) {
            PoiOverlay overlay = new SafeSpacePoiOverlay(this, baiduMap);
            // The overlay also becomes the marker click listener, so taps on its POI markers are
            // handled by SafeSpacePoiOverlay.
            baiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(res);
            overlay.addToMap();
            overlay.zoomToSpan();
            keepScreenOn();
        }
        else if (res.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            // Each suggested city is appended with a trailing comma, so cities A and B give the
            // prefix, then "A,B,", then the resource text. Error codes other than these two show
            // nothing.
            String strInfo = "搜索词不精确，在";
            for (CityInfo cityInfo : res.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            showToastError(strInfo + resources.getString(R.string.parenting_find_result));
        }
    }
}
