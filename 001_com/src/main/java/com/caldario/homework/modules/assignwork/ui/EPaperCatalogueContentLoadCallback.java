/*
 * Callback for a catalogue's module content: onDefault replaces the shown modules with the loaded
 * list, or clears them when the list is null or empty, and then, if flag is set, loads the modules
 * for the held e-paper's package and catalogue id. The error callbacks do nothing.
 */
package com.caldario.homework.modules.assignwork.ui;

import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.assignwork.bean.CatalogueInfo;
import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;
import com.caldario.zuoyelib.modules.assignwork.bean.Module;

import java.util.List;

class EPaperCatalogueContentLoadCallback extends ItemCallback {
    final EPaperActivity activity;
    final boolean flag;
    final EpaperInfo info;
    final CatalogueInfo catalogue;

    EPaperCatalogueContentLoadCallback(EPaperActivity activity, boolean flag, EpaperInfo info, CatalogueInfo catalogue) {
        this.activity = activity;
        this.flag = flag;
        this.info = info;
        this.catalogue = catalogue;
    }

    @Override
    public void onDefault(Object obj) {
        List<Module> _lst = (List<Module>) obj;
        if (_lst != null && _lst.size() > 0) {
            activity.refreshModules(_lst);
        } else {
            activity.clearModules();
        }
        // flag lets one call chain a follow-up load; with flag false the callback only refreshes
        // the display.
        if (flag) {
            activity.loadModulesForCatalogue(info.getPackageId(), catalogue.getId());
        }
    }

    @Override
    public void onEvent(int type, Object data) {
    }

    @Override
    public void onSelect(Object data) {
    }
}
