/*
 * Handles the result of a work-list request for a bookcase module. On an event or select outcome
 * it hides the progress bar and shows an error toast. On the default outcome it either sends the
 * user to buy the book or opens the work screen through WorkNavigator with a DoWorkDetail built
 * from the module info.
 */
package com.caldario.homework.modules.bookcase.ui;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.dowork.navigation.WorkNavigator;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.assignwork.bean.Module;
import com.caldario.zuoyelib.modules.assignwork.bean.ModuleContent;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkDetail;

import java.util.List;

class BookcaseWorkCallback extends ItemCallback {
    final ModuleContent content;
    final Module module;
    final BookcaseDetailsActivity activity;

    BookcaseWorkCallback(BookcaseDetailsActivity activity, ModuleContent moduleContent, Module module) {
        this.activity = activity;
        this.content = moduleContent;
        this.module = module;
    }

    @Override
    public void onEvent(int type, Object object) {
        this.activity.hideMiddleProgressBar();
        this.activity.showToastError(String.valueOf(object));
    }

    @Override
    public void onSelect(Object object) {
        this.activity.hideMiddleProgressBar();
        this.activity.showToastError(R.string.pull_to_refresh_network_error);
    }

    @Override
    public void onDefault(Object object) {
        this.activity.hideMiddleProgressBar();
        List workDetails = (List) object;
        // A null or empty list means there is no work to open, so the buy-book screen is shown and
        // the method returns before any DoWorkDetail is built.
        if (workDetails == null || workDetails.isEmpty()) {
            this.activity.openBuyBook();
            return;
        }
        String vId = this.content.getParentVersionId();
        DoWorkDetail workDetail = new DoWorkDetail();
        workDetail.setModuleId(this.module.getModuleInfo().getModuleId());
        workDetail.setResourceName(this.module.getModuleInfo().getModuleName());
        // A parent version id of "0" falls back to the content's own version id; any other parent
        // id is passed unchanged.
        WorkNavigator.startOpenVip(R.string.back, this.activity, vId.equals("0") ? this.content.getVersionId() : vId, workDetail, workDetails, 1002);
    }
}
