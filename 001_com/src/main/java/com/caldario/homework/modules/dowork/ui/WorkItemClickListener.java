/*
 * Item click listener for the paged work list. It stores the tapped DoWorkInfo on the activity,
 * then opens the quick-detail screen for work type 103 or the regular detail screen for any other
 * type. Both screens use request code 1001.
 */
package com.caldario.homework.modules.dowork.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.dowork.navigation.WorkNavigator;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkInfo;

/**
 * 作业项
 */
class WorkItemClickListener implements AdapterView.OnItemClickListener {

    final DoWorkActivity activity;

    WorkItemClickListener(DoWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 获取当前项
        activity.workInfo = (DoWorkInfo) parent.getItemAtPosition(position);
        // A tap whose position maps to no item still overwrites workInfo with null but opens
        // nothing.
        if (activity.workInfo != null) {
            // 作业类型
            switch (activity.workInfo.getWorkType()) {
                case 103:
                    WorkNavigator.startDoWorkQuickDetail(R.string.check_work, activity, activity.workInfo, 1001);
                    break;

                default:
                    WorkNavigator.startDoWorkDetail(R.string.check_work, activity, activity.workInfo, 1001);
                    break;
            }
        }
    }
}
