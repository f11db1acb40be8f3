/*
 * Click handler for SearchPanel's action button, which has two roles chosen by its current text.
 * If the text equals the cancel string, it reports onCancel and closes the panel; otherwise it
 * runs prepareSearch and reports onSearch with the panel's keyword.
 */
package com.caldario.xixinbase.widget;

import android.view.View;

import com.caldario.xixinbase.StringIds;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class SearchPanelCancelClickListener extends RepeatSafeClickListener
{
	final SearchPanel searchPanel;

	SearchPanelCancelClickListener(SearchPanel searchPanel)
	{
		super();
		this.searchPanel = searchPanel;
	}

	@Override
	public void avertRepeatOnClick(View v)
	{
		if (this.searchPanel.getContext().getString(StringIds.cancel)
				.equals(this.searchPanel.actionButton.getText().toString()))
		{
			if (this.searchPanel.callback != null)
				this.searchPanel.callback.onCancel();
			this.searchPanel.close();
		} else
		{
			this.searchPanel.prepareSearch();
			if (this.searchPanel.callback != null)
				this.searchPanel.callback.onSearch(this.searchPanel.keyword);
		}
	}
}
