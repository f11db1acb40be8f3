/*
 * Callback for the list of work groups. A non-empty result is added to the adapter, the no-data
 * view is hidden and every group is expanded. Both onEvent and onDefault then load the work list;
 * onSelect does nothing.
 */
package com.caldario.homework.modules.dowork.ui;

import android.view.View;

import com.caldario.zuoyelib.click.ItemCallback;

import java.util.List;

/**
 * 数据分类集合事件回调
 */
class WorkGroupListCallback extends ItemCallback {

    final DoWorkActivity1 activity;

    WorkGroupListCallback(DoWorkActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(Object result) {

    }

    @Override
    public void onEvent(int action, Object result) {
        // 加载作业列表
        activity.loadWorkList();
    }

    @Override
    public void onDefault(Object result) {

        // 判断集合是否为空
        List doWorkInfoList = (List) result;
        // A null or empty result leaves the adapter, the no-data view and group expansion
        // untouched.
        if ((doWorkInfoList != null) && !doWorkInfoList.isEmpty()) {

            // 更新适配器和视图状态
            activity.adapter.addGroups(doWorkInfoList);
            activity.noDataView.setVisibility(View.GONE);

            // 展开所有
            int groupCount = activity.adapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                activity.listView.expandGroup(i);
            }
        }

        // Runs even for a null or empty result, so the work list loads whether or not any groups
        // arrived.
        activity.loadWorkList();
    }
}
