/*
 * Acts on the type code returned for DoWorkDetailActivity's work. Codes 1, 4 and 5 copy
 * workDetails into workInfo's resources and open the work screen at position 0 with request code
 * 1002. Code 2 loads the answer, and codes 3 and 6 show the expire toast and then load the answer
 * too. Any other code only dismisses the progress bar.
 */
package com.caldario.homework.modules.dowork.ui;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.dowork.navigation.WorkNavigator;
import com.caldario.zuoyelib.click.ItemCallback;

class StatusCallback extends ItemCallback {
    final DoWorkDetailActivity activity;

    StatusCallback(DoWorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int callType, Object errObj) {
        activity.showToastError(String.valueOf(errObj));
        activity.dismissProgressBar();
    }

    @Override
    public void onSelect(Object obj) {
        activity.dismissProgressBar();
    }

    @Override
    public void onDefault(Object obj) {
        int lesson_plan_type = (Integer) obj;
        switch (lesson_plan_type) {
            case 1:
            case 4:
            case 5:
                activity.workInfo.setWorkResources(activity.workDetails);
                WorkNavigator.startBaseDoWork(R.string.work_detail, activity, 0, activity.workInfo, 1002);

                break;
            case 3:
            case 6:
                activity.showToastError(R.string.expire);
                // falls through: the answer is loaded as well
            case 2:
                activity.loadWorkAnswer();
                break;
        }

        activity.dismissProgressBar();
    }
}
