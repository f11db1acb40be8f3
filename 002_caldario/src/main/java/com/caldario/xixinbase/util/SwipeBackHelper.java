/*
 * Drives a swipe-right-to-go-back gesture on the activity's root RootViewGroup. Touches reach
 * onTouch, directly or through onInterceptTouch; a horizontal drag scrolls the content right,
 * fades the shadow view and slides the previous activity's root, behindView, for a parallax
 * effect. On release, RootViewGroup.smoothScroll settles the content and reports back through the
 * VoiceRecordCallback methods. onRecordEnd finishes the activity once the translation passes the
 * screen width, and onRecordStart returns to idle. The state field moves between idle, swiping,
 * settling and closing, and it decides which events are consumed.
 */
package com.caldario.xixinbase.util;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;

import com.caldario.libs.utils.DeviceUtils;
import com.caldario.xixinbase.ViewIds;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.ui.BaseActivityGroup;
import com.caldario.xixinbase.widget.RootViewGroup;
import com.caldario.xixinbase.widget.VoiceRecordCallback;

import java.lang.reflect.Field;

public class SwipeBackHelper implements View.OnTouchListener, VoiceRecordCallback
{
    private Activity activity;

    private int screenWidth;

    private View shadowView;

    private RootViewGroup contentView;

    private RootViewGroup behindView;

    private VelocityTracker velocityTracker;

    private float downX;

    private float downY;

    private float deltaX;

    private float deltaY;

    /**
     * Measured from the view-relative x, and compared with minSwipeDistance to decide when a swipe
     * starts.
     */
    private float touchDeltaX;

    /**
     * Equals 1 at rest and falls as the content moves right; it drives the shadow alpha and the
     * behind view's offset. For example, with a width of 1080 and deltaX of 270, scale is 0.75. It
     * is computed before deltaX is clamped, so a leftward drag gives a value above 1.
     */
    private float scale = 1f;

    private ActivityAnimationListener animationListener;

    /**
     * Defaults to the screen width, so a touch-down anywhere on screen passes onInterceptTouch.
     */
    private int edgeLimit;

    private boolean ignoreTouch;

    /**
     * True during the enter animation, so the first onRecordStart reports completion rather than a
     * return.
     */
    private boolean animatingIn = false;

    /**
     * Lets cancelLongPress remove a pending long press only once per gesture; up and cancel reset
     * it.
     */
    private boolean checkLongPress = true;

    Movable swipeCallback;

    // 最小滑动距离
    private static final int minSwipeDistance = DeviceUtils.dipToPx(20);

    /**
     * The behind view's resting offset and its parallax range. An eighth of it, 25 dp by default,
     * is the vertical drift that turns a gesture into closing.
     */
    private static int maxSwipeDistance = DeviceUtils.dipToPx(200);

    // 最大误差值，如果在这个值以内,那么判断用户希望左右滑动
    private static final int touchSlop = DeviceUtils.dipToPx(10);

    public static final int DEFAULT_EDGE_SLOP = DeviceUtils.dipToPx(10);

    // 当前状态
    private final int STATE_IDLE = 0;

    private final int STATE_SWIPING = 1;

    /**
     * While settling, onTouch consumes every event and does nothing with it.
     */
    private final int STATE_SETTLING = 2;

    /**
     * Marks a gesture judged vertical; the rest of its moves are ignored until up or cancel.
     */
    private final int STATE_CLOSING = 3;

    private int state = STATE_IDLE;

    /**
     * Expects a shadow_view and a RootViewGroup as the first child of android.R.id.content,
     * because the casts fail otherwise. It starts in settling while the 600 ms enter animation
     * plays.
     */
    public SwipeBackHelper(Activity activity)
    {
        this.activity = activity;
        screenWidth = DeviceUtils.getScreenWidth();
        edgeLimit = screenWidth;
        shadowView = activity.findViewById(ViewIds.shadow_view);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        contentView = (RootViewGroup) content.getChildAt(0);
        contentView.setOnTouchListener(this);
        contentView.setCallback(this);
        bindActivity(activity);

        state = STATE_SETTLING;
        contentView.playEnterAnimation(600);
        animatingIn = true;
    }

