/*
 * Forces the expandable list to measure at its full content height rather than scrolling inside a
 * limited height, so it can sit inside another scrolling container.
 */
package com.caldario.zuoyelib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class FullScreenExpandableListView extends ExpandableListView
{

	public FullScreenExpandableListView(Context context)
	{
		super(context);
	}

	public FullScreenExpandableListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public FullScreenExpandableListView(Context context, AttributeSet attrs,
			int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// A measure spec keeps its mode in the top two bits, so MAX_VALUE >> 2 is the largest size
		// that fits; with AT_MOST, every row is measured and the full height is reported.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
