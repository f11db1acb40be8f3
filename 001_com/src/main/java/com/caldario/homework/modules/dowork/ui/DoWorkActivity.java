/*
 * Lists the user's homework in a pull-to-refresh list, filtered by a work type chosen with three
 * radio buttons and fetched 20 items per page through WorkUploadManager. When launched with a
 * DoWorkInfo, it opens that work's detail screen at once under request code 1001. When that screen
 * returns OK while the first tab is selected, the work is removed from the list. Switching tabs or
 * pulling to refresh restarts at page 1, and loading more moves pageIndex on before fetching.
 * Results arrive in WorkPagingCallback.
 */
package com.caldario.homework.modules.dowork.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.dowork.adapter.DoWorkAdapter;
import com.caldario.homework.modules.dowork.navigation.WorkNavigator;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkInfo;
import com.caldario.zuoyelib.modules.dowork.upload.WorkUploadManager;
import com.caldario.zuoyelib.ui.BaseActivity;
import com.caldario.zuoyelib.widget.listview.PullRefreshListView;
import com.caldario.zuoyelib.widget.listview.PullRefreshListener;

import java.util.ArrayList;

/** 作业列表界面。 */
public class DoWorkActivity extends BaseActivity
        implements RadioGroup.OnCheckedChangeListener, PullRefreshListener {
    private RadioGroup workTypeGroup;
    ImageView noDataImage;
    PullRefreshListView workListView;
    DoWorkAdapter workAdapter;
    DoWorkInfo workInfo;

    /**
     * Page number sent with each fetch, starting at 1; page 1 means a fresh load.
     */
    int pageIndex = 1;

    @Override
    protected void preCreate() {
        Intent intent = getIntent();
        if (intent != null) {
            workInfo = (DoWorkInfo) intent
                    .getSerializableExtra("INTENT_FLAG_OBJ");
        }
    }

    @Override
    protected int setView() {
        return R.layout.activity_do_work;
    }

    @Override
    protected void findViews() {
        workTypeGroup = (RadioGroup) findViewById(R.id.doWorkGroup);
        noDataImage = (ImageView) findViewById(R.id.noData);
        workListView = (PullRefreshListView) findViewById(R.id.doWorkLV);
    }

    @Override
    protected void initEvent() {
        workTypeGroup.setOnCheckedChangeListener(this);
        workListView.setPullRefreshListener(this);
        workListView.setHeaderDividerVisible(false);
        workListView.setOnItemClickListener(new WorkItemClickListener(this));

        if (null != workInfo) {
            // Work type 103 opens the quick detail screen and every other type opens the normal
            // one; both use request code 1001, which onActivityResult matches.
            switch (workInfo.getWorkType()) {
                case 103 :
                    WorkNavigator.startDoWorkQuickDetail(R.string.check_work,
                            this, workInfo, 1001);
                    break;
                default :
                    WorkNavigator.startDoWorkDetail(R.string.check_work, this,
                            workInfo, 1001);
                    break;
            }
        }
    }

    @Override
    protected void init() {
        setTitleText(R.string.check_work);

        ArrayList<DoWorkInfo> workList = new ArrayList<DoWorkInfo>();

        workAdapter = new DoWorkAdapter(this, workList);
        workListView.setPullLoadEnable(true);
        workListView.setAdapter(workAdapter);
    }

    /**
     * Filter sent with each fetch: 0, 7 or 3 depending on the selected radio button, and 0 at
     * start.
     */
    private int workType = 0;

    @SuppressWarnings("rawtypes")
    @Override
    protected void loadData() {
        // A first-page load turns off load-more and shows the middle progress bar.
        if (pageIndex == 1) {
            workListView.setPullLoadEnable(false);
            showMiddleProgressBar();
        }
        // After the type come a constant 1, a 0L value, the page index and a page size of 20; for
        // example, two load-mores after a refresh request pages 2 and then 3.
        WorkUploadManager.getInstance().getWorkList(workType, 1, 0L,
                pageIndex, 20, new WorkPagingCallback(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent intent) {

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001 :
                    // Only the first tab, type 0, drops the returned work from the list.
                    if (workType == 0) {
                        workAdapter.removeWork(workInfo);
                    }
                    break;
            }
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An unrecognised checked id keeps the current type and page, yet the list below is still
        // cleared and reloaded.
        if (group.getId() == R.id.doWorkGroup) {
            if (checkedId == R.id.doWorkRadio1) {
                workType = 0;
                pageIndex = 1;
            } else if (checkedId == R.id.doWorkRadio2) {
                workType = 7;
                pageIndex = 1;
            } else if (checkedId == R.id.doWorkRadio3) {
                workType = 3;
                pageIndex = 1;
            }

            // The no-data image is shown and the adapter emptied, so rows from the old tab are
            // gone before the new fetch.
            noDataImage.setVisibility(View.VISIBLE);
            workAdapter.clear();
            loadData();
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Load more asks for the page after the last one requested.
        pageIndex++;
        loadData();
    }

}
