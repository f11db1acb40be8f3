/*
 * Builds the study desk screen: a title, a row of homework shortcuts chosen by the user's role, an
 * auto-scrolling banner, and a two-page ViewPager that holds a personal app grid and a school app
 * grid. findViews must run before init, because init uses the views it finds. init then wires the
 * adapters and the title. loadData starts the banner and both app loads, and it registers the
 * activity with EventBus so class and setting events can rebuild the grids, change the shortcuts
 * or change the title. The personal list mAppInfos and the school list sGvList back the two
 * adapters and are rebuilt on the UI thread. Taps on grid entries are routed by dealNetApp, and
 * the homework shortcuts go through dealClickWorkSend, which either launches the homework app or
 * installs the APK bundled in the assets.
 */
package com.caldario.xixin.modules.desk.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.Reloadable;
import com.caldario.libs.utils.StorageUtils;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.dispatch.ChatNavigator;
import com.caldario.xixin.modules.chat.ui.ChooseFriendActivityGroup;
import com.caldario.xixin.modules.contest.ui.ContestHallActivity;
import com.caldario.xixin.modules.desk.adapter.InteractiveAdapter;
import com.caldario.xixin.modules.desk.apps.AppInstaller;
import com.caldario.xixin.modules.desk.apps.AppLauncher;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixin.modules.relation.ui.AddPublicAccountActivity;
import com.caldario.xixin.modules.tools.recharge.launch.RechargeLauncher;
import com.caldario.xixin.modules.tools.recharge.ui.RechargeCenterActivity;
import com.caldario.xixin.ui.MainActivity;
import com.caldario.xixin.util.ShareHelper;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.adapter.ViewPagerAdapter;
import com.caldario.xixinbase.bean.Advertisement;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.bean.SchoolDetail;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.callback.UnReadCounter;
import com.caldario.xixinbase.db.dao.UserDb;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;
import com.caldario.xixinbase.modules.contest.facade.ContestFacade;
import com.caldario.xixinbase.modules.desk.appinfo.AppDeskManager;
import com.caldario.xixinbase.modules.desk.bean.AppInfo;
import com.caldario.xixinbase.modules.desk.bean.ChildInfo;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.DiscussionParam;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.AddClassEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.DeleteClassEvent;
import com.caldario.xixinbase.modules.setting.bean.SettingItem;
import com.caldario.xixinbase.modules.setting.bean.SettingValue;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.ActivityJumper;
import com.caldario.xixinbase.util.ActivityInfoManager;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.util.DownLoad;
import com.caldario.xixinbase.util.FileStorage;
import com.caldario.xixinbase.widget.CwDialog;
import com.caldario.xixinbase.widget.MyGridView;
import com.caldario.xixinbase.widget.PopupMenu;
import com.caldario.xixinbase.widget.viewpager.MyImgScroll;

