/*
 * Runs a chat screen for one-to-one, group and public-account conversations. loadData picks the
 * SessionHistory from the launching Intent's "_into_type" and "_object" extras and starts loading
 * the newest page of messages. Outgoing content of every kind is built as a MsgContent, added to
 * the shared sendingQue under its own lock, and handed to SessionDao.sendMessage on a worker
 * thread. Incoming messages arrive through receiveMsgListener and dealReceiveMsg, and older pages
 * through loadPreAndNextPage and updateUI; both post their list changes to the UI thread. Screens
 * reached from here go through the abstract jumpTo methods, and their results come back by request
 * code in onActivityResult. initEvent attaches listeners to views found in findViews and must run
 * after it; init registers listeners that onDestroy removes.
 */
package com.caldario.xixin.modules.chat.ui;

import android.view.inputmethod.EditorInfo;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.URLUtil;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.caldario.libs.audio.player.AudioPromptPlayer;
import com.caldario.libs.audio.recorder.AudioRecorder;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.adapter.MessageListAdapter;
import com.caldario.xixin.modules.chat.adapter.MessageViewHolder;
import com.caldario.xixin.modules.chat.dispatch.PhotoViewHelper;
import com.caldario.xixin.ui.MainActivity;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.adapter.ViewPagerAdapter;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.bean.Favorite;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.listener.BaseItem;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;
import com.caldario.xixinbase.modules.chat.bean.CardInfo;
import com.caldario.xixinbase.modules.chat.bean.ChoosenFavorite;
import com.caldario.xixinbase.modules.chat.bean.FileInfo;
import com.caldario.xixinbase.modules.chat.bean.LinkInfo;
import com.caldario.xixinbase.modules.chat.bean.LocationInfo;
import com.caldario.xixinbase.modules.chat.bean.MediaInfo;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.bean.TextInfo;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;
import com.caldario.xixinbase.modules.chat.content.MsgContentFactory;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;
import com.caldario.xixinbase.modules.chat.dao.MessageUtil;
import com.caldario.xixinbase.modules.chat.dao.SessionDao;
import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;
import com.caldario.xixinbase.modules.friendcircle.type.CircleType;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountMenu;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory;
import com.caldario.xixinbase.modules.relation.db.RelationDB;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.ActivityInfoManager;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.util.DownLoadFile;
import com.caldario.xixinbase.util.DownLoadUpdateListener;
import com.caldario.xixinbase.util.ExpressionResources;
import com.caldario.xixinbase.util.ExpressionSpanHelper;
import com.caldario.xixinbase.util.FileStorage;
import com.caldario.xixinbase.util.ImageCompressor;
import com.caldario.xixinbase.util.UploadListener;
import com.caldario.xixinbase.util.UploadManager;
import com.caldario.xixinbase.widget.ChatInputContainer;
import com.caldario.xixinbase.widget.ChatMenuContainer;
import com.caldario.xixinbase.widget.ChatToolContainer;
import com.caldario.xixinbase.widget.CwDialog;
import com.caldario.xixinbase.widget.LoadingPopupWindow;
import com.caldario.xixinbase.widget.MenuDialog;
import com.caldario.xixinbase.widget.expressionDownView.ExpressionDownView;
import com.caldario.xixinbase.widget.viewpager.GalleryViewPager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Abstract base for the chat screen: subclasses supply every jumpTo navigation target and
 * setChildActivityAndLowerRootView, while this class owns the views, the message list, sending,
 * recording, paging and sharing. It also receives list item clicks through OnItemClickListener.
 */
public abstract class BaseChatActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {
    public final static int LEVELONE = 25;
    public final static int LEVELTWO = 31;
    public final static int LEVELTHREE = 35;
    public final static int LEVELFOUR = 39;
    public final static int LEVELFIVE = 45;
    public final static int LEVELSIX = 50;
    public final static int LEVELSEVEN = 55;
    /**
     * Length in milliseconds of the slide-in and slide-out animations of the unread banner, and
     * the delay handed to mRedrawHandler after the falling-expression view is reset.
     */
    private final int animationDuration = 300;
    private final int avertRepeatDuration = 200;

    private final int two = 2;
    private String mCurrentNativeMethod = null;
    private final int mSpacing = 20;
    private boolean mIsRecord = false;
    private DisplayMetrics dm;
    MenuDialog chooseMenu;
    private Integer[] mAllKeyExpression;
    int intoType = 0;
    /**
     * Rows shown by mAdapter, oldest first. updateUI inserts older pages at index 0 and
     * dealReceiveMsg appends new ones at the end; both run on the UI thread.
     */
    MessageList<MessageData> mListData = new MessageList<MessageData>(this);
    List<MessageData> mListFileSending = new ArrayList<MessageData>();
    /**
     * Next page number to read. showFirstPage sets it to 2 after a non-empty first page, or to 1
     * when the chat is empty, and updateUI adds 1 for each non-empty older page that comes back.
     */
    private int page = 1;
    /**
     * Rows per page query in loadPreAndNextPage.
     */
    private final int mPageSize = 15;
    private final int convert = 1000;
    /**
     * Unread threshold for the jump-to-unread banner on entry from the session list (intoType 1):
     * 10 unread messages show it, 9 do not.
     */
    private final int mUreadNum = 9;
    /**
     * Map keys that SimpleAdapter binds to the image view and to the name view in the tool grid
     * and the expression grids.
     */
    private static String mImg = "IMAGE";
    private static String mName = "NAME";
    /**
     * File of the current voice recording; set when recording starts and set back to null after
     * the recording has been queued for sending, so one recording is not sent twice.
     */
    private String mRecorderPath;
    UserInfo mLoginUser;
    private int[] ids;
    EditText mEtContext;
    MessageListAdapter mAdapter;
    ListView mListView;
    Button mBtnSend;
    View mBtnSay;
    private AudioRecorder mAudioRecorder;
    private AudioPromptPlayer mCWAudioReader;
    private Chronometer chronometer;
    private View microContainer;
    private TextView tvSayPlease;
    private ImageView ivCancel;
    private ImageView ivFirst;
    ImageView ivMicro;
    boolean mIsBtnSayOnLongClick;
    private View mBtnSwitchView;
    private ImageView mSwitchTextView;
    ImageView mSwitchfTextView;
    private View mEditContainer;
    View mBtnFace;
    ChatToolContainer toolsLayout;
    private GridView toolGridView;
    private View expressView;
    GalleryViewPager expressPager;
    ImageView mBtnMore;
    private View rootView;
    private ViewGroup sendMsgLayout;
    private static final String SHARE_PRE_CHAT_FIRST_IN = "SHARE_PRE_CHAT_FIRST_IN";
    /**
     * Duration given to the next MediaInfo that is built. Recording, P1P results and favorites all
     * share this field, so each path sets it just before it builds its content.
     */
    long mStrMediaTime = 0;
    SessionHistory mSession;
    BaseItem mUserInfo;
    int mUserType;
    int mUserId;
    private long msgId;
    /**
     * Milliseconds since the chronometer base, updated on every chronometer tick during recording.
     */
    long lastRecordT = 0;
    ChatMenuContainer menuContainer;
    ChatInputContainer mChatInputContainer;
    Handler mHandler = new Handler();
    private String asyncAudio = "asyncAudio";
    private String zhengze;
    boolean isSent;
    /**
     * Becomes true at the first changeMsgState call; changeMsgState reads it when jumpLateType is
     * 2.
     */
    private boolean sentMsg = false;
    private String[] toolsName = null;
    private List<HashMap<String, Object>> toolsList = new ArrayList<HashMap<String, Object>>();

    /**
     * Contents waiting to be sent. Producers add to it inside synchronized(sendingQue), and
     * sendQueMsg hands this same list, not a copy, to SessionDao.sendMessage on a worker thread.
     */
    LinkedList<MsgContent> sendingQue = new LinkedList<MsgContent>();
    private TextView mUnreadMsgNumTv;
    LinearLayout mUnreadMsgNumll;
    int mUnreadPos;

    private long recordStartTime;

    /**
     * True while a page query is running; set in loadPreAndNextPage and cleared in updateUI.
     */
    boolean isLoading;
    PhotoViewHelper photoViewListHandler;

    /**
     * Visible window of the list recorded in onScroll; refreshPhotoViewList reads it.
     */
    int mFirstVisibleItem;
    int mVisibleItemCount;
    /**
     * True when the last row is visible. dealReceiveMsg uses it to decide between following new
     * messages and counting them on the unread badge.
     */
    boolean isListViewBottom = true;

    /**
     * Number of messages that arrived while the list was not at the bottom; shown on
     * unReadMsgCountTx.
     */
    int unReadMsgCount = 0;
    TextView unReadMsgCountTx;
    LoadingPopupWindow popwindow;
    private Map<String, Integer> keyWrodMap = new HashMap<String, Integer>();
    ExpressionDownView expressionDownView;
    List<View> listDots;
    private ArrayList<Integer> mBitmapRIds = new ArrayList<Integer>();
    boolean mIsShowUnreadFlag = false;
    int oldPosition;
    /**
     * Counts queued sends and received messages; incremented in sendMessageData, dealFileResult
     * and dealReceiveMsg.
     */
    int mSendAndRecNum;
    /**
     * Read from the "_jump_to_late" extra with a default of 1; it decides whether the back bar
     * shows in onResume and how changeMsgState detaches the activity.
     */
    private int jumpLateType;
    int mUnReadMsgNum;

