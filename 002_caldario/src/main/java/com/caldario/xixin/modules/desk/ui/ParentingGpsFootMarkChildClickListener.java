/*
 * Handles a pick from the child drop-down. It clears every selected flag, marks the tapped child
 * and stores it as selectedChild. It then updates the header name and avatar, closes the list and
 * reloads foot marks for that child.
 */
package com.caldario.xixin.modules.desk.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.xixinbase.modules.desk.bean.ChildInfo;

class ParentingGpsFootMarkChildClickListener implements AdapterView.OnItemClickListener {
    private final ParentingGpsFootMarkActivity activity;

    ParentingGpsFootMarkChildClickListener(ParentingGpsFootMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clearing all flags first leaves exactly one child selected afterwards.
        for (int i = 0; i < activity.childList.size(); i++) {
            activity.childList.get(i).setSelected(false);
        }

        ChildInfo childInfo = activity.childList.get(position);
        String name = childInfo.getName();
        String avatarUrl = childInfo.getAvatar();
        childInfo.setSelected(true);
        activity.selectedChild = childInfo;
        // Refreshes the list rows after the selected flags change.
        activity.childAdapter.notifyDataSetChanged();
        activity.nameView.setText(name);
        ImageLoader.getInstance().displayImage(avatarUrl, activity.currentUserView, activity.imageOptions);
        activity.childListView.setVisibility(View.GONE);
        // The avatar's selected state tracks whether the list is open, so it is reset to match the
        // now hidden list.
        activity.currentUserView.setSelected(false);
        activity.loadFootMarks();
    }
}
