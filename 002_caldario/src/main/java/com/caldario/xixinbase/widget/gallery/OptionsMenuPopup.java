package com.caldario.xixinbase.widget.gallery;

import android.content.Context;

import java.util.List;

/** The picture viewer's options ({drawable id, label} items in columns); a pick goes to the MenuItemClickListener. */
public class OptionsMenuPopup extends IconGridMenu {
	private MenuItemClickListener listener;

	public OptionsMenuPopup(Context context, List<String[]> items, int columns) {
		super(context, items, columns);
	}

	public void setOnItemSelectedListener(MenuItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	void onPick(int index) {
		if (listener != null) {
			listener.onItemSelected(index);
		}
	}
}
