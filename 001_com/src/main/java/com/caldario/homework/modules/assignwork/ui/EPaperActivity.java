/*
 * Activity that picks exercise content from books in three levels: a paged menu of books, a wheel
 * of leaf catalogue units for the chosen book, and an expandable list of modules whose items can
 * be checked, counted and opened. With a QR newspaper object in the intent it loads that one
 * package; without one it lists books through the offline cache and pages more in on demand.
 * Choosing a book loads its catalogues, and choosing a catalogue loads its modules. Loads run
 * through separate callback objects that are handed this activity. The result built from book,
 * catalogue and modules goes back to the caller in submitSelection.
 */
package com.caldario.homework.modules.assignwork.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.assignwork.adapter.ModuleEventListener;
import com.caldario.homework.modules.assignwork.adapter.ModuleExpandableAdapter;
import com.caldario.homework.modules.assignwork.bean.QrCodeNewspaper;
import com.caldario.homework.modules.assignwork.builder.WorkBuilderProvider;
import com.caldario.homework.modules.assignwork.helper.ActivityLauncher;
import com.caldario.homework.modules.assignwork.helper.OfflineCache;
import com.caldario.homework.modules.dowork.navigation.WorkNavigator;
import com.caldario.zuoyelib.click.CheckableText;
import com.caldario.zuoyelib.click.ThrottledClickListener;
import com.caldario.zuoyelib.modules.assignwork.bean.CatalogueInfo;
import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;
import com.caldario.zuoyelib.modules.assignwork.bean.Module;
import com.caldario.zuoyelib.modules.assignwork.bean.ModuleContent;
import com.caldario.zuoyelib.modules.assignwork.bean.ModuleInfo;
import com.caldario.zuoyelib.modules.assignwork.bean.SentencesDetail;
import com.caldario.zuoyelib.modules.assignwork.bean.WordInfo;
import com.caldario.zuoyelib.modules.assignwork.dao.AssignWorkDao;
import com.caldario.zuoyelib.modules.assignwork.widget.CatalogueWheelAdapter;
import com.caldario.zuoyelib.modules.assignwork.widget.OnCatalogueSelectedListener;
import com.caldario.zuoyelib.modules.dowork.bean.ServiceInfo.ServiceId;
import com.caldario.zuoyelib.modules.bookstore.manager.EpaperManager;
import com.caldario.zuoyelib.request.RequestManager;
import com.caldario.zuoyelib.ui.BaseActivity;
import com.caldario.zuoyelib.utils.IntentHelper;
import com.caldario.zuoyelib.utils.taskmanager.TaskListener;
import com.caldario.zuoyelib.utils.taskmanager.TaskManager;
import com.caldario.zuoyelib.widget.CustomDialog;
import com.caldario.zuoyelib.widget.FullScreenExpandableListView;
import com.caldario.zuoyelib.widget.flowview.MenuCallback;
import com.caldario.zuoyelib.widget.flowview.MenuFlowViewPager;

import java.util.ArrayList;
import java.util.List;

