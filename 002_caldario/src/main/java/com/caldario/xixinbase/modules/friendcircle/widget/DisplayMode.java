package com.caldario.xixinbase.modules.friendcircle.widget;

/**
 * How MultyPicView hides the picture slots it does not use.
 */
public enum DisplayMode {
	GONE, INVISIBLE
}
