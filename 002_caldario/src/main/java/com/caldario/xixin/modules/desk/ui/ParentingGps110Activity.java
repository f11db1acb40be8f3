/*
 * Shows one safety alert about a child. init reads a ChildInfo and a ParentingNotification from
 * the launching intent, loads the child's avatar and writes an alert sentence chosen by the
 * notification's action type. It also puts the child's name on the call and locate buttons and
 * drops a marker at the alert's coordinates. The three buttons share one RepeatSafeClickListener
 * built with this activity, while the avatar gets its own listener that carries the alert
 * position. The MapView taken from CWMapView in findViews is resumed and destroyed with the
 * activity.
 */
package com.caldario.xixin.modules.desk.ui;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.desk.bean.ChildInfo;
import com.caldario.xixinbase.modules.desk.bean.ParentingNotification;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.widget.mapview.CWMapView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ParentingGps110Activity extends BaseActivity {

    private TextView call110Button;
    private TextView callChildButton;
    private TextView findChildButton;
    private TextView contentView;
    private ImageView photoView;
    ChildInfo childInfo;
    ParentingNotification notification;
    private CWMapView cwMapView;
    private MapView baiduMapView;
    private BaiduMap baiduMap;

    private DisplayOptions avatarOptions;
    
    private final long interval = 1000L;

    /**
     * One instance, built with a reference to this activity, is registered on all three buttons in
     * initEvent.
     */
    private RepeatSafeClickListener clickListener = new ParentingGps110ClickListener(this);

    @Override
    protected int setView() {
        return R.layout.activity_parenting_110;
    }

    @Override
    protected void findViews() {
        call110Button = (TextView) findViewById(R.id.tv_call110);
        callChildButton = (TextView) findViewById(R.id.tv_call_child);
        findChildButton = (TextView) findViewById(R.id.tv_find_child);
        contentView = (TextView) findViewById(R.id.tv_content);
        photoView = (ImageView) findViewById(R.id.iv_user_photo);
        cwMapView = (CWMapView) findViewById(R.id.custom_mapview);
        // The raw MapView is kept only to forward the onResume and onDestroy calls; drawing goes
        // through baiduMap and the CWMapView wrapper.
        baiduMapView = cwMapView.getMapView();
        baiduMap = cwMapView.getBaiduMap();
    }

    @Override
    protected void initEvent() {
        call110Button.setOnClickListener(clickListener);
        callChildButton.setOnClickListener(clickListener);
        findChildButton.setOnClickListener(clickListener);
    }

    @Override
    protected void init() {
        cwMapView.hideLocationButton();
        avatarOptions = AppConfig.getPhotoDisplayOptions();
        setTitleText(R.string.parenting_110);
        // Both extras are used below without null checks, so the intent must carry a ChildInfo
        // under INTENT_FLAG_OBJ and a ParentingNotification under INTENT_FLAG_OBJ_LIST, or init
        // throws a NullPointerException.
        childInfo = (ChildInfo) getIntent().getSerializableExtra("INTENT_FLAG_OBJ");
        notification = (ParentingNotification) getIntent().getSerializableExtra("INTENT_FLAG_OBJ_LIST");
        String childName = childInfo.getName();
        ImageLoader.getInstance().displayImage(childInfo.getAvatar(), photoView, avatarOptions);
        showNotificationText(childName, notification.getActionType(), contentView);
        // The labels read "call <name>" and "view <name>'s location".
        callChildButton.setText("呼叫" + childName);
        findChildButton.setText("查看" + childName + "位置");
        LatLng position = new LatLng(notification.getLatitude(), notification.getLongitude());
        // Enabled before showMarker, because showMarker returns without drawing while the map
        // reports itself disabled.
        cwMapView.setMapEnabled(true);
        showMarker(position);
        // The photo's listener gets the same coordinates as the marker, not a fresh location.
        photoView.setOnClickListener(new ParentingGps110LocationClickListener(this, position));
    }

    /**
     * 添加地图标记
     */
    final void showMarker(LatLng position) {
        // Either coordinate being exactly 0 counts as no position: latitude 0 with longitude 116.4
        // draws nothing and leaves the camera where it was.
        if (position.latitude == 0 || position.longitude == 0 || !cwMapView.isMapEnabled()) {
            return;
        }
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.center_location);
        MarkerOptions ooA = new MarkerOptions().position(position).icon(bitmap);
        baiduMap.addOverlay(ooA);
        cwMapView.moveToLatLng(position, true);
    }

    @Override
    protected void loadData() {
    }

    private void showNotificationText(String childName, int type, TextView textView) {
        // Stays empty for any action type other than 1, 2 or 3; the view is then cleared and its
        // colour left as it was.
        String tip = "";
        if (type == 1) {
            // getCreateTime is in seconds and is multiplied by 1000 because Date takes
            // milliseconds. A tab separates date and time. Type 1 reads "<name> entered the safe
            // range at <time>".
            tip = childName + "在"
                    + new SimpleDateFormat("yyyy-MM-dd\tHH:mm:ss").format(new Date(
                            notification.getCreateTime() * 1000L)) + "进入了安全范围";
            textView.setTextColor(Color.BLACK);
        } else if (type == 2) {
            // Type 2 reports leaving the safe range, also in black.
            tip = childName + "在"
                    + new SimpleDateFormat("yyyy-MM-dd\tHH:mm:ss").format(new Date(
                            notification.getCreateTime() * 1000L)) + "超出了安全范围";
            textView.setTextColor(Color.BLACK);
        } else if (type == 3) {
            // Type 3 is a distress signal sent to the parent and is the only case drawn in red.
            tip = childName + "在"
                    + new SimpleDateFormat("yyyy-MM-dd\tHH:mm:ss").format(new Date(
                            notification.getCreateTime() * 1000L)) + "向你发出了求救信号";
            textView.setTextColor(Color.RED);
        }
        textView.setText(tip);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cwMapView.stopLocation();
        baiduMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Baidu MapView has to be told about resumes. Re-enabling the map here lets markers be
        // drawn again after returning to the screen.
        cwMapView.setMapEnabled(true);
        baiduMapView.onResume();
    }
}
