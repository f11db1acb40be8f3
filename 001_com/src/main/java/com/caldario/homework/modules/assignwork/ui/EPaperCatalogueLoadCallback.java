/*
 * Callback for an e-paper's catalogue tree: a non-empty result is flattened into the activity's
 * catalogueList, the first entry becomes the selected catalogue, and its modules are loaded, while
 * an empty or null result clears the catalogues.
 */
package com.caldario.homework.modules.assignwork.ui;

import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.assignwork.bean.CatalogueInfo;

import java.util.List;

class EPaperCatalogueLoadCallback extends ItemCallback {

    final EPaperActivity activity;
    final boolean flag;

    EPaperCatalogueLoadCallback(EPaperActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void onDefault(Object obj) {
        List<CatalogueInfo> _lst = (List<CatalogueInfo>) obj;
        if (_lst != null && _lst.size() > 0) {
            // catalogueList is cleared before flattenLeafCatalogues fills it, so entries from an
            // earlier load are not kept.
            activity.catalogueList.clear();
            activity.flattenLeafCatalogues(_lst);
            activity.catalogueAdapter.setData(activity, activity.catalogueList);
            activity.selectedCatalogue = activity.catalogueList.get(0);
            activity.unitTextView.setText(activity.selectedCatalogue.getName());
            activity.catalogueAdapter.refresh();
            // Modules load with flag false, so that callback does not chain a further load.
            activity.loadModules(activity.selectedEpaper, activity.selectedCatalogue, false);
        } else {
            activity.clearCatalogues();
        }
        // With flag true the package for the selected e-paper is loaded as well, whether or not
        // any catalogues arrived.
        if (flag) {
            activity.loadPackage(activity.selectedEpaper.getPackageId());
        }
    }

    @Override
    public void onEvent(int type, Object data) {
    }

    @Override
    public void onSelect(Object data) {
    }
}
