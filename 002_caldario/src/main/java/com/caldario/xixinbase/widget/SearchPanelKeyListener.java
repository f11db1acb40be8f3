/*
 * Key listener for SearchPanel that returns false for every key, consuming nothing so normal key
 * handling continues.
 */
package com.caldario.xixinbase.widget;

import android.view.KeyEvent;
import android.view.View;

class SearchPanelKeyListener implements View.OnKeyListener
{
	final SearchPanel searchPanel;

	SearchPanelKeyListener(SearchPanel searchPanel)
	{
		this.searchPanel = searchPanel;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		return false;
	}
}
