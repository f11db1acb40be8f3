/*
 * Keeps the pull-to-refresh and load-more state for one ListView: a header whose visible height
 * follows the finger, a footer, a Scroller that animates the header back, and flags.
 * PullRefreshListView feeds drag deltas into moveHeader and adjustTouchDelta, calls beginRefresh
 * or beginLoadMore on release, and drives the Scroller from computeScroll. The
 * PullRefreshListener's work ends with completeRefresh or finishLoadMore, which clear the busy
 * flags so the next pull can start. The last refresh time is saved to preferences under a key from
 * the list's id and shown in the header by showLastRefreshTime.
 */
package com.caldario.zuoyelib.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.libs.utils.ResourceUtils;
import com.caldario.libs.utils.DateUtils;

public class PullRefreshController {
    private ListView listView;
    private Scroller scroller;
    private PullRefreshListener refreshListener;
    private PullRefreshController.CWListViewHeader header;
    private RelativeLayout headerContent;
    private TextView headerTimeView;
    private PullRefreshFooter footer;
    private long lastRefreshTime;
    private boolean pullRefreshEnabled = true;
    /**
     * Package-private so LoadMoreClickListener can read it; beginRefresh restores it from
     * loadEnabledInit.
     */
    boolean loadEnabled;
    private boolean refreshing = false;
    private boolean loadingMore;
    private boolean footerAdded = false;
    private boolean footerShown;
    private boolean pendingReset;
    /**
     * Last value passed to setLoadEnabled, kept so beginRefresh can restore loadEnabled.
     */
    private boolean loadEnabledInit;
    private String cacheKey;
    /**
     * Set from onScroll's totalItemCount in PullRefreshListView; itemCount - 1 is compared with
     * the last visible position to detect the bottom of the list.
     */
    private int itemCount;
    /**
     * -1 means no baseline: the list view seeds it from the first event of a gesture and resets it
     * to -1 on release, so the first delta of a gesture is 0 rather than a jump.
     */
    private float lastRawY = -1.0F;
    /**
     * Bottom of the last child seen on the previous MOVE; an unchanged value means the list could
     * not scroll further, which is what starts the bottom over-scroll.
     */
    private int lastChildBottom;
    // 0: pulling the header, 1: over-scrolling at the bottom, 2: plain scrolling
    private int touchState;
    private Context context;

    public PullRefreshController(ListView listView) {
        this.listView = listView;
        // The key is built from the view id, so a controller rebuilt for the same list finds its
        // stored refresh time again.
        this.cacheKey = "" + listView.getId();
        this.context = listView.getContext();
        this.scroller = new Scroller(this.context, new AccelerateDecelerateInterpolator());
        this.header = new PullRefreshController.CWListViewHeader(this.context);
        this.headerContent = (RelativeLayout) this.header
                .findViewById(ResourceUtils.getIdId("libs_listview_header_content"));
        this.headerTimeView = (TextView) this.header
                .findViewById(ResourceUtils.getIdId("libs_listview_header_time"));
        this.footer = new PullRefreshFooter(this.context);
        // -1 marks the time as not yet loaded, so showLastRefreshTime reads storage on its first
        // call.
        this.lastRefreshTime = -1L;
    }

    public void showLastRefreshTime() {
        // Storage is read only while the field is still -1; once set, later calls reuse the field.
        if (this.cacheKey != null && !this.cacheKey.equals("") && this.lastRefreshTime == -1L) {
            this.lastRefreshTime = StorageUtils.getLongPref(this.cacheKey, -1L);
        }

        String time;
        // With nothing stored, the field becomes now and the "none" text is shown; a second call
        // then formats the moment of the first call instead of showing "none" again.
        if (this.lastRefreshTime == -1L) {
            this.lastRefreshTime = System.currentTimeMillis();
            time = this.context.getString(
                    ResourceUtils
                            .getStringId("libs_listview_header_last_time_none"));
        } else {
            time = DateUtils.formatTime(this.lastRefreshTime);
        }

        // The chosen text is passed as the format argument of the last_time string resource.
        this.setHeaderTimeHint(
                this.context.getString(
                        ResourceUtils
                                .getStringId("libs_listview_header_last_time"), time));
    }

    public void setHeaderTimeHint(String content) {
        this.headerTimeView.setHint(content);
    }

    public void moveHeader(float rawDeltaY) {
        // The delta is added to the current layout height, and a negative result is clamped to 0
        // by setVisiableHeight. The height changes even when pull refresh is disabled.
        this.setHeaderHeight((int) rawDeltaY + this.getHeaderVisibleHeight());
        // State changes are skipped while refreshing so the loading indicator stays. Example with
        // content height 60: visible 70 gives state 1, visible 55 gives state 0.
        if (this.pullRefreshEnabled && !this.refreshing) {
            if (this.getHeaderVisibleHeight() > this.getHeaderContentHeight()) {
                this.setHeaderState(1);
            } else {
                this.setHeaderState(0);
            }
        }

    }

