/*
 * Callback for the e-paper list: a non-empty result replaces epaperList, selects the first
 * e-paper, feeds the list to the menu pager, and loads that e-paper's catalogues without chaining.
 */
package com.caldario.homework.modules.assignwork.ui;

import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;

import java.util.List;

class EPaperListLoadCallback extends ItemCallback {
    final EPaperActivity activity;

    EPaperListLoadCallback(EPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDefault(Object obj) {
        List<EpaperInfo> _lst = (List<EpaperInfo>) obj;
        if (_lst != null && _lst.size() > 0) {
            activity.epaperList.clear();
            activity.epaperList.addAll(_lst);
            activity.selectFirstEpaper();
            activity.menuViewPager.setMenuItems((Object) activity.epaperList);
            activity.loadCatalogues(activity.selectedEpaper, false);
            // Only activityType 3 leaves its empty state here; other types keep whatever empty
            // state they had.
            if (activity.activityType == 3) {
                activity.setEmptyState(false);
            }
        }
        // loadMore runs on every default result, including a null or empty list.
        activity.loadMore();
    }

    @Override
    public void onEvent(int type, Object data) {

    }

    @Override
    public void onSelect(Object data) {
    }
}
