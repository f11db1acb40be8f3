/*
 * Removes one checked user when its item is removed from the selection strip. It then refreshes
 * the views that show checked state: the contact adapter, the current type page, an open
 * search-result page and the discussion page's two adapters. Finally it updates the confirm button
 * and repositions the strip.
 */
package com.caldario.xixin.modules.chat.ui;

import android.app.Activity;

import com.caldario.xixin.modules.chat.adapter.ContactSelectAdapter;
import com.caldario.xixin.ui.SearchResultActivity;
import com.caldario.xixinbase.widget.OnItemRemovedListener;

class RemoveItemListener implements OnItemRemovedListener {

	final ChooseFriendActivityGroup activity;
	
	RemoveItemListener(ChooseFriendActivityGroup activity) {
		this.activity = activity;
	}

	@Override
	public void onItemRemoved(int position) {

		// Positions at or beyond the checked list's size are ignored.
		if (position < activity.checkedUsers.size()) {
			activity.checkedUsers.remove(position);
			activity.adapter.notifyDataSetChanged();
			activity.selectActivityByType();
			Activity searchActivity = activity.getLocalActivity(activity.searchKey);
			if (searchActivity != null && searchActivity instanceof SearchResultActivity){
				((SearchResultActivity) searchActivity).getResultAdapter().notifyDataSetChanged();
			}
			
			if(activity.discussionActivity != null && activity.discussionActivity instanceof StartDiscussionGroupActivity){
				ContactSelectAdapter adapter = ((StartDiscussionGroupActivity) activity.discussionActivity).getMemberAdapter();
				if (adapter != null){
					adapter.notifyDataSetChanged();
				}
				
				ContactSelectAdapter alternateAdapter = ((StartDiscussionGroupActivity) activity.discussionActivity).getSecondaryAdapter();
				if(alternateAdapter != null)
				    alternateAdapter.notifyDataSetChanged();
			}
			
			activity.updateConfirmButton();
			
			// Selects index size minus 6, floored at 0; for example, 9 users give 3 and 5 users
			// give 0.
			activity.gallery.setSelection((activity.checkedUsers.size() - 6 > 0) ? 
					activity.checkedUsers.size() - 6 : 0);
		}
		
		
	}

}
