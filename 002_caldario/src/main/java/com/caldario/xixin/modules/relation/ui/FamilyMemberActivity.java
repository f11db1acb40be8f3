/*
 * Activity that lists the user's family members, lets the user add one, and in pick mode returns a
 * tapped member to the caller. Data first comes from RelationDao.requestByFlags with flag 9 and is
 * sorted on a worker thread. Later changes arrive as EventBus events (refresh, add, delete, online
 * status), and each one mutates the shared mList and redraws the adapter. After each full load,
 * and whenever the TCP connection comes back, online status is requested for mList, and its
 * success callback re-sorts the list and rebuilds the side-bar letters. The EventBus registration
 * and the TCP connect callback are added in init and removed in onDestroy.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.msgcloud.listener.ConnectionStateListener;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.adapter.FamilyMemberAdapter;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.model.OnlineStatusEvent;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.AddFamilyEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.DeleteFamilyEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.RefreshFamilyListEvent;
import com.caldario.xixinbase.modules.tcp.TcpManager;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.ActivityInfoManager;
import com.caldario.xixinbase.util.UserInfoComparator;
import com.caldario.xixinbase.widget.LetterSideBar;
import com.caldario.xixinbase.widget.listview.CWListView3;
import com.caldario.xixinbase.widget.listview.RefreshListener;
import com.caldario.xixinbase.widget.pullRefresh.OnPullRefreshListener;
import com.caldario.xixinbase.widget.pullRefresh.PullToRefreshBase;
import com.caldario.xixinbase.widget.pullRefresh.PullToRefreshLinearLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * @desc 我的家庭成员页面
 */
