package com.caldario.xixinbase.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.caldario.xixinbase.StringIds;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The search screen's panel: a search field with a clear and an action button (cancel while
 * empty, search once something is typed) over the result list. With auto search each change of
 * the text is searched in the background (only the latest); a tap on the empty area cancels.
 */
public class SearchPanel extends LinearLayout {
	String keyword = "";
	final EditText searchEdit;
	final View clearButton;
	final Button actionButton;
	private final ListView resultList;
	private final View mask;
	boolean searching;
	final LinkedBlockingQueue<String> searchQueue = new LinkedBlockingQueue<String>();
	SearchPanelCallback callback;
	boolean fixedButtonText;
	boolean autoSearch = true;
	private boolean selectable = true;
	private SearchTaskThread searchThread;

	public SearchPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LinearLayout row = new LinearLayout(context);
		row.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
		searchEdit = new EditText(context);
		searchEdit.setSingleLine(true);
		row.addView(searchEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		TextView clear = new TextView(context);
		clear.setText("×");
		clear.setTextSize(20);
		clear.setVisibility(GONE);
		clearButton = clear;
		row.addView(clear);
		actionButton = new Button(context);
		actionButton.setText(StringIds.cancel);
		row.addView(actionButton);
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		FrameLayout body = new FrameLayout(context);
		mask = new View(context);
		mask.setBackgroundColor(0x66000000);
		body.addView(mask);
		resultList = new ListView(context);
		resultList.setBackgroundColor(Color.WHITE);
		resultList.setVisibility(GONE);
		body.addView(resultList);
		addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		searchEdit.addTextChangedListener(new SearchPanelTextWatcher(this));
		searchEdit.setOnKeyListener(new SearchPanelKeyListener(this));
		clear.setOnClickListener(new SearchPanelClearClickListener(this));
		actionButton.setOnClickListener(new SearchPanelCancelClickListener(this));
		mask.setOnTouchListener(new SearchPanelTouchListener(this));
	}

	public void setSearchPanelCallback(SearchPanelCallback callback) {
		this.callback = callback;
	}

	public EditText getSearchEditText() {
		return searchEdit;
	}

	public ListView getResultListView() {
		return resultList;
	}

	public Button getActionButton() {
		return actionButton;
	}

	public void setHint(int resId) {
		searchEdit.setHint(resId);
	}

	public void requestInputFocus() {
		searchEdit.requestFocus();
	}

	/** Local search runs as one types; otherwise only the search button searches. */
	public void setLocalSearch(boolean local) {
		autoSearch = local;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
		resultList.setEnabled(selectable);
	}

	/** Starts or stops the background searches of typed text. */
	void setSearching(boolean searching) {
		this.searching = searching;
		if (searching && (searchThread == null || !searchThread.isAlive())) {
			searchThread = new SearchTaskThread(this);
			searchThread.start();
		}
	}

	/** A search by the button: the results show instead of the mask. */
	void prepareSearch() {
		resultList.setVisibility(VISIBLE);
	}

	void onInputCleared() {
		actionButton.setText(StringIds.cancel);
		resultList.setVisibility(GONE);
		stopSearchThread();
	}

	private void stopSearchThread() {
		if (searchThread != null)
			searchThread.interrupt();
	}

	public void showPanel() {
		setVisibility(VISIBLE);
		resultList.setVisibility(keyword.length() > 0 ? VISIBLE : GONE);
	}

	/** Results came: they show instead of the mask. */
	public void hidePanel() {
		resultList.setVisibility(VISIBLE);
	}

	/** Stops searching, empties the field and hides the panel. */
	public void close() {
		searching = false;
		searchQueue.clear();
		stopSearchThread();
		searchEdit.setText("");
		setVisibility(GONE);
	}
}
