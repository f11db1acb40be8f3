/*
 * Shows a list of chat sessions in one of three modes, picked by the integer extra
 * INTENT_FLAG_TYPE (default 1): recent sessions, sessions stored with session type 16, or one row
 * per message of a single session that matches a search string. fillData is the single reload
 * path: it queries on a worker thread, prepares row text (dealChatData, dealSessionStatu), then
 * posts to the main thread through mHandler to swap the contents of sessionList that the adapter
 * displays. Reloads come from onResume, the ChatDao and ActivityInfoManager refresh callbacks, two
 * EventBus events and send results via updateSendingText. init registers the send listener and the
 * EventBus subscription, and onDestroy undoes both under the same type checks.
 */
package com.caldario.xixin.modules.chat.ui;

import android.widget.Toast;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.adapter.LatelyAdapter;
import com.caldario.xixin.modules.chat.adapter.RecentSessionAdapter;
import com.caldario.xixin.modules.chat.dispatch.ChatNavigator;
import com.caldario.xixin.ui.MainActivity;
import com.caldario.xixin.ui.SearchActivity;
import com.caldario.xixin.util.ShareHelper;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;
import com.caldario.xixinbase.modules.chat.dao.ChatDao.ReceiveMsg;
import com.caldario.xixinbase.modules.chat.dao.SessionDao;
import com.caldario.xixinbase.modules.chat.session.db.MessageDao;
import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.DeleteDiscussEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.RefreshDiscussMemberEvent;
import com.caldario.xixinbase.modules.relation.db.RelationDB;
import com.caldario.xixinbase.modules.tcp.TcpManager;
import com.caldario.xixinbase.util.ActivityInfoManager;
import com.caldario.xixinbase.util.ExpressionSpanHelper;
import com.caldario.xixinbase.util.FileStorage;
import com.caldario.xixinbase.util.RefreshListener;
import com.caldario.xixinbase.widget.PopupMenu;
import com.caldario.xixinbase.widget.SearchBox;
import com.caldario.xixinbase.widget.listview.SlideListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mode-dependent code branches on type being 1, two (2) or three (3); any value other than 1 or 2
 * falls into the search branch of fillData.
 */
public class LaterActivity extends SearchActivity
{

    public static final String ACTION_CONNECT_CHAT_SERVER = "com.caldario.mobile.p1p_CONNECT_SERVICE";

    public static final String ACTION_LOG_OUT = "com.caldario.mobile.p1p.LOG_OUT";

    public static final String INTENT_FLAG_REG = "INTENT_FLAG_REG";

    private SlideListView listView;

    LatelyAdapter adapter;

    private LinearLayout mNoSessionLl;

    private Button mSendMsgBtn;

    private LinearLayout mSearchLl;

    /**
     * Used both as mode numbers compared against type and as plain numbers: three multiplies the
     * popup size, two is the success toast icon type and the search-count threshold.
     */
    private final int three = 3, two = 2;

    /**
     * Rows shown by the adapter; only their contents are replaced (clear then addAll) on the main
     * thread, and this same object is the lock used by fillData's posted runnable and by
     * setListSelection.
     */
    List<SessionHistory> sessionList = new ArrayList<SessionHistory>();

    private final int pageSize = 1000;

    /**
     * Passed with pageSize to listRecentSessions for type 1; nothing in this class reassigns it,
     * so every load passes -1 and a limit of 1000.
     */
    long lastId = -1;

    /**
     * Scan cursor into sessionList kept between setListSelection calls, so repeated calls step
     * through successive unread sessions.
     */
    private int pUnRead;

    String searchString;

    /**
     * Created on the thread that constructs the activity; fillData's worker runnables post their
     * view updates here.
     */
    Handler mHandler = new Handler();

    private List<SessionHistory> mListSearch = new ArrayList<SessionHistory>();

    private RecentSessionAdapter mSearchAdapter;

    TextView mSearchTipTv;

    PopupMenu mPopMenu;

    /**
     * Screen mode read in preCreate from INTENT_FLAG_TYPE, defaulting to 1.
     */
    int type;

