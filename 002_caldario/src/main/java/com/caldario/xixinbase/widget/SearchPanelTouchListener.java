package com.caldario.xixinbase.widget;

import android.view.MotionEvent;
import android.view.View;

class SearchPanelTouchListener implements View.OnTouchListener
{
	final SearchPanel searchPanel;

	SearchPanelTouchListener(SearchPanel paramSearchPanel)
	{
		this.searchPanel = paramSearchPanel;
	}

	@Override
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
	{
		// Action 0 is ACTION_DOWN, so the first touch cancels and closes; returning true consumes
		// every event.
		if (paramMotionEvent.getAction() == 0)
		{
			if (this.searchPanel.callback != null)
				this.searchPanel.callback.onCancel();
			this.searchPanel.close();
		}
		return true;
	}
}
