/*
 * A long press on any child item switches the child grid into collapsed (unbind) mode; the plus
 * item is ignored. Returning true consumes the event, so no click follows.
 */
package com.caldario.xixin.modules.desk.ui;

import android.view.View;
import android.widget.AdapterView;

class ChildItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ParentingGpsMainActivity activity;

    ChildItemLongClickListener(ParentingGpsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position != activity.childList.size()) {//长按加号项不处理
            activity.isExpanded = false;
            activity.childAdapter.notifyDataSetChanged();
        }
        return true;
    }
}
