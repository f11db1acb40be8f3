/*
 * Shows the download list: init loads entries on a DB thread through LoadDownloadRunnable,
 * startDownloadFromIntent starts the DownLoadDetailInfo passed as "INTENT_FLAG_OBJ", and
 * onProgress relays progress to the UI thread.
 */
package com.caldario.xixinbase.ui;

import com.caldario.xixinbase.R;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.util.DownLoad;
import com.caldario.xixinbase.util.ProgressCallback;
import com.caldario.xixinbase.widget.listview.SlideListView;

import java.util.List;

public class DownLoadActivity extends BaseActivity implements ProgressCallback
{
    SlideListView listView;
    boolean typeFlag;
    com.caldario.xixinbase.adapter.DownloadAdapter adapter;
    List<DownLoadDetailInfo> downloadList;
    DownLoad downLoad;

    @Override
    public void findViews()
    {
        setTitleText(R.string.app_down_title);
        listView = (SlideListView) findViewById(R.id.app_down_lv);
    }

    @Override
    public void init()
    {
        executeDBThread(new LoadDownloadRunnable(this), 10);
    }

    final void startDownloadFromIntent()
    {
        DownLoadDetailInfo downLoadDetailInfo = (DownLoadDetailInfo) getIntent().getSerializableExtra("INTENT_FLAG_OBJ");
        // Requires downLoad to be non-null when called; a missing extra passes null to onStart.
        downLoad.onStart(downLoadDetailInfo);
    }

    @Override
    public void initEvent()
    {

    }

    @Override
    public void preCreate()
    {
        typeFlag = getIntent().getBooleanExtra("INTENT_FLAG_TYPE", false);
    }

    @Override
    public void loadData()
    {
    }

    @Override
    public int setView()
    {
        return R.layout.activity_down_load;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The adapter stays null until the list has loaded; once it exists, every resume refreshes
        // the rows.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onProgress(int progress)
    {
        // Progress can arrive off the UI thread, so the update is posted with runOnUiThread.
        runOnUiThread(new ProgressUpdateRunnable(this, progress));
    }
}
