/*
 * Makes the list measure itself to the height of every row, so it never scrolls internally and can
 * be nested in a scrolling parent.
 */
package com.caldario.zuoyelib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class FullScreenListView extends ListView
{

	public FullScreenListView(Context context)
	{
		super(context);
	}

	public FullScreenListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public FullScreenListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// The size is limited to MAX_VALUE >> 2 because the top two bits of a measure spec encode
		// the mode; the width spec passes through unchanged.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
