/*
 * A long press on a file row opens the adapter's message menu for the row's position and holder.
 * It returns true so the press is consumed.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;

class ItemLongPressListener implements View.OnLongClickListener {
	final MessageListAdapter adapter;
	final int position;
	final FileViewHolder holder;
	
	ItemLongPressListener(MessageListAdapter adapter,
			int position, FileViewHolder holder) {
		super();
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.showMessageMenu(v, position,
				holder);
		return true;
	}
}
