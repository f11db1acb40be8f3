package com.caldario.xixin.modules.desk.ui;

import android.content.Intent;
import android.view.ViewGroup;

import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.desk.adapter.AppActionListener;
import com.caldario.xixin.modules.desk.adapter.AppCenterAdapter;
import com.caldario.xixin.modules.desk.adapter.AppViewHolder;
import com.caldario.xixin.modules.desk.adapter.InteractiveAdapter;
import com.caldario.xixinbase.modules.desk.appinfo.AppDeskManager;
import com.caldario.xixinbase.modules.desk.bean.AppInfo;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.util.FileStorage;
import com.caldario.xixinbase.widget.listview.PullRefreshListView;
import com.caldario.xixinbase.widget.listview.RefreshListener;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用中心: the app store's hot apps, 20 a page; add one to the desk, open, download or buy it
 * (INTENT_FLAG_OBJ: ids of the apps already on the desk).
 */
public class AppCenterActivity extends BaseActivity implements RefreshListener, AppActionListener {
    final String TAG = "AppCenterActivity";
    static final int PAGE_SIZE = 20;
    static final int PAY_REQUEST = 1;

    PullRefreshListView appListView;
    final List<AppInfo> appList = new ArrayList<AppInfo>();
    AppCenterAdapter appAdapter;
    int pageIndex = 1;
    boolean noMoreData;

    @Override
    protected int setView() {
        return R.layout.activity_app_center;
    }

    @Override
    protected void findViews() {
        appListView = (PullRefreshListView) findViewById(R.id.lv_app_center);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void init() {
        setTitleText(R.string.app_center);
        ArrayList<Integer> deskIds = (ArrayList<Integer>) getIntent().getSerializableExtra("INTENT_FLAG_OBJ");
        appAdapter = new AppCenterAdapter(appList, this, deskIds == null ? new ArrayList<Integer>() : deskIds,
                getUserInfo());
        appAdapter.setListener(this);
        try {
            AppInfoList cached = (AppInfoList) FileStorage.load(cacheKey());
            if (cached != null && cached.appInfos != null) {
                appList.addAll(cached.appInfos);
            }
        } catch (Exception e) {
            Logger.debug(TAG, "no cached apps");
        }
        appListView.setAdapter(appAdapter);
    }

    @Override
    protected void initEvent() {
        appListView.setRefreshListener(this);
        setRightBtnText(R.string.app_down_title);
        setRightBtnListener(new AppCenterDownloadClickListener(this));
    }

    @Override
    protected void loadData() {
        loadApps(true, 1);
    }

    @Override
    public void onRefresh() {
        noMoreData = false;
        loadApps(true, 1);
    }

    @Override
    public void onLoadMore() {
        loadApps(false, pageIndex + 1);
    }

    final void loadApps(boolean refresh, int page) {
        pageIndex = page;
        AppDeskManager.getInstance().loadHotApps(0, getUserInfo(), 3, page, PAGE_SIZE, this,
                new AppCenterReloadListener(this), (ViewGroup) appListView.getParent(),
                new AppCenterLoadCallback(this, refresh));
    }

    private String cacheKey() {
        return "APP_CENTER_KEY" + getUserInfo().getUserId();
    }

    final void saveAppsToCache(List<AppInfo> apps) {
        AppInfoList holder = new AppInfoList();
        holder.appInfos = new ArrayList<AppInfo>(apps);
        try {
            FileStorage.save(cacheKey(), holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * isUpdate: add the app to the desk; otherwise a payment went through and the row is redrawn.
     */
    @Override
    public void onRefresh(int currentPos, AppViewHolder holder, boolean isUpdate) {
        if (!isUpdate) {
            appAdapter.notifyDataSetChanged();
            return;
        }
        AppInfo appInfo = appList.get(currentPos);
        appAdapter.addInstalling(appInfo.getAppId());
        try {
            AppDeskManager.getInstance().addRecordApp(getUserInfo(), appInfo, 3,
                    AddressDatabase.getMacAddress(this), new AppCenterAddCallback(this, currentPos, appInfo));
        } catch (UnsupportedEncodingException e) {
            removeAppAt(currentPos);
        }
    }

    /**
     * The app is on the desk now: it can be opened, it is kept with the desk's own apps and shown
     * on the desk before its add cell.
     */
    final void markAppInstalled(int position, AppInfo appInfo) {
        appAdapter.removeInstalling(appInfo.getAppId());
        appAdapter.markAppPaid(appInfo.getAppId());
        appInfo.setAppType(1);
        executeOtherThread(new AppCenterInsertAppTask(this, appInfo), 1);
        InteractiveAdapter desk = StudyDeskActivity.getiAdapter();
        if (desk != null) {
            if (desk.hasAddPlaceholder()) {
                desk.insertApp(desk.getCount() - 1, appInfo);
            } else {
                desk.addApp(appInfo);
            }
            desk.notifyDataSetChanged();
        }
        appAdapter.notifyDataSetChanged();
        setResult(RESULT_OK);
    }

    final void removeAppAt(int position) {
        if (position < appList.size()) {
            appAdapter.removeInstalling(appList.get(position).getAppId());
            appList.remove(position);
        }
        appAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PAY_REQUEST && resultCode == RESULT_OK && data != null) {
            appAdapter.refreshPayStatus(data.getIntExtra("pay_result", -1));
        }
    }
}
