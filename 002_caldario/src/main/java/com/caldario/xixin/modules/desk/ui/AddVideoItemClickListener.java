/*
 * Marks the tapped row of the activity's tag list as selected and redraws the list so the
 * highlight moves; taps do nothing while the activity's tagAdapter is still null.
 */
package com.caldario.xixin.modules.desk.ui;

import android.view.View;
import android.widget.AdapterView;

class AddVideoItemClickListener implements AdapterView.OnItemClickListener {

    final AddVideoActivity addVideoActivity;

    AddVideoItemClickListener(AddVideoActivity addVideoActivity) {
        this.addVideoActivity = addVideoActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (addVideoActivity.tagAdapter != null) {
            addVideoActivity.tagAdapter.setSelectedIndex(position);
            // Without this refresh the adapter would hold the new index, but rows already on
            // screen would keep their old look.
            addVideoActivity.tagAdapter.notifyDataSetChanged();
        }
    }
}
