/*
 * Lists the stored location notifications in a pull-to-refresh list and offers a button that
 * clears them all. init turns the intent's child list into a map from child id to ChildInfo, so
 * the adapter can name each child, and starts the adapter with no rows. loadData queues
 * NotifyListLoader on the DB thread, and clearNotifications queues ClearNotifyRunnable there.
 * Refresh, item clicks and the clear button go to listener classes that receive this activity.
 * setView and onResume both set the NOTIFY_COUNT preference to 0, so the unread count is cleared
 * each time the list comes back into view.
 */
package com.caldario.xixin.modules.desk.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.desk.adapter.ParentingNotifyAdapter;
import com.caldario.xixinbase.modules.desk.bean.ChildInfo;
import com.caldario.xixinbase.modules.desk.bean.ParentingNotification;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.widget.listview.PullRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 消息中心，列表
 */
public class ParentingGpsNotifyCenterActivity extends BaseActivity {
    /**
     * Created in init, so it is bound to the looper of the thread running init and is null before
     * that.
     */
    Handler                              handler;
    ParentingNotifyAdapter               adapter;

    PullRefreshListView                  listView;
    ArrayList<ParentingNotification>     notifications;

    /** 宝贝信息，用户取名宝贝名 */
    HashMap<String/* 宝贝Id */, ChildInfo> childMap;
    /** 清空消息按钮 */
    Button                               clearAllButton;
    /**
     * Read from the "INTENT_FLAG_OBJ_LIST" extra and used only to build childMap.
     */
    private ArrayList<ChildInfo>         children;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setView() {
        // 消息列表中点亮消息已阅读,清除目标栏中_消息数
        StorageUtils.setIntPref("NOTIFY_COUNT", 0);
        return R.layout.activity_parenting_notify_center;
    }

    @Override
    protected void findViews() {
        clearAllButton = (Button) findViewById(R.id.button_right);
        listView = (PullRefreshListView) findViewById(R.id.lv_notify_center);
        // Loading more by pulling up is turned off, so the list is only refreshed as a whole.
        listView.disablePullLoad();
    }

    @Override
    protected void initEvent() {
        listView.setPullRefreshListener(new NotifyCenterRefreshListener(this));
        listView.setOnItemClickListener(new NotifyItemClickListener(this));
    }

    @Override
    protected void init() {
        // The extra is required: a missing list leaves children null, and the loop below then
        // throws NullPointerException.
        children = (ArrayList<ChildInfo>) getIntent().getSerializableExtra("INTENT_FLAG_OBJ_LIST");
        childMap = new HashMap<String, ChildInfo>();
        // Children that share an id collapse into one entry, and the later one wins.
        for (int i = 0; i < children.size(); i++)
            childMap.put(children.get(i).getId(), children.get(i));

        setTitleText(R.string.parenting_nofity_center);
        // No rows are passed here; the list stays empty until a load fills the adapter.
        adapter = new ParentingNotifyAdapter(this, null, childMap);
        listView.setAdapter(adapter);
        setRightBtnText(R.string.clear_all_notify);
        setRightBtnListener(new ClearAllClickListener(this));
        // The handler is created last in init, so anything that uses it must run after init.
        handler = new Handler();
    }

    /**
     * Runs on the DB thread like loadNotifications, but ClearNotifyRunnable deletes every stored
     * row before the list is loaded again.
     */
    final void clearNotifications() {
        executeDBThread(new ClearNotifyRunnable(this), 10);
    }

    @Override
    protected void loadData() {
        loadNotifications();
    }

    final void loadNotifications() {
        // The loader receives this activity and runs on the DB thread with the same second
        // argument, 10, that clearNotifications passes.
        executeDBThread(new NotifyListLoader(this), 10);
    }

    @Override
    protected void onResume() {
        // 消息列表中点亮消息已阅读,清除目标栏中_消息数
        StorageUtils.setIntPref("NOTIFY_COUNT", 0);
        // The count is reset before super.onResume, so it is already 0 when the base class
        // resumes.
        super.onResume();
    }
}
