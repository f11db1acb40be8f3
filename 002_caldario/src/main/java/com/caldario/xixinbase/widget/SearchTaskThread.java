/*
 * Background loop that hands queued keywords to SearchPanel's callback while searching is true, so
 * onSearch runs on this thread. take() blocks until a keyword arrives, and any exception empties
 * the queue.
 */
package com.caldario.xixinbase.widget;

import com.caldario.libs.utils.Logger;

class SearchTaskThread extends Thread
{
	final SearchPanel searchPanel;

	SearchTaskThread(SearchPanel searchPanel)
	{
		super();
		this.searchPanel = searchPanel;
	}

	@Override
	public void run()
	{
		// The flag is read only between takes, so clearing it does not wake a thread already
		// blocked in take().
		while (this.searchPanel.searching)
			try
			{
				String keyword = this.searchPanel.searchQueue.take();
				// skip keywords that are already superseded by newer input
				if ((this.searchPanel.searchQueue.size() <= 1) && (this.searchPanel.callback != null))
					this.searchPanel.callback.onSearch(keyword);
			} catch (Exception e)
			{
				Logger.logException("ljp", "searchTask search Exception");
				this.searchPanel.searchQueue.clear();
			}
	}
}