import de.greenrobot.event.EventBus;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class StudyDeskActivity extends BaseActivity {
    /**
     * Tag passed to Logger and Log for every message this activity writes.
     */
    String mTag = "InteractiveActivity";

    /**
     * Request code that onActivityResult sends to ShareHelper.handleShareIntent; any other request
     * code with RESULT_OK refreshes the parent's unread messages instead.
     */
    private final int mNoticeRequest = 1;
    private UnReadCounter unReadCounter;
    private final int three = 3;
    int mCurrIndex = 0;
    int mLineWidth = 0;
    /**
     * Positions in the interactive_type string array (mType). They name the fixed apps, and the
     * app names are later compared against mType at the same positions, so the array order in
     * resources must match these numbers.
     */
    private final int mobileBroadcast = 0;
    private final int contest = 1;
    private final int goodChild = 2;
    private final int dictation = 3;

    /**
     * More mType positions. dealNetApp compares an entry's name with mType at workIndex,
     * startDiscussionIndex, appPublicAccountIndex, bookcase and sunshineEnglish to choose an
     * action.
     */
    private final int startDiscussionIndex = 4;
    private final int appPublicAccountIndex = 5;
    private final int p1pIndex = 0;
    private final int workIndex = 11;
    private final int parentingGpsIndex = 2;
    private final int voucheCenterIndex = 3;
    private final int xiYinyTeacherIndex = 4;
    private final int xinYinyStuIndex = 5;
    private final int appCenterIndex = 6;
    private final int homeWorkSendIndex = 20;
    private final int bookcase = 22;
    private final int sunshineEnglish = 23;

    /**
     * Fixed entries built by addFixApp. Every rebuild of mAppInfos puts them first, ahead of local
     * or network apps.
     */
    final List<AppInfo> mFixAppInfos = new ArrayList<AppInfo>();
    /**
     * Backing list of the personal grid adapter. Each rebuild is fixed apps, then local or network
     * apps, then one blank AppInfo as the last cell. It is only changed on the UI thread.
     */
    final List<AppInfo> mAppInfos = new ArrayList<AppInfo>();
    /**
     * Backing list of the school grid adapter. Clearing, filling and the background save all lock
     * on the list itself, so a save never sees a half-filled list.
     */
    final List<AppInfo> sGvList = new ArrayList<AppInfo>();
    /**
     * Passed as platformType to the school app request.
     */
    private final int mPlatfrom = 3;
    /**
     * Rebuilt by initId and sent as strings in the school request. Class ids are appended back to
     * back, so classes 12 and 34 give "1234".
     */
    final StringBuilder mSchoolId = new StringBuilder();
    final StringBuilder mGradeId = new StringBuilder();
    /**
     * Page size for both the personal and the school network requests.
     */
    private final int mPageSize = 100;
    private final int postDelayedMillis = 300;
    /**
     * Banner pages. initAdImgView fills it with three fixed images, and createImageView replaces
     * them once advertisements arrive.
     */
    private List<View> adImgViewList = new ArrayList<View>();

    LinearLayout mLinearLayout;
    ImageView mIvLine;
    ViewPager mViewpager;
    TextView mTvPersonal, mTvSchool;
    private LinearLayout mLocationIv, mWordSendIv;
    private LinearLayout mCheckWorkIv, mGradeClass;
    private LinearLayout mP1PAnswerIv;
    private LinearLayout mSaoyiSaolv;

    private TextView mCheckWorkTv;
    private View mWordSendLine;
    List<View> mViewList;
    MyGridView mInteractiveGV, mSchoolGV;
    private ViewPagerAdapter mPagerAdapter;

    private RelativeLayout rlInteractive;
    PopupMenu mPopMenu;
    /**
     * Static so other classes can reach the personal grid adapter through getiAdapter. init
     * replaces it with a new adapter each time it runs.
     */
    static InteractiveAdapter iAdapter;
    InteractiveAdapter mSAdapter;
    SchoolDetail sd;
    List<Advertisement> advertisements;
    String[] mType;
    ScrollView myScrollView;
    /**
     * Scroll offset saved in onPause and restored in onResume, so returning to the screen keeps
     * the position.
     */
    private int scrollY;
    /**
     * Y positions of the down and up events on the personal grid, used to tell a tap from a
     * scroll.
     */
    float beginY, endY;
    private TextView lateTipTv;
    FrameLayout fillContent;
    private Animation mDelDrawable;
    private final int mDefaultSlideY = 30;
    private float slideY;
    private boolean slide;
    private int mRemind, mCurCheckId;
    private int mUserId;
    private View tip;

    /**
     * Asset name of the homework APK that dealClickWorkSend copies out and installs when the
     * homework app is missing or too old.
     */
    private static final String APK_STRING = "ElectronicHomework.apk";

    private MyImgScroll mAdPager;
    private LinearLayout ovalLayout;

    /**
     * Returns null until init has created the adapter.
     */
    public static InteractiveAdapter getiAdapter() {
        return iAdapter;
    }

    public static void setiAdapter(InteractiveAdapter iAdapter) {
        StudyDeskActivity.iAdapter = iAdapter;
    }

    /**
     * Supplies the layout resource for this screen.
     */
    @Override
    public int setView() {
        return R.layout.activity_desk;
    }

    @Override
    protected void preCreate() {

    }

    @Override
    public void init() {
        setFlingFinish(false);
        setTitleText(R.string.interactive);
        setRightBtnBG(R.drawable.add_friend_selector);
        mTvPersonal.setSelected(true);
        // The indicator's width is zero until layout, so it is read once after the first layout
        // pass. The listener then removes itself. onPageScrolled needs mLineWidth to move the
        // indicator.
        mIvLine.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvLine.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mLineWidth = mIvLine.getWidth();
            }
        });
        // Must be loaded before any app list code runs, because the fixed apps and the unread
        // counter index into mType.
        mType = getResources().getStringArray(R.array.interactive_type);

        mSAdapter = new InteractiveAdapter(this, sGvList);
        mSchoolGV.setAdapter(mSAdapter);

        // Only the personal adapter gets the user id; the school adapter is built from the list
        // alone.
        iAdapter = new InteractiveAdapter(this, mAppInfos, getUserInfo().getUserId());
        mInteractiveGV.setAdapter(iAdapter);

        // setJoinBg stores the school detail in sd, and initId reads sd, so these two calls must
        // stay in this order.
        setJoinBg();
        initId();

        mAdPager.setFocusable(true);
        mAdPager.setFocusableInTouchMode(true);
        mAdPager.requestFocus();

        UserInfo userInfo = getUserInfo();
        // A role saved under "IDENTITY_CHANGE" plus the user id overrides the default role derived
        // from the account. jumpToWorkSend repeats the same lookup.
        int userRole = FileStorage.getInt("IDENTITY_CHANGE" + userInfo.getUserId(),
                UserInfo.getDefaultRole(userInfo.getUserRole()));
        setHorLinearLayout(userRole);
    }

    @Override
    public void findViews() {
        // The two grids are inflated detached and become the pager pages, personal first.
        // SwitchViewpager and onPageSelected find them by identity, not by index.
        LayoutInflater inflater = LayoutInflater.from(this);

        fillContent = (FrameLayout) findViewById(R.id.fillcontent);

        myScrollView = (ScrollView) findViewById(R.id.myScrollView);
        mLinearLayout = (LinearLayout) findViewById(R.id.ll_line);
        mIvLine = (ImageView) findViewById(R.id.iv_line);
        mViewpager = (ViewPager) findViewById(R.id.interactive_viewpager);
        mTvPersonal = (TextView) findViewById(R.id.tv_personal);
        mTvSchool = (TextView) findViewById(R.id.tv_school);

        mAdPager = (MyImgScroll) findViewById(R.id.widget_ad_pager);
        ovalLayout = (LinearLayout) findViewById(R.id.widget_ad_vb);

        mWordSendIv = (LinearLayout) findViewById(R.id.study_desk_work_send_ll);
        mWordSendLine = findViewById(R.id.study_desk_work_send_line);
        mCheckWorkIv = (LinearLayout) findViewById(R.id.study_desk_check_work_ll);
        mCheckWorkTv = (TextView) findViewById(R.id.study_desk_check_work_tv);
        mGradeClass = (LinearLayout) findViewById(R.id.study_desk_grade_class_ll);
        mP1PAnswerIv = (LinearLayout) findViewById(R.id.study_desk_p1p_answer_ll);
        mSaoyiSaolv = (LinearLayout) findViewById(R.id.study_desk_saoyisao_ll);
        mInteractiveGV = (MyGridView) inflater.inflate(R.layout.personal_appliction, null);
        mSchoolGV = (MyGridView) inflater.inflate(R.layout.school_appliction, null);

        // When the layout has no pager, mViewList stays null and both addViewPagerView methods do
        // nothing.
        if (mViewpager != null) {
            mViewList = new ArrayList<View>();
            mViewList.add(mInteractiveGV);
            mViewList.add(mSchoolGV);
            mPagerAdapter = new ViewPagerAdapter(mViewList);
            mViewpager.setAdapter(mPagerAdapter);
        }

        // Each tab gets its own listener. The listener compares the clicked view to decide which
        // page to show.
        mTvPersonal.setOnClickListener(new SwitchViewpager());
        mTvSchool.setOnClickListener(new SwitchViewpager());
        lateTipTv = (TextView) findViewById(R.id.late_tip_tv);

    }

    /**
     * Inserts a page at index, which shifts later pages. The list throws if index is past its
     * size.
     */
    public void addViewPagerView(int index, View view) {
        if (mViewList != null) {
            mViewList.add(index, view);
            mPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends a page after the existing ones and asks the pager adapter to refresh.
     */
    public void addViewPagerView(View view) {
        if (mViewList != null) {
            mViewList.add(view);
            mPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData() {
        // Requests all classes with no callback, then starts the advertisement, fixed personal app
        // and school app loads. Each load finishes on its own callbacks.
        UserInfo userInfo = getUserInfo();
        RelationDao.getInstance().requestAllClasses(userInfo, null);
        getAdvertisementData();
        loadFixPersonalApp();
        loadSchoolApp();
        // Registration lets the onEventMainThread methods below receive class and setting events.
        // onDestroy unregisters.
        EventBus.getDefault().register(this);

        // The fixed banner pages are built before the pager starts, so the banner has content
        // before any advertisement arrives. The pager also gets the dot layout and the focused and
        // normal dot drawables.
        initAdImgView();
        mAdPager.start(this, adImgViewList, 4000, this.ovalLayout, R.layout.ad_bottom_item,
                R.id.ad_item_v, R.drawable.dot_focused, R.drawable.dot_normal);
    }

    private void initAdImgView() {
        // Image and target arrays are paired by index. The loop runs over urlArr, so urlContent
        // needs at least as many entries.
        final String urlArr[] = { "http://cdn.example/xxad/zuoye1.jpg",
                "http://cdn.example/xxad/zuoye2.jpg", "http://cdn.example/xxad/zuoye3.jpg" };
        final String urlContent[] = { "http://events.example/wxkc", "http://events.example/kc/wap/index",
                "http://events.example/kc/wap/zjd" };
        for (int i = 0; i < urlArr.length; i++) {
            final String photoUrl = urlArr[i];
            final String url = urlContent[i];
            // Each page loads its image asynchronously. A tap opens the paired target in the share
            // browser with the image as its picture.
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader loader = ImageLoader.getInstance();
            ImageViewAware aware = new ImageViewAware(imageView);
            loader.displayImage(photoUrl, aware, AppConfig.displayOptions, AppConfig.getLoadingListener());
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ArticlesInfo info = new ArticlesInfo();
                    info.setContentUrl(url);
                    info.setPicUrl(photoUrl);
                    XiXinJumpActivityManager.jumpShareBrowser(StudyDeskActivity.this,
                            R.string.interactive, info);
                }
            });
            adImgViewList.add(imageView);

        }
    }

    private void registUpdateUnReadNotify() {
        // Creates a counter whose update reads the NOTIFY_COUNT preference and shows it on the
        // entry named mType[2]. The update runs on the UI thread because it touches the adapter.
        // onDestroy releases it when it exists.
        unReadCounter = new UnReadCounter(10) {

            @Override
            public int getUnReadCount() {
                return 0;
            }

            @Override
            public void updateUnReadCount() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        int notifyCount = StorageUtils.getIntPref("NOTIFY_COUNT", 0);
                        // Only the first entry with that name gets the count; the loop stops
                        // there.
                        for (AppInfo app : mAppInfos) {
                            if (app.getAppName().equals(mType[2])) {
                                app.setUnreadCount(notifyCount);
                                iAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                });
            }
        };
    }

    @Override
    public void initEvent() {

        // The popup is shown at three times the button's width.
        setRightBtnListener(new RepeatSafeClickListener() {

            @Override
            public void avertRepeatOnClick(View v) {
                mPopMenu = ShareHelper.buildPopupMenu(StudyDeskActivity.this, R.string.interactive);
                mPopMenu.showAt(v, 3 * v.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });

        // While a finger moves on the pager, the ScrollView is told not to intercept, so
        // horizontal swipes reach the pager. UP and CANCEL give the ScrollView back its touches.
        // Returning false lets the pager still handle the event.
        mViewpager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View view, MotionEvent event) {
                switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    myScrollView.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    myScrollView.requestDisallowInterceptTouchEvent(false);
                    break;
                }
                return false;
            }
        });

        mInteractiveGV.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                // DOWN clears the adapter's touched flag, so the UP check below only sees item
                // touches from this gesture.
                case MotionEvent.ACTION_DOWN:
                    iAdapter.setTouched(false);
                    beginY = event.getY(0);
                    break;
                case MotionEvent.ACTION_UP:
                    boolean mTouched = iAdapter.isTouched();
                    // Both Y values come from the first pointer. For example, down at 200 and up
                    // at 215 differ by 15, which is under the 30 pixel limit, so the gesture
                    // counts as a tap.
                    endY = event.getY();
                    // A short tap outside the items, or one that touched no item, leaves edit mode
                    if (Math.abs(endY - beginY) < 30) {
                        if (mInteractiveGV.pointToPosition((int) event.getX(), (int) event.getY()) == -1
                                || !mTouched) {
                            iAdapter.applyEditMode(false);
                        }
                    }

                }
                // Returning false keeps normal grid scrolling and item clicks working.
                return false;
            }
        });

        if (mViewpager != null) {
            mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // When selectChange returns true, the tab highlighting here is skipped. The
                    // tab is found by comparing the page view, so it stays right even if pages
                    // were inserted.
                    if (!selectChange(position)) {
                        View v = mViewList.get(position);
                        if (v == mInteractiveGV) {
                            mTvPersonal.setSelected(true);
                            mTvSchool.setSelected(false);
                        } else if (v == mSchoolGV) {
                            mTvPersonal.setSelected(false);
                            mTvSchool.setSelected(true);
                        }
                    }
                    mCurrIndex = position;
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // The offset is non-zero only while a page is being dragged. With width 200,
                    // position 0 and offset 0.5, the layout scrolls to x = -100. At offset 0
                    // nothing moves, so the indicator keeps its last dragged place.
                    if (positionOffset != 0) {
                        mLinearLayout.scrollTo((int) (-positionOffset * mLineWidth) - mLineWidth * position, 0);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {


                }
            });
        }

        MyOnClickListener mMyOnClickListener = new MyOnClickListener();
        mWordSendIv.setOnClickListener(mMyOnClickListener);
        mCheckWorkIv.setOnClickListener(mMyOnClickListener);
        mGradeClass.setOnClickListener(mMyOnClickListener);
        mP1PAnswerIv.setOnClickListener(mMyOnClickListener);
        mSaoyiSaolv.setOnClickListener(mMyOnClickListener);
    }

    /**
     * Hook for onPageSelected. It always returns false here, so the default tab highlighting runs.
     */
    public boolean selectChange(int pos) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A key press is only consumed to leave edit mode. Otherwise false is returned without
        // calling super, so other keys are reported as unhandled.
        boolean bRetValue = false;
        if (iAdapter.isEditMode()) {
            iAdapter.setEditMode(false);
            iAdapter.notifyDataSetChanged();
            bRetValue = true;
        }

        return bRetValue;
    }

    @Override
    protected void onPause() {
        // Saves the scroll offset, leaves edit mode and stops the banner timer before the activity
        // pauses.
        scrollY = myScrollView.getScrollY();
        if (iAdapter.isEditMode()) {
            iAdapter.setEditMode(false);
            iAdapter.notifyDataSetChanged();
        }
        mAdPager.stopTimer();
        super.onPause();
    }

    private Intent getInteractiveIntent(Class<? extends Activity> c) {
        // Builds a plain explicit intent for the given activity class in this app.
        return new Intent(this, c);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the offset saved in onPause, records this activity with ActivityInfoManager and
        // restarts the banner timer.
        myScrollView.smoothScrollTo(0, scrollY);
        ActivityInfoManager.getInstance().add(getCurrentActivityInfo());
        mAdPager.startTimer();
    }

    public void setJoinBg() {
        // Caches the school detail in sd. initId, dealClickWorkSend, jumpToWorkSend and the
        // external app launch all read this cached value. With no school, the title falls back to
        // the default text.
        sd = getXiXinApplication().getSchoolDetail();
        if (sd != null) {
            setTitleText(sd.getSchoolName());
        } else {
            setTitleText(R.string.interactive);
        }
    }

    public void initId() {
        // Both builders are cleared first, so repeated calls never run ids together. With no user
        // or no school, both end as empty strings.
        mSchoolId.setLength(0);
        mGradeId.setLength(0);
        UserInfo ui = getUserInfo();
        if (ui != null) {
            List<GroupInfo> ls = null;
            if (sd != null) {
                mSchoolId.append(sd.getSchoolId());
                ls = sd.getClassList();
            }

            if (ls != null && !ls.isEmpty()) {
                for (GroupInfo gi : ls) {
                    mGradeId.append(gi.getClassId());
                }
            }
        }
    }

    public void addFixPersonalApp(AppInfo appInfo) {
        // Entries added here are lost at the next successful loadFixPersonalApp, which clears the
        // fixed list.
        if (mFixAppInfos != null) {
            mFixAppInfos.add(appInfo);
        }
    }

    public void addFixPersonalApp(int index, AppInfo appInfo) {
        // Inserts at index; index must not exceed the list size.
        if (mFixAppInfos != null) {
            mFixAppInfos.add(index, appInfo);
        }
    }

    /**
     * Called after the fixed apps are rebuilt and before local apps are merged. It is empty here.
     */
    public void addExtendFixPersonalApp(List<AppInfo> mFixAppInfos2) {

    }

    // 拉取个人平台的固定应用列表
    public void loadFixPersonalApp() {
        // Only the success callback continues the chain. No failure handler is given, so the grid
        // keeps its current contents when the request fails.
        RelationDao.getInstance().requestWithRange(new ResultCallback() {

            @Override
            public void success(Object data) {
                // Clearing before addFixApp stops repeated class events from duplicating the fixed
                // entries.
                mFixAppInfos.clear();
                addFixApp();
                iAdapter.notifyDataSetChanged();
                addExtendFixPersonalApp(mFixAppInfos);
                // Starts the local load, which in turn starts the network load, so the three steps
                // always run in this order.
                loadPersonApp();
            }
        }, getUserInfo().getUserId(), 4);
    }

    /**
     * 添加固定app
     */
    final void addFixApp() {

        // Nine entries are added in this order. Eight use app type 3, which dealNetApp routes by
        // class or name. The web search entry uses type 1 and opens in the share browser. This
        // entry has no class, so dealNetApp matches its name and calls dealClickWorkSend(3, 0).
        AppInfo sunenglish = new AppInfo();
        sunenglish.setAppName(mType[sunshineEnglish]);
        sunenglish.setAppType(3);
        sunenglish.setResId(R.drawable.app_mobile_sun_english);
        mFixAppInfos.add(sunenglish);

        // Entries with a class skip the name checks in dealNetApp and reach the class comparisons,
        // which start the mobile broadcast screen.
        AppInfo mobileBroadcast = new AppInfo();
        mobileBroadcast.setClzz(MobileBroadcastActivity.class);
        mobileBroadcast.setAppName(mType[this.mobileBroadcast]);
        mobileBroadcast.setAppType(3);
        mobileBroadcast.setResId(R.drawable.app_mobile_broadcast);
        mFixAppInfos.add(mobileBroadcast);

        // Through dealNetApp, this entry opens a fixed page in the share browser rather than the
        // contest activity.
        AppInfo contest = new AppInfo();
        contest.setClzz(ContestHallActivity.class);
        contest.setAppName(mType[this.contest]);
        contest.setAppType(3);
        contest.setResId(R.drawable.zhishijingsai);
        mFixAppInfos.add(contest);

        AppInfo goodChild = new AppInfo();
        goodChild.setClzz(ChinaGoodChildActivity.class);
        goodChild.setAppName(mType[this.goodChild]);
        goodChild.setAppType(3);
        goodChild.setResId(R.drawable.haohaizi);
        mFixAppInfos.add(goodChild);

        // The "Apk" type sends this entry through dealNetApp's package branch. The app starts when
        // the package named by appStartName is installed; otherwise the APK is downloaded from its
        // URL.
        AppInfo childHonsty = new AppInfo();
        childHonsty.setType("Apk");
        childHonsty.setAppName(mType[3]);
        childHonsty.setAppType(3);
        childHonsty.setResId(R.drawable.baotingxie);
        childHonsty.setIcon("2130837581");
        childHonsty.setAppStartName("com.caldario.rl");
        childHonsty.setUrl("http://apps.example:7080/appstore/update/apks/CWReportListener_v1.0.1.0.apk");
        mFixAppInfos.add(childHonsty);

        // Because this entry has a class, dealNetApp opens friend selection through the class
        // checks, not the name checks used for entries without a class.
        AppInfo startDiscussion = new AppInfo();
        startDiscussion.setClzz(ChooseFriendActivityGroup.class);
        startDiscussion.setAppName(mType[this.startDiscussionIndex]);
        startDiscussion.setAppType(3);
        startDiscussion.setResId(R.drawable.app_start_discussion);
        mFixAppInfos.add(startDiscussion);

        AppInfo appPublicAccount = new AppInfo();
        appPublicAccount.setClzz(AddPublicAccountActivity.class);
        appPublicAccount.setAppName(mType[this.appPublicAccountIndex]);
        appPublicAccount.setAppType(3);
        appPublicAccount.setResId(R.drawable.app_public_account);
        mFixAppInfos.add(appPublicAccount);

        // No class, so dealNetApp matches the name and calls dealClickWorkSend(2, 0).
        AppInfo bookcase = new AppInfo();
        bookcase.setAppName(mType[this.bookcase]);
        bookcase.setAppType(3);
        bookcase.setResId(R.drawable.app_mobile_bookcase);
        mFixAppInfos.add(bookcase);

        // Type 1 makes dealNetApp open this entry's URL in the share browser with its name and
        // icon.
        AppInfo webSearch = new AppInfo();
        webSearch.setAppName(mType[24]);
        webSearch.setAppType(1);
        webSearch.setType("Web");
        webSearch.setResId(R.drawable.icon_zuoye);
        webSearch.setUrl("http://search.example");
        mFixAppInfos.add(webSearch);

    }

    // 拉取个人平台的应用列表
    public void loadPersonApp() {
        // Reads the stored personal apps off the UI thread, then switches back, because mAppInfos
        // backs the adapter and must only change on the UI thread.
        executeOtherThread(new Runnable() {

            @Override
            public void run() {
                final List<AppInfo> personApps = UserDb.getAppInfos(1);
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        mAppInfos.clear();
                        mAppInfos.addAll(mFixAppInfos);
                        if (personApps != null) {
                            mAppInfos.addAll(personApps);
                        }
                        // Every rebuild ends with exactly one blank AppInfo as the last grid cell.
                        mAppInfos.add(new AppInfo());
                        iAdapter.notifyDataSetChanged();
                        // The network load starts only after the local list is on screen.
                        loadPersonAppFromNet();
                    }
                });
            }
        }, 1);
    }

    /**
     * load person app from net
     * */
    final void loadPersonAppFromNet() {
        // On failure only a log line is written, and the local list stays. Success replaces the
        // local apps, not merges with them. For example, 9 fixed apps plus 5 from the network give
        // 15 entries, counting the blank one.
        AppDeskManager.getInstance().addNewApps(getUserInfo(), 3, mPageSize, new ResultCallback() {

            @Override
            public void failed(int errorCode, Object data) {
                Logger.info(mTag, "loadPersonApp net fail");
            }

            @SuppressWarnings("unchecked")
            @Override
            public void success(Object data, int code) {
                Logger.info(mTag, "loadPersonApp net success");
                final List<AppInfo> list = (List<AppInfo>) data;
                mAppInfos.clear();
                mAppInfos.addAll(0, mFixAppInfos);
                if (list != null && list.size() > 0) {
                    for (AppInfo app : list) {
                        // Marks network apps as type 1, so dealNetApp opens them in the share
                        // browser unless their type is "Apk", which is checked first.
                        app.setAppType(1);
                    }
                    mAppInfos.addAll(list);
                }
                mAppInfos.add(new AppInfo());
                iAdapter.notifyDataSetChanged();
                // Saves the network list to storage off the UI thread, using the final reference
                // taken before the adapter update.
                executeOtherThread(new Runnable() {

                    @Override
                    public void run() {
                        AppDeskManager adm = AppDeskManager.getInstance();
                        adm.getAppInfoCount(1);
                        adm.saveAppInfos(list);
                    }
                }, 1);
            }
        });
    }

    private void loadSchoolApp() {
        // Shows the cached school apps first and then refreshes from the network. The request
        // sends the school id, "0", the class ids, page 1, the page size, the user's role and the
        // platform.
        executeOtherThread(new Runnable() {

            @Override
            public void run() {
                final List<AppInfo> schoolApps = AppDeskManager.getInstance().getAppInfos(2);
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        synchronized (sGvList) {
                            sGvList.clear();
                            if (schoolApps != null && schoolApps.size() > 0) {
                                sGvList.addAll(schoolApps);
                            }
                            mSAdapter.notifyDataSetChanged();
                        }
                        loadSchoolAppFromNet(mSchoolId.toString(), "0", mGradeId.toString(), 1,
                                mPageSize, getUserInfo().getUserRole(), mPlatfrom);
                    }
                });

            }
        }, 1);
    }

    final void loadSchoolAppFromNet(String schoolId, String schoolUserId, String classIds, int index,
            int pageSize, int userRole, int platformType) {
        AppDeskManager.getInstance().recommendSchoolApps(schoolId, schoolUserId, classIds, index, pageSize,
                userRole, platformType, new ResultCallback() {

                    @SuppressWarnings("unchecked")
                    @Override
                    public void success(Object data, int code) {
                        // A null list changes nothing. An empty list clears the grid and returns,
                        // so the cache is not rewritten. A non-empty list is marked as type 2 and
                        // shown, and the same list is then saved in the background under the
                        // list's lock.
                        List<AppInfo> list = (List<AppInfo>) data;
                        if (list != null) {
                            synchronized (sGvList) {
                                sGvList.clear();
                                mSAdapter.notifyDataSetChanged();
                                if (list.size() <= 0) {
                                    return;
                                }
                                for (AppInfo app : list) {
                                    app.setAppType(2);
                                }
                                sGvList.addAll(list);
                            }
                            mSAdapter.notifyDataSetChanged();
                            executeOtherThread(new Runnable() {

                                @Override
                                public void run() {
                                    synchronized (sGvList) {
                                        AppDeskManager adm = AppDeskManager.getInstance();
                                        adm.getAppInfoCount(2);
                                        adm.saveAppInfos(sGvList);
                                    }
                                }
                            }, 1);
                        }
                    }

                    @Override
                    public void failed(int errorCode, Object data) {
                        Logger.info(mTag, "load school app is fail !");
                    }
                });
    }

    public void hasClassGroup() {
        // With no class, the title goes back to the default text; otherwise only an empty debug
        // line is written.
        if (!AddressDatabase.hasClass(getXiXinApplication())) {
            setTitleText(R.string.interactive);
        } else {
            Logger.debug("", "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. For any request code other than mNoticeRequest,
        // getParent() is cast to MainActivity, so this screen must be hosted as a child of
        // MainActivity.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == mNoticeRequest) {
                ShareHelper.handleShareIntent(this, data);
            } else {
                ((MainActivity) getParent()).refreshLaterUnreadMsg();
            }
        }

    }

    /**
     * getPackageInfo throws NameNotFoundException for a missing package. The exception is ignored,
     * and packageInfo stays null, so the result is false.
     */
    public boolean isApkAvailable(String packagename) {
        boolean result;
        PackageManager pm = this.getPackageManager();
        PackageInfo packageInfo = null;

        try {
            packageInfo = pm.getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        result = packageInfo != null;
        return result;
    }

    private void showDownDialog(String appName) {
        CwDialog dialog = new CwDialog(this, false, false);
        dialog.setTitle(R.string.dialog_title_action);
        dialog.setTitleTextColor(Color.BLACK);
        // The teacher text is shown when the name equals mType[4], the student text otherwise.
        // Confirming opens the download page in the in-app browser.
        if (appName.equals(mType[4])) {
            dialog.setMessageText(getString(R.string.xixiEnglish_teacher), 16, Color.BLACK);
        } else {
            dialog.setMessageText(getString(R.string.xixiEnglish_student), 16, Color.BLACK);
        }
        dialog.setOkButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityJumper
                        .jumpToBrowser(StudyDeskActivity.this,
                                R.string.interactive,
                                "http://cdn.example/xienglish/soft/index.html",
                                getResources().getString(R.string.download_xixi), null);
                dialog.dismiss();
            }
        }, true);

        dialog.setCancelButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Handles the five shortcuts. Work send and check work show fillContent before calling
     * dealClickWorkSend with 0 or 1, and dealClickWorkSend hides it again on every path. Grade
     * class opens the class list with the same arguments jumpToWorkSend uses as its fallback.
     */
    public class MyOnClickListener extends RepeatSafeClickListener {

        @Override
        public void avertRepeatOnClick(View v) {
            int vId = v.getId();
            if (vId == R.id.study_desk_work_send_ll) {
                fillContent.setVisibility(View.VISIBLE);
                dealClickWorkSend(0, 0);
            } else if (vId == R.id.study_desk_check_work_ll) {
                fillContent.setVisibility(View.VISIBLE);
                dealClickWorkSend(1, 0);
            } else if (vId == R.id.study_desk_grade_class_ll) {
                RelationNavigator.startClassList(StudyDeskActivity.this, R.string.interactive, 4, 0, 2);
            } else if (vId == R.id.study_desk_p1p_answer_ll) {
                XiXinJumpActivityManager.jumpToP1P(StudyDeskActivity.this, R.string.interactive);
            } else if (vId == R.id.study_desk_saoyisao_ll) {
                AppLauncher.startCapture(StudyDeskActivity.this, R.string.interactive);
            }

        }

    }

    /**
     * Routing order: "Apk" entries first, then types 1 and 2 to the share browser, then built-in
     * entries by class or by name, and finally the class comparisons below.
     */
    public void dealNetApp(AppInfo ai) {
        if (("Apk").equals(ai.getType())) {
            try {
                // Both the launch and the download return. Only an exception falls through to the
                // type checks.
                if (isApkInstall(ai.getAppStartName()))

                {
                    AppLauncher.launchPackage(this, ai.getAppStartName(), getPackageManager());
                } else {
                    gotoDownloadApp(ai);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (ai.getAppType() == 1 || ai.getAppType() == 2) {
            jumpToShareBrowser(ai);
        }
        else {
            // For an entry with a class, only the homework name needs extra handling here. The
            // school page opens only when a school detail exists with a non-zero id; otherwise a
            // toast asks the user to join a school. Any exception shows a fixed toast.
            if (ai.getClzz() != null) {
                try {

                    if (ai.getAppName().equals(mType[this.workIndex])) {
                        if (getXiXinApplication().getSchoolDetail() != null
                                && getXiXinApplication().getSchoolDetail().getSchoolId() != 0) {
                            ActivityJumper.jumpToBrowser(this, R.string.interactive,
                                    "http://school.example/Mobile/AddWork?userId="
                                            + getUserInfo().getUserId() + "&schoolId="
                                            + getXiXinApplication().getSchoolDetail().getSchoolId()
                                            + "&client_id=YOUR_CLIENT_ID", getString(R.string.assign_work),
                                    null, false);
                            return;
                        } else {
                            showToastAlert(R.string.add_to_school);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.makeText(this,
                            "\u951f\u77eb\u7678\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u672a\u951f\u65a4\u62f7\u951f\u65a4\u62f7", Toast.LENGTH_SHORT)
                            .show();
                }
            } else if (ai.getAppName() != null) {
                // Reached only when the entry has no class. The fixed entries with these names
                // carry classes, so they go through the class checks below instead. When the
                // package is not installed, the download dialog is shown.
                if (ai.getAppName().equals(mType[this.startDiscussionIndex])
                        || ai.getAppName().equals(mType[this.appPublicAccountIndex])) {
                    String packageName = ai.getAppStartName();
                    if (isApkAvailable(packageName)) {
                        PackageManager packageManager = getPackageManager();
                        try {
                            AppLauncher.launchExternalApp(this, R.string.interactive,
                                    packageManager, packageName, sd, getUserInfo(),
                                    FileStorage.getString("USER_PASSWORD", ""));
                            return;
                        } catch (Exception e) {
                            Log.i(mTag, e.toString());
                        }
                    } else {
                        showDownDialog(ai.getAppName());
                    }
                } else if (ai.getAppName().equals(mType[this.bookcase])) {
                    dealClickWorkSend(2, 0);
                } else if (ai.getAppName().equals(mType[this.sunshineEnglish])) {
                    dealClickWorkSend(3, 0);
                }
            } else {
                ToastUtil.makeText(this,
                        "\u951f\u77eb\u7678\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u672a\u951f\u65a4\u62f7\u951f\u65a4\u62f7", Toast.LENGTH_SHORT)
                        .show();
            }
            // Runs after the branches above unless they returned. An entry without a class matches
            // none of these comparisons.
            if (ai.getClzz() == ParentingGpsMainActivity.class) {
                AppLauncher.startParentingGpsMain(this, R.string.interactive, (ChildInfo) null);
            } else if (ai.getClzz() == RechargeCenterActivity.class) {
                RechargeLauncher.startRechargeCenter(this, R.string.interactive);
            } else if (ai.getClzz() == AddPublicAccountActivity.class) {

                RelationNavigator.startAddPublicAccount(this, R.string.interactive);
            } else if (ai.getClzz() == ChooseFriendActivityGroup.class) {
                // Opens friend selection with a DiscussionParam built from 1, 1 and a back title.
                DiscussionParam discussionParam = new DiscussionParam(1, 1);
                ChatNavigator.jumpToChooseFriendWithFlag(this, R.string.go_back, discussionParam,
                        false);
            }
            else if (ai.getClzz() == MobileBroadcastActivity.class) {
                AppLauncher.startMobileBroadcast(this, R.string.interactive);
            } else if (ai.getClzz() == ContestHallActivity.class) {
                // Opens a fixed page in the share browser, titled with the entry's name and using
                // its icon as the picture.
                ArticlesInfo articlesInfo = new ArticlesInfo();
                articlesInfo.setContentUrl("https://pages.example/khb/khb_js.html");
                articlesInfo.setPicUrl(ai.getIcon());
                articlesInfo.setTitle(ai.getAppName());
                XiXinJumpActivityManager.jumpShareBrowser(this, R.string.interactive, articlesInfo);
            } else if (ai.getClzz() == ChinaGoodChildActivity.class) {
                // Passes 0 as the user id when there is no user.
                AppLauncher.startChinaGoodChild(this, R.string.interactive,
                        getUserInfo() != null ? getUserInfo().getUserId() : 0);
            }
        }

    }

    public void dealClickWorkSend(int jumpIndex, long workId) {

        // The homework app is launched directly only when installed at version 34 or higher.
        // Version 33, or a missing package, takes the install path.
        boolean isApkInstall = isApkInstall("com.caldario.homework.mobile");
        int versionCode = AddressDatabase.getVersionCode("com.caldario.homework.mobile", StudyDeskActivity.this);

        if (isApkInstall && versionCode >= 34) {
            fillContent.setVisibility(View.GONE);
            jumpToWorkSend(jumpIndex, workId);
        } else {
            // Shows the progress bar with the school name when there is one, then copies and
            // installs the bundled APK off the UI thread. The install intent carries neither
            // jumpIndex nor workId, so the user taps again after installing.
            showMiddleProgressBar(sd != null ? sd.getSchoolName() : getString(R.string.interactive));
            executeOtherThread(new Runnable() {

                @Override
                public void run() {
                    // kept in the app's own folder, where no other app can replace it before the install
                    String apkPath = AppInstaller.apkPath(StudyDeskActivity.this);
                    if (copyApkFromAssets(APK_STRING, apkPath)) {
                        // the installer runs as another user: it may read the package, no other app may change it
                        new File(apkPath).setReadable(true, false);
                        Intent installIntent = new Intent(Intent.ACTION_VIEW);
                        installIntent.putExtra("INTENT_FLAG_SOURCE", true);
                        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        installIntent.setDataAndType(Uri.parse("file://" + apkPath),
                                "application/vnd.android.package-archive");
                        startActivity(installIntent);
                    }
                    // Sent after both a successful and a failed copy, so the progress bar and
                    // fillContent never stay on screen.
                    mHandler.obtainMessage(0).sendToTarget();
                }
            }, 10);
        }

    }

    /**
     * Shows the work shortcuts that fit the given role.
     */
    private void setHorLinearLayout(int role) {
        // Role 1 hides work send and shows check work labelled as the user's own work, plus scan.
        // Role 2 shows work send and scan and hides check work. Any other role shows both work
        // items and hides scan. Setting events call this with their type as the role.
        if (role == 1) {
            mWordSendIv.setVisibility(View.GONE);
            mWordSendLine.setVisibility(View.VISIBLE);
            mCheckWorkIv.setVisibility(View.VISIBLE);
            mSaoyiSaolv.setVisibility(View.VISIBLE);
            mCheckWorkTv.setText(R.string.check_my_work);
        } else if (role == 2) {
            mWordSendIv.setVisibility(View.VISIBLE);
            mWordSendLine.setVisibility(View.GONE);
            mCheckWorkIv.setVisibility(View.GONE);
            mSaoyiSaolv.setVisibility(View.VISIBLE);
        } else {
            mWordSendIv.setVisibility(View.VISIBLE);
            mWordSendLine.setVisibility(View.VISIBLE);
            mCheckWorkIv.setVisibility(View.VISIBLE);
            mSaoyiSaolv.setVisibility(View.GONE);
            mCheckWorkTv.setText(R.string.check_work);
        }
    }

    private void jumpToWorkSend(final int jumpIndex, final long workId) {
        final UserInfo userInfo = getUserInfo();
        // Roles 0 and -1 are re-resolved from the server. The callback's data is an Integer role;
        // a usable role launches homework, and 0 or -1 opens the class list. A failure shows a
        // login error toast.
        int identityRole = FileStorage.getInt("IDENTITY_CHANGE" + userInfo.getUserId(),
                UserInfo.getDefaultRole(userInfo.getUserRole()));
        if (identityRole == 0 || identityRole == -1) {
            RelationDao.getInstance().requestAllClasses(getUserInfo(), new ResultCallback() {

                @Override
                public void success(Object data) {
                    int nUserRole = (Integer) data;
                    if (nUserRole != 0 && nUserRole != -1) {
                        AppLauncher.startFastHomework(StudyDeskActivity.this, sd, userInfo,
                                jumpIndex, workId);
                    } else {

                        RelationNavigator.startClassList(StudyDeskActivity.this, R.string.interactive, 4, 0, 2);
                    }
                }

                @Override
                public void failed(int errorCode, Object data) {
                    showToastAlert(R.string.login_error_exception);
                }
            });
        } else {
            // A locally stored role is put on the UserInfo before it is handed to the homework
            // launcher.
            userInfo.setUserRole(identityRole);
            AppLauncher.startFastHomework(this, sd, userInfo, jumpIndex, workId);
        }
    }

    public void recycleResource() {
    }

    /**
     * Pages are found with indexOf, so the tabs still reach their grids if addViewPagerView
     * inserted pages before them.
     */
    class SwitchViewpager implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v == mTvPersonal) {
                int position = mViewList.indexOf(mInteractiveGV);
                mViewpager.setCurrentItem(position);
                mTvPersonal.setSelected(true);
                mTvSchool.setSelected(false);
            } else if (v == mTvSchool) {
                int position = mViewList.indexOf(mSchoolGV);
                mViewpager.setCurrentItem(position);
                mTvPersonal.setSelected(false);
                mTvSchool.setSelected(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the EventBus registration made in loadData. The counter is only released
        // when registUpdateUnReadNotify created it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (unReadCounter != null)
            unReadCounter.release();
    }

    /**
     * Adding or deleting a class rebuilds the whole personal list, starting from the fixed apps.
     */
    public void onEventMainThread(final AddClassEvent event) {
        loadFixPersonalApp();
    }

    public void onEventMainThread(final DeleteClassEvent event) {
        loadFixPersonalApp();
    }

    /**
     * The setting item's type is used as the role when choosing shortcuts.
     */
    public void onEventMainThread(final SettingItem item) {
        setHorLinearLayout(item.getType());
    }

    /**
     * A non-null setting value becomes the title.
     */
    public void onEventMainThread(SettingValue value) {
        String title = value.getValue();
        if (title != null) {
            setTitleText(title);
        }
    }

    public void updateSchoolApp() {
        // initId runs first so the school request uses current ids. It reads sd as last cached by
        // setJoinBg.
        initId();
        loadSchoolApp();
    }

    private void showNoSchoolDialog() {
        // Skipped while the activity is finishing, so no dialog window is opened for a closing
        // activity. The dialog cannot be cancelled; only confirm closes it.
        if (!StudyDeskActivity.this.isFinishing()) {
            CwDialog dialog = new CwDialog(StudyDeskActivity.this, false, false);

            dialog.setMessageText(getString(R.string.add_to_school), 16, Color.BLACK);
            dialog.setOkButtonWithBackground(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, true, getResources().getDrawable(R.drawable.dialog_floor_selector));
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * The page last reported by onPageSelected; initViewPager resets it to 0.
     */
    public int getCurPagerIndex() {
        return mCurrIndex;
    }

    /**
     * Takes a package name. getApplicationInfo throws NameNotFoundException when the package is
     * absent, which gives false after the stack trace is printed.
     */
    private boolean isApkInstall(String appName) {
        PackageManager pm = getPackageManager();
        boolean installed = false;
        try {
            // 设置要获取的对应包名信息 如果已获取应用程序信息则返回true, 否则返回false;
            pm.getApplicationInfo(appName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            installed = false;
        }
        return installed;
    }

    private void jumpToShareBrowser(AppInfo ai) {
        // Maps the entry's URL, icon and name to the article's content, picture and title.
        ArticlesInfo articles = new ArticlesInfo();
        articles.setContentUrl(ai.getUrl());
        articles.setPicUrl(ai.getIcon());
        articles.setTitle(ai.getAppName());
        XiXinJumpActivityManager.jumpShareBrowser(this, R.string.interactive, articles);
    }

    public void initViewPager() {
        // Setting the adapter again rebuilds the pages. The personal tab is selected, and the page
        // index and indicator are reset to match.
        mViewpager.setAdapter(mPagerAdapter);
        mTvPersonal.setSelected(true);
        mTvSchool.setSelected(false);
        mCurrIndex = 0;
        mLinearLayout.scrollTo(0, 0);
    }

    /**
     * Created without a looper argument, so it uses the thread that builds the activity.
     * dealClickWorkSend's background message is therefore handled there. Message 0 hides the
     * progress bar and fillContent.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
                hideMiddleProgressBar();
                fillContent.setVisibility(View.GONE);
                break;
            default:
                break;
            }
        }
    };

    /**
     * Copies in 1 KB chunks until read returns -1. A 2500 byte asset is written as 1024, 1024 and
     * 452 bytes. createNewFile leaves an existing file in place, and FileOutputStream truncates
     * it. The result is true only when the whole copy finished; on IOException it is false. The
     * finally block closes both streams again, which has no further effect once they are closed.
     */
    public boolean copyApkFromAssets(String fileName, String path) {
        boolean copyIsFinish = false;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = getAssets().open(fileName);
            File file = new File(path);
            file.createNewFile();
            fos = new FileOutputStream(file);
            byte[] temp = new byte[1024];
            int i = 0;
            while ((i = is.read(temp)) > 0) {
                fos.write(temp, 0, i);
            }
            fos.close();
            is.close();
            copyIsFinish = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
            closeQuietly(is);
        }
        return copyIsFinish;
    }

    /**
     * Accepts null and prints any failure to close instead of throwing it.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    final void getAdvertisementData() {
        // Uses the school's area code, or an empty string when there is no school. The Reloadable
        // calls this method again to retry. A failure leaves the fixed banner pages in place.
        String userAreaCode = "";
        if (getXiXinApplication().getSchoolDetail() != null) {
            userAreaCode = getXiXinApplication().getSchoolDetail().getAreaCode();
        }

        ContestFacade.getInstance().loadAdvertisements(userAreaCode, this, null, new Reloadable() {

            @Override
            public void reload() {
                getAdvertisementData();
            }

        }, new ResultCallback() {

            @SuppressWarnings("unchecked")
            @Override
            public void success(Object data) {
                advertisements = (List<Advertisement>) data;
                if (advertisements != null) {
                    createImageView(advertisements);
                }
            }

            @Override
            public void failed(int errorCode, Object data) {
            }
        });
    }

    private void gotoDownloadApp(AppInfo appInfo) {
        // A null entry, or one caught by the Web type check, starts nothing. The save path is
        // DownLoad.saveDir plus the cleaned name, a dot and the cleaned type, so name "Reader"
        // with type "Apk" gives saveDir + "Reader.Apk". A null appStartName is replaced with an
        // empty string before the download screen opens.
        if (appInfo == null || appInfo.getType() == "Web") {
            return;
        } else {
            DownLoadDetailInfo info = new DownLoadDetailInfo();
            info.setUrl(appInfo.getUrl());
            info.setFileName(appInfo.getAppName());
            info.setIconUrl(appInfo.getIcon());
            info.setSavePath(DownLoad.saveDir + toFileNamePart(appInfo.getAppName())
                    + ("." + toFileNamePart(appInfo.getType())));
            if (appInfo.getAppStartName() == null) {
                appInfo.setAppStartName("");
            }
            info.setFromType(2);
            ActivityJumper.jumpToDownLoad(this, R.string.interactive, -1, info, true);
        }
    }

    /**
     * Replaces '/', '\' and NUL with '_', so the part stays a single file name inside the save
     * folder; "a/b" becomes "a_b". A null name stays null, which string concatenation writes as
     * "null".
     */
    private static String toFileNamePart(String name) {
        if (name == null) {
            return null;
        }
        return name.replace('/', '_').replace('\\', '_').replace('\0', '_');
    }

    /**
     * Replaces the banner pages with one image per advertisement, each opening its ad URL in the
     * share browser, then rebuilds the dots. An empty list leaves the banner with no pages.
     */
    final void createImageView(List<Advertisement> ads) {
        adImgViewList.clear();
        for (int i = 0; i < ads.size(); i++) {
            final Advertisement ad = ads.get(i);

            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader loader = ImageLoader.getInstance();
            ImageViewAware aware = new ImageViewAware(imageView);
            loader.displayImage(ad.getAdPhoto(), aware, AppConfig.displayOptions, AppConfig.getLoadingListener());
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ArticlesInfo info = new ArticlesInfo();
                    info.setContentUrl(ad.getAdUrl());
                    info.setPicUrl(ad.getAdPhoto());
                    XiXinJumpActivityManager.jumpShareBrowser(StudyDeskActivity.this,
                            R.string.interactive, info);
                }
            });
            adImgViewList.add(imageView);
        }
        mAdPager.initOvalLayout(ovalLayout, R.layout.ad_bottom_item, R.id.ad_item_v, R.drawable.dot_focused,
                R.drawable.dot_normal);

    }

}
