/*
 * Shop screen that lists epapers in a grid in either school-shop or electronic-teaching mode.
 * loadData schedules a local read of the saved mode and also queries the server, whose reply
 * reaches SchoolShopModeCallback and then switchMode. switchMode sets the title and refreshes from
 * page one. Each page request starts a cache read, handled by SchoolShopLoadCallback or
 * ElectronicLoadCallback, alongside the EpaperManager page query, whose callback calls
 * appendEpapers to extend the list and write it back to the cache. Pull-down refreshes, pull-up
 * fetches the next page, and a filter confirm clears the list and refreshes with new category and
 * subject ids.
 */
package com.caldario.homework.modules.bookcase.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.bookcase.adapter.BookcaseGridAdapter;
import com.caldario.homework.modules.bookcase.adapter.OnBookcaseAddListener;
import com.caldario.homework.modules.bookcase.cache.BookcaseLocalCache;
import com.caldario.homework.modules.bookcase.cache.BookcaseNavigator;
import com.caldario.homework.modules.bookcase.filter.BookFilterPopup;
import com.caldario.homework.modules.bookcase.filter.OnFilterConfirmListener;
import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;
import com.caldario.zuoyelib.modules.bookstore.manager.EpaperManager;
import com.caldario.zuoyelib.ui.BaseActivity;
import com.caldario.zuoyelib.utils.taskmanager.TaskListener;
import com.caldario.zuoyelib.utils.taskmanager.TaskManager;
import com.caldario.zuoyelib.widget.CustomDialog;
import com.caldario.zuoyelib.widget.gridv.OnFooterRefreshListener;
import com.caldario.zuoyelib.widget.gridv.OnHeaderRefreshListener;
import com.caldario.zuoyelib.widget.gridv.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class SchoolShopActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnBookcaseAddListener, OnFilterConfirmListener, OnHeaderRefreshListener, OnFooterRefreshListener {
    private GridView bookGridView;
    /**
     * Also read by the page callbacks, which turn load-more off once a page comes back empty.
     */
    PullToRefreshView refreshView;
    /**
     * The page callbacks make it visible on an empty first page, and appendEpapers hides it again.
     */
    TextView noDataText;

    /**
     * Created once in init and passed to the adapter; the callbacks and appendEpapers only clear
     * and refill it in place.
     */
    List<EpaperInfo> epaperList;
    BookcaseGridAdapter epaperAdapter;

    /**
     * Filter popup built with this activity, which implements OnFilterConfirmListener.
     */
    BookFilterPopup shopController;

    /**
     * Title string of the current mode, also used as progress text in publishEpaper and passed on
     * when opening details.
     */
    private int titleResId = R.string.school_shop;
    /**
     * Chooses the server query and the cache key used by requestPage, appendEpapers and
     * publishEpaper; switchMode sets it.
     */
    private boolean schoolShopMode = true;

    /**
     * Paging is 1-based: currentPage starts at firstPage and rises after each non-empty page. For
     * example, after pages 1 and 2 arrive it holds 3, so the next footer pull asks for 30 items of
     * page 3.
     */
    private int pageSize = 30;
    private int firstPage = 1;
    private int currentPage = firstPage;

    /**
     * Filter ids passed to both the cache and the server; they stay -1 until onConfirm sets them.
     */
    private int categoryId = -1;
    private int subjectId = -1;

    /**
     * Read by the page callbacks. True means the reply is for page one, so appendEpapers clears
     * the list and an empty reply shows the no-data text.
     */
    boolean isRefreshing = true;
    /**
     * Guards the cache reads. requestSchoolPage and requestElectronicPage set it, and only a
     * refresh in requestPage clears it.
     */
    private boolean isLoading = false;

    /**
     * Read in onBackPressed; when true, the back press hands RESULT_OK and a type flag to the
     * caller.
     */
    boolean hasResultToReturn = false;

    /**
     * Reset to true each time the add dialog opens, and set to false when the user's role hides
     * the checkbox.
     */
    boolean canAddToBookcase = true;
    /**
     * Becomes the INTENT_FLAG_TYPE extra: 1 when true, 0 when false.
     */
    boolean returnElectronicType = false;

    /**
     * Registered with TaskManager in onResume and removed in onPause.
     */
    private TaskListener taskListener = new ShopTaskCallback(this);

    @Override
    protected int setView() {
        return R.layout.activity_school_shop_layout;
    }

    @Override
    protected void findViews() {
        refreshView = (PullToRefreshView) findViewById(R.id.school_shop_refreshView);
        noDataText = (TextView) findViewById(R.id.school_shop_nodata_load_tv);
        bookGridView = (GridView) findViewById(R.id.school_shop_book_gridv);
    }

    @Override
    protected void initEvent() {
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);

        // This is the first title tap handler; switchMode replaces it with
        // ShopTitleDropDownListener once the mode is known.
        setMiddleTextListener(new ShopDropDownListener(this));
        setGoBackListener(new ShopBackListener(this));
    }

    @Override
    protected void init() {
        // The list must exist before the adapter, because the adapter is constructed with this
        // same instance.
        epaperList = new ArrayList<EpaperInfo>();
        epaperAdapter = new BookcaseGridAdapter(getUserInfo(), this, epaperList, this);
        bookGridView.setAdapter(epaperAdapter);
        bookGridView.setOnItemClickListener(this);

        // The popup receives this activity in both arguments: as its context and as the
        // OnFilterConfirmListener whose onConfirm takes the new filters.
        shopController = new BookFilterPopup(this, this);
    }

    @Override
    protected void loadData() {
        // The local read of the saved mode is scheduled with ShopToggleCallback as its handler
        // before the server query below starts.
        BookcaseLocalCache.getInstance().scheduleLocalRead(getUserInfo().getSchoolId(), new ShopToggleCallback(this), this);
        // The server reply goes to SchoolShopModeCallback, which calls switchMode and so triggers
        // the first page load.
        queryShopMode();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // false keeps currentPage, so the page after the last loaded one is requested.
        requestPage(false);
        // Completion is signalled right after the request is sent, not when the reply arrives.
        refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // true resets to the first page and reloads from the cache.
        requestPage(true);
        refreshView.onHeaderRefreshComplete();
    }

    @Override
    public void onConfirm(int categoryId, int subjectId) {
        // The new ids are stored before clearing, so the refresh and the cache writes that follow
        // use them.
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        // Clearing first keeps items from the old filter off screen while the new first page
        // loads.
        clearEpapers();
        requestPage(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the details screen for the tapped epaper under the current mode's title.
        BookcaseNavigator.openDetails(titleResId, this, false, epaperList.get(position));
    }

    @Override
    public void onBookcaseAdd(int position, EpaperInfo epaper) {
        showAddDialog(epaper);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the grid on each resume, then listens for task results while in the foreground.
        epaperAdapter.notifyDataSetChanged();
        TaskManager.getInstance().addListener(taskListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TaskManager.getInstance().removeListener(taskListener);
    }

    @Override
    public void onBackPressed() {
        // Example: returnElectronicType true puts 1 into INTENT_FLAG_TYPE, false puts 0. When no
        // result is pending, the caller gets Android's default cancelled result.
        if (hasResultToReturn) {
            int flatType = returnElectronicType ? 1 : 0;
            Intent startIntent = new Intent();
            startIntent.putExtra("INTENT_FLAG_TYPE", flatType);
            setResult(RESULT_OK, startIntent);
        }
        // super runs after setResult, so the result is attached before the activity finishes.
        super.onBackPressed();
    }

    /**
     * Called by the page callbacks with a non-empty page. currentPage rises first, so after page 1
     * arrives the next footer request asks for page 2. On a refresh the list is replaced, not
     * extended, which also drops any cached items shown in the meantime.
     */
    void appendEpapers(List<EpaperInfo> epapers) {
        ++currentPage;

        if (isRefreshing) {
            epaperList.clear();
        }
        epaperList.addAll(epapers);
        epaperAdapter.notifyDataSetChanged();

        noDataText.setVisibility(View.GONE);

        // Keep the local cache in step with what is shown
        if (schoolShopMode) {
            // School mode keys the cache by school id plus the filter ids; electronic mode keys it
            // by the category and subject pair alone.
            BookcaseLocalCache.getInstance().saveEpaperListByIds(getUserInfo().getSchoolId(), categoryId, subjectId, epaperList);
        } else {
            BookcaseLocalCache.getInstance().saveEpaperListByPair(categoryId, subjectId, epaperList);
        }
    }

    /**
     * Shared entry for pull-down, pull-up, filter changes and mode switches. The flag is stored
     * for the callbacks to read. The cache read and the server page request for the current mode
     * are then both started, so cached items can appear before the reply.
     */
    private void requestPage(boolean isRefreshing) {
        this.isRefreshing = isRefreshing;
        // A refresh starts again from the first page
        if (this.isRefreshing) {
            currentPage = firstPage;
            // Clearing the flag lets the cache read below run again for this refresh.
            isLoading = false;
            // Re-enables load-more, which an earlier empty page may have switched off.
            refreshView.setEnablePullLoadMoreDataStatus(true);
        }

        if (schoolShopMode) {
            requestSchoolPage();
            // The server request uses the current page; for example, a footer pull after two
            // loaded pages asks for page 3 with 30 items.
            requestSchoolEpapers(categoryId, subjectId, currentPage, pageSize);
        } else {
            requestElectronicPage();
            requestEpapers(categoryId, subjectId, currentPage, pageSize);
        }
    }

    private void requestSchoolPage() {
        // The cache read is skipped while isLoading is set. Only a refresh clears the flag, so
        // later calls before the next refresh do not read again.
        if (!isLoading) {
            isLoading = true;
            BookcaseLocalCache.getInstance().loadEpaperListByIds(getUserInfo().getSchoolId(), categoryId, subjectId, new SchoolShopLoadCallback(this));
        }
    }

    private void requestElectronicPage() {
        if (!isLoading) {
            isLoading = true;
            BookcaseLocalCache.getInstance().loadEpaperListByPair(categoryId, subjectId, new ElectronicLoadCallback(this));
        }
    }

    /**
     * Applies the mode picked by SchoolShopModeCallback: it sets the title, the arrow background
     * and the title listener, then refreshes from page one. Only school mode hides the right
     * button here.
     */
    void switchMode(boolean schoolMode) {
        this.schoolShopMode = schoolMode;

        if (this.schoolShopMode) {
            titleResId = R.string.school_shop;
            hideRightBtn();
        } else {
            titleResId = R.string.electronic_teaching;
        }

        setTitleText(titleResId);
        // The centre title view gets the green arrow background in both modes.
        findViewById(getCenterId()).setBackgroundResource(R.drawable.green_arrows_icon);
        setMiddleTextListener(new ShopTitleDropDownListener(this));

        requestPage(true);
    }

    private void clearEpapers() {
        epaperList.clear();
        epaperAdapter.notifyDataSetChanged();
    }

    private void refreshAdapter() {
        epaperAdapter.notifyDataSetChanged();
    }

    private void queryShopMode() {
        // Shown with empty text; SchoolShopModeCallback hides it on every outcome.
        showMiddleProgressBar("");
        EpaperManager.getInstance().queryEpaperById(getUserInfo().getSchoolId(), new SchoolShopModeCallback(this));
    }

    private void requestSchoolEpapers(int categroyId, int subjectId, int pageIndex, int pageSize) {
        showMiddleProgressBar(getString(R.string.school_shop));
        // The page reply goes to SchoolShopPageCallback, which hides this progress bar.
        EpaperManager.getInstance().queryEpaperProgress(getUserInfo().getSchoolId(), categroyId, subjectId, pageIndex, pageSize, new SchoolShopPageCallback(this));
    }

    private void requestEpapers(int categroyId, int subjectId, int pageIndex, int pageSize) {
        showMiddleProgressBar(getString(R.string.electronic_teaching));
        // This query takes the subject id before the category id, the reverse of the school query
        // above.
        EpaperManager.getInstance().queryEpaperCount(subjectId, categroyId, pageIndex, pageSize, new ElectronicPageCallback(this));
    }

    /**
     * Marks the epaper as published and shelved on the local object first, redraws, tells the user
     * the upload has started, then calls addToBookcase. The updated list is saved to the current
     * mode's cache, and a cache read is attempted, which only runs if isLoading is clear.
     * isPublish goes both into the epaper and into the server call.
     */
    void publishEpaper(EpaperInfo epaper, int isPublish) {
        showMiddleProgressBar(getString(titleResId));
        epaper.setIsPublish(isPublish);
        epaper.setIsAddShelf(1);
        refreshAdapter();
        showToastAlert(R.string.add_server_upload);
        EpaperManager.getInstance().addToBookcase(epaper, isPublish);
        if (schoolShopMode) {
            BookcaseLocalCache.getInstance().saveEpaperListByIds(getUserInfo().getSchoolId(), categoryId, subjectId, epaperList);
            requestSchoolPage();
        } else {
            BookcaseLocalCache.getInstance().saveEpaperListByPair(categoryId, subjectId, epaperList);
            requestElectronicPage();
        }
    }

    private void showAddDialog(final EpaperInfo epaper) {
        canAddToBookcase = true;
        final CustomDialog dialog = new CustomDialog(this, false, false);
        View view = LinearLayout.inflate(this, R.layout.dialog_add_book_layout, null);
        TextView titleTv = (TextView) view.findViewById(R.id.dialog_book_title_tv);
        CheckBox cbox = (CheckBox) view.findViewById(R.id.dialog_book_cbox);
        // Only role 2 gets the checkbox
        if (getUserInfo().getRole() != 2) {
            cbox.setVisibility(View.GONE);
            // The flag is cleared together with the hidden checkbox, so it is not left true for a
            // role that never sees the choice.
            canAddToBookcase = false;
        }
        // The book's product name is formatted into the is_add_to_bookcase string.
        titleTv.setText(String.format(getString(R.string.is_add_to_bookcase), epaper.getProductName()));

        cbox.setOnCheckedChangeListener(new ShopCheckedListener(this));
        // Both button listeners receive this dialog, and the confirm listener also receives the
        // epaper being added.
        dialog.setOkButton(R.string.confirm, new ShopConfirmDialogListener(this, epaper, dialog));
        dialog.setCancelButton(R.string.cancel, new ShopCancelDialogListener(this, dialog));

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Package-level hook for the shop's helper classes to show the added-to-bookcase toast.
     */
    final void showAddSuccess() {
        showToastSuccess(R.string.add_to_bookcase_succ);
    }

}
