/*
 * Drives SearchPanel state from the watched text after each change, storing the trimmed text as
 * keyword. Empty or whitespace-only text hides the clear button, stops searching, empties
 * searchQueue and reports onClear, then onInputCleared. Other text shows the clear button and,
 * with autoSearch, marks searching and queues the keyword for SearchTaskThread.
 */
package com.caldario.xixinbase.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.caldario.xixinbase.StringIds;

class SearchPanelTextWatcher implements TextWatcher
{
	final SearchPanel searchPanel;

	SearchPanelTextWatcher(SearchPanel searchPanel)
	{
		this.searchPanel = searchPanel;
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		this.searchPanel.keyword = s.toString().trim();
		if ("".equals(this.searchPanel.keyword))
		{
			this.searchPanel.clearButton.setVisibility(View.GONE);
			this.searchPanel.searching = false;
			this.searchPanel.searchQueue.clear();
			if (this.searchPanel.callback != null)
				this.searchPanel.callback.onClear();
			this.searchPanel.onInputCleared();
		} else
		{
			this.searchPanel.clearButton.setVisibility(View.VISIBLE);
			if (!this.searchPanel.fixedButtonText)
				this.searchPanel.actionButton.setText(StringIds.search);
			if (this.searchPanel.autoSearch)
			{
				this.searchPanel.searching = true;
				this.searchPanel.setSearching(this.searchPanel.searching);
				this.searchPanel.searchQueue.offer(this.searchPanel.keyword);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start,
			int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start,
			int before, int count)
	{
	}
}
