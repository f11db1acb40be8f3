package com.caldario.xixinbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

/**
 * A row of chosen items (e.g. the people picked for a discussion) starting at the left: a tap
 * tells the item listener, a long press removes the item (the remove listener is told).
 */
@SuppressWarnings("deprecation")
public class AlignLeftGallery extends Gallery implements com.caldario.xixinbase.util.Movable {
	private ItemClickListener itemClickListener;
	private OnItemRemovedListener removeListener;

	public AlignLeftGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (itemClickListener != null)
					itemClickListener.onItemClick(position);
			}
		});
		setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if (removeListener == null)
					return false;
				removeListener.onItemRemoved(position);
				return true;
			}
		});
	}

	public void setItemClickListener(ItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnRemoveListener(OnItemRemovedListener listener) {
		removeListener = listener;
	}

	/** The screen may swipe back only while the gallery shows its first item. */
	@Override
	public boolean canMove() {
		return getSelectedItemPosition() <= 0;
	}
}
