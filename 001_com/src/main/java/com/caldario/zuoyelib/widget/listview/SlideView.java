/*
 * List row that slides its content sideways to reveal an action layout and can collapse its own
 * height to 0 before reporting a click. One Scroller serves both animations, and heightAnimating
 * decides whether computeScroll applies its Y as the row height or its X as scrollX. onTouchEvent
 * drags scrollX within 0 to maxScrollX and snaps on release, while a GestureDetector handles taps
 * and marks sliding. Status 0 (closed), 1 (sliding) and 2 (open) is mirrored to the ISlideListView
 * and the OnSlideListener. Each reported position is selectPosition minus the list's header count,
 * so slideListView must be set before those callbacks run.
 */
package com.caldario.zuoyelib.widget.listview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.caldario.libs.utils.Logger;
import com.caldario.zuoyelib.LayoutIds;
import com.caldario.zuoyelib.ViewIds;

import java.lang.reflect.Method;

public class SlideView extends LinearLayout implements GestureDetector.OnGestureListener {
    private static final int scrollDuration = 400;
    private static final int animationSpeed = 3;
    private static final float openThreshold = 0.25F;
    private GestureDetector gestureDetector;
    private Scroller scroller;
    private OnSlideListener slideListener;
    private OnSlideItemClickListener itemClickListener;
    private OnSlideSwitchListener slideSwitch;
    private LinearLayout contentLayout;
    private int touchSlop;
    LinearLayout slideLayout;
    private TextView firstTextView;
    private TextView deleteView;
    OnSlideClickListener slideClickListener;
    int status;
    int contentWidth;
    /**
     * Upper bound for scrollX; when slideLayout has exactly one child, onTouchEvent resets it to
     * half of contentWidth on every event.
     */
    int maxScrollX;
    private int lastTouchX;
    private int lastTouchY;
    private boolean heightAnimating;
    /**
     * Starting height of the collapse animation.
     */
    int expandedHeight;
    private boolean notifyFlag;
    ISlideListView slideListView;
    /**
     * Adapter position including headers; -1 means none and blocks item clicks.
     */
    int selectPosition;
    public long lastClickTime;
    /**
     * Taps closer together than this are dropped by shouldHandleClick.
     */
    public long clickIntervalMs;
    private boolean slideEnabled;
    /**
     * Returned by isPressed in place of the framework's pressed flag, and passed to setPressed on
     * a tap.
     */
    private boolean pressedState;
    /**
     * Picks the two-argument onSlideClick over the three-argument one after a collapse.
     */
    boolean useSimpleCallback;

    private boolean shouldHandleClick() {
        // Example with lastClickTime 10000: a tap at 10500 is 500 ms later, within 1000, so it is
        // dropped and the time kept; a tap at 11200 is accepted and becomes the new lastClickTime.
        // A zero or negative gap is accepted.
        long currentTime = System.currentTimeMillis();
        if (currentTime - this.lastClickTime <= this.clickIntervalMs && currentTime - this.lastClickTime > 0L) {
            return false;
        } else {
            this.lastClickTime = System.currentTimeMillis();
            return true;
        }
    }