    /**
     * Cache from user id (as a string) to {name, avatar} filled by updateUserInfo; an id already
     * present keeps its first entry, and onDestroy clears the map.
     */
    private HashMap<String, String[]> mapBaseUserInfos;

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name. Only group
     * sessions (session type 2) are retitled, and an empty group name falls back to the members'
     * names joined by getGroupInfoName.
     */
    public void onEventMainThread(RelationEventFactory.ModifyDiscussEvent event) {
        GroupInfo info = (GroupInfo) event.getData();
        if (info != null && mSession.getSessionType() == 2) {
            String name = info.getGroupName();

            if (name == null || "".equals(name)) {
                name = getGroupInfoName(info.getMembers());
            }

            setTitleText(name);
        }
    }

    public LinearLayout getUnreadMsgNumll() {
        return mUnreadMsgNumll;
    }

    protected abstract void jumpToLate();

    protected abstract void jumpToPhotograph(int selectType, int requestCode);

    protected abstract void jumpToChatDetail(SessionHistory session, int userType);

    protected abstract void jumpToFavorite(int selectType);

    protected abstract void jumpToRechargeCenter(BaseChatActivity act,
            int amount, int requestCode);

    protected abstract void jumpToAddressBook(int addressMemberType);

    protected abstract void jumpToPublicAccount(int activityType,
            long publicAccountId, int userType, int jumpType);

    public abstract void jumpToPersonal(int type, int id);

    public abstract void jumpToDetailInfo(int userId);

    public abstract void jumpToPublicAccountInfo(long publicId, int userType);

    protected abstract void jumpToP1P(Activity mAct, int titleRes);

    public abstract void jumpToBrowserActivity(Activity activity, String title,
            String url, int curFlag, int userId);

    protected abstract void jumpToChooseFriends(Activity activity,
            int titleRes, int requestCode, String content,
            int contentType, MessageData data,
            int fileId, int fileType);

    protected abstract void jumpToWriteShuoShuo(int type, String path,
            int contentType, long fileSize, long duration,
            CircleType circleType);

    public abstract void jumpToXixinShareBrowser(ArticlesInfo info);

    protected abstract void jumpToPublicWithArticle(Activity act, int titleRes,
            ArticlesInfo publicArticle);

    protected abstract void jumpToWriteTextShuoShuo(String content, int type,
            int style, CircleType circleType);

    public abstract void jumpToTeacherInformation(Activity activity,
            int flag, int userId);

    public abstract void jumpToLocation(Activity mAct, int action,
            int mapType, int curFlag, LocationInfo locationInfo);

    public abstract void jumpToP1P(Activity activity, int titleRes,
            String P1PFilePath, int userType, int jumpType, int source);

    public abstract void jumpToChatInfo(int userId);

    public abstract void jumpToTradeDetails(Activity activity, int flag, int userId);

    public abstract void setChildActivityAndLowerRootView(Activity activity);

    public abstract void jumpToMobileBroadCastDetail(Activity activity,
            MessageData md);

    /**
     * Layout that findViews reads its view ids from.
     */
    @Override
    protected int setView() {
        return R.layout.activity_chat;
    }

