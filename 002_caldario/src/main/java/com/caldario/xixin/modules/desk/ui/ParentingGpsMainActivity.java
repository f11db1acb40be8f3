/*
 * Runs the main child-tracking map. It loads the parent's bound children into a collapsible list.
 * Picking one clears the map, marks that row, loads the child's avatar and places it as a label
 * marker at the child's latest footprint, with a popup showing address and update time. Footprints
 * already held by the ChildInfo are drawn at once; otherwise fetchFootMarks requests them, with
 * the child and bitmap passed to FootMarkLoadCallback. New bindings return through
 * onActivityResult with request code 1, and unbinding goes through removeChild. The map and its
 * MapView are enabled, resumed and paused along with the activity.
 */
package com.caldario.xixin.modules.desk.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.graphics.BitmapFactory;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.utils.StorageUtils;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.desk.bean.ChildInfo;
import com.caldario.xixinbase.modules.desk.bean.FootMarkInfo;
import com.caldario.xixinbase.modules.desk.appinfo.AppDeskManager;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.widget.mapview.CWMapView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ParentingGpsMainActivity extends BaseActivity {

    CWMapView cwMapView;
    private MapView baiduMapView;
    BaiduMap baiduMap;
    long timestamp;
    ChildInfo selectedChild;
    ChildViewHolder selectedHolder;
    int selectedIndex;
    /**
     * Position in childList of the highlighted child, set by highlightChild.
     */
    int currentIndex;
    /**
     * Latest footprint position of the highlighted child. showFootMarkPopup falls back to it when
     * no marker is given and shows nothing while it is null.
     */
    LatLng currentLocation;
    boolean isExpanded = true;
    java.util.ArrayList<ChildInfo> childList;
    ListView childListView;
    DisplayOptions imageOptions = AppConfig.getAvatarDisplayOptions();
    ChildListAdapter childAdapter;
    private ImageView contractionView;
    /**
     * Raised by addChild; nothing in this class lowers it.
     */
    int childCount;

    private RepeatSafeClickListener clickListener = new ParentingGpsMainClickListener(this);
    private LinearLayout footMarkLayout;
    private LinearLayout safeSpaceLayout;
    private LinearLayout settingLayout;

    final void toggleChildList() {
        Animation animation;
        // contractionView's selected state tracks whether the list is shown; init starts it
        // selected, matching a visible list.
        if (contractionView.isSelected()) {
            contractionView.setSelected(false);
            // Collapsing slides the rows up by a full parent height. HideViewRunnable is posted
            // after 500 ms, the same as the animation's length, so the rows stay visible until
            // they have slid out.
            animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, -1.0f);
            Handler handler = new Handler();
            handler.postDelayed(new HideViewRunnable(this), 500);
        } else {
            // 显示
            childListView.setVisibility(View.VISIBLE);
            // The list was made visible first so the slide-in from one parent height above can be
            // seen.
            contractionView.setSelected(true);
            animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);
        }
        animation.setDuration(500);
        // The controller starts without an animation and gets the translate animation afterwards;
        // startLayoutAnimation then plays it on the rows.
        LayoutAnimationController controller = new LayoutAnimationController(this, null);
        controller.setAnimation(animation);
        childListView.setLayoutAnimation(controller);
        childListView.startLayoutAnimation();
    }

    @Override
    protected void preCreate() {
        childList = new java.util.ArrayList<ChildInfo>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setView() {
        return R.layout.activity_parenting_gps_main;
    }

    @Override
    protected void findViews() {
        footMarkLayout = (LinearLayout) this.findViewById(R.id.ll_footmark);
        safeSpaceLayout = (LinearLayout) this.findViewById(R.id.ll_safespace);
        settingLayout = (LinearLayout) this.findViewById(R.id.ll_setting);
        childListView = ((ListView) findViewById(R.id.childLV));
        contractionView = ((ImageView) findViewById(R.id.childContraction));
        cwMapView = (CWMapView) findViewById(R.id.custom_mapview);
        baiduMapView = cwMapView.getMapView();
        baiduMap = cwMapView.getBaiduMap();
    }

    @Override
    protected void initEvent() {
        footMarkLayout.setOnClickListener(clickListener);
        safeSpaceLayout.setOnClickListener(clickListener);
        settingLayout.setOnClickListener(clickListener);
        contractionView.setOnClickListener(clickListener);
        this.setRightBtnListener(clickListener);
        baiduMap.setOnMapClickListener(new GpsMapClickListener(this));
        childListView.setOnItemClickListener(new ChildItemClickListener(this));
        childListView.setOnItemLongClickListener(new ChildItemLongClickListener(this));
        baiduMap.setOnMapStatusChangeListener(new MapStatusChangeListener(this));
    }

    /**
     * 请求移除列表中该位置的孩子
     */
    void removeChild(int childPos) {
        // The list position goes to UnbindChildCallback so the reply can refer back to the row;
        // the request itself carries the child's id.
        AppDeskManager.getInstance().unbindApp(this, new UnbindChildCallback(this, childPos),
                getUserInfo().getUserId(), childList.get(childPos).getId());
    }

    /**
     * 选中一项
     */
    final void selectChild(int selectedPosition) {
        // Removes earlier markers and info windows before the new child's marker is drawn.
        baiduMap.clear();
        // getChildAt indexes only the rows currently laid out, so the position is offset by the
        // first visible row; a row that is off screen has no holder.
        View selectedView = childListView.getChildAt(
                selectedPosition - childListView.getFirstVisiblePosition());
        ChildViewHolder selectedHolder = selectedView == null ? null
                : (ChildViewHolder) selectedView.getTag(); // 选中的item的holder
        // When the chosen row is off screen its holder is null, so the old indicator is hidden and
        // no row shows one.
        if (selectedHolder != this.selectedHolder) { // 切换选中状态
            if (selectedHolder != null) {
                selectedHolder.selected.setVisibility(View.VISIBLE);
            }
            if (this.selectedHolder != null) {
                this.selectedHolder.selected.setVisibility(View.GONE);
            }
            this.selectedHolder = selectedHolder;
        }
        // 重置全部
        for (int i = 0; i < childList.size(); i++) {
            // Clears every flag so that only the child passed to highlightChild stays selected.
            childList.get(i).setSelected(false);
        }
        // 高亮选中的用户
        highlightChild(selectedPosition);
    }

    private void fetchFootMarks(ChildInfo child, Bitmap bitmap) {
        // No reload listener, container or query parameters are passed. The child id is parsed as
        // a long.
        AppDeskManager.getInstance().loadFootprints(this, null, null,
                new FootMarkLoadCallback(this, child, bitmap), getUserInfo().getUserId(),
                Long.parseLong(child.getId()), null);
    }

    @Override
    protected void onActivityResult(int requestCode, int rc, Intent data) {
        // -1 is the value of Activity.RESULT_OK; any other result code is ignored.
        final int resultCode = -1;
        if (rc == resultCode) {
            switch (requestCode) {
            case 1:
                java.util.ArrayList<UserInfo> exitUserList = (java.util.ArrayList<UserInfo>) data
                        .getSerializableExtra("INTENT_FLAG_OBJ_EXITS_LIST");
                if (exitUserList == null || exitUserList.size() == 0) {
                    // The toast says that no user was selected.
                    showToastError("未选择任何用户");
                    return;
                }
                String childIds = "";
                // Ids are joined with commas and no trailing separator: users 5, 8 and 13 give
                // "5,8,13".
                for (int i = 0; i < exitUserList.size(); i++) {
                    childIds = i == 0 ? childIds + exitUserList.get(i).getUserId() : childIds + ","
                            + exitUserList.get(i).getUserId();
                }
                AppDeskManager.getInstance().bindApp(this, new BindCallback(this),
                        getUserInfo().getUserId(), childIds);
                break;
            }
        }
    }

    /**
     * 加载地图标记弹窗
     */
    void showFootMarkPopup(Marker mapMarker, ChildInfo child) {
        // Nothing is shown while the map is disabled, when the child has no footprints, or before
        // any location is recorded.
        if (!cwMapView.isMapEnabled()) {
            return;
        }
        if (child == null || child.getFootMarks() == null || child.getFootMarks().size() == 0) {
            return;
        }
        if (currentLocation == null) {
            return;
        }
        View pop = getLayoutInflater().inflate(R.layout.parenting_pop, null, false);
        LinearLayout popLL = (LinearLayout) pop.findViewById(R.id.ll_pop);
        TextView addressView = (TextView) pop.findViewById(R.id.tv_addr);
        TextView dateView = (TextView) pop.findViewById(R.id.tv_date);
        // Entry 0 supplies both the address and the time. getEndTime is a seconds string
        // multiplied by 1000 for Date, so a non-numeric value throws NumberFormatException.
        addressView.setText(child.getFootMarks().get(0).getAddress());
        dateView.setText("最后更新时间："
                + new SimpleDateFormat("yyyy-MM-dd\tHH:mm:ss").format(new Date(Long
                        .parseLong(child.getFootMarks().get(0).getEndTime()) * 1000)));
        LatLng markerPosition = mapMarker == null ? currentLocation : mapMarker.getPosition();

        // The anchor is projected to screen pixels, raised by 56 dp and projected back, so the
        // window sits above the marker icon instead of covering it; that is why the InfoWindow's
        // own offset is 0.
        Point markerPoint = baiduMap.getProjection().toScreenLocation(markerPosition);
        markerPoint.y -= DeviceUtils.dipToPx(56);
        LatLng infoPosition = baiduMap.getProjection().fromScreenLocation(markerPoint);

        InfoWindow infoWindow = new InfoWindow(popLL, infoPosition, 0);
        baiduMap.showInfoWindow(infoWindow);
    }

    @Override
    protected void init() {
        contractionView.setSelected(true);
        setTitleText(R.string.parenting_gps);
        Button rightBtn = (Button) findViewById(R.id.button_right);
        ViewGroup.LayoutParams params = rightBtn.getLayoutParams();
        // The right title button is resized to 44 by 36 dp and given the plain notification icon;
        // onResume may swap that icon.
        params.width = DeviceUtils.dipToPx(44f);
        params.height = DeviceUtils.dipToPx(36f);
        rightBtn.setLayoutParams(params);
        setRightBtnBG(R.drawable.notification_pic);
        cwMapView.startLocationClient();
        // On a fresh start selectedChild is still null, so the adapter is created and the children
        // are requested.
        if (selectedChild == null) {
            currentIndex = 0;
            childAdapter = new ChildListAdapter(this);
            childListView.setAdapter(childAdapter);
            loadChildren();
        } else {
            selectedChild = (ChildInfo) getIntent().getSerializableExtra("INTENT_FLAG_OBJ");
            int pos = childList.indexOf(selectedChild);
            selectChild(pos);
        }

    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        baiduMapView.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        selectedChild = (ChildInfo) intent.getSerializableExtra("INTENT_FLAG_OBJ");
        int pos = childList.indexOf(selectedChild);
        // indexOf relies on ChildInfo.equals; a child missing from the list, or a missing extra,
        // is ignored.
        if (selectedChild != null && pos >= 0) {
            selectChild(pos);
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        cwMapView.setMapEnabled(true);
        baiduMapView.onResume();
        // Any non-zero NOTIFY_COUNT shows the new-notification icon.
        int count = StorageUtils.getIntPref("NOTIFY_COUNT", 0);
        if (count == 0) {
            setRightBtnBG(R.drawable.notification_pic);
        } else {
            setRightBtnBG(R.drawable.notification_new_pic);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        cwMapView.setMapEnabled(false);
        baiduMapView.onPause();
    }

    final void loadChildren() {
        long userId = getUserInfo().getUserId();
        // Only a callback is supplied; the reply arrives in ParentingGpsMainBindCallback.
        AppDeskManager.getInstance().bindChildren(this, null, null, new ParentingGpsMainBindCallback(this), userId);
    }

    final void loadRelation(final int startPos) {
        // startPos goes both to the request and to the callback, so the answer can be matched to
        // its starting position.
        RelationDao.getInstance().requestGroupsByUser(startPos, new ParentingGpsMainUserCallback(this, startPos));
    }

    /**
     * 选中第一个
     */
    final void selectFirst() {
        // With no children the map falls back to CWMapView.startLocate.
        if (childList.size() == 0) {
            cwMapView.startLocate();
        } else {
            // getChildAt(0) is the first row currently laid out. That row is item 0 only while the
            // list is scrolled to its top, and it is null if no rows are laid out yet.
            selectedHolder = (ChildViewHolder) childListView.getChildAt(0).getTag();
            highlightChild(0);
        }
    }

    /**
     * 改变用户状态为高亮
     */
    @SuppressWarnings("deprecation")
    private void highlightChild(int index) {
        // The choice is stored before the asynchronous avatar load, so selectedChild and
        // currentIndex already name the new child when ParentingGpsMainImageLoadListener reports
        // back.
        selectedChild = childList.get(index);
        currentIndex = index;
        ChildInfo child = childList.get(index);
        child.setSelected(true);
        String imageUrl = child.getAvatar();
        ImageLoader.getInstance().loadImage(imageUrl, imageOptions, new ParentingGpsMainImageLoadListener(this, child));
    }

    /**
     * 加载头像完毕回调
     */
    final void onAvatarLoaded(ChildInfo child, Bitmap bitmap) {
        // A failed avatar load arrives as a null bitmap and is replaced by the cw_icon drawable,
        // so the child still gets a marker image.
        if (bitmap != null) {
            ArrayList<FootMarkInfo> footMarks = child.getFootMarks();
            // With no stored footprints the bitmap goes along with the fetch request for later
            // use. Otherwise entry 0 sets currentLocation and the marker and popup are drawn at
            // once.
            if (footMarks == null || footMarks.size() == 0) {
                fetchFootMarks(child, bitmap);
            } else {
                currentLocation = new LatLng(footMarks.get(0).getLatitude(), footMarks.get(0)
                        .getLongitude());
                Marker mapMarker = cwMapView.addLabelMarker(bitmap, currentLocation);
                showFootMarkPopup(mapMarker, child);
            }
        } else {
            Bitmap defaultLogo = BitmapFactory.decodeResource(getResources(), R.drawable.cw_icon);
            ArrayList<FootMarkInfo> footMarks = child.getFootMarks();
            if (footMarks == null || footMarks.size() == 0) {
                fetchFootMarks(child, defaultLogo);
            } else {
                currentLocation = new LatLng(footMarks.get(0).getLatitude(), footMarks.get(0)
                        .getLongitude());
                Marker mapMarker = cwMapView.addLabelMarker(defaultLogo, currentLocation);
                showFootMarkPopup(mapMarker, child);
            }
        }
        cwMapView.moveToLatLng(currentLocation, true);
    }

    /**
     * 添加一个用户
     */
    void addChild(BaseUserInfo child) {
        ChildInfo newChild = new ChildInfo();
        // The numeric user id is stored as a string, which removeChild passes back and
        // fetchFootMarks parses.
        newChild.setId(child.getUserId() + "");
        newChild.setName(child.getUserName());
        newChild.setAvatar(child.getAvatar());
        newChild.setSelected(false);
        childList.add(newChild);
        // Notified after the append so the new, unselected row appears in the list.
        childAdapter.notifyDataSetChanged();
        childCount++;
    }

}