public class FamilyMemberActivity extends BaseActivity implements
        RefreshListener {
    CWListView3 mListView;
    FamilyMemberAdapter mAdapter;
    LetterSideBar mSideBar;
    /**
     * Backing list shared by reference with mAdapter, the side bar and the online-status request,
     * so it is changed in place (clear/addAll/remove) rather than reassigned, and each change is
     * followed by notifyDataSetChanged.
     */
    List<UserInfo> mList = new ArrayList<UserInfo>();
    /**
     * Defaults to -1 when the extra is absent; values 1003 and 1005 turn an item tap into
     * pick-and-return instead of opening the detail page.
     */
    private int mJumpType;
    private int mContentType;
    private String mShareContent;
    private long mDuration;
    /**
     * Pull-to-refresh wrapper around the no-data layout inflated in findViews; it is shown in
     * place of mListView when there are no members.
     */
    PullToRefreshLinearLayout mNodataBg;
    private Button mAddFamilyBtn;
    private MessageData messageData;

    @Override
    protected int setView() {
        return R.layout.activity_family_member;
    }

    @Override
    protected void findViews() {
        mListView = (CWListView3) findViewById(R.id.family_member_list);
        mSideBar = (LetterSideBar) findViewById(R.id.family_member_sidebar);
        mNodataBg = (PullToRefreshLinearLayout) findViewById(R.id.no_group_data_bg);
        // The add button lives inside this inflated layout, so mAddFamilyBtn can only be looked up
        // after the inflate.
        View nodataView = getLayoutInflater().inflate(
                R.layout.layout_family_nodata, null);
        mNodataBg.addView(nodataView);
        mAddFamilyBtn = (Button) nodataView.findViewById(R.id.family_add_family_btn);
    }

    @Override
    protected void initEvent() {
        // Pulling down on the empty-state view starts the same reload as the list's own refresh;
        // pulling up does nothing.
        mNodataBg.setOnRefreshListener(new OnPullRefreshListener<LinearLayout>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<LinearLayout> refreshView) {
                onRefresh();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<LinearLayout> refreshView) {
            }
        });
        setRightBtnListener(new RepeatSafeClickListener() {

            @Override
            public void avertRepeatOnClick(View v) {
                RelationNavigator.startAddFriend(FamilyMemberActivity.this,
                        R.string.family);
            }
        });
        
        // Same action as the header right button, so an empty list still offers a way to add a
        // member.
        mAddFamilyBtn.setOnClickListener(new RepeatSafeClickListener() {
            
            @Override
            public void avertRepeatOnClick(View v) {
                RelationNavigator.startAddFriend(FamilyMemberActivity.this,
                        R.string.family);
            }
        });
    }

    /**
     * The position indexes mList directly. Example: with mJumpType 1003, tapping position 0 puts
     * mList.get(0) under INTENT_FLAG_OBJ with type 101 and finishes with RESULT_OK; with the
     * default -1 it opens that user's detail page by id.
     */
    public void onItemClick(int position) {
        UserInfo user = mList.get(position);
        if (mJumpType == 1003
                || mJumpType == 1005) {
            // Reuses the activity's own incoming intent as the result data, so the caller's
            // original extras come back together with the picked user.
            Intent intent = getIntent();
            intent.putExtra("INTENT_FLAG_OBJ", user);
            intent.putExtra("INTENT_FLAG_TYPE",
                    101);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            RelationNavigator.startDetailInfo(this, R.string.family,
                    user.getUserId());
        }
    }

    @Override
    protected void init() {
        // The onEventMainThread handlers below receive events only between this call and the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        setTitleText(R.string.family_member);
        mJumpType = getIntent().getIntExtra(
                "INTENT_FLAG_JUMP_TYPE", -1);

        mContentType = getIntent().getIntExtra(
                "INTENT_FLAG_PATH_TYPE",
                0);
        mShareContent = getIntent().getStringExtra(
                "INTENT_FLAG_CONTENT");
        mDuration = getIntent().getLongExtra(
                "INTENT_FLAG_PATH_DURATION",
                0);
        messageData = (MessageData) getIntent().getSerializableExtra(
                "INTENT_FLAG_OBJ");

        // Only the default mode (no jump type given) labels the right button; its click listener
        // is set in initEvent in every mode.
        if (mJumpType == -1) {
            setRightBtnText(R.string.add_family_member);
        } else {
            Logger.d("debug", "dd");
        }
        mListView.setPinnedHeader(R.layout.title, R.id.contactitem_catalog);
        mListView.setRefreshListener(this);
        // The adapter gets the same mList instance that the handlers mutate later.
        mAdapter = new FamilyMemberAdapter(this, mList,
                9, mListView);
        mListView.setAdapter(mAdapter);
        mSideBar.setListView(mListView);
        mSideBar.setShowLetters(true);
        registListener();
    }

    @Override
    protected void loadData() {
        Logger.e("ljp", "loadData");
        queryFamilyMember();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ActivityInfoManager.getInstance().removeActivity(this);
        TcpManager.getInstance().removeConnectCallback(connectCallback);
    }

    private void queryFamilyMember() {
        showMiddleProgressBar(
                getString(R.string.family_member));
        // Only the first GroupInfo's members are used. If the list is null or empty, or its first
        // entry is null, the progress bar is hidden but no view visibility changes.
        RelationDao.getInstance().requestByFlags(true,
                new ResultCallback() {

                    @Override
                    public void success(Object object) {
                        final List<GroupInfo> groupInfoList = (List<GroupInfo>) object;
                        hideMiddleProgressBar();
                        if (null != groupInfoList && !groupInfoList.isEmpty()
                                && groupInfoList.get(0) != null) {
                            final List<UserInfo> memberList = groupInfoList
                                    .get(0).getMembers();
                            // An empty member list shows the no-data view and hides both the list
                            // and the side bar.
                            if (memberList == null || memberList.isEmpty()) {
                                mSideBar.setVisibility(View.GONE);
                                mNodataBg.setVisibility(View.VISIBLE);
                                mListView.setVisibility(View.GONE);
                            } else {
                                // sort off the UI thread, then show the result
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        RelationDao.getInstance().sortUsers(
                                                memberList);
                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                mList.clear();
                                                mList.addAll(memberList);
                                                mAdapter.notifyDataSetChanged();
                                                mNodataBg
                                                        .setVisibility(View.GONE);
                                                mListView
                                                        .setVisibility(View.VISIBLE);
                                                // Online status is requested only once mList holds
                                                // the members, because the request is built from
                                                // mList itself.
                                                getOlineState();
                                            }
                                        });
                                    }
                                };
                                executeOtherThread(runnable, 10);
                            }
                        }
                    }

                    @Override
                    public void failed(int errorCode, Object errorMessage) {
                        super.failed(errorCode, errorMessage);
                        hideMiddleProgressBar();
                    }
                }, new int[] {
                        9
                });
    }

    /**
     * Description 刷新家庭成员列表
     * 
     * @param event
     */
    public void onEventMainThread(RefreshFamilyListEvent event) {
        // A result code of 0 means success; any other code is reported as a timeout toast.
        if (event.getResultCode() == 0) {
            // Both pull-to-refresh indicators (the list's and the no-data layout's) are stopped on
            // success and failure, so neither keeps spinning.
            mListView.stopRefresh();
            mNodataBg.onRefreshComplete();
            final List<UserInfo> memberInfoList = (List<UserInfo>) event.getData();
            // Unlike queryFamilyMember, this sort runs on the main thread, because the handler is
            // delivered there.
            RelationDao.getInstance().sortUsers(memberInfoList);
            // notifyUI hides the no-data view only when the new list is non-empty, so an empty
            // refresh leaves the previous visibility in place.
            notifyUI(memberInfoList);
            getOlineState();
        } else {
            hideMiddleProgressBar();
            mListView.stopRefresh();
            mNodataBg.onRefreshComplete();
            showToastError(R.string.login_error_time_out);
        }
    }

    /**
     * Removes every entry whose id matches, including duplicates, and redraws once per removal.
     * The success toast is shown only while members remain; when the last one goes, the no-data
     * view is shown instead, without hiding mListView or the side bar.
     */
    public void onEventMainThread(DeleteFamilyEvent event) {
        int userId = event.getUserId();
        List<UserInfo> delUser = new ArrayList<UserInfo>();
        Iterator<UserInfo> iterator = mList.iterator();
        while (iterator.hasNext()) {
            UserInfo info = iterator.next();
            if (info.getUserId() == userId) {
                iterator.remove();
                mAdapter.notifyDataSetChanged();
            }
        }
        hideMiddleProgressBar();
        if (mList.size() < 1) {
            mNodataBg.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.makeText(this,
                    R.string.del_success, 1, true).setIconType(2).show();
        }
    }
    
    public void onEventMainThread(AddFamilyEvent event) {
        // The new member is appended unsorted and without an online-status request; it is
        // repositioned only when a later status success re-sorts mList.
        final UserInfo data = (UserInfo) event.getData();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mList.add(data);
                mAdapter.notifyDataSetChanged();
                mNodataBg.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                hideMiddleProgressBar();
            }
        });
    }

    private void notifyUI(final List<UserInfo> groupMembersList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mList.clear();
                mList.addAll(groupMembersList);
                mAdapter.notifyDataSetChanged();
                if (!mList.isEmpty()) {
                    mNodataBg.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                }
                hideMiddleProgressBar();
            }
        });
    }

    /**
     * 描述 : 刷新在线状态
     * 
     * @param event
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(OnlineStatusEvent event) {
        // Probe object carrying only the user id. indexOf finds a member only if UserInfo equality
        // matches on user id, and only the first match is updated.
        UserInfo info = new UserInfo();
        info.setUserId(event.getUserId());
        int index = mList.indexOf(info);
        if (index != -1) {
            // The status is written on the delivering thread; only the redraw is posted to the UI
            // thread.
            mList.get(index).setCstatus(event.getStatus());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    public void recycleResource() {
    }
    
    @Override
    public void onRefresh() {
        // The reload result does not come back here; it arrives later as a RefreshFamilyListEvent.
        RelationDao.getInstance().refreshFamilyList();
    }

    @Override
    public void onLoadMore() {
        
    }

    private void registListener() {
        TcpManager.getInstance().addConnectCallback(connectCallback);
    }

    final void getOlineState() {
        // Passes the live mList, which the success callback then sorts in place.
        RelationDao.getInstance().requestOnlineStatus(mList,
                mOnlineStatuscallback,
                0);
    }

    /**
     * success() sorts mList with UserInfoComparator on the callback's thread before posting the
     * redraw, then rebuilds the side-bar letters from the sorted order. failed() only redraws and
     * does not hide the progress bar.
     */
    private ResultCallback mOnlineStatuscallback = new ResultCallback() {

        @Override
        public void success() {
            Collections
                    .sort(mList,
                            new UserInfoComparator());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideMiddleProgressBar();
                    mSideBar.updateLetters(mList);
                    mAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void failed(int error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    };

    /**
     * Only connected() acts: after the TCP link is re-established, online status is fetched again
     * for the current list.
     */
    private ConnectionStateListener connectCallback = new ConnectionStateListener() {

        @Override
        public void connectionLost() {
        }

        @Override
        public void connecting() {
        }

        @Override
        public void connected() {
            getOlineState();
        }
    };

    @Override
    public void activityAnimationReBack() {
        Logger.e("ljp", "handResume");
        // The pinned header is refreshed only when there are entries for it to show.
        if (mList != null && !mList.isEmpty()) {
            mListView.updateHeaderView();
        }
    }
}
