package com.caldario.xixinbase.widget;

import android.view.MotionEvent;
import android.view.View;

class SearchPanelTouchListener implements View.OnTouchListener
{
	final SearchPanel searchPanel;

	SearchPanelTouchListener(SearchPanel searchPanel)
	{
		this.searchPanel = searchPanel;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// The first touch (ACTION_DOWN) cancels and closes; returning true consumes
		// every event.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			if (this.searchPanel.callback != null)
				this.searchPanel.callback.onCancel();
			this.searchPanel.close();
		}
		return true;
	}
}
