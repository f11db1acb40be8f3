/*
 * Footer shown below a pull-to-refresh list: a progress bar and a hint text inside an inflated
 * frame. The base class constructor calls createLoadingView, which stores the container. initViews
 * can then find the children inside it and reset the state. Each state change first hides both
 * views, then the base class calls one hook, which shows only what that state needs.
 */
package com.caldario.xixinbase.widget.pullRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldario.libs.utils.ResourceUtils;
import com.caldario.xixinbase.StringIds;

public class FooterLoadingLayout extends LoadingLayout {

    private FrameLayout container;
    private TextView hintText;
    private ProgressBar progressBar;
    private final int defaultHeight = 40;

    public FooterLoadingLayout(Context context) {
        super(context);
        initViews(context);
    }

    public FooterLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // Looks up the children in container rather than in this view. container was assigned
        // during the super constructor, and because the field has no initializer, that value
        // survives.
        progressBar = (ProgressBar) container.findViewById(ResourceUtils.getIdId("libs_listview_footer_progressbar"));
        hintText = (TextView) container.findViewById(ResourceUtils.getIdId("libs_listview_footer_hint_textview"));
        setState(PullRefreshState.RESET);
    }

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        container = (FrameLayout) inflater.inflate(ResourceUtils.getLayoutId("libs_listview_footer"), null);
        return container;
    }

    @Override
    public void setLastUpdatedText(CharSequence text) {
    }

    @Override
    public int getLoadingHeight() {
        // getHeight is 0 until the container is laid out. The dp fallback applies only when no
        // container exists: 40 at density 2.0 gives 80 pixels.
        return container != null ? container.getHeight() : (int) (defaultHeight * getResources()
                .getDisplayMetrics().density);
    }

    @Override
    protected void onStateChanged(PullRefreshState curState, PullRefreshState oldState) {
        // Hide all views
        progressBar.setVisibility(View.GONE);
        hintText.setVisibility(View.INVISIBLE);

        super.onStateChanged(curState, oldState);
    }

    @Override
    protected void onReset() {
        // Sets the text but leaves it invisible, because onStateChanged has just hidden it.
        hintText.setText(StringIds.pull_to_refresh_header_hint_loading);
    }

    @Override
    protected void onPullToRefresh() {
        hintText.setVisibility(View.VISIBLE);
        hintText.setText(StringIds.pull_to_refresh_header_hint_normal2);
    }

    @Override
    protected void onReleaseToRefresh() {
        hintText.setVisibility(View.VISIBLE);
        hintText.setText(StringIds.pull_to_refresh_header_hint_ready);
    }

    @Override
    protected void onRefreshing() {
        progressBar.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.VISIBLE);
        hintText.setText(StringIds.pull_to_refresh_header_hint_loading);
    }

    @Override
    protected void onNoMoreData() {
        hintText.setVisibility(View.VISIBLE);
        hintText.setText(StringIds.pushmsg_center_no_more_msg);
    }

}
