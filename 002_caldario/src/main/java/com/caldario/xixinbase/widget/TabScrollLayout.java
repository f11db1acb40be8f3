/*
 * Layout that animates its horizontal scroll between tab positions with a Scroller, taking the tab
 * width from its header.
 */
package com.caldario.xixinbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class TabScrollLayout extends LinearLayout {
	private Scroller scroller;

	final CategoryHeaderWidght header;

	public TabScrollLayout(CategoryHeaderWidght header, Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.header = header;
		scroller = new Scroller(context);
	}

	public TabScrollLayout(CategoryHeaderWidght header, Context context) {
		this(header, context, null, 0);
	}

	@Override
	public void computeScroll() {
		// On each frame while the animation runs, this jumps to the current point and posts
		// another redraw, until the Scroller finishes.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	public void scrollToTab(int toTab, int fromTab) {
		// E.g. with tabWidth 100, going from tab 1 to tab 3 starts at x -300 and moves by 200,
		// ending at -100.
		scroller.startScroll(-toTab * this.header.tabWidth, 0, (toTab - fromTab)
				* this.header.tabWidth, 0);
		invalidate();
	}
}
