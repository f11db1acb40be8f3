/*
 * Shows one e-paper package: its catalogue tree is flattened into a list of leaf chapters, the
 * selected chapter's modules fill an expandable list, and tapping a module item fetches package
 * data before openModule starts the matching work screen. Every work screen is started with
 * request code 10, and onActivityResult saves the returned score using the moduleInfo,
 * moduleContent and catalogueInfo captured when the screen was opened. When a scanned newspaper
 * arrives in the intent, package info is loaded from it, the catalogue and module offline caches
 * are neither read nor written, and its ids are passed to the server requests. Package-visible
 * methods such as onCatalogueLoaded, onModulesLoaded, showLoadError and openModule are entry
 * points for the callback objects this activity hands to its loaders.
 */
package com.caldario.homework.modules.bookcase.ui;

import android.content.Intent;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.assignwork.bean.QrCodeNewspaper;
import com.caldario.homework.modules.assignwork.helper.OfflineCache;
import com.caldario.homework.modules.bookcase.adapter.ModuleExpandAdapter;
import com.caldario.homework.modules.bookcase.adapter.OnChildItemClickListener;
import com.caldario.homework.modules.bookcase.cache.BookcaseLocalCache;
import com.caldario.homework.modules.bookcase.cache.IntentExtra;
import com.caldario.homework.modules.dowork.navigation.WorkNavigator;
import com.caldario.zuoyelib.click.ThrottledClickListener;
import com.caldario.zuoyelib.modules.assignwork.bean.CatalogueInfo;
import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;
import com.caldario.zuoyelib.modules.assignwork.bean.Module;
import com.caldario.zuoyelib.modules.assignwork.bean.ModuleContent;
import com.caldario.zuoyelib.modules.assignwork.bean.ModuleInfo;
import com.caldario.zuoyelib.modules.assignwork.dao.AssignWorkDao;
import com.caldario.zuoyelib.modules.assignwork.widget.CatalogueWheelAdapter;
import com.caldario.zuoyelib.modules.assignwork.widget.OnCatalogueSelectedListener;
import com.caldario.zuoyelib.modules.dowork.bean.WorkPackageInfo;
import com.caldario.zuoyelib.modules.dowork.upload.WorkUploadManager;
import com.caldario.zuoyelib.ui.BaseActivity;
import com.caldario.zuoyelib.utils.IntentHelper;
import com.caldario.zuoyelib.widget.FullScreenExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class BookcaseDetailsActivity extends BaseActivity implements OnChildItemClickListener, OnCatalogueSelectedListener {
    private boolean isJoyRide = false;

    // 作业包信息
    EpaperInfo epaperInfo;

    // 目录列表
    CatalogueInfo catalogueInfo;
    List<CatalogueInfo> catalogues;
    CatalogueWheelAdapter catalogueAdapter;

    // 二级目录列表
    List<Module> modules;
    private ModuleExpandAdapter moduleAdapter;

    TextView catalogueTitle;
    private RelativeLayout titleLayout;
    private FullScreenExpandableListView moduleList;

    private QrCodeNewspaper qrCodeNewspaper;

    private ModuleInfo moduleInfo;
    private ModuleContent moduleContent;

    private int titleResId = R.string.bookcase_detail;

    /**
     * Kept as a field so the same throttled listener is attached to the catalogue title row in
     * initEvent.
     */
    private ThrottledClickListener titleClickListener = new DetailsViewClickListener(this);

    @Override
    protected int setView() {
        return R.layout.activity_boocase_details_layout;
    }

    @Override
    protected void findViews() {
        // A default title is set first; loadData replaces it with the product name when a package
        // was passed in.
        setTitleText(R.string.bookcase_detail);
        catalogueTitle = (TextView) findViewById(R.id.book_detail_unit_tv);
        titleLayout = (RelativeLayout) findViewById(R.id.book_detailunit_title_Layout);
        moduleList = (FullScreenExpandableListView) findViewById(R.id.book_detail_unit_class_exlistv);
        // A transparent cache hint stops the list from painting a solid background while it
        // scrolls.
        moduleList.setCacheColorHint(Color.TRANSPARENT);
    }

    @Override
    protected void initEvent() {
        titleLayout.setOnClickListener(titleClickListener);
        moduleList.setOnGroupClickListener(new CatalogueGroupClickListener(this));
    }

    @Override
    protected void init() {
        isJoyRide = getIntent().getBooleanExtra(IntentExtra.isJoyRideEnglish.name(), false);

        // May be null; loadData then starts no request at all.
        epaperInfo = (EpaperInfo) getIntent().getSerializableExtra(IntentExtra.epaperInfo.name());

        catalogues = new ArrayList<CatalogueInfo>();
        modules = new ArrayList<Module>();

        catalogueAdapter = new CatalogueWheelAdapter(this, catalogues, this);
        moduleAdapter = new ModuleExpandAdapter(this, modules, getUserInfo().getUserId());
        moduleList.setAdapter(moduleAdapter);
        moduleAdapter.setChildClickListener(this);

        qrCodeNewspaper = (QrCodeNewspaper) getIntent()
                .getSerializableExtra("INTENT_FLAG_OBJ");
        if (qrCodeNewspaper != null) {
            // In newspaper mode the package info is fetched by the scanned package id, in addition
            // to the intent's epaperInfo.
            loadPackageInfo(qrCodeNewspaper.getPackageId());
        }
    }

    @Override
    protected void loadData() {
        if (epaperInfo != null) {
            setTitleText(epaperInfo.getProductName());

            // 加载目录及名称
            showMiddleProgressBar(getString(R.string.bookcase_detail));
            // The catalogue is read from the offline cache only in normal mode; the detail request
            // below runs in both modes.
            if (qrCodeNewspaper == null) {
                loadCatalogues(epaperInfo);
            }

            loadDetail(epaperInfo.getPackageId());
        }
    }

    /**
     * Called by the catalogue wheel; it starts both the offline module lookup and the server
     * module request for the chosen chapter.
     */
    @Override
    public void onCatalogueSelected(CatalogueInfo catalogue) {
        this.catalogueInfo = catalogue;
        catalogueTitle.setText(catalogue.getName());

        loadModules(epaperInfo, catalogueInfo);
        loadModuleList(epaperInfo.getPackageId(), catalogue.getId());
    }

    @Override
    public void onChildItemClick(int groupPosition, int childPosition,
            Module module, ModuleInfo moduleInfo, ModuleContent moduleContent) {
        openModuleWork(module, moduleInfo, moduleContent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10 is handled, which every launch in openModule uses. Module id 7
        // returns no stored score, and a missing score extra is saved as 0.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 10:
                    if (moduleInfo.getModuleId() != 7) {
                        float score = data.getFloatExtra("HOMEWORK_SCORE", 0);
                        BookcaseLocalCache.getInstance().saveScore(
                                getUserInfo().getUserId(),
                                epaperInfo.getPackageId(),
                                catalogueInfo.getId(),
                                moduleInfo.getModuleId(),
                                moduleContent.getVersionId(),
                                score);
                        moduleAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //===================[逻辑处理]=======================
    final void onCatalogueLoaded(List<CatalogueInfo> catalogueList) {
        // Clearing first matters because flattenCatalogues appends to this same field. The first
        // leaf is selected at once, so the loaded tree must contain at least one entry.
        catalogues.clear();
        flattenCatalogues(catalogueList);

        catalogueAdapter.setData(this, catalogues);
        catalogueInfo = catalogues.get(0);
        catalogueTitle.setText(catalogueInfo.getName());
        loadModuleList(epaperInfo.getPackageId(), catalogueInfo.getId());
        if (qrCodeNewspaper == null) {
            OfflineCache.getInstance().cacheCatalogue(epaperInfo.getPackageId(), catalogues);
        }
    }

    /**
     * All groups are expanded after each load so every module's items are visible without tapping.
     */
    final void showModules(List<Module> modules) {
        this.modules.clear();
        this.modules.addAll(modules);

        moduleAdapter.bindEpaper(epaperInfo, catalogueInfo);
        moduleAdapter.notifyDataSetChanged();

        for (int i = 0; i < moduleAdapter.getGroupCount(); i++) {
	        moduleList.expandGroup(i);
	    }
    }

    final void onModulesLoaded(List<Module> modules) {
        showModules(modules);
        // Modules are cached under package and chapter ids only outside newspaper mode.
        if (qrCodeNewspaper == null) {
            OfflineCache.getInstance().cacheModules(epaperInfo.getPackageId(), catalogueInfo.getId(), this.modules);
        }
    }

    private void loadCatalogues(EpaperInfo epaperInfo) {
        // Both lists are emptied so the previous package's chapters and modules are not mixed with
        // the new ones.
        catalogues.clear();
        modules.clear();

        OfflineCache.getInstance().loadCatalogue(epaperInfo.getPackageId(), new CatalogueListCallback(this));
    }

    final void loadModules(EpaperInfo epaperInfo, CatalogueInfo catalogue) {
        modules.clear();

        OfflineCache.getInstance().loadModules(
                epaperInfo.getPackageId(),
                catalogue.getId(),
                new DetailsListCallback(this));
    }

    // 展开菜单结构，返回叶子节点组成的结构
    final List<CatalogueInfo> flattenCatalogues(List<CatalogueInfo> fromCatalogues) {
        for (CatalogueInfo catalogueInfo : fromCatalogues) {
            List<CatalogueInfo> cataloguesChildren = catalogueInfo.getChildren();

            if (cataloguesChildren != null && cataloguesChildren.size() > 0) {
                flattenCatalogues(cataloguesChildren);
            } else {
                catalogues.add(catalogueInfo);
            }
        }
        return catalogues;
    }

    //=============[发送请求]================
    private void loadPackageInfo(String packageId) {
        if (getUserInfo() != null) {
            showMiddleProgressBar(getString(R.string.bookcase_detail));
            AssignWorkDao.getInstance().loadWork(packageId, new DetailsInfoCallback(this));
        }
    }

    private void loadDetail(String packageId) {
        // Without a newspaper an empty id is sent, which leaves the detail request without a
        // newspaper filter.
        AssignWorkDao.getInstance().loadWorkDetail(
                packageId,
                qrCodeNewspaper == null ? "" : qrCodeNewspaper.getcId(),
                this,
                new DetailsResourceCallback(this));
    }

    private void loadModuleList(String packageId, String catalogueId) {
        // Without a newspaper, empty module and version id strings are sent.
        showMiddleProgressBar(getString(R.string.bookcase_detail));
        AssignWorkDao.getInstance().submitEpaperWork(
                packageId,
                catalogueId,
                qrCodeNewspaper == null ? "" : qrCodeNewspaper.getModuleIds(),
                qrCodeNewspaper == null ? "" : qrCodeNewspaper.getVersionIds(),
                this,
                new DetailsSecondaryResourceCallback(this));
    }

    //=================[UI接口方法]=========================
    // 如果目录为空，则重置目录
    final void resetCatalogueIfEmpty() {
        // Runs only when the list is already empty; it blanks the title, refreshes the wheel with
        // the empty list and then resets the module list as well.
        if (catalogues.size() == 0) {
            catalogueTitle.setText("");
            catalogues.clear();
            catalogueAdapter.setData(this, catalogues);
            catalogueAdapter.refresh();
            resetModulesIfEmpty();
        }
    }

    // 如果模块列表为空，则重置
    final void resetModulesIfEmpty() {
        if (modules.size() == 0) {
            modules.clear();
            moduleAdapter.notifyDataSetChanged();
        }
    }

    final void showLoadError(String error) {
        hideMiddleProgressBar();
        showToastError(error);
    }

    private void openModuleWork(Module module, ModuleInfo moduleInfo, ModuleContent moduleContent) {
        showMiddleProgressBar(getString(R.string.bookcase_detail));
        // A parent version id of "0" means the item has no parent, so its own version id is used;
        // otherwise the parent's id is sent.
        String paramsUrl = moduleContent.getParentVersionId();
        WorkUploadManager.getInstance().getPackageDetail(
                epaperInfo.getPackageId(),
                paramsUrl.equals("0") ? moduleContent.getVersionId() : paramsUrl,
                new BookcaseDetailsCallback(this, module, moduleInfo, moduleContent));
    }

    final void openModule(Module module, ModuleInfo moduleInfo, ModuleContent moduleContent) {
        this.moduleContent = moduleContent;
        this.moduleInfo = moduleInfo;
        // The module and content are stored first because onActivityResult reads them when the
        // work screen returns.
        switch (moduleInfo.getModuleId()) {
            case 15:
                WorkNavigator.startListenSpeakForResult(
                        titleResId,
                        this,
                        1,
                        moduleContent.getVersionId(),
                        moduleContent.getName(),
                        null,
                        null,
                        10);
                break;
            case 5:
            case 18:
                // Module ids 5 and 18 open the same screen, with a URL built from package, chapter
                // and version ids; id 7 uses a URL built from the version id alone.
                IntentHelper.openHomeWorkForResult(this,
                        titleResId,
                        AssignWorkDao.getInstance().fetchPackageUrl(
                                epaperInfo.getPackageId(),
                                catalogueInfo.getId(),
                                moduleContent.getVersionId()),
                        true,
                        moduleInfo.getModuleId(),
                        10);
                break;
            case 7:
                IntentHelper.openHomeWorkForResult(this,
                        titleResId,
                        AssignWorkDao.getInstance().fetchVersionUrl(moduleContent.getVersionId()),
                        true,
                        moduleInfo.getModuleId(),
                        10);
                break;
            case 10:
                // Only two fixed resource ids start a screen; any other value launches nothing but
                // still falls through to saving the recent-study entry.
                String recourceModuleId = moduleContent.getResourceModuleId();
                if ("a7527f97-14e6-44ef-bf73-3039033f128e".equals(recourceModuleId)) {
                    // Word reading is given the parent version id, while the other screen gets the
                    // item's own version id.
                    WorkNavigator.startWordReadForResult(
                            titleResId,
                            this,
                            1,
                            moduleContent.getParentVersionId(),
                            moduleContent.getName(),
                            10);
                } else if ("992a5055-e9d0-453f-ab40-666b4d7030bb".equals(recourceModuleId)) {
                    WorkNavigator.startWorkMainForResult(
                            titleResId,    // title
                            this,    // activity
                            1,    // mode
                            moduleContent.getVersionId(),
                            moduleContent.getName(),
                            10);
                }
                break;
            default:
                // An unknown module id shows an error and returns, so it is not recorded as
                // recently studied.
                showToastError(R.string.unsport_type);
                return;
        }

        // Every branch that breaks out of the switch records this package as the user's most
        // recent study.
        BookcaseLocalCache.getInstance().saveLatelyStudy(getUserInfo().getUserId(), epaperInfo);
    }

    final void openBuyBook() {
        // The purchase screen gets a new WorkPackageInfo holding only the package, app and product
        // ids and the product name.
        WorkPackageInfo packageInfo = new WorkPackageInfo();
        packageInfo.setPackageId(epaperInfo.getPackageId());
        packageInfo.setAppId(epaperInfo.getAppId());
        packageInfo.setProductId(epaperInfo.getProductId());
        packageInfo.setProductName(epaperInfo.getProductName());
        WorkNavigator.startBuyBook(R.string.back, this, "", packageInfo, 1002);
    }

    final void removeModuleWork(Module module, ModuleInfo moduleInfo, ModuleContent moduleContent) {
        showMiddleProgressBar(getString(R.string.bookcase_detail));
        // Uses the same parent-or-own version rule as openModuleWork, but asks for the package
        // answer and passes the module and content to the callback.
        String paramsUrl = moduleContent.getParentVersionId();
        WorkUploadManager.getInstance().getPackageAnswer(
                epaperInfo.getPackageId(),
                paramsUrl.equals("0") ? moduleContent.getVersionId() : paramsUrl,
                new BookcaseWorkCallback(this, moduleContent, module));
    }
}
