package com.caldario.homework.modules.dowork.ui;

import android.view.View;
import android.widget.ExpandableListView;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.dowork.navigation.WorkNavigator;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkInfo;

/**
 * 组点击
 */
class WorkGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final DoWorkActivity1 activity;

    WorkGroupClickListener(DoWorkActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        //获取当前位置组
        activity.workInfo = (DoWorkInfo) activity.adapter.getGroup(groupPosition);
        // 类型 103 直接打开详情, 不展开
        if ((activity.workInfo != null) && (activity.workInfo.getWorkType() == 103)) {
            WorkNavigator.startDoWorkQuickDetail(R.string.check_work, activity, activity.workInfo, R.anim.all_menu_in);
            // Returning true consumes the click, so groups never expand or collapse on tap; type
            // 103 is consumed the same way.
            return true;
        }
        return true;
    }
}
