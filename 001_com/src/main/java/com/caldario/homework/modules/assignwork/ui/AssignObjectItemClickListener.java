/*
 * Toggles the checked state of the tapped list item and asks the activity's user adapter to
 * redraw.
 */
package com.caldario.homework.modules.assignwork.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.zuoyelib.click.CheckableItem;

class AssignObjectItemClickListener implements AdapterView.OnItemClickListener {
    final AssignObjectActivity activity;

    AssignObjectItemClickListener(AssignObjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View v, int pos, long id) {
        // The item is read from the AdapterView by position and cast to CheckableItem, so the
        // adapter must hold only CheckableItem entries.
        CheckableItem _obj = (CheckableItem) adapter.getItemAtPosition(pos);
        _obj.setCheck(!_obj.isCheck());
        activity.userAdapter.notifyDataSetChanged();
    }
}
