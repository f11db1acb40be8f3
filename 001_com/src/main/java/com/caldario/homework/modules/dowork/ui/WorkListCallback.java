/*
 * Picks the next screen for one DoWorkActivity1 entry from its loaded exercise list. A non-empty
 * list goes to startOpenVip with the stored detail, and a null or empty list goes to startBuyBook
 * with the work's record id. Every path ends by dismissing the progress bar.
 */
package com.caldario.homework.modules.dowork.ui;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.dowork.navigation.WorkNavigator;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkDetail;

import java.util.List;

class WorkListCallback extends ItemCallback {
    final DoWorkActivity1 activity;
    final DoWorkDetail detail;

    WorkListCallback(DoWorkActivity1 activity, DoWorkDetail lessonPlanInfo) {
        this.activity = activity;
        detail = lessonPlanInfo;
    }

    @Override
    public void onEvent(int callType, Object errObj) {
        activity.showToastError(String.valueOf(errObj));
        activity.dismissProgressBar();
    }

    @Override
    public void onSelect(Object obj) {
        // There are two failure paths: onEvent shows the error object it was given, while this one
        // shows the fixed network-error string.
        activity.showToastError(R.string.pull_to_refresh_network_error);
        activity.dismissProgressBar();
    }

    @Override
    public void onDefault(Object obj) {
        List exercisesInfoList = (List) obj;

        if (exercisesInfoList != null && !exercisesInfoList.isEmpty()) {
            WorkNavigator.startOpenVip(R.string.back, activity, activity.workInfo.getDoworkId(), detail,
                    exercisesInfoList, R.anim.all_menu_in);
        } else {
            WorkNavigator.startBuyBook(R.string.back, activity,
                    activity.workInfo.getRecordId(), null, R.anim.all_menu_in);
        }
        activity.dismissProgressBar();
    }
}
