/*
 * Shows one child's recorded footprints for a day chosen from the last seven, in either a list
 * fragment or a map fragment that take turns in rl_container. setupDates builds the day menu and,
 * through computeTimeRange, sets startTime and endTime to today's window in Unix seconds. loadData
 * takes the child list and starting index from the intent and calls loadFootMarks, which sends
 * that window to AppDeskManager with this activity's reload listener and track callback. The right
 * title button and the back key swap the fragments, and isFootMarkMode records which one is shown.
 */
package com.caldario.xixin.modules.desk.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.desk.appinfo.AppDeskManager;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.widget.PopupMenu;
import com.caldario.xixinbase.widget.PopupMenuItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ParentingGpsFootMarkActivity extends BaseActivity {

    DisplayOptions imageOptions = AppConfig.getAvatarDisplayOptions();
    private FragmentTransaction transaction;
    /**
     * Created empty in init and exposed through getFootMarks; nothing in this class adds to it.
     */
    java.util.ArrayList<com.caldario.xixinbase.modules.desk.bean.FootMarkInfo> footMarks;
    Fragment footMarkFragment;
    Fragment mapFragment;
    /**
     * True while the footprint fragment fills the container; it decides whether back closes the
     * screen or returns from the map.
     */
    boolean isFootMarkMode;
    java.util.ArrayList<com.caldario.xixinbase.modules.desk.bean.ChildInfo> childList;
    ListView childListView;
    TextView nameView;
    com.caldario.xixinbase.modules.desk.bean.ChildInfo selectedChild;
    ImageView currentUserView;
    /**
     * 开始时间
     */
    private long startTime;
    /**
     * 结束时间
     */
    private long endTime;
    com.caldario.xixin.modules.desk.ui.ParentingGpsFootMarkChildAdapter childAdapter;
    PopupMenu dateAdapter;
    private RepeatSafeClickListener listener = new ParentingGpsFootMarkClickListener(this);
    private TextView dayView;
    private TextView monthView;
    private TextView yearView;
    private ImageView dateSelectView;
    private RelativeLayout container;

    @Override
    protected int setView() {
        return R.layout.activity_parenting_footmark;
    }

    public com.caldario.xixinbase.modules.desk.bean.ChildInfo getSelectedChild() {
        return selectedChild;
    }

    public java.util.ArrayList<com.caldario.xixinbase.modules.desk.bean.FootMarkInfo> getFootMarks() {
        return footMarks;
    }

    @Override
    protected void findViews() {
        currentUserView = (ImageView) findViewById(R.id.iv_current_user);
        childListView = (ListView) findViewById(R.id.childLV);
        nameView = (TextView) findViewById(R.id.tv_name);
        dayView = (TextView) findViewById(R.id.tv_day);
        monthView = (TextView) findViewById(R.id.tv_month);
        yearView = (TextView) findViewById(R.id.tv_year);
        dateSelectView = (ImageView) findViewById(R.id.iv_select_date);
        container = (RelativeLayout) findViewById(R.id.rl_container);
    }

    @Override
    protected void initEvent() {
        this.setRightBtnListener(listener);
        dateSelectView.setOnClickListener(listener);
        childListView.setOnItemClickListener(new ParentingGpsFootMarkChildClickListener(this));
    }

    @Override
    protected void init() {
        footMarks = new java.util.ArrayList<com.caldario.xixinbase.modules.desk.bean.FootMarkInfo>();
        setTitleText(R.string.parenting_footmark);
        setRightBtnText(getResources().getString(R.string.parenting_map));
        isFootMarkMode = true;
        currentUserView.setSelected(false);
        currentUserView.setOnClickListener(listener);
        // A FragmentTransaction can be committed only once, so this one serves just the first
        // fragment and every later swap begins a new one.
        transaction = getFragmentManager().beginTransaction();
        footMarkFragment = new ParentingGpsFootMarkFragment();
        mapFragment = new ParentingGpsMapFragment();
        transaction.replace(R.id.rl_container, footMarkFragment).commit();
        childListView.setVisibility(View.GONE);
        // Sets startTime and endTime to today's window, which loadFootMarks reads; until this runs
        // both are 0.
        setupDates();
    }

    @Override
    protected void loadData() {
        childList = new java.util.ArrayList<com.caldario.xixinbase.modules.desk.bean.ChildInfo>();
        Intent intent = getIntent();
        childList = (java.util.ArrayList<com.caldario.xixinbase.modules.desk.bean.ChildInfo>) intent
                .getSerializableExtra("INTENT_FLAG_OBJ_LIST");
        // With no INTENT_FLAG_COUNT extra the first child is chosen; an index at or past the list
        // size makes get throw.
        int selectedPos = intent.getIntExtra("INTENT_FLAG_COUNT", 0);
        // With no children the method stops here and selectedChild stays null, so loadFootMarks
        // does nothing.
        if (childList == null || childList.size() == 0) {
            return;
        }
        selectedChild = childList.get(selectedPos);
        childAdapter = new ParentingGpsFootMarkChildAdapter(this);
        childListView.setAdapter(childAdapter);
        nameView.setText(selectedChild.getName());
        ImageLoader.getInstance().displayImage(selectedChild.getAvatar(), currentUserView, imageOptions);
        loadFootMarks();
    }

    /**
     * 列出 7 天内的所有日期
     */
    private void setupDates() {
        int limit = 7;
        java.util.List<PopupMenuItem> itemList = new java.util.ArrayList<PopupMenuItem>();
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Each pass records the current day and then steps the calendar one day back, so the menu
        // lists today first and then the six days before it. A single-digit month is written
        // without a leading zero while a day below 10 gets one. The yyyy-MM-dd parser still reads
        // both, because numeric fields separated by '-' are parsed whatever their width.
        for (int i = 0; i < limit; i++) {
            PopupMenuItem registration = new PopupMenuItem();
            String dateText = year + "-" + month + "-" + (day < 10 ? "0" + day : "" + day);
            registration.setTitle(dateText);
            itemList.add(registration);
            if (day == 1) { // 日期减一到月份临界值时更新年月
                calendar.add(java.util.Calendar.MONTH, -1);
                month = calendar.get(Calendar.MONTH) + 1;
                if (month == 12) { // 到达年份临界值
                    calendar.add(java.util.Calendar.YEAR, -1);
                    year = calendar.get(Calendar.YEAR) + 1;
                }
                calendar.set(year, month, day);
            }
            calendar.add(java.util.Calendar.DAY_OF_MONTH, -1);
            day = calendar.get(java.util.Calendar.DAY_OF_MONTH);
        }
        dateAdapter = new PopupMenu(this, itemList);
        dateAdapter.setMenuBackground(this, R.drawable.other);
        // Entry 0 is today, so the header and the query window start on the current day. Other
        // choices go through ParentingGpsFootMarkPlaceClickListener, which gets the same list.
        showDate(itemList.get(0).getTitle());
        computeTimeRange(itemList.get(0).getTitle());
        dateAdapter.setItemClickListener(new ParentingGpsFootMarkPlaceClickListener(this, itemList));
    }

    /**
     * 加载足迹
     */
    final void loadFootMarks() {
        if (selectedChild == null) {
            return;
        }
        // Positional strings: the window's start and end in seconds, then the literal values 100
        // and 1.
        String[] params = new String[4];
        params[0] = startTime + "";
        params[1] = endTime + "";
        params[2] = "100";
        params[3] = "1";
        // Results come back through ParentingGpsFootMarkTrackCallback. The child id is parsed as a
        // long, so a non-numeric id throws NumberFormatException here.
        AppDeskManager.getInstance().loadFootprints(this, new ParentingGpsFootMarkReloadListener(this), container,
                new ParentingGpsFootMarkTrackCallback(this), getUserInfo().getUserId(),
                Long.parseLong(selectedChild.getId()), params);
    }

    @SuppressWarnings("deprecation")
    void showDate(String date) {
        String format = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            Date d = sdf.parse(date);
            // Date's deprecated getters count years from 1900 and months from 0, hence the +1900
            // and +1; getDate is the day of the month. If parsing fails, the labels keep their old
            // text.
            yearView.setText((d.getYear() + 1900) + "年");
            monthView.setText((d.getMonth() + 1) + "");
            dayView.setText(d.getDate() + "");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按天计算起止时间
     */
    @SuppressWarnings("deprecation")
    final void computeTimeRange(String date) {
        String format = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            Date d = sdf.parse(date);
            d.setHours(0);
            d.setMinutes(0);
            d.setSeconds(0);
            startTime = d.getTime() / 1000;
            // Date normalises out-of-range fields, so hour 24 rolls over to the next midnight. On
            // an ordinary day endTime - startTime = 86400 seconds. A string that fails to parse
            // leaves the previous window in place.
            d.setHours(24);
            d.setMinutes(0);
            d.setSeconds(0);
            endTime = d.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public ParentingGpsMapFragment getMapFragment() {
        // The cast holds because init assigns a ParentingGpsMapFragment to mapFragment.
        return (ParentingGpsMapFragment) mapFragment;
    }

    public void setFootMarkMode(boolean isFootMarkMode) {
        this.isFootMarkMode = isFootMarkMode;
    }

    /**
     * 在地图和足迹之间切换
     */
    void switchMode(Button view) {
        // The button text is compared with the literals 地图 (map) and 足迹 (footprints), while the
        // labels come from string resources. Text matching neither literal changes nothing.
        if ("地图".equals(view.getText().toString())) {
            isFootMarkMode = false;
            view.setText(getResources().getString(R.string.parenting_footmark));
            transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.rl_container, mapFragment);
            transaction.commit();
        } else if ("足迹".equals(view.getText().toString())) {
            isFootMarkMode = true;
            view.setText(getResources().getString(R.string.parenting_map));
            transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.rl_container, footMarkFragment);
            transaction.commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key counts. In map mode it restores the footprint
        // fragment and button label the way switchMode does, instead of leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isFootMarkMode) {
                this.finish();
            } else {
                isFootMarkMode = true;
                setRightBtnText(R.string.parenting_map);
                transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.rl_container, footMarkFragment);
                transaction.commit();
            }
        }
        // Every key is reported as unhandled, and the superclass handler is never called.
        return false;
    }
}
