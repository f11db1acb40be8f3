package com.caldario.xixinbase.widget.pullRefresh;

/** States of a pull-to-refresh header or footer. */
public enum PullRefreshState {
	NONE, RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, NO_MORE_DATA
}