    @Override
    protected void findViews() {
        expressionDownView = (ExpressionDownView) findViewById(R.id.chat_expression_down_view);
        unReadMsgCountTx = (TextView) findViewById(R.id.chat_unread_count_tx);
        mBtnMore = (ImageView) findViewById(R.id.send_show_tools);
        mBtnSend = (Button) findViewById(R.id.send_text_button);
        mEtContext = (EditText) findViewById(R.id.send_text_edit);
        mBtnSay = findViewById(R.id.my_dictation_send_new);
        chronometer = (Chronometer) findViewById(R.id.record_chronometer);
        mListView = (ListView) findViewById(R.id.my_dictation_list);
        microContainer = findViewById(R.id.record_popupWindow_layout);
        ivMicro = (ImageView) findViewById(R.id.record_anim_image);
        ivCancel = (ImageView) findViewById(R.id.record_delete_image);
        tvSayPlease = (TextView) findViewById(R.id.record_prompt_msg);
        mBtnSwitchView = findViewById(R.id.chat_change_view);
        mSwitchTextView = (ImageView) findViewById(R.id.text_change_iv);
        mSwitchfTextView = (ImageView) findViewById(R.id.text_f_change_iv);
        mEditContainer = findViewById(R.id.chat_edit);
        mBtnFace = findViewById(R.id.chat_faces);
        jumpLateType = getIntent().getIntExtra("_jump_to_late", 1);
        toolsLayout = (ChatToolContainer) findViewById(R.id.chat_tool_container);
        toolGridView = (GridView) findViewById(R.id.tools_gridview);
        expressView = findViewById(R.id.tools_express_layout);
        expressPager = (GalleryViewPager) findViewById(R.id.viewpager_express);
        rootView = findViewById(R.id.chat_main_container);
        sendMsgLayout = (ViewGroup) findViewById(R.id.send_msg_layout);
        menuContainer = (ChatMenuContainer) findViewById(R.id.chat_menus);
        menuContainer
                .setTouchOverlay((RelativeLayout) findViewById(R.id.chat_menu_container_vertical_container));
        mChatInputContainer = (ChatInputContainer) findViewById(R.id.chat_edit_container);
        // 切换菜单键
        mSwitchMenu = findViewById(R.id.chat_change_menu);
        mUnreadMsgNumTv = (TextView) findViewById(R.id.chat_unread_msg_num_tx);
        mUnreadMsgNumll = (LinearLayout) findViewById(R.id.chat_unread_msg_num_ll);

        // The root view is shorter than its window's root while something such as the soft
        // keyboard takes space. When the keyboard is showing, the expression panel is hidden so
        // that both are not open at the same time.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (rootView != null
                                && rootView.getRootView().getHeight() != rootView
                                        .getHeight()) {
                            if (isSoftInputShow()) {
                                expressView.setVisibility(View.GONE);
                            }
                        }
                    }
                });

        // fillTools reads "_into_type" to drop the file tool for public accounts. initSendKeyWord
        // fills mAllKeyWord, mAllKeyExpression and dm, which expressionDown needs later.
        fillTools();
        initViewPager();
        initSendKeyWord();
        initDots();
    }

    /**
     * Builds a fresh menu through initChooseMenu (order: forward, friend circle, class circle,
     * cancel) and then trims it by content type. Types 3, 10, 6 and 16 call removeItem(1) twice,
     * and types 8, 5 and 13 call removeItem(2) once; every other type keeps all four entries.
     */
    public void showMenu(final MessageData data,
            final MessageViewHolder messageHolder) {
        initChooseMenu(data, messageHolder);

        if (data.getContentType() == 3
                || data.getContentType() == 10
                || data.getContentType() == 6
                || data.getContentType() == 16) {
            chooseMenu.removeItem(1);
            chooseMenu.removeItem(1);
        }

        if (data.getContentType() == 8
                || data.getContentType() == 5
                || data.getContentType() == 13) {
            chooseMenu.removeItem(2);
        }

        chooseMenu.show();
    }

    /**
     * chooseMenu is only created in showMenu, so showMenu must have run before this is called.
     */
    public void hideMenu() {
        chooseMenu.dismiss();
    }

    @Override
    protected void initEvent() {
        MyOnClickListener listener = new MyOnClickListener(this, 200);
        toolGridView.setOnItemClickListener(new ToolOnItemClickListener(this));
        mEtContext.setOnClickListener(listener);
        mSwitchfTextView.setOnClickListener(listener);
        mBtnMore.setOnClickListener(listener);
        mBtnSend.setOnClickListener(listener);
        mBtnSwitchView.setOnClickListener(listener);
        mSwitchTextView.setOnClickListener(listener);
        mUnreadMsgNumll.setOnClickListener(listener);
        findViewById(R.id.chat_menu_container_keyborad).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showEdit(false);
                    }
                });
        mBtnSend.setLongClickable(true);
        mEtContext.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        mBtnFace.setOnClickListener(listener);
        findViewById(R.id.chat_change_menu_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMenus(false);
                    }
                });
        // Swaps the send button with the more button: typing a first character shows send, and
        // deleting the last character brings back more.
        mEtContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mBtnSend.setVisibility(View.VISIBLE);
                    mBtnMore.setVisibility(View.GONE);
                } else {
                    mBtnSend.setVisibility(View.GONE);
                    mBtnMore.setVisibility(View.VISIBLE);
                }
            }
        });
        sendMsgLayout.setOnClickListener(listener);
        mListView.setOnItemClickListener(this);
        // Any touch on the list recomputes the photo viewer rects, closes the keyboard and
        // collapses an open tool panel. It returns false so the list still scrolls and receives
        // item clicks.
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                refreshPhotoViewList(null);
                if (isSoftInputShow()) {
                    hideSoftInput(mEtContext);
                }
                if (toolsLayout.isExpanded()) {
                    toolsLayout.resetPosition();
                    mBtnFace.setVisibility(View.VISIBLE);
                    mSwitchfTextView.setVisibility(View.GONE);
                }
                return false;
            }
        });
        // Long press on the talk button starts recording. The touch listener below acts only after
        // this, because it checks mIsBtnSayOnLongClick.
        mBtnSay.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startRecorde();
                return true;
            }
        });
        // Returns false so the long-click listener still fires. A move above the button's top edge
        // (y below 0 in the button's own coordinates) marks the recording as cancelled, and moving
        // back below clears the mark. On up or cancel the recorder stops, and sendVoice sends only
        // when the recording is not cancelled.
        mBtnSay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        if (mIsBtnSayOnLongClick) {
                            // 手指移出按钮上方时取消录音
                            if (event.getY() < 0) {
                                isCancel = true;
                                showDel();
                            } else {
                                isCancel = false;
                                showMic();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (mIsBtnSayOnLongClick) {
                            completeRecorde();
                            sendVoice();
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // A touch scroll hides the tool panel, and when the list comes to rest another page is
        // requested. In onScroll, first 10 plus 5 visible equal to 15 total means the last row is
        // on screen, so isListViewBottom becomes true.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    toolsLayout.hidePanel();
                } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    loadPreAndNextPage(false, view);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {
                mFirstVisibleItem = firstVisibleItem;
                mVisibleItemCount = visibleItemCount;
                isListViewBottom = (firstVisibleItem + visibleItemCount == totalItemCount);
            }
        });
        // Tapping the text field collapses an open tool panel and restores the face key; it
        // returns false so the field still gets focus and the caret.
        mEtContext.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (toolsLayout.isExpanded()) {
                    toolsLayout.resetPosition();
                    mBtnFace.setVisibility(View.VISIBLE);
                    mSwitchfTextView.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    /**
     * Labels and listeners are matched by position, so both lists must keep the same order. The
     * forward entry passes FRIEND_CIRCLE along, and shareToFriends only uses it when media must be
     * downloaded before forwarding.
     */
    private void initChooseMenu(final MessageData data,
            final MessageViewHolder messageHolder) {
        chooseMenu = new MenuDialog(this);
        ArrayList<String> list = new ArrayList<String>();
        list.add(getString(R.string.chat_transmit_to_friend));
        list.add(getString(R.string.contest_info_share_friends_circle));
        list.add(getString(R.string.contest_info_share_class_circle));
        list.add(getString(R.string.cancel));
        chooseMenu.setLabels(list);

        ArrayList<View.OnClickListener> listener = new ArrayList<View.OnClickListener>();
        listener.add(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToFriends(data, messageHolder, (Button) v,
                        CircleType.FRIEND_CIRCLE);
            }
        });
        listener.add(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToFriendsCircle(data, messageHolder, (Button) v,
                        CircleType.FRIEND_CIRCLE);
            }
        });
        listener.add(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToFriendsCircle(data, messageHolder, (Button) v,
                        CircleType.CLASS_CIRCLE);
            }
        });
        listener.add(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMenu();
            }
        });
        chooseMenu.setClickListeners(listener);
    }

    /**
     * Forwards a message through the friend picker with request code 16, which onActivityResult
     * handles. Text passes its content. A link passes "[分享:title]", or "[分享]" without a title.
     * Cards (10) and type 6 pass empty text together with the message. Images (1) and types 2 and
     * 3 first need a local file, through prepareJumpFriends. Files (16) open the select-friend
     * screen with request 1008. Other types do nothing.
     */
    final void shareToFriends(MessageData msgData, MessageViewHolder holder,
            Button btnShare, CircleType circleType) {
        int type = msgData.getContentType();

        if (type == 0) {
            TextInfo info = (TextInfo) msgData.getMsgContent();
            jumpToChooseFriends(this, R.string.chat, 16, info.getContent(),
                    0, msgData, mUserId, mUserType);
        } else if (type == 1) {
            prepareJumpFriends(msgData, holder, type, 0, btnShare, circleType);
        } else if (type == 2 || type == 3) {
            MediaInfo info = (MediaInfo) msgData.getMsgContent();
            prepareJumpFriends(msgData, holder, type, info.getMediaDuration(),
                    btnShare, circleType);
        } else if (type == 10) {
            jumpToChooseFriends(this, R.string.chat, 16, "",
                    10, msgData, mUserId, mUserType);
        } else if (type == 6) {
            jumpToChooseFriends(this, R.string.chat, 16, "",
                    6, msgData, mUserId, mUserType);
        } else if (type == 8) {
            LinkInfo info = (LinkInfo) msgData.getMsgContent();
            String title = info.getTitle();
            jumpToChooseFriends(this, R.string.chat, 16, "[分享"
                            + (title == null ? "" : ":" + title) + "]",
                    8, msgData, mUserId, mUserType);
        } else if (type == 16) {
            FileInfo info = (FileInfo) msgData.getMsgContent();
            List<MsgContent> fileLst = new ArrayList<MsgContent>();
            fileLst.add(info);
            XiXinJumpActivityManager.jumpToSelectFriend(this, R.string.go_back,
                    1008, fileLst, 0, mUserId, mUserType);
        }
    }

    /**
     * The second argument to jumpToWriteShuoShuo maps content types: image 1 becomes 2, type 2
     * becomes 4, type 3 stays 3. Text goes through jumpToWriteTextShuoShuo with 9 and 1.
     */
    final void shareToFriendsCircle(final MessageData msgData,
            MessageViewHolder holder, Button btnShare,
            final CircleType circleType) {
        int type = msgData.getContentType();

        if (type == 0) {
            final TextInfo mTextInfo = (TextInfo) msgData.getMsgContent();
            // Text longer than 140 characters asks for confirmation before a class-circle share:
            // 141 characters show the dialog and 140 go straight through. Friend-circle shares
            // never ask.
            if (mTextInfo.getContent().length() > 140
                    && circleType == CircleType.CLASS_CIRCLE) {
                FileStorage.showConfirmDialog(BaseChatActivity.this,
                        R.string.dialog_title_action,
                        getString(R.string.dialog_msg_shareMsg_tooLong),
                        R.string.dialog_btn_share_continue,
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                jumpToWriteTextShuoShuo(
                                        mTextInfo.getContent(),
                                        9, 1,
                                        circleType);
                            }
                        });
            } else {
                jumpToWriteTextShuoShuo(mTextInfo.getContent(),
                        9, 1, circleType);
            }

        } else if (type == 1) {
            prepareJumpFriendsCircle(msgData, 2, holder,
                    0, 0, btnShare, circleType);
        } else if (type == 2) {
            prepareJumpFriendsCircle(msgData, 4,
                    holder, ((MediaInfo) msgData.getMsgContent())
                            .getMediaSize(), ((MediaInfo) msgData
                            .getMsgContent()).getMediaDuration(), btnShare,
                    circleType);
        } else if (type == 3) {
            prepareJumpFriendsCircle(msgData, 3,
                    holder, ((MediaInfo) msgData.getMsgContent()).getMediaSize(),
                    ((MediaInfo) msgData.getMsgContent()).getMediaDuration(),
                    btnShare, circleType);
        } else if (type == 8) {
            // Types 8 and 5 both hold a LinkInfo, which is turned into an ArticlesInfo for the
            // public-article share screen.
            jumpToPublicWithArticle(BaseChatActivity.this, R.string.go_back,
                    MessageUtil.toArticlesInfo((LinkInfo) msgData
                            .getMsgContent()));
        } else if (type == 5) {
            jumpToPublicWithArticle(BaseChatActivity.this, R.string.go_back,
                    MessageUtil.toArticlesInfo((LinkInfo) msgData
                            .getMsgContent()));
        }
    }

    /**
     * Uses the local path, or the media URL when the local path is null, empty or the literal
     * "null"; resolveAvatarPath turns it into a file path. If that file exists, images are
     * compressed first and ForwardMediaCompressCallback carries on with the forward, while other
     * media go straight to the picker. Otherwise loadMedia is called with SHARE_TO_FRIENDS.
     */
    private void prepareJumpFriends(final MessageData msgData,
            MessageViewHolder holder, final int contentType, long duration,
            Button btnShare, CircleType circleType) {
        MediaInfo info = (MediaInfo) msgData.getMsgContent();
        String path = info.getLocalPath();
        if (path == null || path.equals("null") || path.equals("")) {
            path = info.getMediaUrl();
        }
        String filePath = MessageUtil.resolveAvatarPath(path,
                msgData.getContentType());
        if (filePath != null && MessageUtil.fileExists(filePath)) {
            if (contentType == 1) {
                String[] paths = { filePath };
                ImageCompressor.compressImages(paths,
                        new ForwardMediaCompressCallback(this, msgData, contentType));
            } else {
                jumpToChooseFriends(BaseChatActivity.this, R.string.chat,
                        16, null, contentType,
                        msgData, mUserId, mUserType);
            }

        } else {
            loadMedia(msgData, holder, SHARE_TO_FRIENDS, btnShare, circleType);
        }
    }

    /**
     * Same path resolution as prepareJumpFriends, but an existing file leads to the write-post
     * screen. Here type is the already mapped post type, so 2 means an image, which is compressed
     * first through ShareMediaCompressCallback with the size, duration and circle.
     */
    private void prepareJumpFriendsCircle(final MessageData msgData, final int type,
            MessageViewHolder holder, final long size, final long duration, Button btnShare,
            final CircleType circleType) {
        MediaInfo info = (MediaInfo) msgData.getMsgContent();
        String path = info.getLocalPath();
        if (path == null || path.equals("null") || path.equals("")) {
            path = info.getMediaUrl();
        }
        String filePath = MessageUtil.resolveAvatarPath(path,
                msgData.getContentType());
        if (MessageUtil.fileExists(filePath)) {
            if (type == 2) {
                String[] paths = { filePath };
                ImageCompressor.compressImages(paths,
                        new ShareMediaCompressCallback(this, type, size, duration, circleType));
            } else {
                jumpToWriteShuoShuo(1, filePath, type, size, duration,
                        circleType);
            }

        } else {
            loadMedia(msgData, holder, SHARE_TO_FRIENDS_CIRCLE, btnShare, circleType);
        }
    }

    /**
     * Disables the share button first, so repeated taps do nothing while the media is fetched. For
     * types 2 and 3 the adapter downloads the media with a ShareMediaDownloadCallback that carries
     * the button, share type and circle. For images (1) only a toast asks the user to download the
     * image first.
     */
    private void loadMedia(final MessageData msgData,
            final MessageViewHolder holder, final int shareType,
            final Button btnShare, final CircleType circleType) {
        btnShare.setEnabled(false);
        if (msgData.getContentType() == 2
                || msgData.getContentType() == 3) {
            mAdapter.downloadMedia(msgData, holder, new ShareMediaDownloadCallback(this,
                    msgData, btnShare, shareType, holder, circleType));
        } else if (msgData.getContentType() == 1) {
            ToastUtil.makeText(this, R.string.download_to_share,
                    Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * The menu listener is bound to publicId, so menu clicks act for the public account whose menu
     * was loaded.
     */
    private void initChatMenu(List<PublicAccountMenu> chatMenus,
            final long publicId) {
        menuContainer.addMenus(chatMenus);
        menuContainer.setMenuListener(new PublicAccountMenuListener(this, publicId));
    }

    @Override
    protected void init() {
        popwindow = new LoadingPopupWindow(this);
        photoViewListHandler = new PhotoViewHelper(this);
        mapBaseUserInfos = new HashMap<String, String[]>();
        ChatDao.getInstance().registReceiveMsgHandler(receiveMsgListener);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setUseCommonBG(false);
        EventBus.getDefault().register(this);
        DownLoadFile.getInstance().addObserver(mDownLoadFileListener);
        UploadManager.getInstance().addListener(mUploadFileListener);
    }

    @Override
    protected void loadData() {
        isLoading = false;
        mLoginUser = getUserInfo();
        Intent intent = getIntent();
        intoType = intent.getIntExtra("_into_type", 0);
        if (intoType == 2 || intoType == 3 || intoType == 10 || intoType == 8) {
            mUserInfo = (BaseItem) intent.getSerializableExtra("_object");

            // A missing "_object" finishes the screen before anything else reads mSession.
            if (mUserInfo == null) {
                finish();
                return;
            }

            // "_object" is read again as PublicAccountInfo to get the public id and name. The id
            // is turned into an int through its string form, so 12 stays 12, but an id beyond int
            // range makes parseInt throw NumberFormatException.
            if (intoType == 10 || intoType == 8) {
                PublicAccountInfo info = (PublicAccountInfo) intent
                        .getSerializableExtra("_object");
                getSessionHistory(info.getAvatar(),
                        Integer.parseInt(info.getPublicId() + ""),
                        info.getPublicName(), info.getBaseType(), 1001);

            } else {
                getSessionHistory(mUserInfo.getBaseAvatar(),
                        (int) mUserInfo.getBaseId(), mUserInfo.getBaseName(),
                        mUserInfo.getBaseType(), 1001);
            }
            // An optional "_msg_object" text is sent as soon as the session exists. The TextInfo
            // is built in every case, but it is only sent when the text is not null.
            String msgObj = getIntent().getStringExtra("_msg_object");

            TextInfo textInfo = (TextInfo) MsgContentFactory
                    .createContent(0);
            textInfo.setContent(msgObj);

            if (msgObj != null) {
                sendMessageData(textInfo);
            }

            // For a group whose class type is 5, the stored session avatar is set to the key
            // "class_school_avatar".
            if (intoType == 3) {
                GroupInfo info = (GroupInfo) intent
                        .getSerializableExtra("_object");
                if (info != null && info.getClassType() != null) {
                    if (info.getClassType().intValue() == 5) {
                        SessionHistoryDao.updateAvatar(mUserInfo.getBaseId(), mUserInfo.getBaseType(), "class_school_avatar");
                    }
                }
            }
        } else if (intoType == 1 || intoType == 5 || intoType == 11) {
            mSession = (SessionHistory) intent.getSerializableExtra("_object");
            // The new UserInfo carries only the session's user id; its other fields stay unset.
            mUserInfo = new UserInfo();
            mUserInfo.setBaseId(mSession.getUserId());
            mSession.get_id();
            int unReadMsgNum = mSession.getUnreadMsg();
            if (unReadMsgNum > mUreadNum && intoType == 1) {
                mUnreadMsgNumll.setVisibility(View.VISIBLE);
                mUnreadMsgNumTv.setText(getString(R.string.chat_unread_msg_num,
                        unReadMsgNum));
                inAnimation(mUnreadMsgNumll);
                mIsShowUnreadFlag = true;
            } else {
                mUnreadMsgNumll.setVisibility(View.GONE);
            }
        } else if (intoType == 12) {
            mSession = (SessionHistory) intent.getSerializableExtra("_object");
            mUserInfo = new UserInfo();
            mUserInfo.setBaseId(mSession.getUserId());
            mSession.get_id();
            msgId = mSession.getMsgId();
        } else if (intoType == 4) {
            // Entry from P1P capture. The bounds-only decode (inJustDecodeBounds) reads the width
            // and height without loading pixels; if the file cannot be decoded as an image,
            // BitmapFactory reports -1 for both.
            intent = getIntent();
            mUserInfo = (BaseItem) intent.getSerializableExtra("_object");
            getSessionHistory(mUserInfo.getBaseAvatar(),
                    (int) mUserInfo.getBaseId(), mUserInfo.getBaseName(),
                    mUserInfo.getBaseType(), 1001);
            int type = intent.getIntExtra("p1p_type", 0);
            String path = intent.getStringExtra("p1p_path");
            mStrMediaTime = intent.getLongExtra("p1p_duration", 0);
            if (MessageUtil.fileExists(path)) {
                Options opt = new Options();
                opt.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, opt);
                MediaInfo info = (MediaInfo) MsgContentFactory
                        .createContent(type);
                info.setLocalPath(path);
                info.setMediaUrl(path);
                info.setWidth(opt.outWidth);
                info.setHeight(opt.outHeight);
                info.setMediaDuration(mStrMediaTime);
                sendMessageData(info);

            }
        }

        if (mSession != null) {
            mUserId = mSession.getUserId();
            mUserType = mSession.getSessionType();
            mUnReadMsgNum = mSession.getUnreadMsg();
            mChatInputContainer.setDraft(mSession.getDraftMsg());

        }

        // Without a stored name the numeric user id becomes the title, and getUserFromNet fetches
        // the name.
        if (mSession.getUserName() != null
                && !"".equals(mSession.getUserName())) {
            setTitleText(mSession.getUserName());
        } else {
            setTitleText(mSession.getUserId() + "");
            getUserFromNet(mSession.getUserId());
        }

        // The right (details) button is hidden when chatting with oneself, or in a group session
        // whose friendDelStatus is 2. Session types 6, 16 and 17 get the person icon and all other
        // types get the group icon.
        if (getUserInfo().getUserId() == mSession.getUserId()
                || (mSession.getFriendDelStatus() == 2 && mSession
                        .getSessionType() == 2)) {
            hideRightBtn();
        } else {
            if (mSession.getSessionType() == 6
                    || mSession.getSessionType() == 17
                    || mSession.getSessionType() == 16) {
                setRightBtnBG(R.drawable.title_person);
            } else {
                setRightBtnBG(R.drawable.title_qun);
            }
        }

        // The unread count is cleared on a DB thread with the session id captured here, so later
        // changes to mSession do not affect it.
        if (mSession != null && mUnReadMsgNum > 0) {
            final long sessionId = mSession.get_id();
            executeDBThread(new Runnable() {
                @Override
                public void run() {
                    SessionHistoryDao.clearUnread(sessionId);
                }

            }, 5);
        }

        // 判断未读消息个数。
        setLaterBackText();
        fillData();
        switchMenu();

        toolsLayout.resetPosition();
    }

    @Override
    protected void preCreate() {
        super.preCreate();
        // Tags the activity with its own toString(), which holds the instance's identity, so each
        // chat instance gets its own tag.
        setTag(toString());
        Resources resources = getResources();
        zhengze = resources.getString(R.string.zhengze);
    }

    private View mSwitchMenu;

    /**
     * 公众号会话展示菜单，其他会话展示输入框
     */
    private void switchMenu() {
        boolean isAni = true;
        boolean isPublic = (mSession.getSessionType() == 16
                || mSession.getSessionType() == 17);
        if (isPublic) {
            // The menu is shown at once from the locally stored account, then rebuilt without
            // animation once the detail request succeeds. A failed request falls back to the input
            // bar.
            RelationDao.getInstance().requestPublicAccountDetail(
                    mSession.getUserId(),
                    new ResultCallback() {
                        @Override
                        public void success(Object obj) {
                            showPublicMenu(false);
                        }

                        @Override
                        public void failed(int code, Object obj) {
                            showEdit(false);
                        }
                    });
            showPublicMenu(isAni);
        } else {
            showEdit(isAni);
        }
    }

    /**
     * Falls back to the input bar when the account is not stored locally or its menu JSON has no
     * entries. Otherwise it builds the menu and shows the switch key, so the user can move between
     * the menu and the input bar.
     */
    private void showPublicMenu(boolean isAni) {
        PublicAccountInfo item = RelationDB.getInstance()
                .queryPublicAccountInfoByPublicId(mSession.getUserId());
        if (item == null) {
            showEdit(isAni);
        } else {
            List<PublicAccountMenu> menus = PublicAccountMenu
                    .getAccountMenuByJsonStr(item.getMenuJson());
            if (menus == null || menus.size() == 0) {
                showEdit(isAni);
            } else {
                initChatMenu(menus, item.getPublicId());
                showMenus(isAni);
                mSwitchMenu.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets mSession as a side effect and returns its row id. Every caller here passes 1001 as the
     * catalog.
     */
    private long getSessionHistory(String avatar, int userId, String userName,
            int userType, int userCatalog) {
        mSession = SessionDao
                .createOrUpdateSession(avatar, userId, userName,
                        userType, userCatalog, null, 0, -1, false);
        return mSession.get_id();
    }

    @Override
    protected void onResume() {
        super.onResume();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (unReadMsgCount > 0) {
                    unReadMsgCountTx.setText(unReadMsgCount + "");
                    unReadMsgCountTx.setVisibility(View.VISIBLE);
                } else {
                    unReadMsgCountTx.setVisibility(View.GONE);
                }
            }
        }, 500);

        AddressDatabase.setFlag(this, "flag_auto_cancel");
        setGoBackListener(new ChatBackListener(this));

        if (jumpLateType == 1) {
            showBackBar();
        }
        if (mSession.getSessionType() == 19
                || mSession.getSessionType() == 20) {
            mChatInputContainer.hideAll();
            menuContainer.hide();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mListView.setLayoutParams(params);
            hideRightBtn();
        }
        setRightBtnListener(new ChatDetailClickListener(this));

        if (mAdapter != null) {
            mAdapter.setMediaLoading(false);
        }
    }

    @Override
    protected void onPause() {
        if (mAdapter != null) {
            mAdapter.stopAudio();
        }

        updateSession();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChatDao.getInstance().removeReveiceMsgHandler(receiveMsgListener);
        DownLoadFile.getInstance().removeObserver(mDownLoadFileListener);
        UploadManager.getInstance().removeListener(mUploadFileListener);
        mAudioRecorder = null;
        mCWAudioReader = null;
        ExpressionSpanHelper.clearCache();
        mapBaseUserInfos.clear();
        if (mAdapter != null) {
            mAdapter.hidePhotoViewer();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (toolsLayout.isExpanded()) {
                toolsLayout.hidePanel();
                mBtnFace.setVisibility(View.VISIBLE);
                mSwitchfTextView.setVisibility(View.GONE);
            } else {
                back();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

        return true;
    }

    /**
     * onActivityResult also calls this when a forward targets this same conversation, which
     * reloads the first page.
     */
    public void fillData() {
        // FirstPageLoadRunnable reads the newest page (or, for intoType 12, the rows around the
        // session's time) on a worker and hands it to showFirstPage.
        if (intoType != 0 && mLoginUser != null)
            executeOtherThread(new FirstPageLoadRunnable(this), 10);
    }

    /**
     * Shows a freshly read first page through FirstPageShowRunnable on the UI thread (which also
     * creates the adapter on first use). Paging continues with the next older page.
     */
    final void showFirstPage(List<MessageData> messages, int selection) {
        // For example, 15 rows read make the next query ask for page 2, while an empty chat keeps
        // page 1, so the first scroll asks for page 1 again.
        page = messages.isEmpty() ? 1 : 2;
        runOnUiThread(new FirstPageShowRunnable(this, messages, selection));
    }

    /**
     * Runs on the UI thread. It clears isLoading and advances page by pageCount, which is 1 for a
     * non-empty result and 0 otherwise.
     */
    final void updateUI(final List<MessageData> result, final int pageCount) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isLoading = false;
                page += pageCount;
                if (pageCount != 0) {
                    // The page is older than every row shown, so it goes in front; rows already
                    // shown (sent or received while the chat is open) are not added twice.
                    List<MessageData> older = new ArrayList<MessageData>();
                    for (MessageData m : result) {
                        boolean shown = false;
                        for (MessageData s : mListData) {
                            shown |= s.get_id() == m.get_id();
                        }
                        if (!shown) {
                            older.add(m);
                        }
                    }
                    mListData.addAll(0, older);
                    // The first visible position and its pixel offset are read before the notify
                    // so the visible row can be restored after the prepend. The new position is
                    // the old one plus result.size() - 1: at position 0 with 15 new rows the list
                    // moves to 14.
                    int mPosition = mListView.getFirstVisiblePosition();
                    View firstView = mListView.getChildAt(0);
                    int top = (firstView == null) ? 0 : firstView.getTop();

                    notifyDataChange();
                    if (result.size() > 1) {
                        mListView.setSelectionFromTop(mPosition + result.size()
                                - 1, top);
                    }
                } else {
                    // An empty page means no older rows are left, so the unread banner flag is
                    // cleared.
                    mIsShowUnreadFlag = false;
                }
                notifyDataChange();
            }
        });
    }

    /**
     * Safe to call before the adapter exists: notifications are skipped until it is created.
     */
    final void notifyDataChange() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /***
     *
     * 根据userId获取用户信息
     *
     * @param userId
     */
    private void getUserFromNet(int userId) {
        SessionDao.fetchContactInfo(userId, mSession.getSessionType(),
                new SessionInfoCallback(this));
    }

    /**
     * 点击表情显示表情布局
     */
    final void showFaces() {
        hideSoftInput(mEtContext);
        toolsLayout.showExpress();
        mBtnFace.setVisibility(View.GONE);
        mSwitchfTextView.setVisibility(View.VISIBLE);
        mSwitchTextView.setVisibility(View.GONE);
        mBtnSwitchView.setVisibility(View.VISIBLE);
        mEtContext.setVisibility(View.VISIBLE);
    }

    /**
     * 显示工具菜单，先隐藏软键盘
     */
    final void showTools() {
        hideSoftInput(mEtContext);
        mSwitchfTextView.setVisibility(View.GONE);
        mBtnSay.setVisibility(View.GONE);
        mEtContext.setVisibility(View.VISIBLE);
        mBtnSwitchView.setVisibility(View.VISIBLE);
        mSwitchTextView.setVisibility(View.GONE);
        mBtnFace.setVisibility(View.VISIBLE);
        toolsLayout.showTools();
    }

    /**
     * 点击输入框
     */
    final void showEdit(boolean isAni) {
        if (isAni) {
            menuContainer.collapseOpenMenus();
            menuContainer.hide();
        } else {
            mChatInputContainer.hide();
            menuContainer.collapseOpenMenus();
            menuContainer.hide();
        }
    }

    /**
     * 从表情布局点击编辑框图标显示软键盘
     */
    final void showEditfromFaces() {
        mEtContext.setFocusable(true);
        mEtContext.setFocusableInTouchMode(true);
        mEtContext.requestFocus();
        toolsLayout.hidePanel();
        AddressDatabase.hideKeyboard(BaseChatActivity.this);
        mBtnFace.setVisibility(View.VISIBLE);
        mSwitchfTextView.setVisibility(View.GONE);
        mBtnSwitchView.setVisibility(View.VISIBLE);
        mEtContext.setVisibility(View.VISIBLE);
    }

    /**
     * The input bar is hidden completely, and the menu container is shown only for non-animated
     * calls; an expanded tool panel is collapsed.
     */
    final void showMenus(boolean isAni) {
        hideSoftInput(mEtContext);
        mChatInputContainer.hideAll();
        if (!isAni) {
            menuContainer.show();
        }

        if (toolsLayout.isExpanded()) {
            toolsLayout.resetPosition();
        }

        mSwitchfTextView.setVisibility(View.GONE);
        mBtnFace.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only while the text field is visible, so a repeated tap on the voice key does nothing.
     */
    final void changeAudio() {
        if (mEtContext.getVisibility() == View.VISIBLE) {
            hideSoftInput(mEtContext);
            toolsLayout.resetPosition();
            mEtContext.setVisibility(View.GONE);
            mBtnSay.setVisibility(View.VISIBLE);
            mSwitchTextView.setVisibility(View.VISIBLE);
            mSwitchfTextView.setVisibility(View.GONE);
            mBtnFace.setVisibility(View.VISIBLE);
            mBtnSwitchView.setVisibility(View.GONE);
        }
    }

    /**
     * The reverse of changeAudio: it acts only while the talk button is visible and restores the
     * text field with focus.
     */
    final void changeEdit() {
        if (mBtnSay.getVisibility() == View.VISIBLE) {
            mEtContext.setVisibility(View.VISIBLE);
            mEtContext.setFocusable(true);
            mEtContext.setFocusableInTouchMode(true);
            mEtContext.requestFocus();
            AddressDatabase.hideKeyboard(this);
            mBtnSay.setVisibility(View.GONE);
            mSwitchTextView.setVisibility(View.GONE);
            mBtnSwitchView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 14) {
            int flag = 1;
            // Without data the flag stays 1, so the right button is hidden.
            if (data != null) {
                flag = data.getIntExtra("INTENT_FLAG_OBJ", 1);
            }

            if (flag == 2) {
                mListData.clear();
                mSession.setMsgContent("");
                mAdapter.notifyDataSetChanged();
            } else if (flag == 1) {
                hideRightBtn();
            } else if (flag == 3) {
                setTitleText(data
                        .getStringExtra("INTENT_FLAG_NAME"));
            }
        } else if (requestCode == 15
                || requestCode == 7) {
            back();
        }

        if (data != null) {
            switch (requestCode) {
                case 1:
                    dealImgResult(data);
                    break;
                case 2:
                    dealImgResult(data);
                    break;
                case 3:
                    dealImgResult(data);
                    break;
                // Same handling as the intoType 4 entry in loadData: bounds-only decode for the
                // size, and the duration taken from "p1p_duration".
                case 4:
                case 5:
                    String path = data.getStringExtra("p1p_path");
                    Options opts = new Options();
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, opts);
                    mStrMediaTime = data.getLongExtra("p1p_duration", 0);
                    MediaInfo info = (MediaInfo) MsgContentFactory
                            .createContent(data.getIntExtra("p1p_type", 0));
                    info.setLocalPath(path);
                    info.setMediaUrl(path);
                    info.setWidth(opts.outWidth);
                    info.setHeight(opts.outHeight);
                    info.setMediaDuration(mStrMediaTime);
                    sendMessageData(info);
                    break;
                case 6:
                    String filePath = data.getStringExtra("p1p_path");
                    jumpToP1P(this, R.string.chat, filePath, 2, 2, 5);
                    break;
                // Reloads the first page only when one of the chosen targets is this conversation
                // (same id and same session type), so the forwarded copy appears here. The inner
                // break stops the loop at the first match.
                case 16:
                    for (BaseItem id : (List<BaseItem>) data
                            .getSerializableExtra("INTENT_FLAG_OBJ")) {
                        if (id == null) {
                            continue;
                        }

                        long userId = id.getBaseId();
                        int type = id.getBaseType();
                        if (userId == mSession.getUserId()
                                && type == mSession.getSessionType()) {
                            fillData();
                            break;
                        }
                    }
                    break;
                // Favorites are sent one after another. For content type 3 the favorite's
                // getFileSize value is written to mStrMediaTime just before sendMedia reads it as
                // the duration.
                case 8:
                    ChoosenFavorite choosenFavoriteBean = (ChoosenFavorite) data
                            .getSerializableExtra("_favorite");
                    List<Favorite> list = choosenFavoriteBean.getChoosenList();
                    if (list != null) {
                        for (Favorite fav : list) {
                            if (fav.getcContentType() == 3) {
                                mStrMediaTime = fav.getFileSize();
                            }
                            sendMedia(fav.getFilePath(), fav.getcContentType());
                        }
                    }
                    break;
                // "INTENT_FLAG_TYPE" picks the card source (101 user, 102 or 106 public account),
                // and the user confirms in a dialog before the card is sent.
                case 10:
                    int intent_type = data.getIntExtra(
                            "INTENT_FLAG_TYPE",
                            -1);
                    CardInfo cardInfo = setCardInfo(
                            data.getSerializableExtra("INTENT_FLAG_OBJ"),
                            intent_type);
                    showSendCardToChatDialog(cardInfo);

                    break;
                case 11:
                    LocationInfo locationInfo = (LocationInfo) data
                            .getSerializableExtra("INTENT_FLAG_OBJ");
                    sendMessageData(locationInfo);
                    break;
                // The chosen files come from MainActivity.fileTotalCheckList, not from the Intent.
                case 18:
                    dealFileResult(data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Uses the current mStrMediaTime, so callers set it first. The path is stored both as the
     * local path and as the media URL.
     */
    final void sendMedia(String path, int type) {
        Options opts = new Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        MediaInfo info = (MediaInfo) MsgContentFactory.createContent(type);
        info.setMediaDuration(mStrMediaTime);
        info.setLocalPath(path);
        info.setMediaUrl(path);
        info.setWidth(opts.outWidth);
        info.setHeight(opts.outHeight);
        sendMessageData(info);
    }

    @SuppressWarnings("unused")
    private void sendVideo(String path, int type, long duration) {
        mStrMediaTime = duration;
        MediaInfo info = (MediaInfo) MsgContentFactory.createContent(type);
        info.setMediaDuration(mStrMediaTime);
        info.setLocalPath(path);
        info.setMediaUrl(path);
        sendMessageData(info);
    }

    /**
     * Copies and then clears the shared static list, so the same selection is not sent twice. Each
     * entry becomes a FileInfo (type 16), and a thumbnail URL is kept only when it starts with
     * "http". All files are queued under the lock, and a single sendQueMsg call follows.
     */
    private void dealFileResult(Intent data) {
        List<DownLoadDetailInfo> fileList = new ArrayList<DownLoadDetailInfo>();
        fileList.addAll(MainActivity.fileTotalCheckList);
        MainActivity.fileTotalCheckList.clear();
        if (null == mSession || null == fileList || 0 == fileList.size()) {
            return;
        }
        for (int i = 0; i < fileList.size(); i++) {
            DownLoadDetailInfo detailInfo = fileList.get(i);
            FileInfo info = (FileInfo) MsgContentFactory
                    .createContent(16);
            info.setFileName(detailInfo.getFileName());
            info.setFileLength(detailInfo.getLength());
            info.setFileCategory(detailInfo.getFileCategory());
            info.setFileFormat(detailInfo.getPrefix());
            info.setFileLocalUrl(detailInfo.getSavePath());
            info.setFileSize(detailInfo.getSize());
            info.setFileUrl(detailInfo.getUrl());
            if (null != detailInfo.getIconUrl()
                    && detailInfo.getIconUrl().startsWith("http")) {
                info.setThumbFileUrl(detailInfo.getIconUrl());
            }
            synchronized (sendingQue) {
                sendingQue.add(info);
            }
            mSendAndRecNum++;
        }
        sendQueMsg();
    }

    /**
     * 101 reads a UserInfo, and 102 and 106 read a PublicAccountInfo whose long public id is cast
     * to int. Any other type leaves the id, name and avatar unset but still stores the type.
     */
    private CardInfo setCardInfo(Object object, int intent_type) {
        CardInfo cardInfo = (CardInfo) MsgContentFactory
                .createContent(10);
        if (intent_type == 101) {
            UserInfo user = (UserInfo) object;
            cardInfo.setUserId(user.getUserId());
            cardInfo.setUserName(user.getUserName());
            cardInfo.setAvatar(user.getAvatar());
        } else if (intent_type == 102
                || intent_type == 106) {
            PublicAccountInfo publicAccountInfo = (PublicAccountInfo) object;
            cardInfo.setUserId((int) publicAccountInfo.getPublicId()
                    .longValue());
            cardInfo.setUserName(publicAccountInfo.getPublicName());
            cardInfo.setAvatar(publicAccountInfo.getAvatar());
        }

        cardInfo.setType(intent_type);

        return cardInfo;
    }

    /**
     * The path comes from "IMAGE_URLS", or from "p1p_path" when that is missing. For type 1 an
     * empty or http path is resolved to a local file through resolveAvatarPath, the loading popup
     * shows only for an image not already small enough, and SendMediaCompressCallback continues
     * after compression. Type 3 opens the P1P screen and type 2 goes to jumpToGraff.
     */
    public void dealImgResult(Intent data) {
        int intent_type = data.getIntExtra("type", 0);
        String filePaht = data.getStringExtra("IMAGE_URLS");
        if (null == filePaht) {
            filePaht = data.getStringExtra("p1p_path");
        }

        if (intent_type == 1) {
            if (AddressDatabase.isEmptyString(filePaht)
                    || URLUtil.isHttpUrl(filePaht)) {
                filePaht = MessageUtil.resolveAvatarPath(filePaht, 1);
            }

            String[] paths = { filePaht };
            if (popwindow != null && !popwindow.isImageSmallEnough(filePaht)) {
                popwindow.show();
            }
            ImageCompressor.compressImages(paths, new SendMediaCompressCallback(this));
        } else if (intent_type == 3) {
            jumpToP1P(this, R.string.chat, filePaht, 2, 2, 5);

        } else if (intent_type == 2) {
            jumpToGraff(filePaht);
        }
    }

    final void jumpToGraff(String filePath) {
        jumpToP1P(this, R.string.chat, filePath, 3, 2, 4);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * 开始录音
     */
    final void startRecorde() {
        // mIsRecord blocks a second start: a long press during a recording is ignored. The
        // duration and the cancel flag are reset, and the chronometer base is set to now, so
        // lastRecordT counts milliseconds from this point.
        if (!mIsRecord) {
            mStrMediaTime = 0;
            mIsBtnSayOnLongClick = true;
            mIsRecord = true;
            isCancel = false;
            showMic();
            microContainer.setVisibility(View.VISIBLE);
            mRecorderPath = FileStorage.getRecordDirectory()
                    + File.separator + System.currentTimeMillis();
            mAudioRecorder = new AudioRecorder(mRecorderPath, 8000, handler);
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer
                    .setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                        @Override
                        public void onChronometerTick(Chronometer chronometer) {
                            lastRecordT = SystemClock.elapsedRealtime()
                                    - chronometer.getBase();
                        }
                    });
            chronometer.start();
            // 录音文件路径和录音器在开始录音前重新创建
            mRecorderPath = FileStorage.getRecordDirectory()
                    + File.separator + System.currentTimeMillis();
            mAudioRecorder = new AudioRecorder(mRecorderPath, 8000, handler);
            mAudioRecorder.startRecording();
            // Wall-clock start time; completeRecorde subtracts it to get the first duration
            // estimate.
            recordStartTime = System.currentTimeMillis();
        }
    }

    /**
     * 停止录音或中断录音
     */
    final void completeRecorde() {
        // The duration here is whole seconds from the wall clock, so 2.9 s becomes 2; sendVoice
        // later replaces it with the rounded duration from the player. The touch listener calls
        // this only after startRecorde, so mAudioRecorder exists.
        chronometer.stop();
        microContainer.setVisibility(View.GONE);
        mStrMediaTime = (int) ((System.currentTimeMillis() - recordStartTime) / 1000);
        mAudioRecorder.stopRecording();
        mIsBtnSayOnLongClick = false;
        mIsRecord = false;
    }

    /**
     * 发送录音信息
     */
    final void sendVoice() {
        if (!isCancel) {
            mCWAudioReader = AudioPromptPlayer.getInstance();
            try {
                mCWAudioReader
                        .setListener(new AudioPromptPlayer.OnCompletionListener() {
                            public void onCompletion(MediaPlayer mp,
                                    boolean isCancelled) {
                            }
                        });

                mCWAudioReader.play("file://" + mRecorderPath, false);
            } catch (Exception e) {
                mStrMediaTime = 0;
                ToastUtil
                        .makeText(BaseChatActivity.this, R.string.record_short,
                                Toast.LENGTH_SHORT, true).show();
                e.printStackTrace();
                return;
            }

            if (isError) {
                ToastUtil
                        .makeText(BaseChatActivity.this, R.string.record_short,
                                Toast.LENGTH_SHORT, true).show();
            } else {
                mStrMediaTime = AddressDatabase.roundTo(
                        mCWAudioReader.getDuration() / 1000f, 0);
                if (mStrMediaTime < 1) {
                    ToastUtil.makeText(BaseChatActivity.this,
                            R.string.record_short, Toast.LENGTH_SHORT).show();
                } else {
                    // The talk button stops taking taps here and becomes clickable again right
                    // after the voice message is queued.
                    mBtnSay.setClickable(false);
                }

                if (null != mRecorderPath && mStrMediaTime >= 1 && !isCancel) {
                    MediaInfo info = (MediaInfo) MsgContentFactory
                            .createContent(2);
                    info.setMediaUrl(mRecorderPath);
                    info.setLocalPath(mRecorderPath);
                    info.setMediaDuration(mStrMediaTime);
                    sendMessageData(info);
                    mBtnSay.setClickable(true);
                    mRecorderPath = null;
                }
            }
        }
    }

    /**
     * Opens the P1P screen with no file.
     */
    final void jumpToPat() {
        jumpToP1P(this, R.string.chat, null, 1, 2, 5);
    }

    /**
     * showDel and showMic swap the prompt text and the icon, depending on whether releasing the
     * finger would cancel the recording.
     */
    final void showDel() {
        tvSayPlease.setText(getString(R.string.cancel_dictation));
        ivMicro.setVisibility(View.GONE);
        ivCancel.setVisibility(View.VISIBLE);
    }

    final void showMic() {
        tvSayPlease.setText(getString(R.string.move_cancel));
        ivCancel.setVisibility(View.GONE);
        ivMicro.setVisibility(View.VISIBLE);
    }

    /**
     * Content is dropped without notice when there is no session or no content. The lock is held
     * only for the add; sendQueMsg then schedules the worker.
     */
    public void sendMessageData(final MsgContent info) {
        if (mSession != null) {
            if (info != null) {
                synchronized (sendingQue) {
                    sendingQue.add(info);
                }
                sendQueMsg();
                mSendAndRecNum++;
            }
        }
    }

    /**
     * The worker hands SessionDao.sendMessage the shared queue itself, not a single item, together
     * with the session.
     */
    final void sendQueMsg() {
        executeOtherThread(new Runnable() {
            @Override
            public void run() {
                if (mSession != null)
                    SessionDao.sendMessage(sendingQue, mSession, false);
            }
        }, 10);
    }

    /**
     * With jumpLateType 1 the detach and setChildActivityAndLowerRootView run on every call; with
     * 2 they run only before the first sent message, because && binds tighter than ||. sentMsg
     * then stays true.
     */
    final void changeMsgState() {
        if (jumpLateType == 2 && !sentMsg || jumpLateType == 1) {
            ActivityInfoManager.getInstance().detachActivity(this);
            setChildActivityAndLowerRootView(this);
        }
        sentMsg = true;
    }

    /**
     * Saves the current draft against the session row on a worker; onPause calls it.
     */
    private void updateSession() {
        executeOtherThread(new Runnable() {
            @Override
            public void run() {
                if (mSession != null) {
                    SessionHistoryDao.updateDraft(mSession.get_id(),
                            mChatInputContainer.getDraft());
                }
            }
        }, 1);
    }

    /**
     * Does nothing while there is no session or a load is already running.
     * isLoading is set here and cleared only in updateUI, so at most one page query is in flight.
     */
    final void loadPreAndNextPage(final boolean isLoadNext,
            final AbsListView view) {
        if (mSession != null && !isLoading) {
            isLoading = true;
            executeOtherThread(new Runnable() {
                @Override
                public void run() {
                    // page and mPageSize are read on the worker. updateUserInfo also runs here
                    // before updateUI posts to the UI thread, so span building and user lookups
                    // stay off the main thread.
                    List<MessageData> result = ChatDao.getInstance()
                            .getMessages(mSession.get_id(), page, mPageSize,
                                    isLoadNext);
                    updateUserInfo(result);
                    updateUI(result, result.size() > 0 ? 1 : 0);
                }
            }, 10);
        }
    }

    /**
     * Works in three passes. First it prepares each row: text spans for type 0, and for files a
     * download flag taken from whether the local file exists. Next it collects the distinct sender
     * ids, except for types 11, 13 and 14. Then it loads names and avatars with one RelationDB
     * query into mapBaseUserInfos and copies each non-empty name and avatar onto every row except
     * type 11.
     */
    final void updateUserInfo(List<MessageData> msgDataLst) {
        ArrayList<Integer> userIdList = new ArrayList<Integer>();
        for (MessageData msgData : msgDataLst) {
            int messageType = msgData.getContentType();

            if (messageType == 0) {
                TextInfo msg = (TextInfo) msgData.getMsgContent();
                msg.setTextSpan(BaseChatActivity.this);
            }

            if (messageType == 16) {
                FileInfo fileInfo = (FileInfo) msgData.getMsgContent();
                String filePath = fileInfo.getFileLocalUrl();
                if (null != filePath) {
                    File file = new File(filePath);
                    if (file.exists()) {
                        fileInfo.setDownload(true);
                    } else {
                        fileInfo.setDownload(false);
                    }
                } else {
                    fileInfo.setDownload(false);
                }
            }
            // 取得用户id
            if (!(messageType == 11 || messageType == 14 || messageType == 13)) {
                int userId = msgData.getUserId();
                if (!userIdList.contains(userId)) {
                    userIdList.add(userId);
                }
            }
        }

        List<BaseUserInfo> queryUserInfos = RelationDB.getInstance()
                .queryUserInfosAll(userIdList);

        String userId;
        for (BaseUserInfo info : queryUserInfos) {
            userId = info.getUserId() + "";
            // An id already cached keeps its earlier name and avatar.
            if (!mapBaseUserInfos.containsKey(userId)) {
                String userName = info.getUserName();
                String avatar = info.getAvatar();
                mapBaseUserInfos.put(userId, new String[] { userName, avatar });
            }
        }

        for (MessageData msgData : msgDataLst) {
            int messageType = msgData.getContentType();
            if (messageType != 11) {
                String[] three = mapBaseUserInfos.get(msgData.getUserId() + "");

                if (three != null && three.length >= 2) {
                    String userName = three[0];
                    String avatar = three[1];

                    if (userName != null && !"".equals(userName)) {
                        msgData.setUserName(userName);
                    }

                    if (avatar != null && !"".equals(avatar)) {
                        msgData.setAvatar(avatar);
                    }
                }
            }
        }
    }

    /**
     * Shows the unread count of the other sessions: 12 unread in total with 5 in this session
     * shows 7, and nothing is set when the result is 0 or less. The counts are read on the calling
     * thread, and the text is posted through mHandler.
     */
    final void setLaterBackText() {
        int totalUnread = SessionHistoryDao.getTotalUnreadCount();
        int sessionUnread = SessionHistoryDao.getUnreadCount(
                mSession.get_id(), false);
        final int laterBack = totalUnread - sessionUnread;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (laterBack > 0) {
                    setRightButtomText(String.valueOf(laterBack));
                }
            }
        });
    }

    final void back() {
        Logger.debug("debug", "back");
        finish();
    }

    /**
     * For intoType 10 and 8 the entry whose name equals "我的文件" is skipped. The icon id still uses
     * the original index i, so the icons stay matched to their names after a skip.
     */
    private void fillTools() {
        Intent intent = getIntent();
        int type = intent.getIntExtra("_into_type", 0);
        toolsName = getResources().getStringArray(R.array.toolNames);
        for (int i = 0; i < toolsName.length; i++) {
            // 过滤公众号的tools上的我的文件按钮
            if (type == 10 || type == 8) {
                if (!toolsName[i].equals("我的文件")) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    // 工具图标资源id连续排列
                    map.put(mImg, 2130838590 + i);
                    map.put(mName, toolsName[i]);
                    toolsList.add(map);
                }
            } else {
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put(mImg, 2130838590 + i);
                map.put(mName, toolsName[i]);
                toolsList.add(map);
            }
        }

        SimpleAdapter toolAdapter = new SimpleAdapter(this, toolsList,
                R.layout.grid_tools, new String[] { mImg, mName }, new int[] {
                        R.id.iv_tools_image, R.id.tv_tools_name });
        toolGridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        toolGridView.setAdapter(toolAdapter);
    }

    private String[] mAllKeyWord;

    /**
     * Builds parallel tables: the i-th sendKeywork string maps to the drawable named by the i-th
     * sendExpression entry, through a name-to-id table from ExpressionResources. That loop stops
     * one short of the last expression, and a keyword whose expression name is not found maps to
     * null. sendExpression must be at least as long as sendKeywork. dm is stored for
     * expressionDown.
     */
    private void initSendKeyWord() {
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mAllKeyWord = getResources().getStringArray(R.array.sendKeywork);
        String[] sendExpression = getResources().getStringArray(
                R.array.sendExpression);
        mAllKeyExpression = new Integer[mAllKeyWord.length];
        Map<String, Integer> nameToIds = new HashMap<String, Integer>();
        for (int i = 0; i < ExpressionResources.expressionNames.length - 1; i++) {
            nameToIds.put(ExpressionResources.expressionNames[i],
                    ExpressionResources.expressionIds[i]);
        }

        for (int i = 0; i < mAllKeyWord.length; i++) {
            Integer s = nameToIds.get(sendExpression[i]);

            keyWrodMap.put(mAllKeyWord[i], s);
            mAllKeyExpression[i] = s;
        }
    }

    /**
     * Splits the expression ids and names into groups of 27 per page, each shown in a 7-column
     * grid; expressionAdapter adds a delete key, so a full page holds 28 cells in 4 rows. Each
     * grid shares one listener for click and long click, built with that page's own id and name
     * slices.
     */
    private void initViewPager() {
        List<View> views = new ArrayList<View>();
        Object[] imagesArray = AddressDatabase.splitIntoGroups(
                ExpressionResources.expressionIds, 27);
        Object[] namesArray = AddressDatabase.splitIntoGroups(getResources()
                .getStringArray(R.array.expNames), 27);
        int padding = DeviceUtils.dipToPx(4.0F);
        for (int i = 0; i < imagesArray.length; i++) {
            int index = i;
            int[] expressionIds = (int[]) imagesArray[index];
            String[] expressionNames = (String[]) namesArray[index];
            GridView gridView = new GridView(this);
            gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            gridView.setNumColumns(7);
            gridView.setPadding(padding, padding, padding, padding);
            gridView.setSelector(R.color.transparent);
            gridView.setBackgroundColor(getResources().getColor(
                    R.color.title_bg_color));
            gridView.setGravity(Gravity.CENTER);
            gridView.setCacheColorHint(getResources().getColor(
                    R.color.transparent));
            gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            gridView.setAdapter(expressionAdapter(expressionIds));

            views.add(gridView);

            ExpressionOnItemClickListener onItemClickListener = new ExpressionOnItemClickListener(this,
                    expressionIds, expressionNames);
            gridView.setOnItemClickListener(onItemClickListener);
            gridView.setOnItemLongClickListener(onItemClickListener);
        }

        ViewPagerAdapter adapter = new ViewPagerAdapter(views);
        expressPager.setAdapter(adapter);
        expressPager.setCircular(false);
    }

    /**
     * Dots are matched to pages by index: onPageSelected turns off the dot at oldPosition, lights
     * the new one and remembers it.
     */
    private void initDots() {
        listDots = new ArrayList<View>();
        listDots.add(findViewById(R.id.dot01));
        listDots.add(findViewById(R.id.dot02));
        listDots.add(findViewById(R.id.dot03));
        expressPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                listDots.get(oldPosition).setBackgroundResource(
                        R.drawable.chat_expression_dot_off);
                listDots.get(position).setBackgroundResource(
                        R.drawable.chat_expression_dot_on);
                oldPosition = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int scrollState) {
            }

        });
    }

    /**
     * Below API 16 it calls the old removeGlobalOnLayoutListener. Otherwise it looks up
     * removeOnGlobalLayoutListener by reflection and calls it on the root view's observer, falling
     * back to the old call if reflection throws.
     */
    final void removeObser(ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        if (Integer.parseInt(Build.VERSION.SDK) < 16) {
            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(
                    layoutListener);
        } else {
            Method mMethodRemoveListener;
            try {
                mMethodRemoveListener = menuContainer.getViewTreeObserver()
                        .getClass()
                        .getMethod("removeOnGlobalLayoutListener",
                                ViewTreeObserver.OnGlobalLayoutListener.class);
                if (mMethodRemoveListener != null) {
                    mMethodRemoveListener.invoke(rootView.getViewTreeObserver(),
                            layoutListener);
                }
            } catch (Exception e) {
                rootView.getViewTreeObserver().removeGlobalOnLayoutListener(
                        layoutListener);
                e.printStackTrace();
            }
        }
    }

    /**
     * One cell per expression drawable, plus a last cell with the delete selector.
     */
    private SimpleAdapter expressionAdapter(int[] resources) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < resources.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(mImg, resources[i]);
            list.add(map);
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put(mImg, R.drawable.exp_del_selector);
        list.add(map);
        return new SimpleAdapter(this, list, R.layout.single_expression,
                new String[] { mImg }, new int[] { R.id.image });
    }

    /**
     * Confirming queues the card through sendMessageData; cancel only closes the dialog.
     */
    private void showSendCardToChatDialog(final CardInfo cardInfo) {
        CwDialog dialog = new CwDialog(BaseChatActivity.this, false, false);
        dialog.setMessageText(
                getString(R.string.send_name_card_to_chat,
                        cardInfo.getUserName()), 16, Color.BLACK);
        dialog.setTitle(R.string.tips);
        dialog.setTitleTextColor(Color.BLACK);
        dialog.setOkButtonRes(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                sendMessageData(cardInfo);
            }
        });
        dialog.setCancelButtonRes(R.string.cancel, null);
        dialog.show();
    }

    /**
     * Slides the view in from the right: it starts one width of itself to the right and ends in
     * place over animationDuration. outAnimation moves it the other way.
     */
    private void inAnimation(View view) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(animationDuration);
        view.startAnimation(animation);
    }

    final void outAnimation(View view) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(animationDuration);
        view.startAnimation(animation);
    }

    private RefreshHandler mRedrawHandler = new RefreshHandler(this);

    /**
     * Resets the falling-expression items, then passes animationDuration to mRedrawHandler.sleep.
     */
    private void update() {
        expressionDownView.initItems();
        mRedrawHandler.sleep(animationDuration);
    }

    /**
     * Can be called from any thread, because the list work is posted to mHandler. When the list is
     * at the bottom it follows the new row; otherwise the badge counts up, so two arrivals while
     * scrolled up show 2. Rows with id 0 skip the duplicate check. mSendAndRecNum is incremented
     * on the calling thread.
     */
    final void dealReceiveMsg(final MessageData msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The first page may already hold it when it was read after the message was
                // stored (the page and this post race); it is not shown twice.
                for (MessageData shown : mListData) {
                    if (msg.get_id() != 0 && shown.get_id() == msg.get_id()) {
                        return;
                    }
                }
                mListData.add(msg);
                notifyDataChange();

                if (isListViewBottom) {
                    mListView.setSelection(mListData.size() - 1);
                } else {
                    unReadMsgCount++;
                    unReadMsgCountTx.setText(unReadMsgCount + "");
                    unReadMsgCountTx.setVisibility(View.VISIBLE);
                }
            }
        });

        mSendAndRecNum++;
    }

    /**
     * Adds messages of this session to the list and applies send results to its rows.
     */
    private ChatDao.ReceiveMsg receiveMsgListener = new ChatReceiveMsgListener(this);

    /**
     * Set by the talk button's move handling and cleared when recording starts; sendVoice sends
     * only while it is false.
     */
    boolean isCancel;

    boolean isError;

    /**
     * Passed to every AudioRecorder created in startRecorde; it only forwards messages to the base
     * Handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private DownLoadUpdateListener mDownLoadFileListener = new FileMessageDownloadListener(this);

    /**
     * Refreshes the list when an upload of a file message of this chat finishes.
     */
    private UploadListener mUploadFileListener = new FileUploadProgressListener(this);

    public void recycleResource() {

    }

    private int[] ids2;
    /**
     * Share kinds given to loadMedia and ShareMediaDownloadCallback.
     */
    private static final int SHARE_TO_FRIENDS_CIRCLE = 1;
    private static final int SHARE_TO_FRIENDS = 0;

    /**
     * Joins at most five member names with "、": seven members give the first five names, and an
     * empty list gives an empty string.
     */
    private String getGroupInfoName(List<UserInfo> members) {
        String name = "";
        if (members.size() > 5) {
            int i = 0;
            for (int j = 0; j < 5; j++) {

                if (i != 0) {
                    name += "、";
                }

                name += members.get(j).getUserName();
                i++;
            }
        } else {
            int i = 0;
            for (UserInfo info : members) {
                if (i != 0) {
                    name += "、";
                }

                name += info.getUserName();
                i++;
            }
        }
        return name;
    }

    @Override
    public void activityAnimationComplete() {
        setActivityCanMoveHandler(expressPager);
        super.activityAnimationComplete();
    }

    public void dealSoftInputWhenClickImageView() {
        if (isSoftInputShow()) {
            hideSoftInput(mEtContext);
        }
    }

    /**
     * Passes the visible window recorded at the last onScroll, so the rects match what the list
     * showed then.
     */
    public void refreshPhotoViewList(ResultCallback cb) {
        if (photoViewListHandler != null) {
            photoViewListHandler.computePhotoRects(this, mListView, mListData,
                    mFirstVisibleItem, mVisibleItemCount, cb, mAdapter);
        }
    }

    /**
     * Each keyword contained in the emoji text adds its drawable, in keyword order, so text
     * holding two keywords queues two bitmaps; nothing happens when none match. The view gets its
     * size from dm, height first, which initSendKeyWord filled.
     */
    final void expressionDown(String emoji) {
        mBitmapRIds.clear();
        for (int i = 0; i < mAllKeyWord.length; i++) {
            if (emoji.indexOf(mAllKeyWord[i]) != -1) {
                mBitmapRIds.add(mAllKeyExpression[i]);
            }
        }

        if (mBitmapRIds.size() > 0) {
            expressionDownView.loadBitmaps(mBitmapRIds);
            expressionDownView.setSize(dm.heightPixels, dm.widthPixels);
            update();
        }
    }
}
