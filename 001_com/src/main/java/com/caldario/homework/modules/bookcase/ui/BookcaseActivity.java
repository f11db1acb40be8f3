/*
 * Shows the user's bookcase as a paged grid of e-paper books, in one of two modes chosen by an
 * intent extra: a joy-ride English mode and a regular mode with type, grade and subject filters.
 * Each load first asks BookcaseLocalCache for a cached list and then requests a page from
 * EpaperManager, handing both a callback object that holds this activity. onEpaperLoaded either
 * replaces or extends the shared epaperList that backs the grid adapter, advances pageIndex, and
 * writes the whole list back to the cache. The TaskManager listener is attached only between
 * onResume and onPause.
 */
package com.caldario.homework.modules.bookcase.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.assignwork.bean.QrCodeNewspaper;
import com.caldario.homework.modules.bookcase.adapter.HomeworkGridAdapter;
import com.caldario.homework.modules.bookcase.adapter.OnHomeworkAddListener;
import com.caldario.homework.modules.bookcase.cache.BookcaseLocalCache;
import com.caldario.homework.modules.bookcase.cache.BookcaseNavigator;
import com.caldario.homework.modules.bookcase.cache.IntentExtra;
import com.caldario.homework.modules.bookcase.filter.BookFilterPopup;
import com.caldario.homework.modules.bookcase.filter.OnFilterConfirmListener;
import com.caldario.zuoyelib.modules.bookstore.manager.EpaperManager;
import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;
import com.caldario.zuoyelib.modules.dowork.bean.ServiceInfo;
import com.caldario.zuoyelib.ui.BaseActivity;
import com.caldario.zuoyelib.utils.taskmanager.TaskListener;
import com.caldario.zuoyelib.utils.taskmanager.TaskManager;
import com.caldario.zuoyelib.widget.gridv.OnFooterRefreshListener;
import com.caldario.zuoyelib.widget.gridv.OnHeaderRefreshListener;
import com.caldario.zuoyelib.widget.gridv.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class BookcaseActivity extends BaseActivity implements
                      AdapterView.OnItemClickListener,
                      RadioGroup.OnCheckedChangeListener,
                      OnHomeworkAddListener,
                      OnFilterConfirmListener,
                      OnHeaderRefreshListener,
                      OnFooterRefreshListener {
    /**
     * Read once in init from the intent; it picks the layout of the title bar, which cache key and
     * server query are used, and how updateVisibility reacts.
     */
    private boolean isJoyRide          = false;
    /**
     * Rewritten by setTitleMode and then used as the progress-bar text for every load.
     */
    private int     titleResId         = R.string.bookcase_joy_ride_english;

    /**
     * Paging state: a refresh sets pageIndex back to firstPage, and each batch passed to
     * onEpaperLoaded adds one. For example, a refresh requests page 1 and pageIndex becomes 2, so
     * the next footer pull requests page 2 with 30 items.
     */
    private int       pageSize           = 30;
    private int       firstPage          = 1;
    private int       pageIndex          = firstPage;
    /**
     * -1 is set by the first radio button and 1 by the second; -1 for this, gradeId and subjectId
     * together is the unfiltered state that updateVisibility checks before showing the
     * empty-bookcase page.
     */
    int               typeFilter         = -1;

    private int       gradeId            = -1;
    private int       subjectId          = -1;

    /**
     * Stops a second local-cache load from starting; in this class it is reset only by a
     * refreshing loadEpapers, so footer pulls skip the cache and only fetch the server page.
     */
    private boolean   loading            = false;

    boolean           isRefresh          = true;
    /**
     * Set when the details screen returns type 1; onBackPressed then reports RESULT_OK to the
     * caller.
     */
    boolean           resultChanged      = false;

    private Button             addBookButton;
    private RadioGroup         checkGroup;
    private LinearLayout       titleMenuLayout;
    private GridView           gridView;
    private ImageView          noDataImage;
    private RelativeLayout     noDataLayout;
    private QrCodeNewspaper    qrCodeNewspaper;

    PullToRefreshView          refreshView;
    List<EpaperInfo>           epaperList;
    HomeworkGridAdapter        adapter;
    BookFilterPopup            filterPopup;

    /**
     * One instance is kept so the same object can be removed in onPause.
     */
    private TaskListener       taskListener       = new BookcaseTaskCallback(this);

    @Override
    protected int setView() {
        return R.layout.activity_bookcase_layout;
    }

    @Override
    protected void findViews() {
        titleMenuLayout = (LinearLayout) findViewById(R.id.bookcase_title_menu_layout);
        checkGroup = (RadioGroup) findViewById(R.id.bookcase_title_menu_checkWorkGroup);
        refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        noDataLayout = (RelativeLayout) findViewById(R.id.bookcase_no_data_rLayout);
        addBookButton = (Button) findViewById(R.id.bookcase_add_book_btn);
        noDataImage = (ImageView) findViewById(R.id.bookcase_nodata_load_imgv);
        gridView = (GridView) findViewById(R.id.bookcase_gridv);
    }

    @Override
    protected void initEvent() {
        checkGroup.setOnCheckedChangeListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected void init() {
        // The extra is keyed by the enum constant's name, so the sender must use the same
        // IntentExtra name.
        isJoyRide = getIntent().getBooleanExtra(IntentExtra.isJoyRideEnglish.name(), false);
        setTitleMode(isJoyRide);

        epaperList = new ArrayList<EpaperInfo>();
        adapter = new HomeworkGridAdapter(isJoyRide,
                                       getUserInfo(),
                                       this,
                                       epaperList,
                                       this);
        gridView.setAdapter(adapter);
        filterPopup = new BookFilterPopup(this, this);

        // When a scanned newspaper is passed in, its details screen is opened right away, before
        // the list is loaded.
        qrCodeNewspaper = (QrCodeNewspaper) getIntent().getSerializableExtra("INTENT_FLAG_OBJ");
        if (qrCodeNewspaper != null) {
            BookcaseNavigator.openDetailsWithNewspaper(
                    isJoyRide ? R.string.bookcase_joy_ride_english : R.string.bookcase,
                    this,
                    isJoyRide,
                    null,
                    qrCodeNewspaper);
        }

        update();
    }

    /**
     * Joy-ride mode hides the filter menu and the right button; regular mode shows them and wires
     * the middle title, right button and back button to their listeners.
     */
    private void setTitleMode(boolean joyRide) {
        if (joyRide) {
            titleResId = R.string.bookcase_joy_ride_english;

            titleMenuLayout.setVisibility(View.GONE);
            hideRightBtn();
        } else {
            titleResId = R.string.bookcase;

            titleMenuLayout.setVisibility(View.VISIBLE);
            setRightBtnText(R.string.add);
            findViewById(getCenterId()).setBackgroundResource(R.drawable.green_arrows_icon);
            setMiddleTextListener(new BookcaseTitlePopupListener(this));
            setRightBtnListener(new BookcaseTitleClickListener(this));
            setGoBackListener(new BookcaseBackListener(this));
        }
        setTitleText(titleResId);
    }

    @Override
    protected void loadData() {
        loadEpapers(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the grid from the current list each time the screen comes back.
        adapter.notifyDataSetChanged();
        TaskManager.getInstance().addListener(taskListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TaskManager.getInstance().removeListener(taskListener);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The list is cleared before reloading so items of the previous type do not stay on screen
        // while the new type loads.
        if (group.getId() == R.id.bookcase_title_menu_checkWorkGroup) {
            if (checkedId ==  R.id.bookcase_title_menu_checkWorkRadio1) {
                clearEpaperList();
                typeFilter = -1;
                loadEpapers(true);
            } else if (checkedId ==  R.id.bookcase_title_menu_checkWorkRadio2) {
                clearEpaperList();
                typeFilter = 1;
                loadEpapers(true);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes epaperList directly because that list is the adapter's backing
        // data.
        BookcaseNavigator.openDetails(
                isJoyRide ? R.string.bookcase_joy_ride_english : R.string.bookcase,
                this,
                isJoyRide,
                epaperList.get(position));
    }

    //--------------[筛选]----------------------
    @Override
    public void onConfirm(int gradeId, int subjectId) {
        // New filters replace the old ones and the load starts again from the first page.
        this.gradeId = gradeId;
        this.subjectId = subjectId;
        clearEpaperList();
        loadEpapers(true);
    }

    //-----------------[下拉刷新]---------------------
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadEpapers(true);
        // Completion is signalled as soon as the load has been started, not when results arrive.
        refreshView.onHeaderRefreshComplete();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // A non-refreshing load keeps pageIndex, so this requests the page after the last one
        // loaded.
        loadEpapers(false);
        refreshView.onFooterRefreshComplete();
    }

    //----------------[作业]--------------------------
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 1 resets grade, subject and page and fetches the first server page
                // directly, without going through the local cache; typeFilter is kept, because
                // loadEpaperPage reads it from the field.
                case 1:
                    pageIndex = firstPage;

                    epaperList.clear();
                    gradeId = -1;
                    subjectId = -1;
                    loadEpaperPage(-1, gradeId, subjectId, pageIndex, pageSize);
                    if (data != null) {
                        if (data.getIntExtra("INTENT_FLAG_TYPE", 0) == 1) {
                            resultChanged = true;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //-------------------[作业]--------------------
    @Override
    public void onHomeworkAdd(int position, EpaperInfo epaperInfo) {
        addEpaperToBookcase(epaperInfo);
    }

    @Override
    public void onBackPressed() {
        if (resultChanged) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    //=================[逻辑处理]============================
    private void loadEpapers(boolean refresh) {
        // A refresh resets the page, clears the loading guard and turns load-more back on before
        // either mode starts its two loads.
        showMiddleProgressBar(getString(titleResId));

        isRefresh = refresh;
        if (isRefresh) {
            pageIndex = firstPage;
            loading = false;
            refreshView.setEnablePullLoadMoreDataStatus(true);
        }

        if (isJoyRide) {
            loadJoyRideList();
            loadEpaperStatus(ServiceInfo.ServiceId.SERVICE_ID_SUNSHINE_ENGLISH, pageIndex, pageSize);
        } else {
            loadLocalEpapers();
            loadEpaperPage(-1, gradeId, subjectId, pageIndex, pageSize);
        }
    }

    private void loadLocalEpapers() {
        if (!loading) {
            loading = true;

            // In regular mode the list is emptied before the cache lookup, so the cached result
            // starts from an empty list.
            clearEpaperList();
            BookcaseLocalCache.getInstance().loadEpaperList(
                    gradeId,
                    subjectId,
                    typeFilter,
                    new BookcaseLoadCallback(this));
        }
    }

    private void loadJoyRideList() {
        if (!loading) {
            loading = true;

            // The joy-ride cache is keyed by school and service id, not by the filters, and the
            // list is not cleared first.
            BookcaseLocalCache.getInstance().loadEpaperListByTime(
                    getUserInfo().getSchoolId(),
                    ServiceInfo.ServiceId.SERVICE_ID_SUNSHINE_ENGLISH,
                    new BookcaseReloadCallback(this));
        }
    }

    /**
     * Package-visible so load callbacks can deliver results; isRefresh is whatever the last
     * loadEpapers call set, so a refresh batch replaces the list and a load-more batch is
     * appended.
     */
    final void onEpaperLoaded(List<EpaperInfo> epapers) {
        pageIndex++;

        if (isRefresh) {
            epaperList.clear();
        }
        epaperList.addAll(epapers);
        adapter.notifyDataSetChanged();

        updateVisibility(false);
        if (isJoyRide) {
            // The whole accumulated list is saved, not just this batch, under the key that belongs
            // to the current mode.
            BookcaseLocalCache.getInstance().saveEpaperListByTime(
                    getUserInfo().getSchoolId(),
                    ServiceInfo.ServiceId.SERVICE_ID_SUNSHINE_ENGLISH,
                    epaperList);
        } else {
            BookcaseLocalCache.getInstance().saveEpaperList(gradeId, subjectId, typeFilter, epaperList);
        }
    }

    // 清空列表
    private void clearEpaperList() {
        epaperList.clear();
        adapter.notifyDataSetChanged();
    }

    // 刷新列表
    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    // 切换无数据视图与列表视图
    final void updateVisibility(boolean showError) {
        if (!isJoyRide) {
            if (showError && gradeId == -1 && subjectId == -1 && typeFilter == -1) {
                // 显示『暂无书籍』
                titleMenuLayout.setVisibility(View.GONE);
                refreshView.setVisibility(View.GONE);
                hideRightBtn();

                noDataLayout.setVisibility(View.VISIBLE);
                addBookButton.setOnClickListener(new BookcaseButtonClickListener(this));
            } else {
                // 显示列表
                titleMenuLayout.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.VISIBLE);
                showRightBtn();
                noDataLayout.setVisibility(View.GONE);
            }
        } else {
            if (showError) {
                noDataImage.setVisibility(View.VISIBLE);
            } else {
                noDataImage.setVisibility(View.GONE);
            }
        }
    }

    //-------------[发送请求]-----------------------
    private void loadEpaperPage(int appId,
                                int gradeId,
                                int subjectId,
                                int pageIndex,
                                int pageSize) {
        // The gradeId, subjectId and pageIndex parameters hide the fields of the same names, while
        // typeFilter is taken from the field.
        EpaperManager.getInstance().submitEpaperDetail(
                appId,
                gradeId,
                subjectId,
                typeFilter,
                -1,
                pageIndex,
                pageSize,
                this,
                new BookcasePageCallback(this));
    }

    private void loadEpaperStatus(int serviceId, int pageIndex, int pageSize) {
        showMiddleProgressBar(getString(titleResId));
        EpaperManager.getInstance().queryEpaperStatus(
                getUserInfo().getSchoolId(), serviceId, pageIndex, pageSize,
                new BookcaseMorePageCallback(this));
    }

    /**
     * The book is marked as published and the grid is redrawn before the server call, so the
     * change shows at once. The updated list is then saved to the cache and the local list is
     * reloaded, but only if no local load is flagged as running.
     */
    private void addEpaperToBookcase(EpaperInfo epaperInfo) {
        showMiddleProgressBar(getString(R.string.bookcase));
        epaperInfo.setIsPublish(1);
        refreshAdapter();

        showToastAlert(R.string.add_server_upload);
        EpaperManager.getInstance().addToQuickWork(epaperInfo);
        BookcaseLocalCache.getInstance().saveEpaperList(gradeId, subjectId, typeFilter, epaperList);
        this.loadLocalEpapers();
    }
}
