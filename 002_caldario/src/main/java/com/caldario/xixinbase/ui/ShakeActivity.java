/*
 * Abstract base screen for the shake feature. It looks up a tree image, a sliding drawer holding a
 * friend list and a title bar, then reads the current user id; subclasses decide how to show a
 * found user through onShakeUserFound. onResume builds a fresh ShakeDetector and attaches the
 * sensor and swipe listeners to it and to the tree's touch listener, and onPause unregisters and
 * clears them again. shake() sends a range-list request with a random type through RelationDao,
 * answered by a ShakeResultCallback. startTreeAnimation swings the tree image, guarded by
 * isShaking so a second shake during a swing does nothing.
 */
package com.caldario.xixinbase.ui;

import android.app.Service;
import android.graphics.drawable.AnimationDrawable;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SlidingDrawer;

import com.caldario.xixinbase.DrawableRes;
import com.caldario.xixinbase.LayoutRes;
import com.caldario.xixinbase.StringIds;
import com.caldario.xixinbase.ViewIds;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.listener.OnShakeListener;
import com.caldario.xixinbase.listener.OnSwipeListener;
import com.caldario.xixinbase.listener.ShakeDetector;
import com.caldario.xixinbase.listener.SwipeTouchListener;
import com.caldario.xixinbase.modules.desk.shake.ShakeFriendAdapter;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.util.ActivityInfoManager;
import com.caldario.xixinbase.util.MediaUtil;
import com.caldario.xixinbase.util.Movable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * [摇一摇]的父类Activity
 * 
 */
public abstract class ShakeActivity extends BaseActivity implements Movable
{
    private ViewGroup titleBar;
    LinearLayout handle;
    private Button handleButton;
    SlidingDrawer drawer;
    ImageView treeImage;
    Vibrator vibrator;
    private final int shakeDelay = 50;
    /**
     * vibrate() builds its pattern from these two values, and Android reads the first entry as a
     * wait, so vibrateOn (500 ms) is a pause and vibrateOff (200 ms) is the buzz.
     */
    private final int vibrateOn = 500;
    private final int vibrateOff = 200;
    /**
     * Length in milliseconds of the alpha animation that times one tree swing in
     * startTreeAnimation.
     */
    private final int treeDuration = 1500;
    /**
     * Filled in loadData from the logged-in user held by XiXinApplication.
     */
    int userId;
    AnimationDrawable treeAnimation;
    boolean flag;
    ShakeFriendAdapter friendAdapter;
    /** True while a shake's tree animation runs. */
    boolean isShaking;
    List<UserInfo> users = new ArrayList<UserInfo>();
    private List<UserInfo> friends = new ArrayList<UserInfo>();
    /**
     * Alpha runs from 1 to 1, so nothing visibly changes; the animation only acts as a timer whose
     * listener fires after treeDuration.
     */
    private AlphaAnimation alphaAnimation = new AlphaAnimation(1, 1);
    /**
     * Set as the tree image's touch listener in findViews, so swipes on the tree are reported to
     * shakeListener once onResume attaches it.
     */
    SwipeTouchListener shakeDetector = new SwipeTouchListener();
    ListView friendListView;
    OnSwipeListener shakeListener = new SwipeHandler(this);
    /**
     * Stays null until the first onResume, which is why onPause checks it before unregistering.
     */
    ShakeDetector sensorHelper = null;
    private OnShakeListener sensorListener = new ShakeListenerImpl(this);

    /**
     * 发送“摇”请求
     */
    final void shake()
    {
        // nextInt(5) yields 0 to 4 inclusive, so each shake asks for one of five request types at
        // random.
        int type = new Random().nextInt(5);
        sendShakeRequest(new ShakeResultCallback(this), type);
    }

    @Override
    public int setView()
    {
        return LayoutRes.activity_shake;
    }

    @Override
    public void findViews()
    {
        vibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
        titleBar = (ViewGroup) findViewById(ViewIds.title_bar);
        drawer = (SlidingDrawer) findViewById(ViewIds.slidingDrawer);
        handle = (LinearLayout) findViewById(ViewIds.handle);
        handleButton = (Button) findViewById(ViewIds.handle_button);
        friendListView = (ListView) findViewById(ViewIds.shake_friend_listview);

        treeImage = (ImageView) findViewById(ViewIds.shake_shake_tree);
        treeImage.setImageResource(DrawableRes.a9);
        treeImage.setLongClickable(true);
        treeImage.setOnTouchListener(shakeDetector);
    }

    @Override
    public void initEvent()
    {
        drawer.setOnDrawerOpenListener(new DrawerOpenListener(this));
        drawer.setOnDrawerCloseListener(new DrawerCloseListener(this));
        friendListView.setOnItemClickListener(new ShakeItemClickListener(this));
    }

    @Override
    public void init()
    {
        setTitleText(StringIds.shake);
        findViewById(ViewIds.shake_shake_background).setBackgroundResource(DrawableRes.shake_shake_background);
        findViewById(ViewIds.shake_shake_green).setBackgroundResource(DrawableRes.shake_shake_green);
    }

