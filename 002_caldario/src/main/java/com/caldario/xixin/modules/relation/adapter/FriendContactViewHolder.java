/*
 * Holds one friend row's views, filled and tagged by FriendContactAdapter.getView.
 */
package com.caldario.xixin.modules.relation.adapter;

import android.widget.TextView;

public class FriendContactViewHolder {
		TextView name;
		TextView addButton;
		TextView inviteButton;
		TextView addedText;
		
		TextView catalog;
}
