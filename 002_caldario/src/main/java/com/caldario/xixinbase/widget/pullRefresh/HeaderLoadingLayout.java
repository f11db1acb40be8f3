/*
 * Header shown above a pull-to-refresh list: an arrow, hint text, progress bar and last-updated
 * time inside an inflated linear layout. The base constructor calls createLoadingView, which
 * inflates and stores the container and adds it as a child. initViews can then find all four views
 * with findViewById and build the two arrow animations. On every state change the arrow is shown
 * and the progress bar hidden before the matching hook runs. Refreshing reverses that.
 */
package com.caldario.xixinbase.widget.pullRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldario.libs.utils.ResourceUtils;
import com.caldario.xixinbase.StringIds;

public class HeaderLoadingLayout extends LoadingLayout {

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        // This runs from the base constructor, before this class's own field initializers. It
        // therefore only stores the container and reads no other fields.
        return this.inflateContainer(context, attrs);
    }

    private LinearLayout container;
    private ImageView arrowView;
    private TextView hintText;
    private ProgressBar progressBar;
    private Animation rotateUp, rotateDown;
    private final int animDuration = 150;
    private final float pivot = 0.5f;
    private final float flipAngle = 180f;
    private final int defaultHeight = 60;

    public HeaderLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        arrowView = (ImageView) findViewById(ResourceUtils.getIdId("libs_listview_header_arrow"));
        hintText = (TextView) findViewById(ResourceUtils.getIdId("libs_listview_header_hint_textview"));
        progressBar = (ProgressBar) findViewById(ResourceUtils.getIdId("libs_listview_header_progressbar"));
        timeText = (TextView) findViewById(ResourceUtils.getIdId("libs_listview_header_time"));

        // Turns the arrow half a turn about its center in 150 ms. setFillAfter holds it at 180
        // degrees after the animation ends instead of snapping back.
        rotateUp = new RotateAnimation(0, 180f, Animation.RELATIVE_TO_SELF, pivot,
                Animation.RELATIVE_TO_SELF, pivot);
        rotateUp.setDuration(animDuration);
        rotateUp.setFillAfter(true);

        rotateDown = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, pivot,
                Animation.RELATIVE_TO_SELF, pivot);
        rotateDown.setDuration(animDuration);
        rotateDown.setFillAfter(true);
    }

    private TextView timeText;

    @Override
    public void setLastUpdatedText(CharSequence text) {
        timeText.setText(text);
    }

    @Override
    public int getLoadingHeight() {
        // The container height is 0 until it is laid out. The 60 dp fallback, such as 120 pixels
        // at density 2.0, applies only when there is no container.
        return container != null ? container.getHeight() : (int) (defaultHeight * getResources()
                .getDisplayMetrics().density);
    }

    protected LinearLayout inflateContainer(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        container = (LinearLayout) inflater.inflate(ResourceUtils.getLayoutId("libs_listview_header"), null);
        return container;
    }

    @Override
    protected void onStateChanged(PullRefreshState curState, PullRefreshState oldState) {
        arrowView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);

        super.onStateChanged(curState, oldState);

    }

    @Override
    protected void onReset() {
        arrowView.clearAnimation();
        hintText.setText(StringIds.pull_to_refresh_header_hint_normal);
    }

    @Override
    protected void onPullToRefresh() {
        // The arrow turns back only when leaving release-to-refresh. A fresh pull from reset
        // starts with an unrotated arrow, so no animation runs.
        if (PullRefreshState.RELEASE_TO_REFRESH == getPreviousState()) {
            arrowView.clearAnimation();
            arrowView.startAnimation(rotateDown);
        }
        hintText.setText(StringIds.pull_to_refresh_header_hint_normal);
    }

    @Override
    protected void onReleaseToRefresh() {
        arrowView.clearAnimation();
        arrowView.startAnimation(rotateUp);
        hintText.setText(StringIds.pull_to_refresh_header_hint_ready);
    }

    @Override
    protected void onRefreshing() {
        // Clears the held rotation and hides the arrow, undoing what onStateChanged just made
        // visible, so only the spinner shows.
        arrowView.clearAnimation();
        arrowView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        hintText.setText(StringIds.pull_to_refresh_header_hint_loading);
    }

}