    public void resetHeader() {
        // Visible height 0 does nothing. Not refreshing animates to 0. Refreshing above content
        // height animates down to content height so the loading row stays, e.g. 120 to 60 with dy
        // -60 over 500 ms. Refreshing at or below content height leaves the header as it is.
        int visiableHeight = this.getHeaderVisibleHeight();
        this.headerContent.getBottom();
        if (visiableHeight != 0 && (!this.refreshing || visiableHeight > this.getHeaderContentHeight())) {
            int finalHeight = 0;
            if (this.refreshing && visiableHeight > this.getHeaderContentHeight()) {
                finalHeight = this.getHeaderContentHeight();
            }

            // touchState 0 makes the list's computeScroll apply the Scroller's Y to the header
            // height rather than to scrollY; invalidate starts those frames.
            this.touchState = 0;
            this.scroller.startScroll(0, visiableHeight, 0, finalHeight - visiableHeight, 500);
            this.listView.invalidate();
        }
    }

    public float adjustTouchDelta(int overPulledHeight, float rawDeltaY) {
        // Only while loading is allowed and idle: more than 3 px of over-scroll sets footer state
        // 1, otherwise 0.
        if (this.isLoadEnabled() && !this.loadingMore) {
            if (overPulledHeight > 3) {
                this.setFooterState(1);
            } else {
                this.setFooterState(0);
                if (this.getFooterState() == 4) {
                    rawDeltaY = -1.0F;
                }
            }
        }

        return rawDeltaY;
    }

    public void completeRefresh() {
        // refreshing is cleared before resetHeader so the header animates fully to 0 instead of
        // stopping at content height. The time is saved even when no refresh was running.
        if (this.refreshing) {
            this.refreshing = false;
            this.resetHeader();
        }

        this.lastRefreshTime = System.currentTimeMillis();
        if (this.cacheKey != null && !this.cacheKey.equals("")) {
            StorageUtils.setLongPref(this.cacheKey, this.lastRefreshTime);
        }

    }

    public void finishLoadMore() {
        if (this.isLoadingMore()) {
            this.setLoadingMore(false);
            this.setFooterState(0);
        }

    }

    public void setLoadEnabled(boolean enable) {
        // Enabling resets loadingMore and the footer state and attaches a new click listener on
        // each call; PullRefreshListView adds the footer view to the list only in setAdapter.
        this.loadEnabledInit = enable;
        this.loadEnabled = enable;
        if (!this.loadEnabled) {
            this.footer.hide();
        } else {
            this.loadingMore = false;
            this.footer.show();
            this.footer.setState(0);
            this.footer.setOnClickListener(new LoadMoreClickListener(this));
        }
    }

    /**
     * INVISIBLE, so the header content keeps its layout space while hidden.
     */
    public void setPullRefreshEnabled(boolean enable) {
        // Disabling only blocks header state changes and the refresh on release; moveHeader still
        // stretches the header.
        this.pullRefreshEnabled = enable;
        if (!this.pullRefreshEnabled) {
            this.headerContent.setVisibility(View.INVISIBLE);
        } else {
            this.headerContent.setVisibility(View.VISIBLE);
        }
    }

    public void beginRefresh() {
        // The header shows its loading state even without a listener; onRefresh runs once per
        // refresh, until completeRefresh clears refreshing.
        this.header.setState(2);
        if (this.refreshListener != null && !this.refreshing) {
            this.refreshing = true;
            this.refreshListener.onRefresh();
        }

        // Each refresh resets the footer hint and restores loadEnabled from the last
        // setLoadEnabled value.
        if (this.footer != null) {
            this.footer.hintView.setHint(
                    ResourceUtils
                            .getStringId("libs_listview_footer_hint_normal"));
            this.loadEnabled = this.loadEnabledInit;
        }
    }

    public void beginLoadMore() {
        // Same pattern as beginRefresh: footer state 2 always, onLoadMore once until
        // finishLoadMore clears loadingMore.
        this.footer.setState(2);
        if (this.refreshListener != null && !this.loadingMore) {
            this.loadingMore = true;
            this.refreshListener.onLoadMore();
        }

    }