public class EPaperActivity extends BaseActivity
        implements ModuleEventListener,
        OnCatalogueSelectedListener, MenuCallback {
    /**
     * Read from the "ativity_type" extra. The code branches on 3 (book list, cache key 0), 7 (book
     * list with add and delete, cache key 1) and 5 (QR entry, which needs qrNewspaper to be set).
     */
    int activityType = 0;
    int titleResId = R.string.bookcase_joy_ride_english;

    EpaperInfo selectedEpaper;
    CatalogueInfo selectedCatalogue;
    private ModuleContent selectedContent;

    private QrCodeNewspaper qrNewspaper;

    /**
     * Stays true until the first book list arrives. addEpapers uses it to show the content, select
     * the first book and start loading its details exactly once; resetState sets it back.
     */
    boolean pendingInitialLoad = true;
    private boolean appendMode = false; // 是否追加到末尾
    /**
     * Keeps loadEpaperList from starting a second cache load. Only resetState clears it.
     */
    private boolean dataRequested = false;
    /**
     * Number of checked module items. It decides whether the right button reads confirm, and
     * showModules and onSubmitDone reset it to zero.
     */
    int checkedCount = 0;

    private final int firstPage = 1;
    /**
     * Next page to request. It starts at 1 and moves up by one for each list addEpapers takes, so
     * after the first page of 15 the menu's next request asks for page 2.
     */
    private int pageIndex = firstPage;
    /**
     * Used as the request page size and as the item count at which the menu shows its more entry.
     */
    private int pageSize = 15;

    private RelativeLayout noDataLayout;
    private Button addBookButton;
    private ScrollView scrollView;
    private TextView titleView;
    private ImageView noDataImage;

    List<EpaperInfo> epaperList;
    MenuFlowViewPager menuViewPager;

    TextView unitTextView;
    private RelativeLayout unitTitleLayout;
    List<CatalogueInfo> catalogueList;
    CatalogueWheelAdapter catalogueAdapter;

    private List<Module> moduleList;
    private FullScreenExpandableListView moduleListView;
    private ModuleExpandableAdapter moduleAdapter;
    /**
     * One listener shared by the right title button and the unit title row.
     */
    private ThrottledClickListener clickListener = new EPaperClickListener(this);

    /**
     * Registered with the shared TaskManager in init and removed in onDestroy, so the singleton
     * keeps no reference after the activity is gone.
     */
    private TaskListener taskListener = new EPaperRemoveTaskCallback(this);

    @Override
    protected int setView() {
        return R.layout.activity_flow_scrollview_layout;
    }

    @Override
    protected void findViews() {
        noDataLayout = (RelativeLayout) findViewById(R.id.epaper_no_data_rLayout);
        addBookButton = (Button) findViewById(R.id.epaper_add_book_btn);

        scrollView = (ScrollView) findViewById(R.id.epaper_main_container);
        titleView = (TextView) findViewById(R.id.epaper_title);
        noDataImage = (ImageView) findViewById(R.id.bookcase_nodata_load_imgv);

        unitTextView = (TextView) findViewById(R.id.epager_unit_tv);
        menuViewPager = (MenuFlowViewPager) findViewById(R.id.epager_book_menu);
        menuViewPager.setShowMoreMenuByNum(pageSize);
        menuViewPager.setShowMenuCount(4);

        unitTitleLayout = (RelativeLayout) findViewById(R.id.epaper_unit_title_Layout);

        moduleListView = (FullScreenExpandableListView) findViewById(R.id.epager_unit_class_exlistv);
        moduleListView.setCacheColorHint(Color.TRANSPARENT);
    }

    @Override
    protected void initEvent() {
        setRightBtnListener(clickListener);
        menuViewPager.setOnMenuCallbackListener(this);
        unitTitleLayout.setOnClickListener(clickListener);
        moduleListView.setOnGroupClickListener(new EPaperGroupClickListener(this));
    }

    @Override
    protected void preCreate() {
        // The extra key is spelled "ativity_type", and callers must put it under that exact key or
        // the type falls back to 0.
        activityType = getIntent().getIntExtra("ativity_type", 0);
        qrNewspaper = (QrCodeNewspaper) getIntent().getSerializableExtra("INTENT_FLAG_OBJ");
    }

    @Override
    protected void init() {
        epaperList = new ArrayList<EpaperInfo>();
        catalogueList = new ArrayList<CatalogueInfo>();

        moduleList = new ArrayList<Module>();

        catalogueAdapter = new CatalogueWheelAdapter(this, catalogueList, this);

        moduleAdapter = new ModuleExpandableAdapter(this, moduleList);
        moduleListView.setAdapter(moduleAdapter);
        moduleAdapter.setListener(this);

        initTitle();

        TaskManager.getInstance().addListener(taskListener);
    }

    private void initTitle() {
        // Type 3 starts with the content hidden and the no-data image shown; showContentView swaps
        // them once the first list is loaded.
        if (activityType == 3) {
            titleResId = R.string.bookcase_joy_ride_english;
            setEmptyState(true);
        } else if (activityType == 7) {
            titleResId = R.string.related_exercises;
            setRightBtnText(getString(R.string.add_book));
        } else if (activityType == 5) {
            // For the QR entry the sub work type picks the title: 11 gives related exercises, 17
            // gives joy ride English, and any other value gives the QR info title.
            int wordType = qrNewspaper.getSonWorkType();
            if (wordType == 11) {
                titleResId = R.string.related_exercises;
            } else if (wordType == 17) {
                titleResId = R.string.bookcase_joy_ride_english;
            } else {
                titleResId = R.string.qr_info;
            }
        }
        setTitleText(titleResId);
    }

    @Override
    protected void loadData() {
        showMiddleProgressBar(getString(titleResId));
        // A QR object limits the screen to one package. Otherwise the cached or fetched book list
        // drives it.
        if (qrNewspaper != null) {
            loadPackage(qrNewspaper.getPackageId());
        } else {
            loadEpaperList();
        }
    }

    @Override
    public void onMenuItemClick(Object m, int position) {
        EpaperInfo data = (EpaperInfo) m;
        // A null item makes the menu page in more books. appendMode makes addEpapers append the
        // page instead of replacing the list.
        if (data == null) {
            appendMode = true;
            showMiddleProgressBar();
            loadMore();
        } else if (selectedEpaper != data) {
            showMiddleProgressBar(getString(titleResId));
            selectedEpaper.setSeleted(false);
            selectedEpaper = data;
            selectedEpaper.setSeleted(true);
            menuViewPager.setMenuItems(epaperList);
            titleView.setText(selectedEpaper.getProductName());
            loadCatalogues(selectedEpaper, true);
            // Cancels requests registered under this activity, so answers for the previous choice
            // are dropped.
            RequestManager.getInstance().cancel(this);
        }
    }

    @Override
    public void onMenuItemLongClick(Object m, int position) {
        EpaperInfo data = (EpaperInfo) m;
        if (data != null) {
            // Only type 7, the list with add and delete, lets a long press remove a book.
            if (activityType == 7) {
                confirmDelete(data);
            }
        }
    }

    @Override
    public void onCatalogueSelected(CatalogueInfo data) {
        showMiddleProgressBar(getString(titleResId));
        selectedCatalogue = data;
        unitTextView.setText(data.getName());
        loadModules(selectedEpaper, selectedCatalogue, true);
        // As with a book change, requests still pending under this activity are cancelled after
        // the new module load starts.
        RequestManager.getInstance().cancel(this);
    }

    @Override
    public void onItemCheckChanged(int groupPosition, int childPosition, boolean checked, ModuleInfo parentModule, ModuleContent content) {
        content.setCheck(checked);
        // The count moves by one for each toggle, so it matches the checked items only while the
        // adapter reports each change once.
        if (checked) {
            checkedCount++;
        } else {
            checkedCount--;
        }
        updateRightButton();
    }

    @Override
    public void onItemChange(int groupPosition, int childPosition, ModuleInfo parentModule, ModuleContent content) {
        int moduleId = parentModule.getModuleId();
        // The module id decides which screen opens: 15 opens listen and speak; 5 and 18 open a
        // page by package, catalogue and version; 7 opens a page by version only; 10 branches on
        // the resource module id. Any other id shows an unsupported toast.
        if (moduleId == 15) {
            WorkNavigator.startListenSpeak(titleResId, this, 1,
                    content.getVersionId(), content.getName());
        } else if ((moduleId == 5)
                || (moduleId == 18)) {
            IntentHelper.openHomeWork(this, titleResId,
                    AssignWorkDao.getInstance().fetchPackageUrl(selectedEpaper.getPackageId(), selectedCatalogue.getId(), content.getVersionId()),
                    "",
                    true);
        } else if (moduleId == 7) {
            IntentHelper.openHomeWork(this, titleResId,
                    AssignWorkDao.getInstance().fetchVersionUrl(content.getVersionId()),
                    "",
                    true);
        } else if (moduleId == 10) {
            // These two resource module ids are the same ones onItemClick checks, so the preview
            // screen and the selection screen match for each kind.
            if ("a7527f97-14e6-44ef-bf73-3039033f128e".equals(content.getResourceModuleId())) {
                WorkNavigator.startWordRead(titleResId, this, 1,
                        content.getParentVersionId(), content.getName());
            } else if ("992a5055-e9d0-453f-ab40-666b4d7030bb".equals(content.getResourceModuleId())) {
                WorkNavigator.startWorkMainForResult(titleResId, this, 1,
                        content.getVersionId(), content.getName(), 0);
            }
        } else {
            showToastError(R.string.unsport_type);
        }
    }

    @Override
    public void onItemClick(int groupPosition, int childPosition, ModuleInfo parentModule, ModuleContent content) {
        selectedContent = content;

        String moduleId = content.getResourceModuleId();
        // The selection screen is given this list, so an empty one is set first when the content
        // has none.
        if (selectedContent.getResDetails() == null) {
            ArrayList<CheckableText> resDetails = new ArrayList<CheckableText>();
            selectedContent.setResDetails(resDetails);
        }
        // Request code 7 opens word selection with the parent version. Request code 8 opens
        // sentence selection with the content's own version and speak type. onActivityResult tells
        // the two apart by these codes.
        if ("a7527f97-14e6-44ef-bf73-3039033f128e".equals(moduleId)) {
            ActivityLauncher.startSelectWord(titleResId, this, 7,
                    selectedContent.getResDetails(), content.getParentVersionId());
        } else if ("992a5055-e9d0-453f-ab40-666b4d7030bb".equals(moduleId)) {
            ActivityLauncher.startSelectWord(titleResId, this, 8,
                    selectedContent.getResDetails(), content.getVersionId(), selectedContent.getSpeekType());
        }
    }

    @Override
    public void onTextEdited(EditText view, int groupPosition, int childPosition, CharSequence s, ModuleInfo parentModule, ModuleContent content) {
        // Empty text is ignored. With speak type 3 the allowed range is 1 to 100; otherwise it is
        // 1 to 5. For example, typing 7 with speak type 2 shows the limit alert, and the field is
        // reset to "5" without calling setCount.
        if (s.length() > 0) {
            int value = Integer.parseInt(s.toString());
            if (content.getSpeekType() == 3) {
                if (value <= 100 && value > 0) {
                    content.setCount(value);
                } else {
                    showToastAlert(getString(R.string.epaper_limit_cent));
                    view.setText("100");
                }
            } else {
                if (value <= 5 && value > 0) {
                    content.setCount(value);
                } else {
                    showToastAlert(getString(R.string.epaper_limit_number));
                    view.setText("5");
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 7) {
                if (data != null) {
                    // The selection screen returns the full list, checked and unchecked, under
                    // this key, space included. For example, if 3 of 5 words come back checked,
                    // setSelectNumber receives 3.
                    List<CheckableText> list = (ArrayList<CheckableText>) data.getExtras()
                            .getSerializable("work_or_ sentence");
                    // selectedContent is the item that onItemClick remembered before it opened the
                    // selection screen, so the result goes onto that same item.
                    selectedContent.setResDetails(list);
                    int selectedNumber = 0;
                    for (CheckableText cts : list) {
                        WordInfo words = (WordInfo) cts;
                        selectedNumber = words.isIscheck() ? selectedNumber + 1 : selectedNumber;
                    }
                    selectedContent.setSelectNumber(selectedNumber);
                    moduleAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == 8) {
                if (data != null) {
                    List<CheckableText> sentencesList = (ArrayList<CheckableText>) data
                            .getExtras().getSerializable("work_or_ sentence");
                    selectedContent.setResDetails(sentencesList);
                    int selectedNumber = 0;
                    for (CheckableText cts : sentencesList) {
                        SentencesDetail sentencesDetail = (SentencesDetail) cts;
                        if (sentencesDetail.getCheck()) {
                            selectedNumber++;
                        }
                    }
                    // Sentence selection can change the speak type; if the extra is missing, 2 is
                    // stored.
                    int speekType = data.getIntExtra("speekType", 2);
                    selectedContent.setSpeekType(speekType);
                    selectedContent.setSelectNumber(selectedNumber);
                    moduleAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == 9) {
                // Request code 9 reloads the whole book list from page one.
                resetState();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TaskManager.getInstance().removeListener(taskListener);
    }

    /**
     * Puts the paging and first-load flags back to their start values and empties the menu before
     * reloading. pendingInitialLoad makes the next list replace the menu and reselect the first
     * book.
     */
    final void resetState() {
        appendMode = false;
        pendingInitialLoad = true;
        dataRequested = false;
        pageIndex = firstPage;
        menuViewPager.setPages(new ArrayList<View>());
        menuViewPager.resetToFirstPage();
        loadEpaperList();
    }

    /**
     * Only type 7 reaches this through the long press, which is why the list is written back under
     * cache key 1.
     */
    void removeEpaper(EpaperInfo epaper) {
        epaperList.remove(epaper);
        // If the removed book was the selected one, the first remaining book is selected and the
        // menu returns to its first page. When none remain, selectedEpaper keeps the removed book.
        if (epaper.isSeleted()) {
            selectFirstEpaper();
            menuViewPager.resetToFirstPage();
        }
        // Emptying the pages before setMenuItems makes the menu rebuild from the shortened list.
        menuViewPager.setPages(new ArrayList<View>());
        menuViewPager.setMenuItems(epaperList);

        updateEmptyView();
        OfflineCache.getInstance().cacheEpaperList(1,
                ServiceId.SERVICE_ID_SUNSHINE_ENGLISH, getUserInfo().getSchoolId(), epaperList);
    }

    private void addEpapers(List<EpaperInfo> list) {
        // A normal load replaces the list and a more-load appends to it. Either way pageIndex
        // moves on, so the next more-load asks for the page after the one just taken.
        if (!appendMode) {
            epaperList.clear();
        }
        epaperList.addAll(list);
        menuViewPager.setMenuItems(epaperList);
        pageIndex++;

        if (pendingInitialLoad) {
            showContentView();
            pendingInitialLoad = false;

            // The first list selects its first book and loads that book's details by package id.
            // Later pages only extend the menu.
            selectFirstEpaper();
            titleView.setText(selectedEpaper.getProductName());
            loadByCourseId(selectedEpaper.getPackageId());
        }

        // Only the plain book list is cached, under the same key 0 or 1 that loadEpaperList reads,
        // so a QR package never overwrites the cached list.
        if (qrNewspaper == null) {
            if (activityType == 3) {
                OfflineCache.getInstance().cacheEpaperList(0,
                        ServiceId.SERVICE_ID_SUNSHINE_ENGLISH, getUserInfo().getSchoolId(), epaperList);
            } else if (activityType == 7) {
                OfflineCache.getInstance().cacheEpaperList(1,
                        ServiceId.SERVICE_ID_SUNSHINE_ENGLISH, getUserInfo().getSchoolId(), epaperList);
            }
        }
    }

    /**
     * A page of books, or a package's info: the first load lists it, as does the next page the
     * menu asked for (appended once); later a package's info, of the book chosen from the menu,
     * loads its catalogues and the menu stays.
     */
    final void onDataLoaded(List<EpaperInfo> list) {
        if (pendingInitialLoad || appendMode) {
            addEpapers(list);
            // The append flag is used for one page only, so a later list goes down the normal path
            // again.
            appendMode = false;
        } else {
            loadByCourseId(list.get(0).getPackageId());
        }
    }

    final void setCurPage(boolean append) {
        appendMode = append;
    }

    final void selectFirstEpaper() {
        // On an empty list nothing is selected and selectedEpaper keeps its old value.
        if (epaperList.size() > 0) {
            selectedEpaper = epaperList.get(0);
            selectedEpaper.setSeleted(true);
        }
    }

    final void showCatalogues(List<CatalogueInfo> list) {
        // flattenLeafCatalogues appends into catalogueList itself, so the list is cleared first to
        // drop the previous book's units.
        catalogueList.clear();

        flattenLeafCatalogues(list);

        catalogueAdapter.setData(this, catalogueList);
        // The first leaf unit becomes the current one and its modules load at once. This needs at
        // least one leaf unit.
        selectedCatalogue = catalogueList.get(0);

        unitTextView.setText(selectedCatalogue.getName());
        catalogueAdapter.refresh();

        loadModulesForCatalogue(selectedEpaper.getPackageId(), selectedCatalogue.getId());

        if (qrNewspaper == null) {
            OfflineCache.getInstance().cacheCatalogue(selectedEpaper.getPackageId(), catalogueList);
        }
    }

    /**
     * Every group is expanded after the data changes, and the check count is reset because the new
     * items start out counted from zero.
     */
    private void showModules(List<Module> modules) {
        moduleList.clear();
        moduleList.addAll(modules);
        moduleAdapter.notifyDataSetChanged();
        for (int i = 0; i < moduleAdapter.getGroupCount(); i++) {
            moduleListView.expandGroup(i);
        }
        checkedCount = 0;
        updateRightButton();
    }

    final void refreshModules(List<Module> result) {
        showModules(result);
        // As with catalogues, modules are cached by package and catalogue id only when no QR
        // object is in use.
        if (qrNewspaper == null) {
            OfflineCache.getInstance().cacheModules(selectedEpaper.getPackageId(), selectedCatalogue.getId(), moduleList);
        }
    }

    private void loadEpaperList() {
        if (!dataRequested) {
            dataRequested = true;
            // The cache key follows the activity type: 3 gives 0, 7 gives 1, and any other type
            // also gives 0.
            int epaperType = 0;
            if (activityType == 3) {
                epaperType = 0;
            } else if (activityType == 7) {
                epaperType = 1;
            }
            OfflineCache.getInstance().loadEpaperList(epaperType,
                    ServiceId.SERVICE_ID_SUNSHINE_ENGLISH, getUserInfo().getSchoolId(),
                    new EPaperListLoadCallback(this));
        }
    }

    /**
     * Type 3 pages through the school's book status for the service, and type 7 pages through a
     * detail query. Other types load no further pages.
     */
    final void loadMore() {
        if (activityType == 3) {
            loadEpaperPage(ServiceId.SERVICE_ID_SUNSHINE_ENGLISH, pageIndex, pageSize);
        } else if (activityType == 7) {
            loadPageForType(pageIndex, pageSize);
        }
    }

    final void loadCatalogues(EpaperInfo epaper, boolean isAutoload) {
        OfflineCache.getInstance().loadCatalogue(epaper.getPackageId(),
                new EPaperCatalogueLoadCallback(this, isAutoload));
    }

    final void loadModules(EpaperInfo epaper, CatalogueInfo catalogue,
                             boolean mustAutoload) {
        OfflineCache.getInstance().loadModules(epaper.getPackageId(), catalogue.getId(),
                new EPaperCatalogueContentLoadCallback(this, mustAutoload, epaper, catalogue));
    }

    /**
     * Walks the tree depth first and keeps only nodes with no children, in order. For example,
     * unit A with lessons A1 and A2, followed by unit B with no children, gives A1, A2, B. The
     * result goes into the catalogueList field, and that same list is returned.
     */
    final List<CatalogueInfo> flattenLeafCatalogues(List<CatalogueInfo> list) {
        for (CatalogueInfo data : list) {
            List<CatalogueInfo> children = data.getChildren();
            if (children != null && children.size() > 0) {
                flattenLeafCatalogues(children);
            } else {
                catalogueList.add(data);
            }
        }
        return catalogueList;
    }

    void loadPackage(String packageId) {
        // Without user info no request is made.
        if (getUserInfo() != null) {
            AssignWorkDao.getInstance().loadWork(packageId, new EPaperInfoCallback(this));
        }
    }

    private void loadEpaperPage(int serviceId, int pageIndex, int pageSize) {
        EpaperManager.getInstance().queryEpaperStatus((long) getUserInfo().getSchoolId(), (long) serviceId,
                pageIndex, pageSize, new EPaperPageListCallback(this));
    }

    private void loadPageForType(int pageIndex, int pageSize) {
        EpaperManager.getInstance().submitEpaperDetail(-1, -1, -1, -1, 1,
                pageIndex, pageSize, this, new EPaperPagingCallback(this));
    }

    private void loadByCourseId(String courseId) {
        showMiddleProgressBar();
        // The QR product id goes with the request when there is one; otherwise an empty string is
        // sent.
        String productId = qrNewspaper == null ? "" : qrNewspaper.getcId();
        AssignWorkDao.getInstance().loadWorkDetail(courseId, productId, this, new EPaperListCallback(this));
    }

    void loadModulesForCatalogue(String packageId, String catalogueId) {
        showMiddleProgressBar();
        // With a QR object, the module and version ids it carries are sent with the request.
        // Without one, both are sent as empty strings.
        String modules = qrNewspaper == null ? "" : qrNewspaper.getModuleIds();
        String resources = qrNewspaper == null ? "" : qrNewspaper.getVersionIds();
        AssignWorkDao.getInstance().submitEpaperWork(packageId, catalogueId, modules,
                resources, this, new EPaperLoadCallback(this));
    }

    private void confirmDelete(EpaperInfo delete) {
        CustomDialog dialog = new CustomDialog(this, false, false);
        dialog.setContentMinHeight(60);
        dialog.setContentText(getString(R.string.del_book, delete.getProductName()));
        // The confirm label sits on the dialog's cancel-slot button, which carries the delete
        // listener. The cancel label sits on the ok-slot button, which only closes the dialog.
        dialog.setCancelButton(R.string.confirm, new EPaperAddConfirmListener(this, delete));
        dialog.setOkButton(R.string.cancel, new EPaperDialogDismissListener(this, dialog));
        dialog.show();
    }

    final void checkEmptyCatalogues() {
        hideMiddleProgressBar();
        // Called after a catalogue load. With no units it clears the unit label and the wheel,
        // then runs the module check as well, because no modules will load.
        if (catalogueList.size() == 0) {
            unitTextView.setText("");
            catalogueList.clear();
            catalogueAdapter.setData(this, catalogueList);
            catalogueAdapter.refresh();
            checkEmptyModules();
        }
    }

    final void checkEmptyModules() {
        hideMiddleProgressBar();
        if (moduleList.size() == 0) {
            moduleList.clear();
            moduleAdapter.notifyDataSetChanged();
        }
    }

    final void clearCatalogues() {
        catalogueList.clear();
        unitTextView.setText("");
        catalogueAdapter.setData(this, catalogueList);
        catalogueAdapter.refresh();
        clearModules();
    }

    final void clearModules() {
        moduleList.clear();
        moduleAdapter.notifyDataSetChanged();
    }

    /**
     * After a submit the progress bar is hidden and the check count goes back to zero, which also
     * resets the right button.
     */
    final void onSubmitDone(String result) {
        hideMiddleProgressBar();
        checkedCount = 0;
        updateRightButton();
    }

    private void updateRightButton() {
        // Any checked item turns the right button into confirm. With none checked, type 7 offers
        // add book and every other type hides the button.
        if (checkedCount > 0) {
            setRightBtnText(getString(R.string.confirm));
        } else {
            if (activityType == 7) {
                setRightBtnText(getString(R.string.add_book));
            } else {
                hideRightBtn();
            }
        }
    }

    final void updateEmptyView() {
        hideMiddleProgressBar();
        // Only acts when no books remain. Type 3 shows the plain no-data image; type 7 shows the
        // no-data layout, whose button opens the bookcase.
        if (epaperList.size() == 0) {
            scrollView.setVisibility(View.GONE);
            if (activityType == 3) {
                noDataImage.setVisibility(View.VISIBLE);
            } else if (activityType == 7) {
                noDataLayout.setVisibility(View.VISIBLE);
                addBookButton.setOnClickListener(new EPaperBookcaseClickListener(this));
            }
        }
    }

    final void setEmptyState(boolean noData) {
        if (noData) {
            scrollView.setVisibility(View.GONE);
            noDataImage.setVisibility(View.VISIBLE);

        } else {
            scrollView.setVisibility(View.VISIBLE);
            noDataImage.setVisibility(View.GONE);
        }
    }

    private void showContentView() {
        // The no-data views are hidden only when the content was hidden, so later calls change
        // nothing.
        if (scrollView.getVisibility() == View.GONE) {
            scrollView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            noDataImage.setVisibility(View.GONE);
        }
    }

    final void submitSelection() {
        Intent data = new Intent();
        // The builder gets the whole module list, not only the checked items.
        data.putExtra("INTENT_FLAG_OBJ", WorkBuilderProvider.getInstance().getBuilder(this)
                .build(selectedEpaper, selectedCatalogue, moduleList));
        data.putExtra("INTENT_FLAG_TYPE", getIntentType());
        setResult(RESULT_OK, data);
        finish();
    }

    private int getIntentType() {
        // Package type 1 maps to 102 and 3 maps to 101; any other value is returned unchanged.
        int packageType = selectedEpaper.getPackageType();
        if (packageType == 1) {
            packageType = 102;
        } else if (packageType == 3) {
            packageType = 101;
        }
        return packageType;
    }
}
