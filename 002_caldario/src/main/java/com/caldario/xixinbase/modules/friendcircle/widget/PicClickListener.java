package com.caldario.xixinbase.modules.friendcircle.widget;

/**
 * Told which picture of a MultyPicView was tapped.
 */
public interface PicClickListener {
	void onPicClick(int position, MultyPicView multyView);
}