    @Override
    public void loadData()
    {
        userId = ((XiXinApplication) getApplication()).getUserInfo().getUserId();
    }
    /**
     * 发送“摇请求”
     * 
     * @param callback
     * @param type
     */
    private void sendShakeRequest(ResultCallback callback, int type)
    {
        // The same three-int array goes out with every request; only the type and callback vary.
        RelationDao.getInstance().requestRangeList(callback, type, new int[] {
                5, 9, 4 });
    }

    /**
     * 底部showHandle
     */
    final void hideTitleBarAnimated()
    {
        handleButton.setBackgroundDrawable(getResources().getDrawable(DrawableRes.shake_report_dragger_down));
        // Moves the title bar from its own position up by one full height of itself (toY -1
        // relative to self); fillAfter keeps it there after the 200 ms slide.
        TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1);
        slide.setDuration(200);
        slide.setFillAfter(true);
        hideTitleBar();
        titleBar.startAnimation(slide);
    }

    /**
     * 底部hideHandle
     */
    final void showTitleBarAnimated()
    {
        handleButton.setBackgroundDrawable(getResources().getDrawable(DrawableRes.shake_report_dragger_up));
        // The reverse slide: it starts one own-height above and ends at its layout position, and
        // fillAfter is false so the bar then rests where the layout puts it.
        TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0.0f);
        slide.setDuration(200);
        slide.setFillAfter(false);
        showTitleBar();
        titleBar.startAnimation(slide);
    }

    /**
     * Subclass hook for presenting a user returned by a shake.
     */
    public abstract void onShakeUserFound(UserInfo user);

    /**
     * 振动
     */
    final void vibrate()
    {
        // Played once (repeat index -1): wait 500 ms, buzz 200 ms, wait 500 ms, buzz 200 ms.
        long[] pattern = { vibrateOn, vibrateOff, vibrateOn, vibrateOff };// 停止
                                                                          // 开启
                                                                          // 停止
                                                                          // 开启
        vibrator.vibrate(pattern, -1);// 不重复
    }

    @Override
    protected void onResume()
    {
        // A new detector each time, since onPause unregistered the previous one; the listeners are
        // reattached here to undo onPause's clearing.
        sensorHelper = new ShakeDetector(this);
        sensorHelper.setOnShakeListener(sensorListener);
        shakeDetector.setSwipeListener(shakeListener);
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        if (sensorHelper != null)
        {
            sensorHelper.unregister();
        }
        if (shakeDetector != null)
        {
            shakeDetector.clearListener();
        }

        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        // Undoes what this screen started: drops it from ActivityInfoManager, stops any sound from
        // MediaUtil and clears the animations on the drawer and tree.
        super.onDestroy();
        ActivityInfoManager.getInstance().removeActivity(ShakeActivity.this);
        MediaUtil.stopSound();
        if (drawer != null)
        {
            drawer.clearAnimation();
            drawer = null;
        }
        if (treeImage != null)
        {
            treeImage.clearAnimation();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean eaten = false;
        // Back with the drawer open closes it by clicking the handle instead of leaving the
        // screen, and the event counts as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && drawer.isOpened())
        {
            handle.performClick();
            eaten = true;
        }
        else
        {
            eaten = super.onKeyDown(keyCode, event);
        }
        return eaten;
    }

    /**
     * 播放摇树动画
     */
    final void startTreeAnimation()
    {
        // one shake at a time: ShakeAnimationListener clears the flag when the tree stops
        if (isShaking)
            return;
        // Set before any work so a call arriving during the swing hits the guard above and
        // returns.
        isShaking = true;
        try
        {
            treeImage.setImageResource(DrawableRes.shake_tree);
            // A frame-animation resource gives an AnimationDrawable that can be used directly; any
            // other drawable gets wrapped below.
            android.graphics.drawable.Drawable tree = treeImage.getDrawable();
            if (tree instanceof AnimationDrawable)
            {
                treeAnimation = (AnimationDrawable) tree;
            }
            else
            {
                // a still picture: the tree swings between it and the resting tree
                treeAnimation = new AnimationDrawable();
                // Two 150 ms frames looping, so one swing back and forth takes 300 ms.
                treeAnimation.addFrame(getResources().getDrawable(DrawableRes.a9), 150);
                treeAnimation.addFrame(tree, 150);
                treeAnimation.setOneShot(false);
                treeImage.setImageDrawable(treeAnimation);
            }
            // Recreated if it was cleared, so the timer always exists before starting.
            if (alphaAnimation == null)
            {
                alphaAnimation = new AlphaAnimation(1, 1);
            }
            alphaAnimation.setDuration(treeDuration);
            treeImage.startAnimation(alphaAnimation);
            // The listener is attached before the animation can finish, so its end callback still
            // arrives after treeDuration.
            alphaAnimation.setAnimationListener(new ShakeAnimationListener(this));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public boolean canMove()
    {
        // Reports through Movable that this screen cannot be moved.
        return false;
    }

    @Override
    protected void preCreate()
    {

    }

    @Override
    public void activityAnimationComplete()
    {
        // Registers this screen as the move handler only after its entry animation completes, then
        // lets the base class finish.
        setActivityCanMoveHandler(this);
        super.activityAnimationComplete();
    };
}
