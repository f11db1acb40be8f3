/*
 * Applies a successful unbind of the child at a given grid position to the main activity. It
 * queues deletion of that child's stored notifications, removes the child from the list and
 * updates the selection state.
 */
package com.caldario.xixin.modules.desk.ui;

import com.caldario.xixinbase.callback.ResultCallback;

class UnbindChildCallback extends ResultCallback {
    final ParentingGpsMainActivity activity;
    final int position;

    UnbindChildCallback(ParentingGpsMainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void success(Object obj) {
        // The id is read before the removal. position must still be valid, so the list must not
        // change between the request and this callback.
        long senderId = Long.parseLong(activity.childList.get(position).getId());
        activity.executeDBThread(new RemoveChildRunnable(this, senderId), 10);

        activity.childList.remove(activity.childList.get(position));
        activity.childAdapter.notifyDataSetChanged();
        // An empty list clears the selection and goes back to expanded mode.
        if (activity.childList != null && activity.childList.size() == 0) {
            activity.selectedChild = null;
            activity.currentIndex = 0;
            activity.isExpanded = true;
        }

        // Removing the selected child clears the map. Removing one before it moves currentIndex
        // down; for example, selected 3 and removed 1 gives 2.
        if (activity.currentIndex == position) {
            activity.selectedHolder = null;
            if (activity.cwMapView.isMapEnabled()) {
                activity.baiduMap.clear();
            }
        }
        if (position < activity.currentIndex) {
            activity.currentIndex--;
        }
        activity.showToastSuccess("解绑成功");
    }

    @Override
    public void failed(int resultCode, Object obj) {
        activity.showToastError("解绑失败");
    }
}
