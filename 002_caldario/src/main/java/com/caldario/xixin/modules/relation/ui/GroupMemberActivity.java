/*
 * Shows the member list of one group, taken from the GroupInfo in the launching intent, with a
 * letter side bar, pull-to-refresh and buttons to start a discussion or invite members. loadData
 * requests the members from RelationDao 200 ms later. notifyUI then replaces mList with the sorted
 * result and, on that first pass, asks for online status. The status callback re-sorts the list,
 * rebuilds the side-bar letters and redraws the adapter. Pull-to-refresh goes through
 * refreshGroupInfo and comes back as a RefreshGroupMemberEvent, while other bus events edit mList
 * in place between registration in init and unregistration in onDestroy.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.dispatch.ChatNavigator;
import com.caldario.xixin.modules.relation.adapter.GroupMemberAdapter;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixin.ui.SearchActivity;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.model.CommonRecord;
import com.caldario.xixinbase.model.UserStatusEvent;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.AddressBookSearchBean;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;
import com.caldario.xixinbase.modules.relation.bean.DiscussionParam;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.AddQunMemberEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.DeleteQunMemberEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.ModifyQunEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.RefreshGroupMemberEvent;
import com.caldario.xixinbase.util.UserInfoComparator;
import com.caldario.xixinbase.widget.LetterSideBar;
import com.caldario.xixinbase.widget.SearchBox;
import com.caldario.xixinbase.widget.listview.CWListView3;
import com.caldario.xixinbase.widget.listview.RefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupMemberActivity extends SearchActivity implements
        RefreshListener {
    private String TAG = "GroupMemberActivity";
    private CWListView3 mListView;
    private Button startdiscuz;
    private LinearLayout mbottonPanel;
    /**
     * Passed to the adapter when it is built; every handler edits it in place and this field is
     * never reassigned.
     */
    List<UserInfo> mList = new ArrayList<UserInfo>();
    private List<AddressBookSearchBean> mListSearch = new ArrayList<AddressBookSearchBean>();
    GroupMemberAdapter mAdapter;
    /**
     * Caller's mode from INTENT_FLAG_TYPE, -1 if absent: 3 changes the title and progress text,
     * 1003 makes an item click return the member to the caller.
     */
    private int mType;
    private String mClassName = "";
    private boolean isFirstLoad = true;
    LetterSideBar mSideBar;
    GroupInfo groupInfo;
    /**
     * Set by onRefresh; while true, notifyUI redraws directly instead of requesting online status,
     * and no code here sets it back to false.
     */
    boolean isrefresh = false;
    private int mGroupType;

    /**
     * Answers refreshGroupInfo for this group only, matched by group id; resultCode 0 carries the
     * new member list, and any other code stops the refresh spinner and shows a time-out toast.
     */
    public void onEventMainThread(RefreshGroupMemberEvent event) {
        final int resultCode = event.getResultCode();
        if (event.getId() == groupInfo.getGroupId().longValue()) {
            if (resultCode == 0) {
                List<UserInfo> list = (List<UserInfo>) event.getData();
                mListView.stopRefresh();
                RelationDao.getInstance().sortUsers(list);

                notifyUI(list);
            } else {
                hideMiddleProgressBar();
                mListView.stopRefresh();
                showToastError(R.string.login_error_time_out);

            }
        }
    }

    /**
     * The qun id is a long narrowed to int before it is compared with this group's class id.
     */
    public void onEventMainThread(DeleteQunMemberEvent event) {
        final long userId = event.getUserId();
        final int groupId = (int) event.getQunId();
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Only a matching group removes members; walking from the end keeps indices valid
                // after remove(i) and drops every entry with that user id, not just the first.
                if (groupInfo.getClassId().intValue() == groupId) {
                    // the member is found by id (remove(userId) looked for a Long in the list)
                    for (int i = mList.size() - 1; i >= 0; i--)
                        if (mList.get(i).getUserId() == userId)
                            mList.remove(i);
                }
                // mAdapter stays null when the group type is not GROUP_TYPE_QUN, so each redraw is
                // guarded.
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
                hideMiddleProgressBar();
            }
        });
    }

    public void onEventMainThread(AddQunMemberEvent event) {
        final UserInfo user = (UserInfo) event.getData();
        final int groupId = (int) event.getQunId();
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (groupInfo.getClassId().intValue() == groupId) {
                    // Appended with no sorting or duplicate check; the list is re-sorted only by a
                    // later online-status success.
                    mList.add(user);
                }
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
                hideMiddleProgressBar();
            }
        });
    }

    public void onEventMainThread(ModifyQunEvent event) {
        Logger.debug("debug", "修改群事件:" + event);
        GroupInfo g = (GroupInfo) event.getData();
        int userId = event.getUserId();
        int role = event.getRole();
        // Sets the new role on every listed member with a matching id; events for other groups
        // still cause a plain redraw.
        if (g.getGroupId().intValue() == groupInfo.getGroupId().intValue()) {
            for (UserInfo u : mList) {
                if (u.getUserId() == userId) {
                    u.setRole(role);
                }

            }
        }

        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(UserStatusEvent event) {
        // A probe UserInfo holding only the id is passed to indexOf, so the match depends on how
        // UserInfo defines equality, and only the first match gets the new status.
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(event.getUserId());
        int index = mList.indexOf(userInfo);
        if (index != -1) {
            mList.get(index).setCstatus(event.getStatus());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Any CommonRecord posted on the bus re-requests online status for the whole current list.
     */
    public void onEventMainThread(CommonRecord msg) {
        Logger.info(TAG, "onEventMainThread NetConnectedEvent ");
        getOlineState();
    }

    /**
     * Shared by both bottom buttons and dispatched on view id: the discuss button opens friend
     * selection with this group, the add button opens invitations for the class id.
     */
    private RepeatSafeClickListener onClickLister = new RepeatSafeClickListener() {

        @Override
        public void avertRepeatOnClick(View v) {
            switch (v.getId()) {
                case R.id.start_discuss_tx: {
                    DiscussionParam param = new DiscussionParam(
                            4, groupInfo, 1);
                    ChatNavigator.jumpToChooseFriendWithFlag(GroupMemberActivity.this,
                            R.string.go_back, param, false);
                    break;
                }

                case R.id.add_group_btn:
                    RelationNavigator.startInvitation(GroupMemberActivity.this,
                            R.string.go_back, groupInfo.getClassId());
                    break;
            }
        }
    };

    /**
     * Negative positions are ignored. In mode 1003 the chosen member is put back into the
     * launching intent with type 101 and returned as RESULT_OK; otherwise the member's detail page
     * opens.
     */
    public void onItemClick(int position) {
        if (position >= 0){
            UserInfo userInfo = mList.get(position);
            if (mType == 1003) {
                Intent it = getIntent();
                it.putExtra("INTENT_FLAG_OBJ", userInfo);
                it.putExtra("INTENT_FLAG_TYPE", 101);
                setResult(RESULT_OK, it);
                finish();
            } else {
                RelationNavigator.startDetailInfo(GroupMemberActivity.this,
                        R.string.go_back, userInfo.getUserId());
            }
        }
    }

    @Override
    protected int setView() {
        return R.layout.activity_group_member;
    }

    @Override
    protected void findViews() {
        super.findViews();
        mListView = (CWListView3) findViewById(R.id.class_member_list);
        View view = getLayoutInflater().inflate(R.layout.group_head_seach,
                null);
        mListView.addHeaderView(view);
        startdiscuz = (Button) findViewById(R.id.start_discuss_tx);
        mSideBar = (LetterSideBar) findViewById(R.id.class_member_sidebar);
        mbottonPanel = (LinearLayout) this.findViewById(R.id.bottom_panel);
        // Points the inherited searchBox field at this layout's second search box so initEvent can
        // attach its click handler.
        searchBox = (SearchBox) findViewById(R.id.searchBox2);
    }

    @Override
    protected void preCreate() {
        // Runs before init reads mGroupType and mClassName; groupInfo must be in the intent, since
        // its class name and type are read at once.
        mType = this.getIntent()
                .getIntExtra("INTENT_FLAG_TYPE", -1);
        Logger.debug("debug", "mType--" + mType);
        groupInfo = (GroupInfo) this.getIntent().getSerializableExtra(
                "INTENT_FLAG_OBJ");
        mClassName = groupInfo.getClassName();
        mGroupType = groupInfo.getQunType();
    }

    private ArrayList<UserInfo> searchList;

    @Override
    protected void initEvent() {
        super.initEvent();
        searchBox.getSearchView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Logger.error("ljp", "moveUp();");
                searchBox.activate();
                moveUp();
            }
        });

        startdiscuz.setOnClickListener(onClickLister);

        findViewById(R.id.add_group_btn).setOnClickListener(onClickLister);

    }


    public void showMiddleProcess() {

        // Follows the same rule as the title in init: mode 3 shows a fixed text, other modes the
        // class name.
        if (mType == 3) {
            showMiddleProgressBar("设置管理员");
        } else {
            showMiddleProgressBar(mClassName);
        }


    }

    /**
     * The member request is posted 200 ms after the progress bar is shown, on a Handler bound to
     * the thread that created the activity.
     */
    private final int delayedTime=200;
    private Handler delayedHandle=new Handler();

    @Override
    protected void loadData() {

        showMiddleProcess();
        Logger.debug("debug", "从数据库取数据...");


        delayedHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only success is handled here; the DAO sorts the list before notifyUI copies it
                // into mList.
                RelationDao.getInstance().requestGroupMemberInfo(groupInfo.getQunType(), groupInfo.getClassId(), new ResultCallback() {
                    public void success(Object result) {
                        List<UserInfo> list = (List<UserInfo>) result;
                        RelationDao.getInstance().sortUsers(list);
                        notifyUI(list);
                    }
                });
            }
        },delayedTime);


    }

    @Override
    protected void init() {
        super.init();
        if (mType == 3) {
            setTitleText("设置管理员");
        } else {
            setTitleText(mClassName);
        }
        // Paired with unregister in onDestroy; from here on, every onEventMainThread method above
        // can receive events.
        EventBus.getDefault().register(this);
        // Only GROUP_TYPE_QUN groups get an adapter; for other types setAdapter receives null.
        if (mGroupType == GroupType.GROUP_TYPE_QUN) {
            mAdapter = new GroupMemberAdapter(this, mList,
                    1, groupInfo, mListView);
        }
        mListView.setAdapter(mAdapter);
        mListView.setPinnedHeaderView(R.layout.title, R.id.contactitem_catalog);
        mSideBar.setOverlayEnabled(true);
        mSideBar.setIndexEnabled(true);
        // The side bar's letters are filled only by updateLetters, called from notifyUI after a
        // refresh or from the online-status success callback.
        mSideBar.setListView(mListView);
        mListView
                .setPinnedHeaderView(R.layout.title, R.id.contactitem_catalog);
        mListView.setRefreshListener(this);

    }

    @Override
    public void recycleResource() {

    }

    /**
     * Replaces mList's contents on the UI thread. On first load it asks for online status and
     * leaves sorting, letters and redraw to that callback; after a pull refresh it updates letters
     * and redraws at once.
     */
    final void notifyUI(final List<UserInfo> list) {
        runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mList.clear();
                mList.addAll(list);
                hideMiddleProgressBar();
                if (!isrefresh)
                    getOlineState();
                else {
                    mSideBar.updateLetters(mList);
                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();
                }
			}
        });

    }

    @Override
    public void onRefresh() {
        // Marks later results as refresh results so notifyUI skips the online-status request; the
        // data arrives as a RefreshGroupMemberEvent.
        isrefresh = true;
        RelationDao.getInstance().refreshGroupInfo(groupInfo);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * On success it sorts mList with UserInfoComparator, after the DAO's own sort, then rebuilds
     * letters and redraws; on failure it only redraws, keeping the current order and letters.
     */
    private ResultCallback onlineStatuscallback = new ResultCallback() {

        @Override
        public void success() {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Collections.sort(mList, new UserInfoComparator());
                    hideMiddleProgressBar();
                    mSideBar.updateLetters(mList);
                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void failed(int errCode) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();
                }
            });
        }
    };

    final void getOlineState() {
        // Passes mList itself with the shared onlineStatuscallback; called on first load and for
        // each CommonRecord event.
        RelationDao.getInstance().requestOnlineStatus(mList, onlineStatuscallback, 0);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void jumpToSearchResult() {
        // Search results open through the jump manager with the group's class id, qun type and the
        // current mode.
        XiXinJumpActivityManager.groupMemberJumpToSearchResult(this, R.string.go_back,groupInfo.getClassId(),groupInfo.getQunType(),mType);
    }
}
