/*
 * Base class for pull-to-refresh header and footer views. Construction asks the subclass for its
 * loading view and adds it as a full-width, content-height child. setState then records the old
 * state and dispatches to one per-state hook that subclasses override. A call with the current
 * state does nothing, so hooks run only on real transitions.
 */
package com.caldario.xixinbase.widget.pullRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class LoadingLayout extends FrameLayout implements PullRefreshView {

    private View loadingView;

    private PullRefreshState currentState = PullRefreshState.NONE;
    private PullRefreshState previousState = PullRefreshState.NONE;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // createLoadingView runs here, during construction and before any subclass field
        // initializers. A subclass must not depend on its own initialized fields inside it.
        setupLoadingView(context, attrs);
    }

    protected void setupLoadingView(Context context, AttributeSet attrs) {
        loadingView = createLoadingView(context, attrs);
        if (null == loadingView) {
            throw new NullPointerException("Loading view can not be null.");
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        addView(loadingView, params);
    }

    public void setLastUpdatedText(CharSequence label) {
    }

    public void setState(PullRefreshState state) {
        if (currentState != state) {
            // previousState is saved before the switch so that hooks can read where the transition
            // came from through getPreviousState.
            previousState = currentState;
            currentState = state;
            onStateChanged(state, previousState);
        }
    }

    public void onPull(float scale) {
    }

    public abstract int getLoadingHeight();

    protected PullRefreshState getPreviousState() {
        return previousState;
    }

    protected void onStateChanged(PullRefreshState curState, PullRefreshState oldState) {
        switch (curState) {
            case RESET:
                onReset();
                break;
            case RELEASE_TO_REFRESH:
                onReleaseToRefresh();
                break;
            case PULL_TO_REFRESH:
                onPullToRefresh();
                break;
            case REFRESHING:
                onRefreshing();
                break;
            case NO_MORE_DATA:
                onNoMoreData();
                break;
            // States without a hook, such as NONE, the starting value, fall through here
            // unhandled.
            default:
        }
    }

    protected void onReset() {
    }

    protected void onPullToRefresh() {
    }

    protected void onReleaseToRefresh() {
    }

    protected void onRefreshing() {
    }

    protected void onNoMoreData() {
    }

    public float getPullProgress() {
        return 0.0f;
    }

    protected abstract View createLoadingView(Context context, AttributeSet attrs);

}
