/*
 * Acts on the type code returned for one entry of DoWorkActivity1. Codes 1, 4 and 5 open the work
 * screen at the stored index, code 2 loads the stored detail's answer, and codes 3 and 6 show the
 * expire toast and then load the answer as well. Any other code only hides the progress bar, which
 * all three methods end with.
 */
package com.caldario.homework.modules.dowork.ui;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.dowork.navigation.WorkNavigator;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkDetail;

class DetailCheckCallback extends ItemCallback {
    final DoWorkActivity1 activity;
    final int index;
    final DoWorkDetail detail;

    DetailCheckCallback(DoWorkActivity1 activity, int position, DoWorkDetail lessonPlanInfo) {
        this.activity = activity;
        index = position;
        detail = lessonPlanInfo;
    }

    @Override
    public void onEvent(int callType, Object errObj) {
        activity.showToastError(String.valueOf(errObj));
        activity.dismissProgressBar();
    }

    @Override
    public void onSelect(Object obj) {
        // Unlike onEvent, this path shows the fixed network-error string instead of the object it
        // was given.
        activity.showToastError(R.string.pull_to_refresh_network_error);
        activity.dismissProgressBar();
    }

    @Override
    public void onDefault(Object obj) {
        int lesson_plan_type = (Integer) obj;
        switch (lesson_plan_type) {
            case 1:
            case 4:
            case 5:
                WorkNavigator.startBaseDoWork(R.string.work_detail, activity, index, activity.workInfo, R.anim.all_menu_in);
                break;
            case 3:
            case 6:
                activity.showToastError(R.string.expire);
                // falls through: the answer is loaded as well
            case 2:
                activity.loadAnswer(detail);
                break;
        }

        activity.dismissProgressBar();
    }
}