    /**
     * Reloads only while FileStorage reports MainActivity as the top activity; otherwise this
     * event leaves the list as it is.
     */
    public void onEventMainThread(DeleteDiscussEvent event)
    {
        if (MainActivity.class.getCanonicalName().equals(
                FileStorage.getTopActivityName(this)))
        {
            fillData();
        }
    }

    /**
     * Same MainActivity-on-top check as the delete event before reloading.
     */
    public void onEventMainThread(RefreshDiscussMemberEvent event)
    {
        if (MainActivity.class.getCanonicalName().equals(
                FileStorage.getTopActivityName(this)))
        {
            fillData();
        }
    }

    @Override
    public void preCreate()
    {
        type = getIntent().getIntExtra("INTENT_FLAG_TYPE", 1);
    }

    @Override
    protected int setView()
    {
        return R.layout.activity_later;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reload on every return to the screen so changes made elsewhere show up.
        fillData();
        // ChatDao calls one refresh callback, the last one set: the list on screen takes it back
        ChatDao.getInstance().setRefreshLaterCallback(
                new ResultCallback()
                {
                    @Override
                    public void success()
                    {
                        fillData();
                    }
                });
        if (listView != null)
        {
            listView.requestFocus();
        }
        // Title and progress bar follow the TCP state: 3 shows the connecting progress, -1 shows
        // the not-connected title, any other value restores the normal title.
        if (TcpManager.getInstance().getConnectState() == 3)
        {
            connecting();
        }
        else if (TcpManager.getInstance().getConnectState() == -1)
        {
            connectLose();
        }
        else
        {
            // 刷新界面
            connected();
        }
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
        ActivityInfoManager.getInstance().addActivityInfo(getCurrentActivityInfo());
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (type == 2)
        {
            SessionDao.resetSubscribeSession();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // init registers mMsgSendListener only when type is not 2; unregistering under the same
        // condition keeps the pair balanced.
        if (type != 2)
        {
            ChatDao.getInstance().removeReveiceMsgHandler(mMsgSendListener);
        }
        // Matches the EventBus register in init so the event handlers stop after destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void findViews()
    {
        super.findViews();
        listView = (SlideListView) findViewById(R.id.late_listview);

        View headView = getLayoutInflater().inflate(
                R.layout.group_head_seach, null);
        // Header rows shift list positions; setListSelection adds getHeaderViewsCount to
        // compensate.
        listView.addHeaderView(headView);
        // The adapter receives sessionList itself; fillData refills that same list in place, so
        // notifyDataSetChanged is enough to redraw.
        adapter = new LatelyAdapter(this, listView, sessionList, type);

        listView.setAdapter(adapter);

        mNoSessionLl = (LinearLayout) findViewById(R.id.later_no_session_ll);
        mSendMsgBtn = (Button) findViewById(R.id.later_send_msg_btn);
        mSearchLl = (LinearLayout) findViewById(R.id.search_ll);
        mSearchTipTv = (TextView) findViewById(R.id.contactitem_catalog);
        searchBox = (SearchBox) findViewById(R.id.searchBox2);

    }

    @Override
    protected void initEvent()
    {
        super.initEvent();
        // Tapping the search field starts the search and moves the layout up through the inherited
        // moveUp; the Logger call is only a trace.
        searchBox.getEditView().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Logger.e("dev", "moveUp();");
                searchBox.startSearch();
                moveUp();
            }
        });
        // The add button menu and the empty-state send button are wired only in the
        // recent-sessions mode.
        if (type == 1)
        {

            setRightBtnListener(new RepeatSafeClickListener()
            {
                @Override
                public void avertRepeatOnClick(View v)
                {
                    mPopMenu = ShareHelper
                            .buildPopupMenu(LaterActivity.this, R.string.app_name);
                    // Passes three times the button's width and WRAP_CONTENT as the size arguments
                    // of showAt.
                    mPopMenu.showAt(v, v.getWidth() * three,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            });
            // The click casts getParent() to MainActivity, so it only works when this activity
            // runs as a child of MainActivity; otherwise it fails with a cast or null error.
            mSendMsgBtn.setOnClickListener(new RepeatSafeClickListener()
            {
                @Override
                public void avertRepeatOnClick(View v)
                {
                    ((MainActivity) getParent()).jumpActivityById(R.id.patByPat);
                }
            });

        }
    }

    /**
     * position indexes sessionList and out-of-range values are ignored; in mode 3 every row opens
     * the chat with flag 12, other modes route by session type through jumpAct.
     */
    public void onItemClick(int position)
    {
        if (position >= 0 && position < sessionList.size())
        {
            SessionHistory sessionHistory = sessionList.get(position);
            if (type == three)
            {
                ChatNavigator.jumpToChatWithSession(this, R.string.later, sessionHistory,
                        12);

            } else
            {
                jumpAct(sessionHistory);
            }
        }
    }

    @Override
    protected void init()
    {
        // Fling-to-finish starts off and is switched on for modes 2 and 3 below.
        setFlingFinish(false);

        super.init();
        if (type == 1)
        {
            setTitleText(R.string.later);
            setRightBtnBG(R.drawable.add_friend_selector);
            mSearchAdapter = new RecentSessionAdapter(this, mListSearch);

        } else if (type == two)
        {
            setTag(getString(R.string.address_book_subscribeNo));
            setFlingFinish(true);

            setTitleText(R.string.address_book_subscribeNo);

            listView.removeHeaderView(mSearchLl);
        } else if (type == three)
        {
            // Search mode shows the match-count tip, sets slide mode 0, removes the search header
            // and reads the query from INTENT_FLAG_CONTENT, which fillData later uses.
            mSearchTipTv.setVisibility(View.VISIBLE);
            listView.setSlideMode(0);
            listView.removeHeaderView(mSearchLl);
            searchString = getIntent().getStringExtra("INTENT_FLAG_CONTENT");
            setFlingFinish(true);
        }
        // runOnUiThread works whichever thread ActivityInfoManager calls doRefresh from; fillData
        // then moves the query back onto a worker.
        ActivityInfoManager.getInstance().setRefreshListener(new RefreshListener()
        {

            public void doRefresh()
            {
                runOnUiThread(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        fillData();
                    }
                });
            }

        });
        // Type 2 never registers the send listener, matching the check in onDestroy.
        if (type != two)
        {
            ChatDao.getInstance().registReceiveMsgHandler(mMsgSendListener);
        }
        EventBus.getDefault().register(this);
    }

    /**
     * Calls can overlap, since each one queues its own worker and main-thread post; each post
     * replaces the whole of sessionList, so the last post to run decides what is shown.
     */
    public void fillData()
    {
        executeOtherThread(new Runnable()
        {
            @Override
            public void run()
            {
                final List<SessionHistory> list;
                if (type == 1)
                {
                    // Type 1: recent sessions, with text prepared and names and avatars for
                    // session type 6 filled in by dealChatData.
                    list = SessionHistoryDao.listRecentSessions(lastId, pageSize);
                    dealChatData(list);
                } else if (type == two)
                {
                    // Type 2: all sessions stored with session type 16.
                    list = SessionHistoryDao.listSessionsByType(16);
                } else
                {
                    list = new ArrayList<SessionHistory>();
                    // Other modes: the session passed as INTENT_FLAG_OBJ must be present, or
                    // getUserName throws a NullPointerException on the worker thread.
                    SessionHistory cuurSesHistory = (SessionHistory) getIntent().getSerializableExtra(
                            "INTENT_FLAG_OBJ");
                    final String title = cuurSesHistory.getUserName();
                    final List<MessageData> listMsg = MessageDao.searchSessionDescriptions(cuurSesHistory.get_id(), searchString);
                    // Title and tip are views, so they are set through mHandler; the tip takes the
                    // match count as text and the query wrapped in double quotes.
                    mHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            setTitleText(title);
                            mSearchTipTv.setText(getString(R.string.xixin_search_tip, listMsg.size()
                                    + "", "\"" + searchString + "\""));
                        }
                    });
                    for (MessageData messageData : listMsg)
                    {
                        // Each match gets a fresh copy of the session identity plus its own text,
                        // time and message id, so rows differ only by message.
                        SessionHistory sessionHistory = setSessionHistory(cuurSesHistory);
                        sessionHistory.setMsgContent(messageData.getDescription());
                        sessionHistory.setModifyTime(messageData.getCreatTime());
                        sessionHistory.setMsgId(messageData.get_id());
                        list.add(sessionHistory);
                    }
                }
                // Every mode's rows get their display text prepared here, before the main-thread
                // swap.
                dealSessionStatu(list);
                mHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Clear and addAll under the lock so setListSelection never scans a
                        // half-filled list; the empty-state toggle and adapter refresh follow in
                        // the same step.
                        synchronized (sessionList)
                        {
                            sessionList.clear();
                            sessionList.addAll(list);
                            showAndHideLaterImg();
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }, 10);
    }

    /**
     * Mutates rows in place: each row first gets the unread prefix and null cleanup, then names
     * and avatars for session type 6 come from one batched RelationDB query keyed by user id.
     * Example: type 6 rows for users 7 and 9 give ids [7, 9]; if only 7 is found, row 7 takes its
     * name and avatar and row 9 keeps its stored values.
     */
    final void dealChatData(List<SessionHistory> list)
    {
        List<Integer> ids = new ArrayList<Integer>();
        for (SessionHistory sessionHistory : list)
        {
            setMsgContent(sessionHistory);
            if (sessionHistory.getSessionType() == 6)
            {
                ids.add(sessionHistory.getUserId());
            }
        }
        List<BaseUserInfo> baseUserList = RelationDB.getInstance().queryUserInfosAll(ids);
        // Value is {name or empty string, avatar}; keys are widened to long here and in the lookup
        // below, so both sides match.
        Map<Long, String[]> map = new HashMap<Long, String[]>();
        for (BaseUserInfo baseUserInfo : baseUserList)
        {
            String[] strings = { baseUserInfo != null
                    && baseUserInfo.getUserName() != null ? baseUserInfo.getUserName() + ""
                    : "", baseUserInfo.getAvatar() };
            map.put((long) baseUserInfo.getUserId(), strings);
        }
        for (SessionHistory sessionHistory : list)
        {
            if (sessionHistory.getSessionType() == 6)
            {
                String[] s = map.get((long) sessionHistory.getUserId());
                // Rows without a matching user keep their existing name and avatar.
                if (s != null && s.length >= 2)
                {
                    sessionHistory.setUserName(s[0]);
                    sessionHistory.setAvatar(s[1]);
                }
            }
        }
    }

    /**
     * On API levels above 10 the text becomes an emoji spannable with 15dp icons; on older levels
     * it stays plain and a leading sending or failed marker is stripped. Both markers are five
     * characters long, hence substring(5).
     */
    final void dealSessionStatu(List<SessionHistory> list)
    {
        for (SessionHistory sessionHistory : list)
        {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
            {
                sessionHistory
                        .setContentSpannableStringBuilder(ExpressionSpanHelper
                                .buildEmojiSpannable(
                                        LaterActivity.this, sessionHistory.getMsgContent(),
                                        DeviceUtils.dipToPx(15.0F),
                                        DeviceUtils.dipToPx(15.0F)));
            } else
            {
                String content = sessionHistory.getMsgContent();
                String sendingPrefix = "/正在发送";
                String failedPrefix = "/发送失败";
                if (content.startsWith(sendingPrefix) || content.startsWith(failedPrefix))
                {
                    content = content.substring(5);
                    sessionHistory.setMsgContent(content);
                }

            }
        }
    }

    /**
     * Prefixes the unread count as "[N条] " unless isNewMsgNotify is set, turns null into empty
     * text, and strips one kind of null artifact: every ":null", or if there is none, every
     * "null:". Example: 3 unread and "Tom:null" become "[3条] Tom".
     */
    private void setMsgContent(SessionHistory sessionHistory)
    {
        String unRead = "";
        if (sessionHistory.getUnreadMsg() > 0
                && !sessionHistory.isNewMsgNotify())
        {
            unRead = "[" + sessionHistory.getUnreadMsg()
                    + "条] ";
        }
        if (sessionHistory.getMsgContent() == null
                || sessionHistory.getMsgContent().equals(""))
        {
            sessionHistory.setMsgContent("");

        }
        String content = sessionHistory.getMsgContent();
        if (content.contains(":null"))
        {
            content = content.replace(":null", "");
        } else if (content.contains("null:"))
        {
            content = content.replace("null:", "");
        }
        sessionHistory.setMsgContent(unRead + content);
    }

    /**
     * Routes by match count: 0 opens the session normally through jumpAct, 1 (or any value below
     * 2) opens the chat with flag 12, and 2 or more opens another match list for searchString.
     */
    private void searchJumpAct(SessionHistory sessionHistory)
    {
        int searchCount = sessionHistory.getSearchCount();
        if (searchCount == 0)
        {
            jumpAct(sessionHistory);
        } else if (searchCount < two)
        {
            ChatNavigator.jumpToChatWithSession(this, R.string.later, sessionHistory,
                    12);
        } else
        {
            ChatNavigator.jumpToLaterWithContent(this, sessionHistory, searchString,
                    R.string.later);
        }
    }

    /**
     * Session type 18 opens the subscriptions list, 16 opens the chat titled with the subscription
     * label and flag 11, and 19, 20 and every other type open the chat with flag 1.
     */
    private void jumpAct(SessionHistory sessionHistory)
    {
        if (sessionHistory.getSessionType() == 18)
        {
            ChatNavigator.jumpToLaterSubscriptions(this, R.string.later);
        } else if (sessionHistory.getSessionType() == 16)
        {
            ChatNavigator.jumpToChatWithSession(this, R.string.address_book_subscribeNo,
                    sessionHistory, 11);
        } else if (sessionHistory.getSessionType() == 19)
        {
            ChatNavigator.jumpToChatWithSession(this, R.string.later, sessionHistory, 1);
        } else if (sessionHistory.getSessionType() == 20)
        {
            ChatNavigator.jumpToChatWithSession(this, R.string.later, sessionHistory, 1);
        } else
        {
            ChatNavigator.jumpToChatWithSession(this, R.string.later, sessionHistory, 1);
        }
    }

    public void connecting()
    {
        // Rechecks the state itself, so a call at any time is harmless; type 2 never shows the
        // progress bar.
        if (type != two && TcpManager.getInstance().getConnectState() == 3)
        {
            showMiddleProgressBar(getString(R.string.connecting));
        }
    }

    public void connected()
    {

        // Modes 2 and 3 keep the titles they set in init and fillData.
        if (type != two && type != three)
        {
            setTitleText(R.string.later);
            hideMiddleProgressBar();
        }
    }

    public void connectLose()
    {
        if (type != two && type != three)
        {
            setTitleText(R.string.not_connect);
            hideMiddleProgressBar();
        }
    }

    /**
     * Each call selects the next unread session at or after the cursor, offset by the header rows,
     * and moves the cursor past it; with none found it selects position 0. The cursor wraps to 0
     * once it reaches size - 1. Example: unread at 1 and 4 in six rows: calls select 1, then 4
     * (cursor 5 wraps to 0), then 1 again. An empty list selects 0.
     */
    public void setListSelection()
    {
        synchronized (sessionList)
        {
            boolean hasUnReadMsg = false;
            while (pUnRead < sessionList.size())
            {
                SessionHistory sessionHistory = sessionList.get(pUnRead);
                if (sessionHistory.getUnreadMsg() > 0)
                {
                    hasUnReadMsg = true;
                    listView.setSelection(pUnRead + listView.getHeaderViewsCount());
                    pUnRead++;
                    break;
                }
                pUnRead++;
            }
            if (!hasUnReadMsg)
            {
                listView.setSelection(0);
            }
            if (pUnRead >= sessionList.size() - 1)
            {
                pUnRead = 0;
            }
        }
    }

    @Override
    public void recycleResource()
    {
    }

    /**
     * Type 1 only: an empty list shows the no-session panel and hides the search bar; a non-empty
     * one does the reverse.
     */
    final void showAndHideLaterImg()
    {
        if (type == 1)
        {
            if (sessionList.size() > 0)
            {
                mNoSessionLl.setVisibility(View.GONE);
                mSearchLl.setVisibility(View.VISIBLE);
            } else
            {
                mNoSessionLl.setVisibility(View.VISIBLE);
                mSearchLl.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Send results from ChatDao are handled on the UI thread; share and broadcast sends show
     * toasts, and every send type except the mobile broadcast updates the session summary through
     * updateSendingText.
     */
    private ReceiveMsg mMsgSendListener = new ReceiveMsg()
    {

        @Override
        public void success(final MessageData msgData, final int sendType)
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if (sendType == ChatDao.SendType.SEND_FROM_SHARE)
                    {
                        // Success toasts use icon type 2, the share failure toast uses 0.
                        ToastUtil
                                .makeText(LaterActivity.this, R.string.toast_transmit_success, Toast.LENGTH_LONG, true)
                                .setIconType(two).show();
                    } else if (sendType == ChatDao.SendType.SEND_FROM_MOBILE)
                    {
                        showToastSuccess("移动广播发送成功");
                    }
                    // Mobile broadcast sends do not touch the session summary text.
                    if (sendType != ChatDao.SendType.SEND_FROM_MOBILE)
                    {
                        updateSendingText(msgData.getSession(), true);
                    }
                }
            });
        }

        @Override
        public void faild(final MessageData msgData, final int sendType, int code)
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if (sendType == ChatDao.SendType.SEND_FROM_SHARE)
                    {
                        ToastUtil.makeText(LaterActivity.this, R.string.toast_share_failed, Toast.LENGTH_LONG, true)
                                .setIconType(0).show();
                    } else if (sendType == ChatDao.SendType.SEND_FROM_MOBILE)
                    {
                        // A failed mobile broadcast message is removed from storage rather than
                        // being kept as failed.
                        MessageDao.deleteMessage(msgData.get_id());
                        showToastSuccess("移动广播发送失败");
                    }
                    if (sendType != ChatDao.SendType.SEND_FROM_MOBILE)
                    {
                        updateSendingText(msgData.getSession(), false);
                    }
                }
            });
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only RESULT_OK results reach ShareHelper; any other result code is ignored.
        if (resultCode == RESULT_OK)
        {
            ShareHelper.handleShareIntent(this, data);
        }
    }

    /**
     * Copies the identity fields of the searched session into a new object; text, time and message
     * id are left for the caller to set.
     */
    final SessionHistory setSessionHistory(SessionHistory currSHis)
    {
        SessionHistory sessionHistory = new SessionHistory();
        sessionHistory.set_id(currSHis.get_id());
        sessionHistory.setUserName(currSHis.getUserName());
        sessionHistory.setContentType(currSHis.getContentType());
        sessionHistory.setSearchCount(currSHis.getSearchCount());
        sessionHistory.setMsgType(currSHis.getMsgType());
        sessionHistory.setAvatar(currSHis.getAvatar());
        sessionHistory.setSessionType(currSHis.getSessionType());
        sessionHistory.setUserId(currSHis.getUserId());
        sessionHistory.setSearchCount(currSHis.getSearchCount());
        return sessionHistory;
    }

    public String getSearchString()
    {
        return searchString;
    }

    public void setSearchString(String searchString)
    {
        this.searchString = searchString;
    }

    @Override
    public void jumpToSearchResult()
    {
        XiXinJumpActivityManager.laterJumpToSearchResult(
                this, R.string.go_back);
    }
    /**
     * Rewrites the summary after a send: a leading sending or failed marker is removed on success
     * and replaced by the failed marker on failure, so "/正在发送hi" becomes "hi" or "/发送失败hi". Text
     * without a marker is saved unchanged; null text skips both the rewrite and the save.
     */
    final void updateSendingText(final SessionHistory session, final boolean  isSuccess)
    {
        String content = session.getMsgContent();
        if (content != null)
        {
            Log.i("LaterActivity", content);
            String sendingPrefix = "/正在发送";
            String failedPrefix = "/发送失败";
            if (content.startsWith(sendingPrefix) || content.startsWith(failedPrefix))
            {
                if (isSuccess)
                {
                    session.setMsgContent(content.substring(5));
                }
                else
                {
                    session.setMsgContent(failedPrefix + content.substring(5));
                }
            }
            // Save and reload run on a worker thread, with fillData called only after saveMessage
            // returns; the sixth argument joins user name and text as "name:text".
            executeOtherThread(new Runnable()
            {
                @Override
                public void run()
                {
                    SessionDao.saveMessage(0,
                            session.getModifyTime(), session.get_id(),
                            session.getMsgContent(), session.getSessionType(),
                            session.getUserName() + ":"
                                    + session.getMsgContent(), "");
                    fillData();
                }
            }, 1);
        }
    }


}
