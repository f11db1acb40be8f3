package com.caldario.xixin.modules.relation.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.adapter.NewFriendAdapter;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.async.NotificationHandler;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.MsgDesc;
import com.caldario.xixinbase.modules.relation.bean.Notification;
import com.caldario.xixinbase.modules.relation.bean.NotificationBag;
import com.caldario.xixinbase.modules.relation.bean.NotificationGroup;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.HandleNotificationEvent;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.widget.listview.CWListView3;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的朋友: the friend (501) and family (901) requests I received, grouped by sender; a request is
 * accepted here, opened as the sender's profile, or slid away and deleted.
 */
public class NewFriendActivity extends BaseActivity {
    CWListView3 listView;
    View noDataView;
    NewFriendAdapter adapter;
    final List<NotificationGroup> groups = new ArrayList<NotificationGroup>();

    @Override
    protected int setView() {
        return R.layout.activity_new_friend;
    }

    @Override
    protected void findViews() {
        listView = (CWListView3) findViewById(R.id.new_friend_list);
        noDataView = findViewById(R.id.iv_no_data_bg);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void init() {
        setTitleText(R.string.new_friend);
        adapter = new NewFriendAdapter(this, groups, listView);
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        refreshData();
    }

    public void refreshData() {
        NotificationHandler.getInstance().runWithCallback(new ResultCallback() {
            @Override
            public void success(Object data) {
                final List<NotificationGroup> loaded = data == null ? null
                        : ((NotificationBag) data).getGroupList();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        groups.clear();
                        if (loaded != null) {
                            groups.addAll(loaded);
                        }
                        adapter.notifyDataSetChanged();
                        noDataView.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
            }
        });
    }

    public void onItemClick(int position) {
        jumpToDetailInfo(position);
    }

    public void jumpToDetailInfo(int position) {
        RelationNavigator.startDetailInfo(this, R.string.new_friend,
                groups.get(position).getUserInfo().getUserId());
    }

    /**
     * Accepts a friend request: the server makes us friends, the sender joins my friend list.
     */
    public void agreeAddFriendHandle(NotificationGroup group) {
        Notification notification = group.getFirstNotification();
        showMiddleProgressBar(getString(R.string.new_friend));
        RelationDao.getInstance().uploadUserAvatar(this, null, notification.getMsgId(),
                UserInfo.getUserInfo(group.getUserInfo()), new AgreeCallback(group));
    }

    /**
     * Accepts a family request: the sender joins my family with the relation he has to me.
     */
    public void agreeAddFamilyHandle(NotificationGroup group) {
        Notification notification = group.getFirstNotification();
        final UserInfo user = UserInfo.getUserInfo(group.getUserInfo());
        MsgDesc desc = notification.getMsgDesc();
        if (desc != null && desc.getRole() != null) {
            RelationDao.getInstance().loadFamilyRelation(desc.getRole(), desc.getSex(),
                    new ResultCallback() {
                        @Override
                        public void success(Object relation) {
                            user.setUserRole((Integer) relation);
                        }
                    });
        }
        showMiddleProgressBar(getString(R.string.new_friend));
        RelationDao.getInstance().uploadMemberAvatar(this, null, notification.getMsgId(), user,
                new AgreeCallback(group));
    }

    /**
     * After the server accepted: the group's requests are marked handled and the list reloads.
     */
    class AgreeCallback extends ResultCallback {
        final NotificationGroup group;

        AgreeCallback(NotificationGroup group) {
            this.group = group;
        }

        @Override
        public void success(Object data) {
            NotificationHandler.getInstance().addNotificationsWithCallback(group.getList(), 1,
                    new ResultCallback() {
                        @Override
                        public void success() {
                            HandleNotificationEvent event = new HandleNotificationEvent();
                            event.setCount(group.getGroupSize());
                            EventBus.getDefault().post(event);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideMiddleProgressBar();
                                }
                            });
                            refreshData();
                        }
                    });
        }

        @Override
        public void failed(int errorCode, Object data) {
            hideMiddleProgressBar();
            showToastError(R.string.login_error_time_out);
        }
    }
}
