/*
 * Toggles a favorite's selection when its check mark is tapped, but only if the grid adapter has a
 * selection listener. An unselected mark sets editing to true, selects the view and reports
 * (position, true, 1).
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;

import com.caldario.xixinbase.bean.Favorite;

class SelectClickListener implements View.OnClickListener {
	final FavoriteGridAdapter adapter;
	final Favorite favorite;
	final int position;
	
	SelectClickListener(FavoriteGridAdapter adapter,
			Favorite favorite, int position) {
		super();
		this.adapter = adapter;
		this.favorite = favorite;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (adapter.selectionListener != null) {
			favorite.setEditing(!view.isSelected());
			view.setSelected(!view.isSelected());
			adapter.selectionListener.onSelectionChanged(position,
					view.isSelected(), 1);
		}
	}
	
}
