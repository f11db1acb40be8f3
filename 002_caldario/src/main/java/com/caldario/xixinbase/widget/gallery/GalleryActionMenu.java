package com.caldario.xixinbase.widget.gallery;

import android.content.Context;

import java.util.List;

/** The chat picture viewer's actions ({drawable id, label} items in columns); a pick goes to the ImageActionListener. */
public class GalleryActionMenu extends IconGridMenu {
	private ImageActionListener listener;

	public GalleryActionMenu(Context context, List<String[]> items, int columns) {
		super(context, items, columns);
	}

	public void setOnMenuItemClickListener(ImageActionListener listener) {
		this.listener = listener;
	}

	@Override
	void onPick(int index) {
		if (listener != null) {
			listener.onAction(index);
		}
	}
}