    public boolean onInterceptTouch(MotionEvent ev)
    {
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // The decision is made on touch-down, and every later event of the gesture reuses
                // it. ignoreTouch set true means the event is forwarded to onTouch.
                ignoreTouch = false;
                // only touches that start within the edge limit are handled
                if (ev.getX() > edgeLimit)
                {
                    return false;
                }
                ignoreTouch = true;
                break;
        }
        if (ignoreTouch)
        {
            return onTouch(contentView, ev);
        }
        else
        {
            return false;
        }
    }

    @Override
    // 处理滑动event
    public boolean onTouch(View v, MotionEvent ev)
    {
        if (swipeCallback != null)
        {
            // A swipe callback that reports canMove false stops everything before state or
            // velocity are touched.
            if (!swipeCallback.canMove())
            {
                return false; // can't move
            }
        }

        if (state == STATE_SETTLING)
        {
            return true;
        }

        trackVelocity(ev);
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                cancelLongPress();

                deltaX = ev.getRawX() - downX;
                touchDeltaX = ev.getX() - downX;
                scale = 1 - deltaX / screenWidth;
                deltaY = ev.getRawY() - downY;
                // Clamping stops a leftward drag from scrolling the content past its resting
                // position.
                if (deltaX < 0) deltaX = 0;
                // Before swiping has begun, a vertical drift of more than 25 dp by default marks
                // the gesture as closing.
                if ((state != STATE_SWIPING && Math.abs(deltaY) > maxSwipeDistance / 8) || state == STATE_CLOSING)
                {
                    state = STATE_CLOSING; // to prevent mistouch
                    return false;
                }
                // A swipe starts once vertical drift is at most 10 dp and horizontal travel
                // exceeds 20 dp. After that, the move continues whatever the vertical drift.
                if ((Math.abs(deltaY) <= touchSlop && touchDeltaX > minSwipeDistance) || state == STATE_SWIPING)
                {
                    state = STATE_SWIPING;
                    moveContent();
                    updateShadowAlpha();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                checkLongPress = true;
                if (state == STATE_SWIPING)
                {
                    state = STATE_SETTLING;
                    // smoothScroll reads the tracker here, which is why releaseVelocity runs only
                    // after this call.
                    contentView.smoothScroll(velocityTracker, false, 300);
                }
                releaseVelocity();
                if (state == STATE_CLOSING)
                {
                    state = STATE_IDLE;
                }
                // While the content is still displaced, the event is turned into a cancel and not
                // consumed.
                if (contentView.getScrollX() < 0)
                {
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    return false;
                }
                break;
            default:
                break;
        }
        // Events are consumed whenever the content is shifted right, so children do not also react
        // to the drag.
        return contentView.getScrollX() < 0;
    }

    private void moveContent()
    {
        // A negative scrollX shifts the content to the right by deltaX pixels.
        contentView.scrollTo((int) -deltaX, 0);
        if (behindView != null)
        {
            behindView.scrollTo((int) (maxSwipeDistance * scale), 0);
        }
    }

    private void trackVelocity(MotionEvent ev)
    {
        if (velocityTracker == null)
        {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void releaseVelocity()
    {
        // trackVelocity runs earlier on every event that reaches this point, so the tracker is set
        // here.
        velocityTracker.recycle();
        velocityTracker = null;
    }

    private void updateShadowAlpha()
    {
        // View.setAlpha exists only from API level 11.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB)
        {
            shadowView.setAlpha(scale);
        }
    }

    @Override
    public void onRecordStart()
    {
        // Returns to idle and parks the behind view at its full offset before informing the
        // listener.
        state = STATE_IDLE;
        if (behindView != null)
        {
            behindView.scrollTo(maxSwipeDistance, 0);
        }
        if (animationListener != null)
        {
            if (animatingIn)
            {
                animatingIn = false;
                animationListener.activityAnimationComplete();
            }
            else
            {
                // activity重现
                animationListener.activityAnimationReBack();
            }
        }
    }

    @Override
    public void onRecordEnd(boolean finished, int tran, int velocity)
    {
        // For example, with a width of 1080, a tran of -1100 finishes the activity, while -1000
        // does not.
        if (tran < -screenWidth)
        {
            finishActivityIfNeeded();
        }

        // For example, a tran of -540 on a width of 1080 gives 1 - 0.55 = 0.45. Past about -982
        // the behind offset would turn negative, so it is clamped to 0 below.
        scale = 1 + 1.1f * tran / screenWidth;

        updateShadowAlpha();

        if (behindView != null)
        {
            int behindTran = (int) (maxSwipeDistance * scale);
            if (behindTran < 0)
            {
                behindView.scrollTo(0, 0);
            }
            else
            {
                behindView.scrollTo(behindTran, 0);
            }
        }

    }

    public void bindActivity(Activity activity)
    {
        // With no previous activity, behindView keeps whatever it held before. The previous
        // activity's first content child must be a RootViewGroup.
        Activity previous = ActivityInfoManager.getInstance().getPreviousActivity(activity);
        if (previous != null)
        {
            ViewGroup behindView = (ViewGroup) previous.findViewById(android.R.id.content);
            this.behindView = (RootViewGroup) behindView.getChildAt(0);
        }
    }

    /**
     * Activities other than BaseActivity or BaseActivityGroup get the reset and the notice but are
     * not finished.
     */
    private void finishActivityIfNeeded()
    {
        if (behindView != null)
        {
            behindView.scrollTo(0, 0);
        }
        if (animationListener != null)
        {
            animationListener.activityAnimationFinish();
        }
        if (activity instanceof BaseActivity)
        {
            ((BaseActivity) activity).finishActivity();
        }
        else if (activity instanceof BaseActivityGroup)
        {
            ((BaseActivityGroup) activity).finishActivity();
        }
    }

    public void animateOpen()
    {
        state = STATE_SETTLING;
        // Passes true to smoothScroll, where the release path passes false, and blocks touches by
        // entering settling.
        contentView.smoothScroll(velocityTracker, true, 300);
    }

    public void setEdgeLimit(int edgeLimit)
    {
        this.edgeLimit = edgeLimit;
    }

    public void setAnimationListener(ActivityAnimationListener animationListener)
    {
        this.animationListener = animationListener;
    }

    public void setBehindView(RootViewGroup behindView)
    {
        this.behindView = behindView;
    }

    // removes a pending long-press check from the main message queue via reflection
    private void cancelLongPress()
    {
        // Acts only once state has left idle, which is during a swipe or a closing gesture. Only
        // the first message in the current thread's queue is inspected. Any null along the way
        // returns early and leaves checkLongPress set, so the next move tries again.
        if (state != STATE_IDLE && checkLongPress)
        {
            MessageQueue queue = Looper.myQueue();
            if (queue == null) return;
            Message message = (Message) getPrivateField(queue, "mMessages");
            if (message == null) return;
            Runnable runnable = (Runnable) getPrivateField(message, "callback");
            if (runnable == null) return;
            String className = runnable.getClass().getName();
            if (className == null) return;

            if ("android.view.View$CheckForLongPress".equals(className))
            {
                Handler handler = (Handler) getPrivateField(message, "target");
                if (handler == null) return;
                handler.removeCallbacks(runnable);
                checkLongPress = false; // single try
            }
        }
    }

    private Object getPrivateField(Object object, String fieldName)
    {
        Object value = null;
        try
        {
            // getDeclaredField searches only the object's own runtime class, not its superclasses.
            // Any failure leaves the result null.
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            value = field.get(object);
        }
        catch (Exception e)
        {
        }
        return value;
    }

    public void setSwipeCallback(Movable swipeCallback)
    {
        this.swipeCallback = swipeCallback;
    }

}
