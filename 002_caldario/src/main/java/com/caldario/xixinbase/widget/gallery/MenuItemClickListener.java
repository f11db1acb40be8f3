package com.caldario.xixinbase.widget.gallery;

/** Told which item of an OptionsMenuPopup was picked (its index). */
public interface MenuItemClickListener {
	void onItemSelected(int which);
}
