package com.caldario.xixin.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.widget.BaseAdapter;

import com.caldario.xixinbase.ui.BaseSearchActivity;
import com.caldario.xixinbase.widget.SearchPanelCallback;

public abstract class SearchActivity extends BaseSearchActivity {

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the search panel is moved up, Back is consumed here. When MainActivity hosts this
		// activity, key events go to MainActivity instead.
		if (keyCode == KeyEvent.KEYCODE_BACK && hasMovedUp) {
			return true;
		} else if ((getParent() instanceof MainActivity)) {
			return ((MainActivity) this.getParent()).onKeyDown(keyCode, event);
		} else
			return super.onKeyDown(keyCode, event);
	}

	/**
	 * Request code that marks a result as coming from the search result screen.
	 */
	public static final int SEARCH_REQUEST_CODE = 11;

	@Override
	public void jumpToSearchResult() {
	}

	protected Bitmap getBackGroundBitmap() {
		return null;
	}

	protected SearchPanelCallback getSearchListener() {
		return null;
	}

	protected BaseAdapter getBaseAdapter() {
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result for SEARCH_REQUEST_CODE moves the panel back down. Other results are
		// ignored and not passed to super.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == SEARCH_REQUEST_CODE) {
				moveDown();
			}
		}
	}

}
