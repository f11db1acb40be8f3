package com.caldario.xixin.modules.relation.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.adapter.AddressBookAdapter;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.model.OnlineStatusEvent;
import com.caldario.xixinbase.modules.relation.async.NotificationHandler;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.AddFriendEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.DeleteFriendEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.RefreshFriendListEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.RefreshMsgCountEvent;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.widget.LetterSideBar;
import com.caldario.xixinbase.widget.SearchBox;
import com.caldario.xixinbase.widget.listview.CWListView3;
import com.caldario.xixinbase.widget.listview.RefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录 (the contacts tab): my friends with their online state, a row slides open to chat, and
 * the header leads to new friends, groups, classes, family and public accounts. Opened with jump
 * type 1003 it picks a contact (or a group, class, family member or public account picked on
 * the screens it leads to) for the caller.
 */
public class AddressBookActivity extends BaseActivity implements RefreshListener {
    CWListView3 listView;
    LetterSideBar sideBar;
    AddressBookAdapter adapter;
    final List<UserInfo> users = new ArrayList<UserInfo>();
    int jumpType;
    TextView newFriendCount;
    private View header;

    @Override
    protected int setView() {
        return R.layout.activity_address_book;
    }

    @Override
    protected void findViews() {
        listView = (CWListView3) findViewById(R.id.address_book_list);
        sideBar = (LetterSideBar) findViewById(R.id.address_book_sidebar);
        header = getLayoutInflater().inflate(R.layout.list_header_address_book, null);
        newFriendCount = (TextView) header.findViewById(R.id.address_book_new_friend_count);
    }

    @Override
    protected void initEvent() {
        RepeatSafeClickListener entryListener = new RepeatSafeClickListener() {
            @Override
            public void avertRepeatOnClick(View v) {
                openEntry(v.getId());
            }
        };
        header.findViewById(R.id.address_book_new_friend).setOnClickListener(entryListener);
        header.findViewById(R.id.address_book_group).setOnClickListener(entryListener);
        header.findViewById(R.id.address_book_class).setOnClickListener(entryListener);
        header.findViewById(R.id.address_book_family).setOnClickListener(entryListener);
        header.findViewById(R.id.address_book_public_account).setOnClickListener(entryListener);
        ((SearchBox) header.findViewById(R.id.address_book_search)).getEditView().setOnClickListener(new RepeatSafeClickListener() {
            @Override
            public void avertRepeatOnClick(View v) {
                XiXinJumpActivityManager.addressBookJumpToSearchResult(AddressBookActivity.this, R.string.address_book, jumpType);
            }
        });
        setRightBtnListener(new RepeatSafeClickListener() {
            @Override
            public void avertRepeatOnClick(View v) {
                RelationNavigator.startAddFriend(AddressBookActivity.this, R.string.address_book);
            }
        });
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        setTitleText(R.string.address_book);
        jumpType = getIntent().getIntExtra("INTENT_FLAG_JUMP_TYPE", -1);
        if (jumpType == -1) {
            setRightBtnText(R.string.address_book_addFriend);
        }
        listView.addHeaderView(header);
        listView.setRefreshListener(this);
        adapter = new AddressBookAdapter(this, users, listView);
        listView.setAdapter(adapter);
        sideBar.setListView(listView);
        sideBar.setShowLetters(true);
    }

    @Override
    protected void loadData() {
        loadFriends();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshNewFriendCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    final void openEntry(int id) {
        if (id == R.id.address_book_new_friend) {
            RelationNavigator.startNewFriend(this, R.string.address_book);
        } else if (id == R.id.address_book_group) {
            RelationNavigator.startGroup(this, R.string.address_book, 1, 0, jumpType, null, 0, 0, null);
        } else if (id == R.id.address_book_class) {
            RelationNavigator.startClassListWithMessage(this, R.string.address_book, 4, 2, jumpType == -1 ? 2 : jumpType,
                    null, 0, 0, null);
        } else if (id == R.id.address_book_family) {
            RelationNavigator.startFamilyMember(this, R.string.address_book, jumpType, null, 0, 0, null);
        } else if (id == R.id.address_book_public_account) {
            RelationNavigator.startPublicAccount(this, R.string.address_book, jumpType);
        }
    }

    /**
     * A contact row was clicked: in pick mode the user goes back to the caller, otherwise his
     * profile opens. position counts the contacts only.
     */
    public void onItemClick(int position) {
        if (position < 0 || position >= users.size()) {
            return;
        }
        UserInfo user = users.get(position);
        if (jumpType == 1003) {
            Intent data = new Intent();
            data.putExtra("INTENT_FLAG_OBJ", user);
            data.putExtra("INTENT_FLAG_TYPE", 101);
            setResult(RESULT_OK, data);
            finish();
        } else {
            RelationNavigator.startDetailInfo(this, R.string.address_book, user.getUserId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // What a screen opened from here picked goes on to the caller.
        if (jumpType == 1003 && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void loadFriends() {
        RelationDao.getInstance().requestByFlags(true, new ResultCallback() {
            @Override
            public void success(Object data) {
                List<GroupInfo> groups = (List<GroupInfo>) data;
                List<UserInfo> friends = groups == null || groups.isEmpty()
                        || groups.get(0).getMembers() == null
                        ? new ArrayList<UserInfo>() : groups.get(0).getMembers();
                showFriends(friends);
            }
        }, 5);
    }

    final void showFriends(final List<UserInfo> friends) {
        RelationDao.getInstance().sortUsers(friends);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listView.stopRefresh();
                users.clear();
                users.addAll(friends);
                sideBar.updateLetters(users);
                adapter.notifyDataSetChanged();
                RelationDao.getInstance().requestOnlineStatus(users, new ResultCallback() {
                    @Override
                    public void success() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                }, 0);
            }
        });
    }

    final void refreshNewFriendCount() {
        NotificationHandler.getInstance().runUnhandledCount(new ResultCallback() {
            @Override
            public void success(Object count) {
                final int unhandled = (Integer) count;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        newFriendCount.setText(String.valueOf(unhandled));
                        newFriendCount.setVisibility(unhandled > 0 ? View.VISIBLE : View.GONE);
                    }
                });
            }
        }, 3, 4);
    }

    @Override
    public void onRefresh() {
        RelationDao.getInstance().refreshFriendList();
    }

    @Override
    public void onLoadMore() {
    }

    public void onEventMainThread(RefreshFriendListEvent event) {
        if (event.getResultCode() == 0 && event.getData() != null) {
            showFriends(new ArrayList<UserInfo>((List<UserInfo>) event.getData()));
        } else {
            listView.stopRefresh();
        }
    }

    public void onEventMainThread(AddFriendEvent event) {
        List<UserInfo> friends = new ArrayList<UserInfo>(users);
        friends.add((UserInfo) event.getData());
        showFriends(friends);
    }

    public void onEventMainThread(DeleteFriendEvent event) {
        List<UserInfo> friends = new ArrayList<UserInfo>();
        for (UserInfo user : users) {
            if (user.getUserId() != event.getUserId()) {
                friends.add(user);
            }
        }
        showFriends(friends);
    }

    public void onEventMainThread(RefreshMsgCountEvent event) {
        refreshNewFriendCount();
    }

    public void onEventMainThread(OnlineStatusEvent event) {
        for (UserInfo user : users) {
            if (user.getUserId() == event.getUserId()) {
                user.setCstatus(event.getStatus());
                adapter.notifyDataSetChanged();
            }
        }
    }
}
