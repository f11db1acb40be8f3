/*
 * Routes the outcome of a module-access request back to BookcaseDetailsActivity, keeping the
 * module, its info and its content so the chosen action can act on them. Each handler first hides
 * the activity's middle progress bar. Event and select outcomes show an error toast. The default
 * outcome carries an Integer status that decides between opening the module and removing its work.
 */
package com.caldario.homework.modules.bookcase.ui;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.assignwork.bean.Module;
import com.caldario.zuoyelib.modules.assignwork.bean.ModuleContent;
import com.caldario.zuoyelib.modules.assignwork.bean.ModuleInfo;

class BookcaseDetailsCallback extends ItemCallback {
    final Module module;
    final ModuleInfo info;
    final ModuleContent content;
    final BookcaseDetailsActivity activity;

    BookcaseDetailsCallback(BookcaseDetailsActivity activity, Module module, ModuleInfo info, ModuleContent content) {
        this.activity = activity;
        this.module = module;
        this.info = info;
        this.content = content;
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
        // The payload must be an Integer. For example, 4 opens the module, 2 removes the work
        // without any toast, and a value outside 1 to 6 does nothing.
        switch (((Integer) object).intValue()) {
            case 1:
            case 4:
            case 5:
                this.activity.openModule(this.module, this.info, this.content);
                break;
            case 3:
            case 6:
                // expired: show the notice, then fall through to the purchase prompt
                this.activity.showToastError(R.string.expire);
            case 2:
                this.activity.removeModuleWork(this.module, this.info, this.content);
                break;
        }
    }
}
