/*
 * Clears SearchPanel's search field on click; emptying searchEdit is its only action, and any
 * clear-state handling is left to whatever watches that text.
 */
package com.caldario.xixinbase.widget;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class SearchPanelClearClickListener extends RepeatSafeClickListener
{
	final SearchPanel searchPanel;

	SearchPanelClearClickListener(SearchPanel searchPanel)
	{
		super();
		this.searchPanel = searchPanel;
	}

	@Override
	public void avertRepeatOnClick(View v)
	{
		this.searchPanel.searchEdit.setText("");
	}
}
