/*
 * Child-click listener for the expandable work list. It records the tapped child's group as the
 * activity's workInfo and, when that group is non-null, loads the detail at the child position.
 */
package com.caldario.homework.modules.dowork.ui;

import android.view.View;
import android.widget.ExpandableListView;

import com.caldario.zuoyelib.modules.dowork.bean.DoWorkInfo;

/**
 * 子项点击
 */
class WorkChildClickListener implements ExpandableListView.OnChildClickListener {

    final DoWorkActivity1 activity;

    WorkChildClickListener(DoWorkActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        //获取当前位置组
        activity.workInfo = (DoWorkInfo) activity.adapter.getGroup(groupPosition);
        if (activity.workInfo != null) {
            activity.loadDetailAt(childPosition);
        }
        // Returning false leaves the click unconsumed.
        return false;
    }
}
