/*
 * Shows the user's class groups in a pull-to-refresh list and routes a tapped class to a detail
 * screen or back to the caller as a result. Intent extras read in preCreate fix the mode:
 * mJumpToClass picks the class types to fetch and filter, mJumpType picks what a tap does, and
 * qunType picks the title. loadData starts two independent requests, one for the user's role,
 * which shapes the bottom buttons, and one for the groups. Group results, and later EventBus
 * refresh, add, rename and delete events, all go through sortDataList or notifyUI, which replace
 * mClassInfos and redraw the adapter on the UI thread. The activity registers on the default
 * EventBus in init and unregisters in onDestroy.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.adapter.GroupListAdapter;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory;
import com.caldario.xixinbase.modules.relation.db.db.RefreshTagDB;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.FileStorage;
import com.caldario.xixinbase.util.GroupInfoComparator;
import com.caldario.xixinbase.widget.listview.PullRefreshListView;
import com.caldario.xixinbase.widget.listview.RefreshListener;
import com.caldario.xixinbase.widget.pullRefresh.OnPullRefreshListener;
import com.caldario.xixinbase.widget.pullRefresh.PullToRefreshBase;
import com.caldario.xixinbase.widget.pullRefresh.PullToRefreshLinearLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 班级好友
 */
public class ClassListActivity extends BaseActivity implements RefreshListener {
    PullRefreshListView mClassLV;
    PullToRefreshLinearLayout mNodataBg;
    Button maddClassBtn;
    GroupListAdapter mclassListAdapter;
    /**
     * The adapter holds this same list instance, so it is never reassigned, only cleared and
     * refilled. It is also the lock that sortDataList takes.
     */
    List<GroupInfo> mClassInfos = new ArrayList<>();
    View mAddClassView;
    private RelativeLayout mNoAddclass, mTreacherRelative, mFamilyRealtive, mStudentRelative;
    private ImageView noClassDataIV;
    LinearLayout mBottomLayout;
    Button mCreateClassBtn, mIntoClassBtn;

    /***********
     * 班级好友类型 2为班级好友 1为校友录
     ********/
    int mJumpToClass;
    int titleTextId = R.string.address_book_grade;

    /***********************
     * 班级分享调用参数
     ****************************/
    private int mContentType;
    private String mShareContent;
    private long mDuration;

    private MessageData messageData;
    int qunType;
    int userRole;
    /**
     * Class types sent with the initial group request; preCreate leaves it null unless
     * mJumpToClass is 1 or 2.
     */
    private Integer[] classTypes;
    int mJumpType;

    private final int mPageSize = 20;
    private int mPage = 1;

    /**
     * Several ids share one target: both add-class buttons open the add screen, and the teacher
     * row and create button both open class creation. The family row and the join button both pass
     * 1 to startIntoClass, and the student row passes 2.
     */
    private RepeatSafeClickListener onClick = new RepeatSafeClickListener() {
        @Override
        public void avertRepeatOnClick(View v) {
            int i = v.getId();
            if (i == R.id.no_group_data_btn) {		//没有班级
                RelationNavigator.startAddClass(ClassListActivity.this, titleTextId);
            } else if (i == R.id.button_right) {
                RelationNavigator.startAddClass(ClassListActivity.this, titleTextId);
            } else if (i == R.id.ll_teacher) {
                RelationNavigator.startCreateClass(ClassListActivity.this, R.string.go_back);
            } else if (i == R.id.ll_family) {
                RelationNavigator.startIntoClass(ClassListActivity.this, 1, R.string.go_back);
            } else if (i == R.id.ll_student) {
                RelationNavigator.startIntoClass(ClassListActivity.this, 2, R.string.go_back);
            } else if (i == R.id.create_class_tx) {
                RelationNavigator.startCreateClass(ClassListActivity.this, R.string.go_back);
            } else if (i == R.id.into_class_tx) {
                RelationNavigator.startIntoClass(ClassListActivity.this, 1, R.string.go_back);
            }
        }
    };

    /**
     * Builds a fresh copy of the current entries plus the new group, because sortDataList replaces
     * mClassInfos with the list it is given. The empty-state views are hidden before the sort
     * finishes.
     */
    public void onEventMainThread(RelationEventFactory.AddClassEvent backEvent) {
        GroupInfo groupInfo = (GroupInfo) backEvent.getData();
        List<GroupInfo> groupInfos = new ArrayList<>();
        groupInfos.addAll(mClassInfos);
        groupInfos.add(groupInfo);
        hideMiddleProgressBar();
        mNodataBg.setVisibility(View.GONE);
        mAddClassView.setVisibility(View.GONE);
        sortDataList(groupInfos);
        mClassLV.setVisibility(View.VISIBLE);
    }