    /**
     * There is no Context-only constructor, so the view is always built with attributes.
     */
    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contentWidth = 0;
        this.maxScrollX = 0;
        this.lastTouchX = 0;
        this.lastTouchY = 0;
        this.selectPosition = -1;
        this.clickIntervalMs = 1000L;
        this.pressedState = true;
        this.init(context);
    }

    public SlideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.contentWidth = 0;
        this.maxScrollX = 0;
        this.lastTouchX = 0;
        this.lastTouchY = 0;
        this.selectPosition = -1;
        this.clickIntervalMs = 1000L;
        this.pressedState = true;
        this.init(context);
    }

    private void init(Context context) {
        // The slop is used in onTouchEvent to skip rightward moves larger than it.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.scroller = new Scroller(this.getContext());
        this.setOrientation(LinearLayout.HORIZONTAL);
        // The layout is inflated into this view before its children are looked up.
        View.inflate(this.getContext(), LayoutIds.widget_slide_view, this);
        this.contentLayout = (LinearLayout) this.findViewById(ViewIds.slide_view_content);
        this.slideLayout = (LinearLayout) this.findViewById(ViewIds.slide_view_slideLayout);
        this.firstTextView = (TextView) this.findViewById(ViewIds.slide_text1);
        this.deleteView = (TextView) this.findViewById(ViewIds.delete);
        this.firstTextView.setOnClickListener(new FirstTextClickListener(this));
        this.deleteView.setOnClickListener(new DeleteClickListener(this));
        ViewTreeObserver vto = this.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new SlideLayoutListener(this));
        this.gestureDetector = new GestureDetector(this.getContext(), this);
        this.contentLayout.setOnTouchListener(new ContentTouchListener(this));
    }

    @SuppressWarnings("deprecation")
    private void removeLayoutListenerCompat(ViewTreeObserver.OnGlobalLayoutListener listener) {
        // Below API 16 only the deprecated removal exists; newer levels call
        // removeOnGlobalLayoutListener by reflection and, on any exception, fall back to the
        // deprecated call and log.
        if (Integer.parseInt(Build.VERSION.SDK) < 16) {
            this.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            try {
                Method mRemoveOnGlobalLayoutListenerMethod = this.getViewTreeObserver().getClass().getMethod("removeOnGlobalLayoutListener", ViewTreeObserver.OnGlobalLayoutListener.class);
                if (mRemoveOnGlobalLayoutListenerMethod != null) {
                    mRemoveOnGlobalLayoutListenerMethod.invoke(this.getViewTreeObserver(), listener);
                }
            } catch (Exception e) {
                this.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
                Logger.log("devlog", "SlideView removeObser Exception");
            }
        }

    }

    public void close() {
        // An open row animates to 0 and gets status 0 from updateScrollAnimation, which runs only
        // while sliding is enabled; an already closed row sets status 0 at once and needs
        // slideListView set.
        if (this.getScrollX() != 0) {
            this.animateScrollTo(0, 0);
        } else {
            this.setStatus(0);
            this.slideListView.setSlideStatus(0);
        }

    }

    public void collapseWithCallback(boolean flag) {
        // Any running slide is stopped so the Scroller can be reused for the height, which goes
        // from expandedHeight to 0 over 400 ms.
        this.notifyFlag = flag;
        this.heightAnimating = true;
        if (!this.scroller.isFinished()) {
            this.scroller.abortAnimation();
        }

        this.scroller.startScroll(0, this.expandedHeight, 0, -this.expandedHeight, 400);
        this.invalidate();
    }

    private void updateHeightAnimation() {
        int currentHeight = this.scroller.getCurrY();
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        // The height is written on each frame. At 0 the tag is marked handled, the list's slide
        // status is reset and the click callback gets the list position, e.g. selectPosition 3
        // with one header gives 2. Nothing here restores the height.
        layoutParams.height = currentHeight;
        this.setLayoutParams(layoutParams);
        if (currentHeight == 0) {
            this.heightAnimating = false;
            if (this.slideClickListener != null) {
                SlideItemTag tag = (SlideItemTag)this.getTag();
                if (tag != null) {
                    tag.handled = true;
                    if (this.slideListView != null) {
                        this.slideListView.setSlideStatus(0);
                    }

                    if (this.useSimpleCallback) {
                        this.slideClickListener.onSlideClick(this.selectPosition - this.slideListView.getHeaderViewsCount(), this);
                    } else {
                        this.slideClickListener.onSlideClick(this.selectPosition - this.slideListView.getHeaderViewsCount(), this, this.notifyFlag);
                    }
                }
            }
        } else {
            this.postInvalidate();
        }

    }

    @Override
    public boolean onDown(MotionEvent e) {
        // A new touch stops any running slide or collapse where it is.
        if (!this.scroller.isFinished()) {
            this.scroller.abortAnimation();
        }

        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        // A press on a row that is not closed closes it instead of showing pressed.
        if (this.status != 0) {
            this.close();
        } else {
            this.setPressed(true);
        }

    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // If the list reports an open row, the tap only closes it; otherwise a debounced tap on a
        // closed row with a known position is reported with the list position.
        if (this.slideListView != null && this.slideListView.getSlideStatus() == 2) {
            this.slideListView.closeOpenSlide();
        } else if (this.slideListView != null && this.selectPosition > -1 && this.status == 0 && this.shouldHandleClick()) {
            this.setPressed(this.pressedState);
            if (this.itemClickListener != null) {
                this.itemClickListener.onSlideItemClick(this, this.selectPosition - this.slideListView.getHeaderViewsCount());
            }
        }

        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Any scroll the detector reports, in either direction, marks the row as sliding.
        this.setStatus(1);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Flings go to LinearLayout's own touch handling.
        return super.onTouchEvent(e2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.slideLayout.getChildCount() == 1) {
            this.maxScrollX = this.contentWidth / 2;
        }

        int currentX = (int)ev.getX();
        int currentY = (int)ev.getY();
        // Offsets are measured from the previous event, since lastTouchX is updated at the end of
        // every call.
        int offset = currentX - this.lastTouchX;
        int Yoffset = currentY - this.lastTouchY;
        int scrollX = this.getScrollX();
        // Action codes are MotionEvent's: 0 DOWN, 1 UP, 2 MOVE, 3 CANCEL.
        switch(ev.getAction()) {
        case 0:
            // On each DOWN the switch listener decides whether this row may slide, overwriting the
            // value from setSlideEnable.
            if (this.slideSwitch != null) {
                this.slideEnabled = this.slideSwitch.onSlideSwitch(this, this.selectPosition - this.slideListView.getHeaderViewsCount(), this.getId());
            }
            break;
        case 1:
        case 3:
            this.setPressed(false);
            if (this.slideEnabled) {
                this.snapToEdge();
            }
            break;
        case 2:
            this.setPressed(false);
            // Leftward moves always pass, while rightward moves larger than touchSlop are skipped.
            // Example: scrollX 40 and a 10 px move left give offset -10 and a new scrollX of 50,
            // clamped to 0..maxScrollX.
            if (this.touchSlop >= offset) {
                int newScrollX = scrollX - offset;
                if (offset != 0) {
                    if (newScrollX < 0) {
                        newScrollX = 0;
                    } else if (newScrollX > this.maxScrollX) {
                        newScrollX = this.maxScrollX;
                    }

                    if (scrollX >= 0 && this.slideEnabled) {
                        this.scrollTo(newScrollX, 0);
                    }
                }
            }
        }

        this.lastTouchX = currentX;
        this.lastTouchY = currentY;
        // The detector sees every event, so taps and the sliding status work alongside the manual
        // drag.
        return this.gestureDetector.onTouchEvent(ev);
    }

    public void snapToEdge() {
        // Opens once the row is a quarter of the way out: with maxScrollX 200, scrollX 60 passes
        // the 50 px threshold and opens to 200, while 40 closes to 0.
        float scrollDistanceThreshold = (float)this.getScrollX() - (float)this.maxScrollX * 0.25F;
        this.animateScrollTo(scrollDistanceThreshold >= 0.0F ? this.maxScrollX : 0, 0);
    }

    private void animateScrollTo(int targetX, int targetY) {
        int currentX = this.getScrollX();
        int deltaX = targetX - currentX;
        // Duration is 3 ms per pixel, so 150 px takes 450 ms and 0 px gives a zero duration.
        this.scroller.startScroll(currentX, 0, deltaX, 0, Math.abs(deltaX) * 3);
        this.invalidate();
    }

    @Override
    public void computeScroll() {
        float scrollX = (float)this.getScrollX();
        if (this.scroller.computeScrollOffset()) {
            // The collapse takes priority; slide frames advance only while sliding is enabled.
            if (this.heightAnimating) {
                this.updateHeightAnimation();
            } else if (this.slideEnabled) {
                this.updateScrollAnimation();
            }
        }

    }

    private void updateScrollAnimation() {
        this.scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
        // Status follows the current X: maxScrollX gives 2, 0 gives 0, and anything between gives
        // 1.
        if (this.scroller.getCurrX() == this.maxScrollX) {
            this.setStatus(2);
        } else if (this.scroller.getCurrX() == 0) {
            this.setStatus(0);
        } else {
            this.setStatus(1);
        }

        this.postInvalidate();
    }

    public void setStatus(int status) {
        // Listeners are notified only on an actual change.
        if (this.status != status) {
            this.status = status;
            this.dispatchStatusChanged(this.status);
        }

    }

    public int getStatus() {
        return this.status;
    }

    public void dispatchStatusChanged(int status) {
        // The list is updated first, then the slide listener, which needs slideListView set to
        // compute the position.
        switch(status) {
        case 0:
            this.updateListClosed();
            break;
        case 1:
            this.updateListSliding();
            break;
        case 2:
            this.updateListOpened();
        }

        if (this.slideListener != null) {
            this.slideListener.onSlideStatusChanged(this, this.selectPosition - this.slideListView.getHeaderViewsCount(), status);
        }

    }

    private void updateListOpened() {
        if (this.slideListView != null) {
            // Each status change also records this row as the list's last slide view.
            this.slideListView.setLastSlideView(this);
            this.slideListView.setSlideStatus(2);
        }

    }

    private void updateListSliding() {
        if (this.slideListView != null) {
            this.slideListView.setLastSlideView(this);
            this.slideListView.setSlideStatus(1);
        }

    }

    private void updateListClosed() {
        if (this.slideListView != null) {
            this.slideListView.setLastSlideView(this);
            this.slideListView.setSlideStatus(0);
        }

    }

    public void setISlideListView(ISlideListView listView) {
        this.slideListView = listView;
    }

    public void setSelectPosition(int pointToPosition) {
        this.selectPosition = pointToPosition;
    }

    public void setOnSlideClickListener(OnSlideClickListener slideClick) {
        this.slideClickListener = slideClick;
    }

    public void setContentView(View view) {
        this.contentLayout.addView(view);
    }

    public View getContentView() {
        return this.contentLayout;
    }

    public void setOnSlideListener(OnSlideListener slideListener) {
        this.slideListener = slideListener;
    }

    public void setSlideItemOnClickListener(OnSlideItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setFirstViewText(CharSequence text) {
        this.firstTextView.setText(text);
    }

    public void setFirstViewText(int textresID) {
        this.firstTextView.setText(textresID);
    }

    public void setSlideSwitch(OnSlideSwitchListener slideSwitch) {
        this.slideSwitch = slideSwitch;
    }

    public void setSlideEnable(boolean slideEnable) {
        this.slideEnabled = slideEnable;
    }

    @Override
    public boolean isPressed() {
        return this.pressedState;
    }

    public void setIsPressed(boolean isPressed) {
        this.pressedState = isPressed;
    }

}
