/*
 * Receives the cached epaper list read by school id and filter ids in school-shop mode. A
 * non-empty list replaces epaperList's contents, and the grid adapter is redrawn.
 */
package com.caldario.homework.modules.bookcase.ui;

import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;

import java.util.List;

class SchoolShopLoadCallback extends ItemCallback {

    final SchoolShopActivity activity;

    SchoolShopLoadCallback(SchoolShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDefault(Object data) {
        // The cast assumes a list of EpaperInfo.
        List<EpaperInfo> epapers = (List<EpaperInfo>) data;
        // Null or empty cache results keep whatever the grid already shows.
        if ((null != epapers) && (epapers.size() > 0)) {
            activity.epaperList.clear();
            activity.epaperList.addAll(epapers);
            activity.epaperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEvent(int event, Object data) {
    }

    @Override
    public void onSelect(Object data) {
    }

}