    public void setRefreshListener(PullRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setHeaderDividerVisible(boolean visible) {
        this.header.setDividerVisible(visible);
    }

    public PullRefreshController.CWListViewHeader getHeader() {
        return this.header;
    }

    public PullRefreshFooter getFooter() {
        return this.footer;
    }

    /**
     * Returns the requested layout height of the header content, which drags change directly.
     */
    public int getHeaderVisibleHeight() {
        return this.header.getVisiableHeight();
    }

    /**
     * Measured height of the content row, 0 before the first layout, so until then any visible
     * height counts as past the threshold.
     */
    public int getHeaderContentHeight() {
        return this.headerContent.getHeight();
    }

    public void setHeaderHeight(int height) {
        this.header.setVisiableHeight(height);
    }

    public boolean isFooterEnabled() {
        return this.footer.enabled;
    }

    public int getFooterState() {
        return this.footer.getState();
    }

    public void setFooterState(int state) {
        this.footer.setState(state);
    }

    public void setHeaderState(int state) {
        this.header.setState(state);
    }

    public boolean isLoadEnabled() {
        return this.loadEnabled;
    }

    public boolean isLoadingMore() {
        return this.loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public boolean isFooterAdded() {
        return this.footerAdded;
    }

    public void setFooterAdded(boolean added) {
        this.footerAdded = added;
    }

    public boolean isFooterShown() {
        return this.footerShown;
    }

    public void setFooterShown(boolean shown) {
        this.footerShown = shown;
    }

    public boolean isPullRefreshEnabled() {
        return this.pullRefreshEnabled;
    }

    public boolean isPendingReset() {
        return this.pendingReset;
    }

    public void setPendingReset(boolean pendingReset) {
        this.pendingReset = pendingReset;
    }

    public void setItemCount(int count) {
        this.itemCount = count;
    }

    public int getItemCount() {
        return this.itemCount;
    }

    public void setTouchState(int state) {
        this.touchState = state;
    }

    public int getTouchState() {
        return this.touchState;
    }

    public void setLastRawY(float rawY) {
        this.lastRawY = rawY;
    }

    public float getLastRawY() {
        return this.lastRawY;
    }

    public void setLastChildBottom(int bottom) {
        this.lastChildBottom = bottom;
    }

    public int getLastChildBottom() {
        return this.lastChildBottom;
    }

    public Scroller getScroller() {
        return this.scroller;
    }

    /**
     * The content starts at full width and zero height. Gravity BOTTOM keeps it anchored to
     * the bottom edge as it grows.
     */
    public static class CWListViewHeader extends LinearLayout {
        private LinearLayout contentView;
        private View divider;
        private ImageView arrow;
        private TextView hintText;
        private ProgressBar progressBar;
        private final int rotateDuration = 180;
        private Animation rotateUpAnimation;
        private Animation rotateDownAnimation;
        /**
         * Starts at 0, the normal state; setState ignores calls that repeat the current state.
         */
        private int state = 0;

        public CWListViewHeader(Context context) {
            super(context);
            this.initView(context);
        }

        public CWListViewHeader(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.initView(context);
        }

        private void initView(Context context) {
            // The content is added with height 0 so the header starts collapsed; both arrow
            // rotations turn about the centre for 180 ms and keep their end angle.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
            LayoutInflater inflater = LayoutInflater.from(context);
            this.contentView = (LinearLayout) inflater.inflate(
                    ResourceUtils
                            .getLayoutId("libs_listview_header"), null);
            this.addView(this.contentView, layoutParams);
            this.setGravity(Gravity.BOTTOM);
            this.divider = this.findViewById(
                    ResourceUtils.getIdId("libs_listview_header_splite"));
            this.arrow = (ImageView) this.findViewById(
                    ResourceUtils.getIdId("libs_listview_header_arrow"));
            this.hintText = (TextView) this.findViewById(
                    ResourceUtils.getIdId("libs_listview_header_hint_textview"));
            this.progressBar = (ProgressBar) this.findViewById(
                    ResourceUtils.getIdId("libs_listview_header_progressbar"));
            this.rotateUpAnimation = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            this.rotateUpAnimation.setDuration(180L);
            this.rotateUpAnimation.setFillAfter(true);
            this.rotateDownAnimation = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            this.rotateDownAnimation.setDuration(180L);
            this.rotateDownAnimation.setFillAfter(true);
        }

        final void setState(int state) {
            // State 2 swaps the arrow for the progress bar, while 0 and 1 show the arrow. Going
            // from 0 to 1 flips the arrow up, and going from 1 to 0 flips it back.
            if (state != this.state) {
                if (state == 2) {
                    this.arrow.clearAnimation();
                    this.arrow.setVisibility(View.INVISIBLE);
                    this.progressBar.setVisibility(View.VISIBLE);
                } else {
                    this.arrow.setVisibility(View.VISIBLE);
                    this.progressBar.setVisibility(View.INVISIBLE);
                }

                switch (state) {
                    case 0:
                        if (this.state == 1) {
                            this.arrow.startAnimation(this.rotateDownAnimation);
                        }

                        if (this.state == 2) {
                            this.arrow.clearAnimation();
                        }

                        this.hintText.setText(ResourceUtils
                                .getStringId("libs_listview_header_hint_normal"));
                        break;
                    case 1:
                        if (this.state != 1) {
                            this.arrow.clearAnimation();
                            this.arrow.startAnimation(this.rotateUpAnimation);
                            this.hintText.setText(ResourceUtils
                                    .getStringId("libs_listview_header_hint_ready"));
                        }
                        break;
                    case 2:
                        this.hintText.setText(ResourceUtils
                                .getStringId("libs_listview_header_hint_loading"));
                        break;
                    default:
                        break;
                }

                this.state = state;
            }

        }

        final void setVisiableHeight(int height) {
            // Negative heights clamp to 0; the new height takes effect on the next layout pass.
            if (height < 0) {
                height = 0;
            }

            LayoutParams lp = (LayoutParams) this.contentView.getLayoutParams();
            lp.height = height;
            this.contentView.setLayoutParams(lp);
        }

        final int getVisiableHeight() {
            return ((LayoutParams) this.contentView.getLayoutParams()).height;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            return true;
        }

        public void setDividerVisible(boolean visible) {
            this.divider.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
