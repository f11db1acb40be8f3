package com.caldario.xixinbase.widget.pullRefresh;

/** What a pull-to-refresh view drives on its header/footer (LoadingLayout). */
public interface PullRefreshView {
	void setState(PullRefreshState state);

	void onPull(float scale);

	int getLoadingHeight();

	void setLastUpdatedText(CharSequence label);
}
