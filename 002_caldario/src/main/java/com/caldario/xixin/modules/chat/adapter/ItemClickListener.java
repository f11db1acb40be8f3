/*
 * Debounced click handler for a member grid cell. A tap on the rl_inte_contain view reports the
 * item and the current mode to the adapter's listener; a tap on any other view switches delete
 * mode back to normal.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.bean.ChatUserState;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class ItemClickListener extends RepeatSafeClickListener {
	final ChatGridAdapter adapter;

	ItemClickListener(ChatGridAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	/**
	 * Stays null until setItem is called, and a click reports whatever value it holds.
	 */
	private ChatUserState item;

	public void setItem(ChatUserState item) {
		this.item = item;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		if (v.getId() == R.id.rl_inte_contain) {
			if (adapter.listener != null) {
				adapter.listener.onItemClick(item, adapter.mode);
			}
		} else {
			if (adapter.mode == FavoriteMode.DELETE) {
				adapter.setMode(FavoriteMode.NORMAL);
			}
		}
	}
}
