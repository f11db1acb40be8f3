/*
 * Callback for loading e-paper modules: a non-empty list refreshes the modules, and an empty one
 * shows a no-load toast. The two other callbacks end the submission with a message and then check
 * for empty modules.
 */
package com.caldario.homework.modules.assignwork.ui;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.click.ItemCallback;

import java.util.List;

class EPaperLoadCallback extends ItemCallback {
    final EPaperActivity activity;

    EPaperLoadCallback(EPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDefault(Object obj) {
        activity.hideMiddleProgressBar();

        List epaperInfos = (List) obj;
        if (epaperInfos.size() > 0) {
            activity.refreshModules(epaperInfos);
        } else {
            activity.showToastAlert(activity.getString(R.string.epaper_no_load));
        }
    }

    @Override
    public void onEvent(int type, Object data) {
        // onEvent reports the data's string form, while onSelect uses a fixed network-error
        // string.
        activity.onSubmitDone(String.valueOf(data));
        activity.checkEmptyModules();
    }

    @Override
    public void onSelect(Object data) {
        activity.onSubmitDone(activity.getString(R.string.pull_to_refresh_network_error));
        activity.checkEmptyModules();
    }
}