    @SuppressWarnings("unchecked")
    public void onEventMainThread(RelationEventFactory.RefreshClassListEvent backEvent) {
        if (backEvent.getResultCode() != 0) {
            hideMiddleProgressBar();
            mClassLV.stopRefresh();
            mNodataBg.onRefreshComplete();
            showToastError(R.string.login_error_time_out);
        } else {

            // Class type 5 splits the two modes. For example, with types 5, 2, 5 and mJumpToClass
            // 1, two entries are kept; in any other mode only the type 2 entry is kept.
            List<GroupInfo> datagroupInfo = (List<GroupInfo>) backEvent.getData();
            List<GroupInfo> groupInfos = new ArrayList<>();
            if (mJumpToClass == 1) {  //校友录
                for (GroupInfo groupInfo : datagroupInfo) {
                    if (groupInfo.getClassType() == 5) {
                        groupInfos.add(groupInfo);
                    }
                }
            } else {
                for (GroupInfo groupInfo : datagroupInfo) {
                    if (groupInfo.getClassType() != 5) {
                        groupInfos.add(groupInfo);
                    }
                }
            }
            // On an empty filtered result the list keeps its previous entries, and only the
            // pull-to-refresh states (the list's and the no-data layout's) and progress bar are reset.
            if (groupInfos.size() > 0) {
                mClassLV.stopRefresh();
                mNodataBg.onRefreshComplete();
                mNodataBg.setVisibility(View.GONE);
                sortDataList(groupInfos);
                mClassLV.setVisibility(View.VISIBLE);
            } else {
                mClassLV.stopRefresh();
                mNodataBg.onRefreshComplete();
                hideMiddleProgressBar();
            }
        }
    }

    /**
     * Renames every loaded entry whose class id matches, then redraws at once without re-sorting,
     * so the order stays as it was even if the comparator depends on the name.
     */
    public void onEventMainThread(RelationEventFactory.UpdateMoreDetailClass updateMoreDetailGroup) {
        int mclassId = updateMoreDetailGroup.getMclassId();
        String className = updateMoreDetailGroup.getClassName();
        for (GroupInfo groupInfo : mClassInfos) {
            if (groupInfo.getClassId() == mclassId) {
                groupInfo.setClassName(className);
            }
        }
        mclassListAdapter.notifyDataSetChanged();
    }

    /**
     * indexOf and remove match through GroupInfo.equals, so the event's object only has to be
     * equal to an entry, not the same instance. If nothing matches, the list is unchanged but the
     * empty-state views are still reset from its size.
     */
    public void onEventMainThread(RelationEventFactory.DeleteClassEvent backEvent) {
        GroupInfo groupInfo = (GroupInfo) backEvent.getData();
        if (mClassInfos.indexOf(groupInfo) != -1) {
            mClassInfos.remove(groupInfo);
        }
        if (mClassInfos != null && mClassInfos.size() > 0) {
            mNodataBg.setVisibility(View.GONE);
            mClassLV.setVisibility(View.VISIBLE);
        } else {
            mClassLV.setVisibility(View.GONE);
            mNodataBg.setVisibility(View.VISIBLE);
        }
        // notifyUI also hides the middle progress bar, so a delete event clears it too.
        notifyUI();
    }

    public void recycleResource() {
    }

    @Override
    protected void preCreate() {
        // Fallbacks when an extra is missing: group type 4, jump type -1, and mJumpToClass 2,
        // which gives the class-friends type set.
        qunType = getIntent().getIntExtra("INTENT_FLAG_TYPE", 4);
        mJumpType = getIntent().getIntExtra("INTENT_FLAG_JUMP_TYPE", -1);
        mContentType = getIntent().getIntExtra("INTENT_FLAG_PATH_TYPE", 0);
        mShareContent = getIntent().getStringExtra("INTENT_FLAG_CONTENT");
        mDuration = getIntent().getLongExtra("INTENT_FLAG_PATH_DURATION", 0);
        messageData = (MessageData) getIntent().getSerializableExtra("INTENT_FLAG_OBJ");

        mJumpToClass = getIntent().getIntExtra("jump_to_group_type", 2);
        if (mJumpToClass == 2) {
            classTypes = new Integer[]{2, 4, 1, 6};
        } else if (mJumpToClass == 1) {
            classTypes = new Integer[]{5};
        }
    }

    @Override
    protected int setView() {
        return R.layout.activity_class_list;
    }

