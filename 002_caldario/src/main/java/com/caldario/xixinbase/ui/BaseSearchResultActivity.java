/*
 * Full-screen search page built around a SearchPanel, found by its resource name, which supplies
 * the edit text, result list and action button. init hides the title bar and turns off the shared
 * background and swipe-to-finish. Text changes reported by the panel go to searchListener. A
 * subclass must set that listener before searches have any effect. Cancelling or destroying the
 * page sets RESULT_OK for the caller.
 */
package com.caldario.xixinbase.ui;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caldario.libs.utils.ResourceUtils;
import com.caldario.xixinbase.LayoutRes;
import com.caldario.xixinbase.StringIds;
import com.caldario.xixinbase.widget.SearchPanel;
import com.caldario.xixinbase.widget.SearchPanelCallback;

import java.util.List;

public class BaseSearchResultActivity extends BaseActivity implements
		TextView.OnEditorActionListener, SearchPanelCallback {
	protected SearchPanel searchPanel;
	public EditText searchEditText;
	public ListView resultList;
	protected Button actionButton;
	/**
	 * Raw list for subclasses to fill; this class never reads it.
	 */
	public List results;
	protected OnSearchItemListener searchListener;

	@Override
	protected int setView() {
		return LayoutRes.activity_search_result;
	}

	@Override
	protected void findViews() {
		searchPanel = (SearchPanel) findViewById(ResourceUtils
				.getIdId("search_panel"));
		searchEditText = searchPanel.getSearchEditText();
		resultList = searchPanel.getResultListView();
		actionButton = searchPanel.getActionButton();
		searchPanel.setSearchPanelCallback(this);
		resultList.setOnItemClickListener(new SearchResultItemClickListener(
				this));
	}

	@Override
	protected void initEvent() {
		searchEditText.setOnEditorActionListener(this);
	}

	@Override
	protected void init() {
		observerTitleBar();
		setUseCommonBG(false);
		setFlingFinish(false);
		hideTitleBar();
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Sets RESULT_OK however the page closes, so the caller receives the same result code as
		// from onCancel.
		setResult(RESULT_OK);
	}

	@Override
	public void onSearch(final String searchText) {
		// the search panel's thread asks; the listeners change the list on screen, on the UI thread
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (searchListener != null)
					searchListener.onSearchTextChanged(searchText);
			}
		});
	}

	@Override
	public void onClear() {
	}

	@Override
	public void onCancel() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		String searchString = v.getText().toString().trim();
		// Text that is empty after trimming only shows an alert toast. Otherwise the soft keyboard
		// is hidden; the search itself follows from the panel's onSearch callback.
		if ("".equals(searchString) || searchString.length() == 0) {
			showToastAlert(StringIds.input_condition);
		} else {
			hideSoftInput(v);
		}
		// Returning true consumes every editor action, so the default IME handling never runs.
		return true;
	}

	public void setSearchHint(int searchHintResId) {
		searchPanel.setHint(searchHintResId);
	}

	public void hideSearchPanel() {
		searchPanel.hidePanel();
	}

	protected void showSearchPanel() {
		searchPanel.showPanel();
	}
}
