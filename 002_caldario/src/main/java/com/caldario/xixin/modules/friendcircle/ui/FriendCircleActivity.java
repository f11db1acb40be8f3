/*
 * Shows the friend-circle feed: a bouncing list of main posts, each with its praises and comments,
 * plus a header with the user's avatar and a new-message tip. It also lets the user write posts,
 * reply, delete, copy text and change the header background. loadData builds the header and asks
 * the message manager for the on-disk cache, which comes back through mFcHandler into
 * loadLocalData and then starts a refresh. Pull-down and pull-up fetch pages through
 * MessageSender; processMsgData passes each page to classifyMsg on a worker thread, which groups
 * type 1 main posts with their type 2 comments and type 3 praises, sorts them and swaps them into
 * mMainMsgList on the UI thread. mMainMsgList backs the adapter and the user info cache supplies
 * names; onStop writes both back to the cache.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldario.libs.audio.player.AudioPromptPlayer;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.libs.loader.image.listener.PauseOnScrollListener;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.comment.DataChangeCallback;
import com.caldario.xixin.modules.friendcircle.comment.FriendCircleAdapter;
import com.caldario.xixin.modules.friendcircle.util.FriendCircleBackgroundHelper;
import com.caldario.xixin.modules.friendcircle.util.FriendCircleJumpManager;
import com.caldario.xixin.modules.friendcircle.widget.EmptyMenuListener;
import com.caldario.xixin.modules.friendcircle.widget.FriendCircleMenuDialog;
import com.caldario.xixin.modules.friendcircle.widget.listview.BounceListView;
import com.caldario.xixin.modules.friendcircle.widget.listview.HeadView;
import com.caldario.xixin.modules.friendcircle.widget.listview.RefreshLoadListener;
import com.caldario.xixin.ui.XiXinBaseActivity;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.listener.OnBackListener;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.bean.PraiseAndCommentData;
import com.caldario.xixinbase.modules.friendcircle.bean.Resource;
import com.caldario.xixinbase.modules.friendcircle.message.FriendCircleMsgManager;
import com.caldario.xixinbase.modules.friendcircle.message.LoadLocalCallback;
import com.caldario.xixinbase.modules.friendcircle.message.MessageSender;
import com.caldario.xixinbase.modules.friendcircle.message.MsgListHolder;
import com.caldario.xixinbase.modules.friendcircle.message.MsgOperationListener;
import com.caldario.xixinbase.modules.friendcircle.message.NewMsgListener;
import com.caldario.xixinbase.modules.friendcircle.photo.FriendGroupMsgComparator;
import com.caldario.xixinbase.modules.friendcircle.photo.MsgDataUpdater;
import com.caldario.xixinbase.modules.friendcircle.photo.MsgHelper;
import com.caldario.xixinbase.modules.friendcircle.photo.SortOrder;
import com.caldario.xixinbase.modules.friendcircle.widget.FriendCircleEventListener;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.RefreshFriendListEvent;
import com.caldario.xixinbase.modules.tcp.TcpManager;
import com.caldario.xixinbase.util.ActivityJumper;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.util.ExpressionSpanHelper;
import com.caldario.xixinbase.util.FileStorage;
import com.caldario.xixinbase.widget.FaceWidget;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FriendCircleActivity extends XiXinBaseActivity implements DataChangeCallback, RefreshLoadListener, MsgOperationListener, FriendCircleEventListener {
    public static final String TAG = FriendCircleActivity.class.getSimpleName();

    /**
     * Request code for the write screen; onActivityResult also handles the literal codes 2 (picked
     * image) and 3 (cropped image) for the header background.
     */
    public static final int REQUEST_CODE_WRITE = 1;

    BounceListView mFCListView;
    FriendCircleAdapter mAdapter;

    int mMyUserID;
    /**
     * Start sequence sent with every pull-down request in pullDownGetNewMsgFromNet.
     */
    private int mMaxSeq = 0;

    /**
     * Page size used by both the pull-down and the load-more fetch.
     */
    final private int mPageSize = 10;
    int mReTryCount = 0;

    private ImageView mIvTip;

    private final int pullUpSectionNum = 30;

    /**
     * Header picture that the list stretches on overscroll; it shows mTopBgPath.
     */
    private ImageView mTargetView;
    /**
     * Header background drawable: loaded in preCreate, replaced after a crop in onActivityResult,
     * and dropped in onDestroy.
     */
    private Drawable mTopBgPath;

    /**
     * These three header views are assigned in findViewAndInitHead and are used by the new-message
     * tip in onResume and newMsgHandlerAtTop.
     */
    ImageView mIvNewMsgUser;
    View mNewMsgTipContain;
    TextView mTvNewMsgTip;
    /**
     * The singleton message manager; its user info cache maps user IDs to BaseUserInfo and is
     * where every author and reply name is resolved.
     */
    private FriendCircleMsgManager mFriendCircleDao;

    /**
     * Delete/copy menu; its actions arrive in FCOpeDialog.
     */
    private FriendCircleMenuDialog mOpeDialog;

    /**
     * textPaint and textMaxWidth are set in initTextContent and used by preProcessorMainMsg to
     * measure a post's line count.
     */
    private TextPaint textPaint;
    private int textMaxWidth;
    /**
     * Pixel size for emoji spans, computed in init and also shared through
     * MsgDataUpdater.faceSize.
     */
    private int faceSize;

    View mCommentView;
    EditText mEtComment;
    private Button mBtnCommentSend;

    private View mExpressionSwitch;

    FaceWidget mFaceWidget;

    /**
     * Becomes true once loadLocalData has run (set in its finally block, even on early return).
     * The first non-empty refresh after that clears the user cache filled from disk and reseeds it
     * with the own user, then resets the flag so later refreshes keep the cache.
     */
    private boolean goIntoLocalData = false;

    /**
     * Registered in loadData and removed in onDestroy; the callback hops to the UI thread before
     * touching the tip views.
     */
    private NewMsgListener mINotifyFCNewMsg = new NewMsgListener() {
        @Override
        public void newMsg(final int unreadCount, final FriendGroupMsg msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mNewMsgTipContain.setVisibility(View.VISIBLE);
                    newMsgHandlerAtTop(msg.getUserID(), unreadCount);
                }
            });
        }
    };

    /**
     * Main posts (type 1) backing the adapter; each carries its own PraiseAndCommentData. A
     * refresh replaces it, a load-more appends to it, and new posts are inserted at index 0.
     */
    final LinkedList<FriendGroupMsg> mMainMsgList = new LinkedList<FriendGroupMsg>();
    /**
     * IDs of main posts removed locally whose network delete failed; synchronized because the
     * network callbacks may run off the UI thread. dealWithNotDelMainList retries them.
     */
    final Set<String> mNotDelMainMsgList = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Unsent reply text keyed by the replied-to message ID; showCommentView restores an entry and
     * the send button removes it.
     */
    final Map<String, String> mReplayMsgFrailMap = Collections.synchronizedMap(new HashMap<String, String>());
    // Brings the deserialized local cache back to the UI thread
    Handler mFcHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            loadLocalData(msg.obj);
            mAdapter.notifyDataSetChanged();
            // The cached posts are shown first, then the list enters its refresh state; onRefresh
            // is the listener method that runs the network pull-down.
            mFCListView.startRefresh();
        }
    };


    // type 3: praise, type 2: comment
    final void addChildMsg(FriendGroupMsg msgObj, PraiseAndCommentData parentData, FriendCircleMsgManager dao) {
        // A null child is ignored; parentData is used without a null check, so the caller must
        // pass the parent's existing data.
        if (msgObj != null) {
            if (msgObj.getType() == 3) {

                if (parentData.getPraiseMsg() != null) {
                    // Equal type 2 changes how this praise compares in indexOf, so a praise that
                    // is already in the list is found and not added twice. Comments get no such
                    // duplicate check.
                    msgObj.setEqualType(2);
                    if (parentData.getPraiseMsg().indexOf(msgObj) != -1) {
                        return;
                    }
                }
                MsgDataUpdater.addPraise(dao.getUserInfoCache(), msgObj, mMyUserID, parentData,
                        msgObj.getParentAuthorID());
            } else if (msgObj.getType() == 2) {
                MsgDataUpdater.addComment(this, dao.getUserInfoCache(), msgObj, parentData,
                        msgObj.getParentAuthorID());
            }
        }
    }

    /**
     * Mirror of addChildMsg: removes a praise (type 3) or a comment (type 2) from the parent's
     * data; other types are ignored.
     */
    final void deleteChildMsg(FriendGroupMsg msgObj, PraiseAndCommentData parentData, FriendCircleMsgManager dao) {
        if (msgObj != null) {
            if (msgObj.getType() == 3) {
                MsgDataUpdater.removePraise(dao.getUserInfoCache(), msgObj, mMyUserID, parentData);
            } else if (msgObj.getType() == 2) {
                MsgDataUpdater.removeComment(this, dao.getUserInfoCache(), msgObj, parentData,
                        msgObj.getParentAuthorID());
            }
        }
    }

    /**
     * Finds the child's parent by building a probe with equal type 1 and the parent's ID, so
     * indexOf matches main posts by message ID. If the parent is not in mMainMsgList the change is
     * dropped. The add (operateType 1) or delete (operateType 2) runs later on the UI thread; any
     * exception is only printed.
     */
    final void updateChildMsg(final FriendGroupMsg msgObj, final int operateType) {
        try {
            FriendGroupMsg fg = new FriendGroupMsg();
            fg.setEqualType(1);
            fg.setMessageID(msgObj.getParentID());
            int indx = mMainMsgList.indexOf(fg);
            if (indx != -1) {
                final FriendGroupMsg mainMsg = mMainMsgList.get(indx);
                final FriendCircleMsgManager dao = FriendCircleMsgManager.getInstance();
                // Puts the child's author into the user cache, the same call classifyMsg uses,
                // before the UI runnable builds names from it.
                dao.cacheUserInfo(msgObj.getUserID(), getUserInfo());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (operateType == 1) {
                            addChildMsg(msgObj, mainMsg.getPraiseAndCommentData(), dao);
                        } else if (operateType == 2) {
                            deleteChildMsg(msgObj, mainMsg.getPraiseAndCommentData(), dao);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int setView() {
        return R.layout.activity_friend_circle;
    }

    @Override
    public void findViews() {
        // initCommentWidget runs here so the comment views exist before setCommentViewAllEvent and
        // showCommentView use them.
        super.findViews();

        mFCListView = (BounceListView) findViewById(R.id.listview_friendcircle);
        mIvTip = (ImageView) findViewById(R.id.iv_tip);
        initCommentWidget();
    }

    /**
     * Fills mMainMsgList from the cached MsgListHolder. For a non-empty cache it shows the footer,
     * merges the cached user map into the manager's cache and adds the own user. After that it
     * preprocesses each post and rebuilds its praise and comment display data. A null holder or
     * any exception ends the load, but goIntoLocalData is still set to true.
     */
    final void loadLocalData(Object serializableObject) {
        // 加载本地数据
        try {
            final MsgListHolder serialObj = (MsgListHolder) serializableObject;
            if (serialObj == null) {
                return;
            }

            List<FriendGroupMsg> cachedMsgs = serialObj.getMsgList();
            Map<Long, BaseUserInfo> cachedUserMap = serialObj.getUserMap();
            mMainMsgList.addAll(cachedMsgs);
            if (cachedMsgs == null || cachedMsgs.size() == 0) {
                return;
            }
            if (cachedMsgs.size() > 0) {
                mFCListView.setFooterVisible(true);
            }
            // The cache is filled before the loop below, because prepareComments and
            // preparePraises resolve names from it.
            mFriendCircleDao.getUserInfoCache().putAll(cachedUserMap);
            UserInfo userInfo = getUserInfo();
            if (userInfo != null) {
                mFriendCircleDao.getUserInfoCache().put((long) userInfo.getUserId(), userInfo);
            }
            for (FriendGroupMsg friendGroup : mMainMsgList) {
                if (friendGroup != null) {
                    preProcessorMainMsg(friendGroup);
                    // Elsewhere in this class state 1 means sending and 2 means the send failed; a
                    // post saved while still sending cannot finish after a reload, so any non-zero
                    // state is shown as failed.
                    if (friendGroup.getSendState() != 0) {
                        friendGroup.setSendState(2);
                    }
                }
                PraiseAndCommentData dataObj = friendGroup.getPraiseAndCommentData();
                if (serialObj != null) {

                    MsgDataUpdater.prepareComments(this, mFriendCircleDao.getUserInfoCache(), dataObj, friendGroup.getUserID());
                    MsgDataUpdater.preparePraises(mFriendCircleDao.getUserInfoCache(), mMyUserID, dataObj);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            goIntoLocalData = true;
        }
    }

    @Override
    public void initEvent() {
        // The write button opens the composer with REQUEST_CODE_WRITE and stops any voice prompt
        // that is playing.
        setRightBtnListener(new RepeatSafeClickListener() {
            public void avertRepeatOnClick(View v) {
                FriendCircleJumpManager.jumpToWriteFriendCircleMsg(FriendCircleActivity.this, R.string.friends_circle, "",
                        REQUEST_CODE_WRITE);
                stopPlay();
            }
        });
        setMiddleTextListener(new RepeatSafeClickListener() {
            // Tapping the title jumps the list back to its first row.
            public void avertRepeatOnClick(View v) {
                mFCListView.setSelection(0);
            }
        });
        setCommentViewAllEvent();
        setGoBackListener(new OnBackListener() {
            @Override
            public void goBack() {
                // Calls the base class's onBackPressed directly, so this path skips this class's
                // override that first closes the comment bar.
                FriendCircleActivity.super.onBackPressed();
            }
        });
    }

    @Override
    public void finishActivity() {
        // Rather than just finishing, this returns to the main screen, passing R.id.more and false
        // to the jump manager.
        XiXinJumpActivityManager.jumpToMain(FriendCircleActivity.this, R.id.more, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When the activity is reused, it refreshes only if the manager already knows a latest
        // message ID.
        super.onNewIntent(intent);

        FriendCircleMsgManager manager = FriendCircleMsgManager.getInstance();
        if (manager.getLatestMsgId() != 0L) {
            mFCListView.startRefresh();
        }
    }

    public ListView getListView() {
        return mFCListView;
    }

    @Override
    public void init() {
        // Reads the own user ID from getUserInfo without a null check, so user info must already
        // exist here.
        mOpeDialog = new FriendCircleMenuDialog(this, R.style.dialog);
        mOpeDialog.setListener(new FCOpeDialog());
        mMyUserID = getUserInfo().getUserId();

        // Operation callbacks arrive in msgOpeRefreshUi; onDestroy removes the listener.
        FriendCircleMsgManager.getInstance().addOpeListener(this);

        // Emoji size is the comment text size plus 2dp; for example, with a 14px dimension and 2dp
        // equal to 3px, faceSize is 17px.
        faceSize = getResources().getDimensionPixelSize(R.dimen.friend_circle_comment_text_size) + DeviceUtils.dipToPx(2);

        MsgDataUpdater.faceSize = faceSize;
        mFriendCircleDao = FriendCircleMsgManager.getInstance();
        // The adapter holds mMainMsgList itself, so every change to the list shows up after
        // notifyDataSetChanged.
        mAdapter = new FriendCircleAdapter(mMainMsgList, this);
        mAdapter.setDataChangeCallback(this);

        mFCListView.setLoadListener(this);
        mFCListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));

        setTitleText(R.string.friends_circle);
        setRightBtnBG(R.drawable.write_shuo_selector);
        mAdapter.setShowAll(true);

        // Must run before any preProcessorMainMsg call, because line counting needs textPaint and
        // textMaxWidth.
        initTextContent();

    }

    public void showOpeDialog(FriendGroupMsg frg, HashSet<Integer> selectedItem) {
        mOpeDialog.showMenu(frg, selectedItem);
    }

    @Override
    public void loadData() {
        // Starts from an empty list; cached posts and then network posts are added later.
        mMainMsgList.clear();

        UserInfo userInfo = getUserInfo();

        HeadView headView = new HeadView(this);

        mTargetView = (ImageView) headView.findViewById(R.id.friendcircle_header_pic);
        // The header is built and attached before setAdapter, and the header picture is the view
        // the list stretches.
        mFCListView.setStretchView(mTargetView);
        mFCListView.setHeaderView(headView);
        if (userInfo != null) {
            findViewAndInitHead(headView, userInfo);
        }
        mFriendCircleDao.cacheUserInfo(mMyUserID, userInfo);
        mFCListView.setHeaderDividersEnabled(false);
        mFCListView.setFooterDividersEnabled(false);
        mFCListView.setAdapter(mAdapter);
        setTitleText(getString(R.string.friend_circle));
        mTargetView.setImageDrawable(mTopBgPath);
        // Listens for new posts only after the header, including the tip views, is set up.
        FriendCircleMsgManager.getInstance().addNewMsgListener(mINotifyFCNewMsg);

        // Loads the cache asynchronously; the result is handled by mFcHandler on the UI thread.
        deSerialize();

    }

    /**
     * Only positive user IDs are handled. The user cache is read on a worker thread (passed with
     * the argument 10), then the unread count is written on the UI thread. The avatar is loaded
     * only when the cached entry is a UserInfo, so otherwise the tip keeps its previous picture.
     */
    final void newMsgHandlerAtTop(final long userId, final int unRead) {
        if (userId > 0) {
            executeOtherThread(new Runnable() {

                @Override
                public void run() {
                    final BaseUserInfo user = FriendCircleMsgManager.getInstance().getUserInfoCache().get(userId);
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            mTvNewMsgTip.setText(String.valueOf(unRead));
                            if (user instanceof UserInfo) {
                                ImageLoader.getInstance().displayImage(((UserInfo) user).getAvatar(), new ImageViewAware(mIvNewMsgUser), AppConfig.avatarOptions, AppConfig.getAvatarLoadingListener());
                            }
                        }
                    });
                }
            }, 10);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing and then requesting focus on the list moves focus onto it each time the screen
        // returns.
        mFCListView.clearFocus();
        mFCListView.requestFocus();

        int unRead = FriendCircleMsgManager.getInstance().getUnreadCount();
        long lastUserId = FriendCircleMsgManager.getInstance().getLastUserId();
        // The tip shows only when there are unread posts and a last sender is known; for example,
        // an unread count of 3 from user 42 shows "3" with user 42's avatar, and 0 unread hides
        // the tip.
        if (unRead > 0 && lastUserId != 0L) {
            mNewMsgTipContain.setVisibility(View.VISIBLE);
            newMsgHandlerAtTop(lastUserId, unRead);
        } else {
            mNewMsgTipContain.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in preCreate, init and loadData, and clears the TCP
        // friend-circle listener.
        EventBus.getDefault().unregister(this);
        TcpManager.getInstance().clearFriendCircleListener();
        FriendCircleMsgManager.getInstance().removeNewMsgListener(mINotifyFCNewMsg);
        FriendCircleMsgManager.getInstance().removeOpeListener(this);
        mTopBgPath = null;
        if (mAdapter != null) {
            mAdapter.refresh();
        }
    }

    /**
     * Name, avatar and new-message tip all open the own home page through HeadEvent. The header
     * background gets its own click listener, which does nothing.
     */
    private void findViewAndInitHead(View headerView, final UserInfo userInfo) {
        if (headerView != null) {
            HeadEvent headEvent = new HeadEvent();
            TextView tvHeaderUserName = (TextView) headerView.findViewById(R.id.friendcircle_head_name);
            ImageView ivFcHeaderPic = (ImageView) headerView.findViewById(R.id.friendcircle_head_face);
            mIvNewMsgUser = (ImageView) headerView.findViewById(R.id.iv_new_msg_user);
            mNewMsgTipContain = headerView.findViewById(R.id.new_msg_tip_contain);
            mTvNewMsgTip = (TextView) headerView.findViewById(R.id.tv_new_msg_tip);
            tvHeaderUserName.setText(userInfo.getUserName());
            ImageLoader.getInstance().displayImage(userInfo.getAvatar(), new ImageViewAware(ivFcHeaderPic), AppConfig.avatarOptions, AppConfig.getAvatarLoadingListener());
            tvHeaderUserName.setOnClickListener(headEvent);
            ivFcHeaderPic.setOnClickListener(headEvent);
            mNewMsgTipContain.setOnClickListener(headEvent);
            headerView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // consumes clicks on the header background
                }
            });
        }
    }

    /**
     * Opens the own personal page (mMyUserID) whichever header view was clicked.
     */
    class HeadEvent implements OnClickListener {

        @Override
        public void onClick(View v) {
            FriendCircleJumpManager.jumpToPersonalHomePager(FriendCircleActivity.this, R.string.friends_circle,
                    mMyUserID);
        }
    }

    /** Menu actions of the message operation dialog. */
    class FCOpeDialog extends EmptyMenuListener {

        @Override
        public void delMsg(FriendGroupMsg msg) {
            // A main post (type 1) is removed from the list at once by delMainMsg; any other type
            // goes through the activity's delMsg, which waits for the server.
            if (msg.getType() == 1) {
                delMainMsg(msg);
            } else {
                FriendCircleActivity.this.delMsg(msg);
            }
        }

        @Override
        public void copyContent(FriendGroupMsg msg) {
            // Copies the raw post text, without spans, through android.text.ClipboardManager.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboard.setText(msg.getContent());
        }
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name; registered
     * in preCreate. When the relation list reloads successfully (result 0), every listed post's
     * author is cached again.
     */
    public void onEventMainThread(RefreshFriendListEvent event) {
        if (event.getResultCode() == 0) {
            Logger.debug("friendcircle", "关系链拉取成功");
            UserInfo currentUserInfo = getUserInfo();
            for (FriendGroupMsg friendGroupMsg : mMainMsgList) {
                long userID = friendGroupMsg.getUserID();
                mFriendCircleDao.cacheUserInfo(userID, currentUserInfo);
            }
        }
    }

    private void pullDown() {
        // Shows the title progress and resets the adapter before the network request; the progress
        // is hidden in processMsgData or classifyMsg.
        showMiddleProgressBar(getString(R.string.friend_circle));
        mAdapter.reset();
        pullDownGetNewMsgFromNet();
    }

    /**
     * Loads older posts starting just below the oldest loaded one. For example, if the last seq is
     * 57 the request starts at 56. A computed seq of 1 or less ends load-more with no request. An
     * empty list returns without a request or a finishLoadMore call.
     */
    private void pullUp() {
        int size = mMainMsgList.size();
        if (size < 1)
            return;
        long seq = mMainMsgList.get(size - 1).getSeq() - 1;
        if (seq <= 1) {
            mFCListView.finishLoadMore();
            return;
        }
        mReTryCount = 0;
        getOldData(seq);
    }

    /**
     * Fetches one page of older posts starting at seq. Results are ignored once the activity is
     * finishing; otherwise they go to processMsgData with isRefresh false on the UI thread.
     */
    final void getOldData(final long seq) {
        MessageSender.getInstance().fetchUserMsgs(seq, mPageSize,
                new ResultCallback() {

                    @SuppressWarnings("unchecked")
                    @Override
                    public void success(Object result) {
                        if (isFinishing()) {
                            return;
                        }
                        final List<FriendGroupMsg> list =
                                (List<FriendGroupMsg>) result;
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                processMsgData(list, false);
                            }
                        });
                    }

                    @Override
                    public void failed(int code, Object msg) {
                        Logger.debug("fc_data", "" + msg + ", code =" + code);
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                showRefreshFail();
                            }
                        });
                    }
                });
    }

    /**
     * Refresh request built from mMaxSeq, the own ID and the page size. Success feeds
     * processMsgData with isRefresh true; failure goes to showRefreshFail.
     */
    private void pullDownGetNewMsgFromNet() {
        MessageSender.getInstance().fetchMsgCount(mMaxSeq, mMyUserID,
                mPageSize, (ResultCallback) new ResultCallback() {

                    @SuppressWarnings("unchecked")
                    @Override
                    public void success(Object result) {
                        if (isFinishing()) {
                            return;
                        }
                        final List<FriendGroupMsg> list = (List<FriendGroupMsg>) result;
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                processMsgData(list, true);
                            }
                        });
                    }

                    @Override
                    public void failed(int code, Object msg) {
                        Logger.debug("fc_data", "" + msg + ",code =" + code);
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                showRefreshFail();
                            }
                        });
                    }
                });
    }

    final void showRefreshFail() {
    }

    /**
     * Called by BounceListView when a pull-down completes.
     */
    @Override
    public void onRefresh() {
        Logger.debug(TAG, "onRefresh");
        pullDown();
    }

    /**
     * Called by BounceListView when the user scrolls past the footer.
     */
    @Override
    public void onLoadMore() {
        Logger.debug("ee", "onRefresh");
        pullUp();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only OK results that carry data are handled; cancelled picks and crops are ignored.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_WRITE) {
                // The composer returns the new post under INTENT_FLAG_OBJ. It is preprocessed,
                // shown at the top, scrolled to and then sent.
                FriendGroupMsg friendGroupMsg = (FriendGroupMsg) data.getSerializableExtra("INTENT_FLAG_OBJ");
                preProcessorMainMsg(friendGroupMsg);
                mMainMsgList.add(0, friendGroupMsg);
                mAdapter.notifyDataSetChanged();
                friendGroupMsg.setSendState(1);
                mFCListView.setSelection(0);
                dealWithMsg(friendGroupMsg);
            } else if (requestCode == 2) {
                String imgPath = data.getStringExtra("INTENT_SELETER_IMAGE_PATH");
                Logger.error("Find_fc", "choose_pic_picPath = " + imgPath);
                if (!TextUtils.isEmpty(imgPath)) {
                    int screenWidth = DeviceUtils.getScreenWidth();
                    // Crops the picked image to a square as wide as the screen; the crop result
                    // comes back here with request code 3.
                    ActivityJumper.cropImage(this, R.string.friend_circle, imgPath, 3, screenWidth, screenWidth);
                }
            } else if (requestCode == 3) {
                String picPath = data.getStringExtra("cropedImagePath");
                Logger.error("Find_fc", "crop_picPath = " + picPath);
                BitmapFactory.Options opt = new BitmapFactory.Options();
                // A sample size of 2 halves both sides, so a 1080x1080 crop decodes to 540x540.
                opt.inSampleSize = 2;
                Bitmap mTopBg = BitmapFactory.decodeFile(picPath, opt);
                mTopBgPath = new BitmapDrawable(mTopBg);
                // The path is stored per user under topBgPath_ plus the user ID, and the drawable
                // is cached by FriendCircleBackgroundHelper.
                FileStorage.putString("topBgPath_"
                        + getUserInfo().getUserId(), picPath);
                mTargetView.setImageDrawable(mTopBgPath);

                FriendCircleBackgroundHelper.cacheBackground(mTopBgPath);
            }
        }
    }

    /**
     * Sends a text post. The object updated here is the one already in mMainMsgList, so marking it
     * 2 on failure shows as failed after the refresh.
     */
    private void sendFriendGroupMsg(final FriendGroupMsg friendGroupMsg) {
        MessageSender.getInstance().sendMsg(friendGroupMsg, new ResultCallback() {
            @Override
            public void success(Object result) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void failed(int code, Object msg) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        friendGroupMsg.setSendState(2);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * A non-empty page is classified on a worker thread. An empty page just ends the spinner: a
     * refresh hides the footer only if nothing is loaded at all, and a load-more simply finishes.
     * The current list, including cached posts, is left as it is.
     */
    final void processMsgData(final List<FriendGroupMsg> list, final boolean isRefresh) {
        if (list != null && list.size() != 0) {

            if (isRefresh) {
                mFCListView.setFooterVisible(true);
            }

            // The first network refresh after the cache load drops user entries restored from disk
            // so that current data replaces them.
            if (goIntoLocalData && isRefresh) {
                mFriendCircleDao.getUserInfoCache().clear();
                mFriendCircleDao.cacheUserInfo(mMyUserID, getUserInfo());
                goIntoLocalData = false;
            }
            executeOtherThread(new Runnable() {

                @Override
                public void run() {
                    classifyMsg(list, isRefresh);
                }
            }, 10);
        } else {
            hideMiddleProgressBar();
            mAdapter.notifyDataSetChanged();
            if (isRefresh) {
                mFCListView.finishRefresh();
                if (mMainMsgList.size() == 0) {
                    mFCListView.setFooterVisible(false);
                }
            } else {
                mFCListView.finishLoadMore();
            }

        }
    }

    /**
     * Builds a span string with emoji at faceSize and links. The span is stored only when one of
     * them applied, and hasSpan tells the adapter which text to use.
     */
    private void handContentSpan(FriendGroupMsg friendGroupMsg) {
        SpannableString spannableString = new SpannableString(friendGroupMsg.getContent());
        boolean isEmoji = ExpressionSpanHelper.applyEmojiSpansInRange(this, spannableString, 0, spannableString.length(), faceSize, faceSize);
        boolean isEmotionLink = MsgHelper.linkify(this, spannableString);
        if (isEmoji || isEmotionLink) {
            friendGroupMsg.setHasSpan(true);
            friendGroupMsg.setSpanContent(spannableString);
        } else {
            friendGroupMsg.setHasSpan(false);
        }
    }

    /**
     * Runs off the UI thread in two passes. The first collects the type 1 posts keyed by message
     * ID. The second marks every message as sent, caches the authors and attaches each praise or
     * comment to its parent from the same page. A child whose parent is not in this page is
     * dropped: for example, a page with post A, a comment on A and a praise on B yields A with one
     * comment.
     */
    final void classifyMsg(List<FriendGroupMsg> list, boolean isRefresh) {
        if (list == null || list.size() == 0) {
            return;
        }

        List<FriendGroupMsg> mainMsgList = new ArrayList<FriendGroupMsg>();
        Map<String, FriendGroupMsg> mainMsgListMap = new HashMap<String, FriendGroupMsg>();
        Iterator<FriendGroupMsg> iter = list.iterator();
        while (iter.hasNext()) {
            FriendGroupMsg friendGroupMsg = iter.next();
            if (friendGroupMsg.getType() == 1) {
                // Preprocessing here keeps measuring and span building off the UI thread.
                preProcessorMainMsg(friendGroupMsg);
                mainMsgList.add(friendGroupMsg);
                friendGroupMsg.setSendState(0);
                mainMsgListMap.put(friendGroupMsg.getMessageID(),
                        friendGroupMsg);
            }
        }

        UserInfo currentUserInfo = getUserInfo();
        for (FriendGroupMsg fgMsg : list) {
            long userID = fgMsg.getUserID();
            fgMsg.setSendState(0);
            mFriendCircleDao.cacheUserInfo(userID, currentUserInfo);
            // attach praises and comments to their main message
            if (fgMsg.getType() != 1) {
                FriendGroupMsg pFriendGroupMsg = mainMsgListMap.get(fgMsg.getParentID());
                if (pFriendGroupMsg != null) {
                    // Data for the parent is created the first time one of its children appears.
                    if (pFriendGroupMsg.getPraiseAndCommentData() == null) {
                        PraiseAndCommentData pcData = new PraiseAndCommentData(fgMsg.getParentID());
                        pFriendGroupMsg.setPraiseAndCommentData(pcData);
                    }
                    PraiseAndCommentData pcData = pFriendGroupMsg.getPraiseAndCommentData();
                    if (fgMsg.getType() == 3) {
                        MsgDataUpdater.putPraise(pcData, fgMsg, mMyUserID, pFriendGroupMsg.getUserID());
                    } else if (fgMsg.getType() == 2) {
                        // A reply target of 0 means no target; otherwise the target is cached too,
                        // so the comment line can show both names.
                        long replyUserId = fgMsg.getReplyAuthorID();
                        if (replyUserId != 0) {
                            mFriendCircleDao.cacheUserInfo(replyUserId, currentUserInfo);
                        }
                        MsgDataUpdater.putComment(pcData, fgMsg, pFriendGroupMsg.getUserID());
                    }
                }
            }
        }
        // Posts are sorted descending (a refresh also records the newest seq), then each post's
        // children are sorted and given display data.
        msgSort(mainMsgList, isRefresh);
        childMsgSort(mainMsgList);
        final List<FriendGroupMsg> mergeList = mainMsgList;
        final boolean isRef = isRefresh;
        // The swap into mMainMsgList happens on the UI thread because the adapter reads that list.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                hideMiddleProgressBar();
                if (isRef) {
                    mMainMsgList.clear();
                    mMainMsgList.addAll(mergeList);
                    mFCListView.finishRefresh();
                } else {
                    mMainMsgList.addAll(mergeList);
                    mFCListView.finishLoadMore();
                }
                mAdapter.notifyDataSetChanged();
                handShowTipBg();
            }

        });
    }

    /**
     * Needs initTextContent to have run; it sets span content, prepares the message, and stores
     * the line count measured against textMaxWidth.
     */
    private void preProcessorMainMsg(FriendGroupMsg friendGroupMsg) {
        handContentSpan(friendGroupMsg);
        MsgHelper.prepareMsg(friendGroupMsg);
        int lineCount = MsgHelper.getLineCount(friendGroupMsg.getContent(), textMaxWidth, textPaint);
        friendGroupMsg.setLineCount(lineCount);
    }

    private void dealWithTextMsg(FriendGroupMsg friendGroupMsg) {
        sendFriendGroupMsg(friendGroupMsg);
    }

    /**
     * Uploads a post with an image; as with the text post, failure marks the same list object as
     * failed (2).
     */
    private void dealWithPhotoMsg(final FriendGroupMsg friendGroupMsg) {
        MessageSender.getInstance().uploadImageMsg(friendGroupMsg, new ResultCallback() {
            @Override
            public void success(Object retObj) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void failed(int code, Object msg) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        friendGroupMsg.setSendState(2);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }, this);
    }

    /**
     * Same flow as dealWithPhotoMsg for a post with a voice resource.
     */
    private void dealWithVoiceMsg(final FriendGroupMsg friendGroupMsg) {
        MessageSender.getInstance().uploadVoiceMsg(friendGroupMsg, new ResultCallback() {
            @Override
            public void success(Object retObj) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void failed(int code, Object msg) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        friendGroupMsg.setSendState(2);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }, this);
    }

    public FriendCircleActivity() {

    }

    /**
     * Marks the post as sending (1) and routes it by resource: none means text, type 1 photo, type
     * 2 voice. Any other type is not sent, and its state stays 1.
     */
    public void dealWithMsg(FriendGroupMsg friendGroupMsg) {

        Resource res = friendGroupMsg.getResource();
        friendGroupMsg.setSendState(1);
        if (res == null) {
            dealWithTextMsg(friendGroupMsg);
        } else {
            switch (res.getType()) {
            case 1:
                dealWithPhotoMsg(friendGroupMsg);
                break;
            case 2:
                dealWithVoiceMsg(friendGroupMsg);
                break;
            default:
                break;
            }
        }

    }

    public void initTextContent() {
        textPaint = MsgHelper.createTextPaint(this,
                getResources().getDimensionPixelSize(R.dimen.fc_content_text_size));
        // Text width is the screen width minus 30dp and the face dimension; for example, 1080 − 90
        // − 120 = 870px on a 3x screen with a 120px face size.
        textMaxWidth = DeviceUtils.getScreenWidth() - DeviceUtils.dipToPx(30)
                - getResources().getDimensionPixelOffset(R.dimen.fc_face_size);
        Logger.error("maxWidth = ", "----------------------------------->>>" + textMaxWidth);
    }

    private void initCommentWidget() {
        mCommentView = findViewById(R.id.comment_view);
        mEtComment = (EditText) findViewById(R.id.et_comment);
        mBtnCommentSend = (Button) findViewById(R.id.btn_comemnt_send);
        mExpressionSwitch = findViewById(R.id.expression_switch);
        mFaceWidget = (FaceWidget) findViewById(R.id.comment_pop_faces);
        // Tying the face panel to the edit text makes picked expressions go into the comment.
        mFaceWidget.setEditText(mEtComment);
        mFaceWidget.setExpressionColor(R.color.exp_color);
    }

    /**
     * The IME call is posted, even with no delay, so it runs after the current UI work such as a
     * focus or visibility change. The Handler is bound to the calling thread's looper, so call
     * this from the UI thread.
     */
    final void popupInputMethodWindow(final View view, final boolean isShow) {
        final Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShow)
                    ((InputMethodManager) view.getContext().getSystemService(
                            INPUT_METHOD_SERVICE)).showSoftInput(
                            view, 0);
                else
                    ((InputMethodManager) view.getContext().getSystemService(
                            INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }

    private void setCommentViewAllEvent() {
        mEtComment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text field hides the face panel so the keyboard can take its place.
                mFaceWidget.setVisibility(View.GONE);
            }
        });
        mCommentView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Any touch on the comment overlay hides the bar and the keyboard; returning false
                // lets the touch continue.
                mCommentView.setVisibility(View.INVISIBLE);
                popupInputMethodWindow(mEtComment, false);
                return false;
            }
        });
        mExpressionSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the panel is hidden, the keyboard is dismissed and the panel appears 100ms
                // later so the two don't overlap. If the panel is shown, only the keyboard is
                // raised.
                if (mFaceWidget.getVisibility() == View.GONE) {
                    if (!mEtComment.isFocused()) {
                        mEtComment.requestFocus();
                    }
                    popupInputMethodWindow(mEtComment, false);

                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            mFaceWidget.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                } else {
                    popupInputMethodWindow(mEtComment, true);
                }
            }

        });

    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open comment bar instead of leaving the screen.
        if (mCommentView.isShown()) {
            mCommentView.setVisibility(View.INVISIBLE);
            popupInputMethodWindow(mEtComment, false);
            return;
        }
        super.onBackPressed();
    }

    /**
     * fistVisibel −1 means no scrolling. Otherwise the row is selected after the header rows and,
     * 100ms later, shifted 300px from the top. The hint names the replied-to author, or the
     * numeric ID when the name is not cached, and any saved unsent text is restored.
     */
    public void showCommentView(final String indexMsgID, final FriendGroupMsg msg, int fistVisibel) {
        if (fistVisibel != -1) {
            int headerSize = mFCListView.getHeaderViewsCount();
            mFCListView.setSelection(headerSize + fistVisibel);
            mFCListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFCListView.setSelectionFromTop(mFCListView.getFirstVisiblePosition(), 300);
                }
            }, 100);
        }
        mCommentView.setVisibility(View.VISIBLE);
        String userName = (mFriendCircleDao.getUserInfoCache().get(msg.getUserID()) == null) ?
                ("" + msg.getUserID())
                : mFriendCircleDao.getUserInfoCache().get(msg.getUserID()).getUserName();

        mEtComment.setHint(getString(R.string.reply) + userName + ":");

        final String messageID = msg.getMessageID();
        if (mReplayMsgFrailMap.containsKey(messageID)) {
            String frailCMT = mReplayMsgFrailMap.get(messageID);
            if (!TextUtils.isEmpty(frailCMT) && frailCMT.trim().length() > 0) {
                mEtComment.setText(frailCMT);
            }
        }

        mEtComment.requestFocus();
        // The send listener is replaced on every call and captures this msg, so send always
        // replies to the message most recently opened.
        mBtnCommentSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEtComment.getText().toString().trim();
                // Empty or whitespace-only text is ignored and the bar stays open.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                String replyMsgID = msg.getMessageID();
                if (mReplayMsgFrailMap.containsKey(replyMsgID)) {
                    mReplayMsgFrailMap.remove(replyMsgID);
                }
                replyMsg(content, msg, indexMsgID);
                mEtComment.setText("");
                mCommentView.setVisibility(View.INVISIBLE);
                popupInputMethodWindow(mEtComment, false);
                if (mFaceWidget != null)
                    mFaceWidget.setVisibility(View.GONE);
            }
        });

        mFaceWidget.setVisibility(View.GONE);
        popupInputMethodWindow(mEtComment, true);
    }

    final void replyMsg(final String content, final FriendGroupMsg msg, final String messageID) {

        // The main list is passed so the sender can update the matching post; success only
        // refreshes the adapter.
        MessageSender.getInstance().replyToMsgInList(
                FriendCircleActivity.this, messageID, msg, content,
                mMainMsgList, new ResultCallback() {

                    @Override
                    public void success(Object resultObj) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void failed(int code, Object msg) {
                    }
                });
    }

    /**
     * 删除主消息; 网络删除失败的ID记入 mNotDelMainMsgList, 待下次重试
     *
     * @param friendGroupMsg
     */
    public void delMainMsg(FriendGroupMsg friendGroupMsg) {
        if (friendGroupMsg != null) {
            // The post is removed locally first; the network delete follows. A post without an ID
            // is removed only locally.
            mMainMsgList.remove(friendGroupMsg);
            mAdapter.notifyDataSetChanged();
            final String messageID = friendGroupMsg.getMessageID();
            if (!TextUtils.isEmpty(messageID)) {
                MessageSender.getInstance().addCommentToParent(
                        friendGroupMsg, this, null, new ResultCallback() {

                            @Override
                            public void success(Object result) {
                                mNotDelMainMsgList.remove(messageID);
                            }

                            @Override
                            public void failed(int code, Object msg) {
                                mNotDelMainMsgList.add(messageID);
                            }
                        });
            }

        }
    }

    /**
     * 网络删除没有成功的数据
     */
    public void dealWithNotDelMainList() {
        // Iterates over a copy because success callbacks remove IDs from the set. Each retry uses
        // a type 1 stub that carries only the message ID; an ID whose retry fails stays in the
        // set.
        for (final String messageID : new ArrayList<String>(mNotDelMainMsgList)) {
            final FriendGroupMsg fgMSg = new FriendGroupMsg();
            fgMSg.setMessageID(messageID);
            fgMSg.setType(1);
            MessageSender.getInstance().addCommentToParent(
                    fgMSg, this, null, new ResultCallback() {

                        @Override
                        public void success(Object result) {
                            mNotDelMainMsgList.remove(messageID);
                        }

                        @Override
                        public void failed(int code, Object msg) {

                        }
                    });
        }
    }

    public void delMsg(final FriendGroupMsg friendGroupMsg) {
        if (friendGroupMsg != null) {

            // Deletes a praise or comment through the sender, with the main list passed in; the
            // adapter is notified only on success.
            MessageSender.getInstance().addCommentToParent(
                    friendGroupMsg, this, mMainMsgList, new ResultCallback() {
                        @Override
                        public void success(Object result) {

                            mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void failed(int code, Object msg) {

                        }
                    });
        }

    }

    /**
     * Shows the empty placeholder and hides the list when there are no posts, and does the reverse
     * when there are; a view is changed only when its visibility differs.
     */
    public void handShowTipBg() {
        if (mMainMsgList.size() == 0) {
            if (mIvTip.getVisibility() == View.GONE) {
                mIvTip.setVisibility(View.VISIBLE);
            }
            if (mFCListView.getVisibility() == View.VISIBLE) {
                mFCListView.setVisibility(View.GONE);
            }
        } else {
            if (mIvTip.getVisibility() == View.VISIBLE) {
                mIvTip.setVisibility(View.GONE);
            }
            if (mFCListView.getVisibility() == View.GONE) {
                mFCListView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void userNameEvent(BaseUserInfo baseUser, long userID) {
        if (baseUser != null && baseUser.getUserId() == userID) {
            Logger.debug(TAG, "用户名点击 " + baseUser.getUserName() + " " + baseUser.getUserId());
            userID = baseUser.getUserId();
        } else {
            Logger.debug(TAG, "用户名点击UserId = " + userID);
        }
        FriendCircleJumpManager.jumpToPersonalHomePager(FriendCircleActivity.this, R.string.friends_circle, userID);
    }

    @Override
    public void msgEvent(FriendGroupMsg msg, String indexMsgID, int firstVisibel) {
        if (msg == null)
            return;
        // The third argument carries the action: 1 is a click and 2 is a long press; other values
        // are ignored.
        switch (firstVisibel) {
        case 1:
            // click
            Logger.debug(TAG, "消息单击 =" + msg.getContent());
            // Clicking your own post offers only delete; clicking someone else's opens the reply
            // bar without scrolling (−1).
            if (msg.getUserID() == mMyUserID) {
                HashSet<Integer> selectedItem = new HashSet<Integer>();
                selectedItem.add(R.id.ll_del);
                mOpeDialog.showMenu(msg, selectedItem);
            } else {
                showCommentView(indexMsgID, msg, -1);
            }
            break;

        case 2:
            // long press
            HashSet<Integer> selectedItem = new HashSet<Integer>();
            // A long press always offers copy, and adds delete for your own posts.
            selectedItem.add(R.id.ll_copy);
            if (msg.getUserID() == mMyUserID) {
                selectedItem.add(R.id.ll_del);
            }
            mOpeDialog.showMenu(msg, selectedItem);

            Logger.debug(TAG, "消息长按=" + msg.getContent());
            break;
        default:
            break;
        }

    }

    public void recycleResource() {
    }

    @Override
    protected void preCreate() {
        // The background is loaded before loadData applies it to the header; the EventBus
        // registration is undone in onDestroy.
        mTopBgPath = FriendCircleBackgroundHelper.loadBackground(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves the list and user cache every time the screen stops, and also stops any voice
        // prompt.
        serialize();
        stopPlay();
    }

    public void childMsgSort(List<FriendGroupMsg> list) {
        if (list != null) {
            for (int i = 0, size = list.size(); i < size; i++) {
                FriendGroupMsg fgMsg = list.get(i);
                PraiseAndCommentData pcData = fgMsg.getPraiseAndCommentData();
                if (pcData != null) {
                    // Praises are sorted with flag false and comments with true, then display data
                    // is built from the user cache, which must already hold their authors.
                    MsgDataUpdater.sortChildMsgs(false, pcData.getPraiseMsg());
                    MsgDataUpdater.sortChildMsgs(true, pcData.getCommentMsg());
                    MsgDataUpdater.preparePraises(mFriendCircleDao.getUserInfoCache(), mMyUserID, pcData);
                    MsgDataUpdater.prepareComments(this, mFriendCircleDao.getUserInfoCache(), pcData, fgMsg.getUserID());
                }
            }
        }
    }

    public void msgSort(List<FriendGroupMsg> list, boolean isRefresh) {
        if (list != null) {
            // Sorts newest first; a refresh records the first post's seq as the manager's max seq.
            Collections.sort(list, new FriendGroupMsgComparator(SortOrder.DESC));
            if (isRefresh && !list.isEmpty()) {
                FriendCircleMsgManager.getInstance().setMaxSeq(list.get(0).getSeq());
            }
        }
    }

    private void serialize() {
        FriendCircleMsgManager.getInstance().saveCache(this, mFriendCircleDao.getUserInfoCache(), mMainMsgList);
    }

    private void deSerialize() {
        // The callback may arrive on another thread, so the result is posted to mFcHandler.
        FriendCircleMsgManager.getInstance().loadCachedMsgs(this, new LoadLocalCallback() {

            @Override
            public void callback(final Object result) {
                Message msg = Message.obtain();
                msg.obj = result;
                mFcHandler.sendMessage(msg);
            }
        });
    }

    public void stopPlay() {
        AudioPromptPlayer.getInstance().stop();
    }

    @Override
    public void callnotify() {
        handShowTipBg();
    }

    @Override
    public void msgOpeRefreshUi(FriendGroupMsg friendGroupMsg, int operateType) {
        if (friendGroupMsg != null) {
            // Equal type 1 makes remove and indexOf match by message ID. A new main post is
            // inserted at the top as sent; a deleted one is removed. Child changes go through
            // updateChildMsg, which applies them later on the UI thread, so this notify may run
            // before they land.
            friendGroupMsg.setEqualType(1);
            if (friendGroupMsg.getType() == 1) {
                if (operateType == 1) {
                    friendGroupMsg.setSendState(0);
                    preProcessorMainMsg(friendGroupMsg);
                    mMainMsgList.add(0, friendGroupMsg);

                } else if (operateType == 2) {
                    mMainMsgList.remove(friendGroupMsg);
                }

            } else {
                updateChildMsg(friendGroupMsg, operateType);

            }
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void activityAnimationComplete() {
        // The face widget's move handler is handed to the base class before the base completes its
        // animation handling.
        setActivityCanMoveHandler(mFaceWidget.getCanMoveHandler());
        super.activityAnimationComplete();
    }

}
