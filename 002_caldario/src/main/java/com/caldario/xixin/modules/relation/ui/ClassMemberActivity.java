/*
 * Shows the members of one group, taken from the launching intent, as a letter-indexed list with a
 * role filter, online status, and buttons to start a discussion or invite members. Members load
 * from RelationDao after a short delay. notifyUI then copies them into mList, the list the adapter
 * shows, and into userInfos, the full list the filter draws from. It then requests online status,
 * whose success sorts both lists by name and feeds the side bar. EventBus events refresh, add to,
 * delete from and update this state, so the activity registers in init and unregisters in
 * onDestroy. findViews must run before init, because init reads the group type and class type that
 * findViews stores.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.dispatch.ChatNavigator;
import com.caldario.xixin.modules.relation.adapter.ClassMemberAdapter;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixin.ui.SearchActivity;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.model.CommonRecord;
import com.caldario.xixinbase.model.OnlineStatusEvent;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.AddressBookSearchBean;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;
import com.caldario.xixinbase.modules.relation.bean.DiscussionParam;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.AddClassMemberEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.DeleteClassMemberEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.RefreshClassMemberEvent;
import com.caldario.xixinbase.util.UserNameComparator;
import com.caldario.xixinbase.widget.LetterSideBar;
import com.caldario.xixinbase.widget.PopupMenu;
import com.caldario.xixinbase.widget.PopupMenuItem;
import com.caldario.xixinbase.widget.SearchBox;
import com.caldario.xixinbase.widget.listview.CWListView3;
import com.caldario.xixinbase.widget.listview.RefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import de.greenrobot.event.EventBus;

public class ClassMemberActivity extends SearchActivity
        implements RefreshListener {

    /**
     * Role filter menu. initPopMenu builds it only when the class type is not 2, 4 or 5, and it is
     * shown from the right title button.
     */
    PopupMenu mPopMenu;
    /**
     * Members currently shown. The adapter is constructed over this same list, so it is filled in
     * place with clear and addAll and never replaced, and each change is followed by
     * notifyDataSetChanged.
     */
    List<UserInfo> mList = new ArrayList<UserInfo>();
    /**
     * The full member list for the role filter. It is refilled whenever notifyUI swaps in a new
     * member list and updated on add and delete events.
     */
    List<UserInfo> userInfos = new ArrayList<UserInfo>();
    LetterSideBar mSideBar;
    private CWListView3 mListView;
    private Button intoClassChat;
    private Button startdiscuz;
    private ArrayList<UserInfo> searchList;
    GroupInfo groupInfo;
    private int mGroupType;
    private List<AddressBookSearchBean> mListSearch = new ArrayList<AddressBookSearchBean>();
    private String mClassName = "";
    ClassMemberAdapter mAdapter;
    private LinearLayout mbottonPanel;
    private boolean isFirstLoad = true;
    private boolean isrefresh = false;
    /**
     * Mode flag from INTENT_FLAG_TYPE, or -1 when absent. The value 1003 makes a tap return the
     * chosen member to the caller instead of opening their detail page.
     */
    private int mType;
    private int mClassType;
    private String TAG = "ClassMemberActivity";

    @Override
    protected int setView() {
        return R.layout.activity_group_member;
    }

    @Override
    protected void findViews() {
        super.findViews();
        mListView = (CWListView3) this
                .findViewById(R.id.class_member_list);
        View view = getLayoutInflater().inflate(R.layout.group_head_seach,
                null);

        mListView.addHeaderView(view);
        startdiscuz = (Button) findViewById(R.id.start_discuss_tx);
        mSideBar = (LetterSideBar) findViewById(R.id.class_member_sidebar);
        mbottonPanel = (LinearLayout) findViewById(R.id.bottom_panel);
        mType = getIntent().getIntExtra("INTENT_FLAG_TYPE", -1);
        // groupInfo is required, because the next lines dereference it; starting this activity
        // without INTENT_FLAG_OBJ fails here.
        groupInfo = (GroupInfo) getIntent().getSerializableExtra(
                "INTENT_FLAG_OBJ");
        mClassName = groupInfo.getClassName();
        mGroupType = groupInfo.getQunType();
        // Class type is boxed and may be null. In that case mClassType stays 0, which matches none
        // of the special types checked in init.
        if (groupInfo.getClassType() != null) {
            mClassType = groupInfo.getClassType();
        }
        searchBox = (SearchBox) findViewById(R.id.searchBox2);
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        searchBox.getInputView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Logger.e("ljp", "moveUp();");
                searchBox.activate();
                moveUp();

            }
        });

        // 发起讨论
        startdiscuz.setOnClickListener(onClickLister);
        findViewById(R.id.add_group_btn).setOnClickListener(onClickLister);
    }

    /**
     * One listener serves the right title button, the discussion button and the add-member button,
     * telling them apart by view id. The right-button branch can only run after initPopMenu,
     * because init attaches this listener to that button only for class types that also get the
     * menu built.
     */
    private RepeatSafeClickListener onClickLister = new RepeatSafeClickListener() {

        @Override
        public void avertRepeatOnClick(View view) {
            int id = view.getId();
            if (id == getRightId()) {
                mPopMenu.showBelowView(view);
            } else if (id == R.id.start_discuss_tx) {
                DiscussionParam param = new DiscussionParam(4, groupInfo,
                        1);
                ChatNavigator
                        .jumpToChooseFriendWithFlag(ClassMemberActivity.this,
                                R.string.go_back, param, false);
            } else if (id == R.id.add_group_btn) {
                RelationNavigator.startInvitation(ClassMemberActivity.this,
                        R.string.go_back, groupInfo.getClassId());
            }
        }

    };


    public void showMiddleProgressBar() {
        showMiddleProgressBar(mClassName);
    }

    private final int delayedTime = 200;
    private final int two = 2;
    private final int three = 3;

    /**
     * Created along with the activity, so it posts to the main thread's looper. loadData uses it
     * to delay the member request by delayedTime, 200 ms.
     */
    private Handler delayedHandle = new Handler();
    @Override
    protected void loadData() {
        showMiddleProgressBar(mClassName);
        Logger.debug("debug", "从数据库取数据...");
        // The request starts 200 ms after the progress bar is shown. Its callback may arrive off
        // the UI thread, which is why success hands the list to notifyUI instead of touching the
        // fields directly.
        delayedHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                RelationDao.getInstance().requestGroupMemberInfo(
                        groupInfo.getQunType(), groupInfo.getClassId(),
                        new ResultCallback() {
                            @Override
                            public void success(Object data) {
                                // This local list shadows the userInfos field. The field is
                                // refilled in notifyUI.
                                List<UserInfo> userInfos = (List<UserInfo>) data;
                                RelationDao.getInstance().sortUsers(userInfos);
                                notifyUI(userInfos);
                            }
                        });

            }
        }, delayedTime);
    }

    @Override
    protected void init() {
        super.init();
        EventBus.getDefault().register(this);
        // Only class groups get an adapter, the bottom panel and the role filter button. For class
        // types 2, 4 and 5 the right button is left blank with no listener.
        if (mGroupType == GroupType.GROUP_TYPE_CLASS) {
            if (mClassType == 4 || mClassType == 5 || mClassType == 2) {
                setRightBtnText("");
            } else {
                setRightBtnText(R.string.group_list_all);
                setRightBtnListener(onClickLister);
            }

            mAdapter = new ClassMemberAdapter(this, mList, 4, groupInfo,
                    mListView);
            mbottonPanel.setVisibility(View.VISIBLE);
        }
        mListView.setAdapter(mAdapter);
        mListView.setCatalogHeader(R.layout.title, R.id.contactitem_catalog);
        mSideBar.setTouchHighlight(true);
        mSideBar.setShowLetterDialog(true);
        mSideBar.setListView(mListView);
        mListView.setCatalogHeader(R.layout.title, R.id.contactitem_catalog);
        mListView.setRefreshListener(this);
        // Built for every class type other than 2, 4 and 5, which covers every case where the
        // right button got a listener above.
        if (mClassType != 4 && mClassType != 5 && mClassType != 2) {
            initPopMenu();
        }
        setTitleText(mClassName);
        // The add-member row appears only for class type 6 when the signed-in user owns the group.
        // The null check guards the unboxing in the comparison.
        if (groupInfo.getClassType() != null && groupInfo.getClassType() == 6
                && getUserInfo().getUserId() == groupInfo.getOwner()) {
            this.findViewById(R.id.group_member_add_member).setVisibility(
                    View.VISIBLE);
            findViewById(R.id.group_member_add_member_line).setVisibility(
                    View.VISIBLE);
        }

    }

    private void initPopMenu() {
        List<PopupMenuItem> mCategoryList = new ArrayList<PopupMenuItem>();
        PopupMenuItem all = new PopupMenuItem();
        all.setTitle(getString(R.string.group_list_all));
        mCategoryList.add(all);
        PopupMenuItem tearcher = new PopupMenuItem();
        tearcher.setTitle(getString(R.string.role_teacher));
        mCategoryList.add(tearcher);
        PopupMenuItem student = new PopupMenuItem();
        student.setTitle(getString(R.string.role_student));
        mCategoryList.add(student);
        PopupMenuItem jiazhang = new PopupMenuItem();
        jiazhang.setTitle(getString(R.string.role_jiazhang));
        mCategoryList.add(jiazhang);
        mPopMenu = new PopupMenu(this,
                mCategoryList);
        mPopMenu.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int
                    position,
                                    long id) {
                // Menu positions map to role codes passed to getUserRole: teacher to 2, student to
                // 1, role_jiazhang to 4, and position 0 restores the full list. For example,
                // choosing the student item keeps only members whose getUserRole() is 1.
                switch (position) {
                    case 0:
                        mList.clear();
                        setRightBtnText(R.string.group_list_all);
                        mList.addAll(userInfos);
                        break;
                    case 1:
                        setRightBtnText(R.string.role_teacher);
                        getUserRole(2);
                        break;
                    case 2:
                        setRightBtnText(R.string.role_student);
                        getUserRole(1);
                        break;
                    case 3:
                        setRightBtnText(R.string.role_jiazhang);
                        getUserRole(4);
                        break;
                    default:
                        break;
                }
                // Runs for every position, including the default, so the list redraws before the
                // menu closes.
                mAdapter.notifyDataSetChanged();
                mPopMenu.dismissMenu();
            }
        });
    }

    /**
     * 根据id从列表里边查询数据
     *
     * @param id
     */
    final void getUserRole(int id) {
        // Filters from userInfos, not mList, so switching from one role to another starts again
        // from all members. A code no member has leaves the shown list empty.
        mList.clear();
        for (UserInfo userInfo : userInfos) {
            if (userInfo.getUserRole() == id) {
                mList.add(userInfo);
            }
        }
    }

    /**
     * Safe to call from any thread. The list contents of mList and userInfos are swapped on the UI
     * thread, and then online status is requested. That request sorts both lists.
     */
    final void notifyUI(final List<UserInfo> userInfos) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both lists are refilled with the same element objects, so a status change made
                // on an entry in mList is also seen through userInfos.
                mList.clear();
                mList.addAll(userInfos);
                ClassMemberActivity.this.userInfos.clear();
                ClassMemberActivity.this.userInfos.addAll(userInfos);
                mAdapter.notifyDataSetChanged();
                hideMiddleProgressBar();
                // Online status is requested only after the lists are swapped, because the request
                // is built from mList.
                getOlineState();
            }
        });
    }


    // 得到刷新列表的Event
    public void onEventMainThread(RefreshClassMemberEvent event) {
        int resultCode = event.getResultCode();
        // Events for other groups are ignored. The event id is compared as a long against the
        // boxed class id.
        if (event.getId() != groupInfo.getClassId().longValue()) {
            return;
        }
        if (resultCode == 0) {
            // Ends the pull-to-refresh started by onRefresh in both outcomes.
            mListView.stopRefresh();
            List<UserInfo> userInfos = (List<UserInfo>) event.getData();
            RelationDao.getInstance().sortUsers(userInfos);
            notifyUI(userInfos);
        } else {
            hideMiddleProgressBar();
            mListView.stopRefresh();
            showToastError(R.string.login_error_time_out);
        }
    }

    public void onEventMainThread(CommonRecord event) {
        Logger.info(TAG, "onEventMainThread NetConnectedEvent ");
        getOlineState();
    }

    public void onEventMainThread(DeleteClassMemberEvent member) {
        // The class id is narrowed to int and compared with the int value of the group's class id.
        int userId = member.getUserId();
        int classId = (int) member.getClassId();
        if (groupInfo.getClassId().intValue() == classId) {
            // Iterator removal lets entries be dropped while walking the list. Every entry with
            // the user id is removed, not only the first.
            Iterator<UserInfo> iterator = mList.iterator();
            while (iterator.hasNext()) {
                UserInfo info = iterator.next();
                if (info.getUserId() == userId) {
                    iterator.remove();
                }
            }
            Iterator<UserInfo> allIterator = userInfos.iterator();
            while (allIterator.hasNext()) {
                if (allIterator.next().getUserId() == userId) {
                    allIterator.remove();
                }
            }
        }
        // The adapter redraw and hiding the progress bar run even when the event is for another
        // group.
        mAdapter.notifyDataSetChanged();
        hideMiddleProgressBar();
    }

    public void onEventMainThread(AddClassMemberEvent member) {
        UserInfo userInfo = (UserInfo) member.getData();
        int classId = (int) member.getClassId();
        if (groupInfo.getClassId().intValue() == classId) {
            // The new member is appended at the end of both lists and stays unsorted until online
            // status is next fetched successfully.
            mList.add(userInfo);
            userInfos.add(userInfo);
        }
        mAdapter.notifyDataSetChanged();
        hideMiddleProgressBar();
    }

    public void onEventMainThread(OnlineStatusEvent event) {
        // Finds the shown member through indexOf with a probe that holds only the user id, so the
        // match depends on how UserInfo defines equality. Statuses for users not in mList are
        // dropped.
        UserInfo info = new UserInfo();
        info.setUserId(event.getUserId());
        int index = mList.indexOf(info);
        if (index != -1) {
            UserInfo userInfo = mList.get(index);
            userInfo.setCstatus(event.getCstatus());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void recycleResource() {

    }

    public void onItemClick(int position) {
        // A negative position is ignored; otherwise the position indexes mList directly.
        if (position >= 0) {
            UserInfo userInfo = mList.get(position);
            // Pick mode: the chosen member goes back in the launching intent under INTENT_FLAG_OBJ
            // with type 101, and the activity closes with RESULT_OK.
            if (mType == 1003) {
                Intent intent = getIntent();
                intent.putExtra("INTENT_FLAG_OBJ", userInfo);
                intent.putExtra("INTENT_FLAG_TYPE", 101);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                RelationNavigator.startDetailInfo(ClassMemberActivity.this,
                        R.string.go_back, userInfo.getUserId());
            }
        }
    }

    @Override
    public void onRefresh() {
        // No result comes back through this method; the list stops refreshing in the
        // RefreshClassMemberEvent handler.
        isrefresh = true;
        RelationDao.getInstance().refreshGroupInfo(groupInfo);
    }

    final void getOlineState() {
        // Asks for the status of every member currently in mList. That may be a role-filtered
        // subset, for instance when a CommonRecord event arrives after filtering.
        RelationDao.getInstance().requestOnlineStatus(mList,
                onlineStatuscallback, 0);
    }

    private ResultCallback onlineStatuscallback = new ResultCallback() {
        @Override
        public void success() {
            // Sorting and the view updates are posted to the UI thread. After this, both the shown
            // list and userInfos are in name order.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Collections.sort(mList, new UserNameComparator());
                    Collections.sort(userInfos, new UserNameComparator());
                    hideMiddleProgressBar();
                    mSideBar.setUserList(mList);
                    mAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void failed(int code) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    };

    @Override
    public void onLoadMore() {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void jumpToSearchResult() {
        // Passes mType along with the group's id and type, so the search screen receives the same
        // mode flag.
        XiXinJumpActivityManager.groupMemberJumpToSearchResult(ClassMemberActivity.this, R.string.go_back,
                groupInfo.getClassId(), groupInfo.getQunType(), mType);
    }
}
