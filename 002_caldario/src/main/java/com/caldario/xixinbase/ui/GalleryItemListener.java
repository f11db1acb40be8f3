package com.caldario.xixinbase.ui;

import com.caldario.xixinbase.widget.OnItemRemovedListener;

/** Drops a user removed from the chosen-users gallery, and refreshes the member page. */
class GalleryItemListener implements OnItemRemovedListener {
	private final BaseChooseFriendActivityGroup group;

	GalleryItemListener(BaseChooseFriendActivityGroup group) {
		this.group = group;
	}

	@Override
	public void onItemRemoved(int position) {
		if (position < 0 || position >= group.checkedUsers.size()) {
			return;
		}
		group.checkedUsers.remove(position);
		group.adapter.notifyDataSetChanged();
		if (group.discussionActivity != null && group.discussionActivity.getMemberAdapter() != null) {
			group.discussionActivity.getMemberAdapter().notifyDataSetChanged();
		}
		group.updateConfirmButton();
		group.scrollToBottom();
	}
}
