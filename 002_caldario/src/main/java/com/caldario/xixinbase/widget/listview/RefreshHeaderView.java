package com.caldario.xixinbase.widget.listview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldario.xixinbase.R;

/**
 * The pull-to-refresh header of PullRefreshListView: its height follows the pull; past its
 * natural height a release starts the refresh.
 */
class RefreshHeaderView extends LinearLayout {
	private final TextView hint;
	private final ProgressBar progress;
	private int contentHeight;
	private boolean refreshing;

	RefreshHeaderView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		progress = new ProgressBar(context);
		progress.setVisibility(GONE);
		addView(progress, new LayoutParams(dp(24), dp(24)));
		hint = new TextView(context);
		hint.setText(R.string.libs_listview_header_hint_normal);
		addView(hint);
		setPadding(0, dp(12), 0, dp(12));
	}

	private int dp(int v) {
		return (int) (v * getResources().getDisplayMetrics().density);
	}

	/** Measures the natural height once laid out, then hides the header. */
	void initHeight() {
		measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		contentHeight = getMeasuredHeight();
		if (!refreshing)
			setVisibleHeight(0);
	}

	int getContentHeight() {
		return contentHeight > 0 ? contentHeight : dp(48);
	}

	void setVisibleHeight(int height) {
		android.view.ViewGroup.LayoutParams lp = getLayoutParams();
		if (lp == null)
			return;
		lp.height = Math.max(height, 1);
		setLayoutParams(lp);
		if (!refreshing)
			hint.setText(height >= getContentHeight() ? R.string.libs_listview_header_hint_ready
					: R.string.libs_listview_header_hint_normal);
	}

	int getVisibleHeight() {
		android.view.ViewGroup.LayoutParams lp = getLayoutParams();
		return lp == null ? 0 : lp.height;
	}

	boolean isRefreshing() {
		return refreshing;
	}

	void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
		progress.setVisibility(refreshing ? VISIBLE : GONE);
		hint.setText(refreshing ? R.string.libs_listview_header_hint_loading : R.string.libs_listview_header_hint_normal);
		setVisibleHeight(refreshing ? getContentHeight() : 0);
	}
}