    @Override
    protected void findViews() {
        // mNodataBg is a pull-to-refresh container. The no-data layout is inflated into it here,
        // so the image and add button are looked up on that inflated view and not on the
        // activity's root view.
        mClassLV = (PullRefreshListView) findViewById(R.id.class_lv);
        mNodataBg = (PullToRefreshLinearLayout) findViewById(R.id.no_class_data_bg);
        View bgView = getLayoutInflater().inflate(R.layout.layout_group_nodata, null);
        mNodataBg.addView(bgView);
        noClassDataIV = (ImageView) bgView.findViewById(R.id.no_group_data_iv);
        maddClassBtn = (Button) bgView.findViewById(R.id.no_group_data_btn);

        mAddClassView = findViewById(R.id.ll_addClass_View);
        mNoAddclass = (RelativeLayout) findViewById(R.id.ll_no_addclass);
        mTreacherRelative = (RelativeLayout) findViewById(R.id.ll_teacher);
        mFamilyRealtive = (RelativeLayout) findViewById(R.id.ll_family);
        mStudentRelative = (RelativeLayout) findViewById(R.id.ll_student);
        mBottomLayout = (LinearLayout) findViewById(R.id.ll_bottom_panel);
        mCreateClassBtn = (Button) findViewById(R.id.create_class_tx);
        mIntoClassBtn = (Button) findViewById(R.id.into_class_tx);
    }

