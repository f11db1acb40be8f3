/*
 * Touch handler for the binding search field. On release it refocuses the field and clears the
 * text when the touch ends within the rightmost 50 pixels.
 */
package com.caldario.xixin.modules.relation.ui;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

class SearchClearTouchListener implements View.OnTouchListener
{
	final BindingFarmilyActivity activity;

	SearchClearTouchListener(BindingFarmilyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_UP:
				activity.searchEditText.requestFocus();
				// a tap on the clear icon at the right edge empties the field
				if ((int) event.getX() > view.getWidth() - 50)
				{
					if (!TextUtils.isEmpty(activity.searchEditText.getText()))
					{
						activity.searchEditText.setText("");
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
					break;
			case MotionEvent.ACTION_CANCEL:
					break;
		}
		// Returning false leaves the touch unconsumed, so the view's own handling still runs.
		return false;
	}
}
