/*
 * Turns a loaded catalogue list into the details screen's state. It flattens the list into
 * activity.catalogues and hands that to the adapter. The first entry becomes the current
 * catalogue, its name is shown, and that catalogue's modules are loaded for the current epaper.
 */
package com.caldario.homework.modules.bookcase.ui;

import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.assignwork.bean.CatalogueInfo;

import java.util.List;

class CatalogueListCallback extends ItemCallback {

    final BookcaseDetailsActivity activity;

    CatalogueListCallback(BookcaseDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDefault(Object data) {
        List<CatalogueInfo> catalogues = (List<CatalogueInfo>) data;
        // Null or empty lists leave the current catalogue and title unchanged.
        if ((null != catalogues) && (catalogues.size() > 0)) {
            activity.flattenCatalogues(catalogues);
            activity.catalogueAdapter.setData(activity, activity.catalogues);

            // Entry 0 of the flattened list is the default selection, so flattenCatalogues must
            // leave activity.catalogues non-empty for a non-empty input.
            activity.catalogueInfo = activity.catalogues.get(0);
            activity.catalogueTitle.setText(activity.catalogueInfo.getName());
            activity.catalogueAdapter.refresh();
            // This runs last, so the module request uses the catalogue just selected together with
            // the existing epaperInfo.
            activity.loadModules(activity.epaperInfo, activity.catalogueInfo);
        }
    }

    @Override
    public void onEvent(int event, Object data) {
    }

    @Override
    public void onSelect(Object data) {
    }

}