    @Override
    protected void initEvent() {
        // Pulling down on the empty state calls the same onRefresh as the list, so the user can
        // reload when nothing is shown. Pull-up does nothing.
        mNodataBg.setOnRefreshListener(new OnPullRefreshListener<LinearLayout>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<LinearLayout> refreshView) {
                onRefresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<LinearLayout> refreshView) {

            }
        });

        maddClassBtn.setOnClickListener(onClick);
        // The title bar's right button uses the shared listener, and its id is matched as
        // button_right there.
        setRightBtnListener(onClick);

        mClassLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Index 0 is not used for an entry; a tap at list position p reads mClassInfos
                // entry p - 1, so position 3 opens the third entry, index 2.
                if (position > 0) {
                    GroupInfo groupInfo = mClassInfos.get(position - 1);
                    if (groupInfo != null) {
                        // 1003 and 2 open the class detail screen, passing that value on. 1005
                        // hands the chosen group back to the caller, and any other value stamps
                        // qunType onto the group and opens the group detail screen.
                        if (mJumpType == 1003) {
                            RelationNavigator.startMoreDetailClass(ClassListActivity.this, titleTextId, groupInfo,
                                    1003);
                        } else if (mJumpType == 1005) {
                            // In 1005 mode the activity acts as a picker: the group is returned
                            // under the same key it is read from in preCreate, and the activity
                            // closes.
                            Intent intent = new Intent();
                            intent.putExtra("INTENT_FLAG_OBJ", groupInfo);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else if (mJumpType == 2) {
                            RelationNavigator.startMoreDetailClass(ClassListActivity.this, R.string.go_back, groupInfo, 2);
                        } else {
                            groupInfo.setQunType(qunType);
                            RelationNavigator.startMoreDetailGroupWithType(ClassListActivity.this, titleTextId, groupInfo, 1);
                        }

                    }
                }
            }
        });
        mTreacherRelative.setOnClickListener(onClick);
        mFamilyRealtive.setOnClickListener(onClick);
        mStudentRelative.setOnClickListener(onClick);
        mCreateClassBtn.setOnClickListener(onClick);
        mIntoClassBtn.setOnClickListener(onClick);
    }

    @Override
    protected void init() {
        // Registration comes before any request is made, so refresh events caused by this screen
        // are not missed.
        EventBus.getDefault().register(this);

        // titleTextId is chosen only in this branch; other group types keep the 年级 title. loadData
        // later uses it as a string resource id.
        if (qunType == GroupType.GROUP_TYPE_CLASS) {
            if (mJumpToClass == 1) {
                titleTextId = R.string.address_book_school;
            } else {
                titleTextId = R.string.address_book_grade;
                noClassDataIV.setBackgroundResource(R.drawable.xixin_class_no_data);
                maddClassBtn.setVisibility(View.GONE);
                mNodataBg.setVisibility(View.GONE);
            }
        }

        setTitleText(titleTextId);
        // Must run after findViews, since it uses mClassLV. The adapter is given mClassInfos
        // itself, so later clear and addAll calls on that list show up after a notify.
        mclassListAdapter = new GroupListAdapter(this, mClassInfos, 4);
        mClassLV.setAdapter(mclassListAdapter);
        mClassLV.setRefreshListener(this);
    }

    /**
     * 加载底部
     */
    private void fillBottomView() {

        // Runs in parallel with refreshGroupByClassType, with no ordering between them. If the
        // group callback comes first, userRole still holds its default 0 there.
        RelationDao.getInstance().requestMyClassRole(0L, new ResultCallback() {
            @Override
            public void success(Object data) {
                // The callback data is cast straight to Integer, so it must be a non-null Integer.
                userRole = (Integer) data;
                if (qunType == GroupType.GROUP_TYPE_CLASS) {
                    if (mJumpToClass != 1) {
                        UserInfo loginUser = getUserInfo();
                        loginUser.setUserRole(userRole);
                        // The role is kept on the logged-in UserInfo and in FileStorage under a
                        // key that ends in the user id, so each account keeps its own value.
                        FileStorage.putInt("USER_ROLE" + loginUser.getUserId(), userRole);
                        mBottomLayout.setVisibility(View.VISIBLE);
                        Logger.debug("debug", "userRole: " + userRole + "data:" + data.toString());
                        // Roles -1, 0, 1, 4 and 5 keep only the join button; any other role keeps
                        // only the create button. For example, role 2 hides the join button.
                        if (userRole == -1 || userRole == 0 || userRole == 1
                                || userRole == 4 || userRole == 5) {
                            mCreateClassBtn.setVisibility(View.GONE);
                        } else {
                            mIntoClassBtn.setVisibility(View.GONE);
                        }
                    } else {
                        // In alumni mode the bottom panel stays hidden, and these same roles lose
                        // the empty-state add button instead.
                        if (userRole == -1 || userRole == 0 || userRole == 1
                                || userRole == 4 || userRole == 5) {
                            maddClassBtn.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The progress text reuses the title string chosen in init, so init must run before this.
        showMiddleProgressBar(getString(titleTextId));
        fillBottomView();
        refreshGroupByClassType();
    }

    /**
     * 获取各种类型的群组
     */
    private void refreshGroupByClassType() {
        // Asks for groups of the types in classTypes, along with the single flag value 4. This
        // initial load does not apply the type-5 filter used by refresh events.
        RelationDao.getInstance().requestByIdsAndFlags(false, new ResultCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void success(Object data) {
                hideMiddleProgressBar();
                List<GroupInfo> groupInfos = (List<GroupInfo>) data;
                Logger.debug("debug", "----------------------------------------groupInfos:" + mClassInfos.size());
                // A non-empty result shows the list, and the bottom panel too outside alumni mode;
                // an empty result leads to one of the empty states.
                if (groupInfos != null && groupInfos.size() > 0) {
                    mNodataBg.setVisibility(View.GONE);
                    sortDataList(groupInfos);
                    mClassLV.setVisibility(View.VISIBLE);
                    if (mJumpToClass != 1) {
                        mBottomLayout.setVisibility(View.VISIBLE);
                    }
                    mAddClassView.setVisibility(View.GONE);
                } else {
                    hideMiddleProgressBar();
                    mClassLV.setVisibility(View.GONE);
                    if (mJumpToClass == 1) {
                        mclassListAdapter.notifyDataSetChanged();
                        mNodataBg.setVisibility(View.VISIBLE);
                    } else {
                        setTitleText(R.string.add_grade);
                        // Outside alumni mode an empty result changes the title to the add-grade
                        // text. The no-data layout is shown only when the role is above 0 and
                        // RefreshTagDB reports type 4 as needing a refresh; otherwise the
                        // add-class panel is shown.
                        boolean needRefresh = RefreshTagDB.needRefresh(4);
                        if (userRole > 0 && needRefresh) {
                            mAddClassView.setVisibility(View.GONE);
                            mNodataBg.setVisibility(View.VISIBLE);
                        } else {
                            mAddClassView.setVisibility(View.VISIBLE);
                        }
                        mClassLV.setVisibility(View.GONE);
                    }
                }
            }
        }, classTypes, new int[]{4});
    }

    /**
     * Takes ownership of the given list: it is sorted in place and then copied into mClassInfos,
     * so callers pass a fresh list, not mClassInfos itself.
     */
    final void sortDataList(final List<GroupInfo> groupInfos) {
        executeOtherThread(new Runnable() {
            @Override
            public void run() {
                // Sorting runs off the UI thread. A null or empty list leaves the current entries
                // untouched.
                synchronized (mClassInfos) {
                    if (groupInfos != null && !groupInfos.isEmpty()) {
                        // Sorting uses GroupInfoComparator on the worker thread, so only the copy
                        // and the redraw happen on the UI thread.
                        Collections.sort(groupInfos, new GroupInfoComparator());
                        // the list the adapter draws changes on the UI thread, with its notice
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mClassInfos.clear();
                                mClassInfos.addAll(groupInfos);
                                notifyUI();
                            }
                        });
                    }
                }
            }
        }, 10);
    }

    /**
     * Posts to the UI thread, so it may be called from any thread. It always hides the middle
     * progress bar along with the redraw.
     */
    final void notifyUI() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mclassListAdapter.notifyDataSetChanged();
                hideMiddleProgressBar();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from sending events to, or keeping a reference to, a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 10 is passed on unchanged to this activity's
        // caller, and the activity then closes. Other codes and cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    setResult(RESULT_OK, data);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // The refreshed list arrives later as a RefreshClassListEvent, which stops both
        // pull-to-refresh spinners.
        RelationDao.getInstance().refreshClassList(false);
    }

    @Override
    public void onLoadMore() {
    }
}
