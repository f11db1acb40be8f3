package com.caldario.xixinbase.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list of SlideView rows: one row at a time is open. Slide mode 0 lets no row slide open.
 */
public class SlideListView extends ListView implements SlideListListener {
	private SlideView openView;
	private int slideMode = 1;

	public SlideListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSlideMode(int mode) {
		slideMode = mode;
		if (mode == 0 && openView != null)
			openView.close();
	}

	@Override
	public void onSlideOpened(SlideView slideView) {
		if (slideMode == 0) {
			slideView.setSlideEnabled(false);
			return;
		}
		if (openView != null && openView != slideView)
			openView.close();
		openView = slideView;
	}
}
