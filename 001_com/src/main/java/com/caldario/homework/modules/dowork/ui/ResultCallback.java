/*
 * Acts on the exercise list loaded for DoWorkDetailActivity's selected workDetail. A non-empty
 * list opens startOpenVip with that list, while a null or empty list opens startBuyBook for the
 * record id; both use request code 1002. The other paths only dismiss the progress bar, with
 * onEvent showing an error toast first.
 */
package com.caldario.homework.modules.dowork.ui;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.dowork.navigation.WorkNavigator;
import com.caldario.zuoyelib.click.ItemCallback;

import java.util.List;

class ResultCallback extends ItemCallback {
    final DoWorkDetailActivity activity;

    ResultCallback(DoWorkDetailActivity activity) {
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
        List exercisesInfoList = (List) obj;
        if (exercisesInfoList != null && !exercisesInfoList.isEmpty()) {
            WorkNavigator.startOpenVip(R.string.back, activity, activity.workInfo.getDoworkId(), activity.workDetail,
                    exercisesInfoList, 1002);
        } else {
            WorkNavigator.startBuyBook(R.string.back, activity,
                    activity.workInfo.getRecordId(), null, 1002);
        }
        activity.dismissProgressBar();
    }
}
