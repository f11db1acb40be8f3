/*
 * Shows the user's groups, discussion groups and a paged list of recommended groups as three tabs.
 * The tabs share one empty-state layout and one pull-refresh listener, which picks its target by
 * mSelect. First loads come back through RelationDao callbacks. Later refreshes, additions,
 * deletions and edits arrive as EventBus events, which are registered in init and unregistered in
 * onDestroy. The select methods switch tabs: they swap list visibility, set qunType and slide an
 * indicator built by initAnim, and they load a tab's data the first time it is shown empty.
 * mJumpType and qunType come from the intent in preCreate and must be set before init and the
 * click handlers read them.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.dispatch.ChatNavigator;
import com.caldario.xixin.modules.relation.adapter.GroupListAdapter;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.model.EditAction;
import com.caldario.xixinbase.modules.relation.async.NotificationHandler;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.DiscussionParam;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.AddDiscussEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.AddQunEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.ClearQunNotificationEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.DeleteDiscussEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.DeleteQunEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.HandleNotificationEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.ModifyDiscussEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.ModifyQunEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.RefreshDiscussListEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.RefreshGroupListEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.RefreshMsgCountEvent;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.GroupInfoComparator;
import com.caldario.xixinbase.widget.IndicateText;
import com.caldario.xixinbase.widget.PopupMenu;
import com.caldario.xixinbase.widget.PopupMenuItem;
import com.caldario.xixinbase.widget.listview.PullRefreshListView;
import com.caldario.xixinbase.widget.listview.RefreshListener;
import com.caldario.xixinbase.widget.pullRefresh.OnPullRefreshListener;
import com.caldario.xixinbase.widget.pullRefresh.PullToRefreshBase;
import com.caldario.xixinbase.widget.pullRefresh.PullToRefreshLinearLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupActivity extends BaseActivity {
	/**
	 * Only one of these lists is visible at a time; the select methods and the load results toggle
	 * them together with mNodataBg.
	 */
	PullRefreshListView recommendLV, groupLV, discussLV;
	Button addGroupBtn;

	/**
	 * Header row inside groupLV that carries the unread badge; it stays hidden whenever mCount is
	 * zero or below.
	 */
	ViewGroup mGroupVerify;
	IndicateText mGroupNumber;
	/**
	 * Badge count, first set by refreshNumberCount and then moved up or down by the notification
	 * events; subtraction can take it below zero, which the checks treat like zero.
	 */
	int mCount;

	/**
	 * Empty-state view shared by all three tabs; a pull-down on it runs
	 * pullRefreshListener.onRefresh, so it reloads whichever tab is selected.
	 */
	PullToRefreshLinearLayout mNodataBg;
	private LinearLayout mGroupDiscuzLayout;
	private TextView mGroupBtn, mDiscuzBtn, mRecommendBtn;
	/**
	 * Each adapter is built on one of the three list fields, which are only cleared and refilled,
	 * never reassigned, so every edit to a list must be followed by notifyDataSetChanged.
	 */
	GroupListAdapter groupAdapter, discussAdapter, recommendAdapter;
	private ImageView mLineLeftIv, mLineRightIv;

	public static final int CREATECLASSCODE = 101;
	// 加群、讨论组类型
	int qunType;
	// 进入群类型
	int mJumpType;

	/**
	 * Set in init and used as the title, as the progress-bar message and as the title passed to
	 * the next screens.
	 */
	int titleTextId;

	/**
	 * Rebuilt on every showPopMenu call; onResume dismisses any menu still open when the user
	 * comes back.
	 */
	PopupMenu mPopMenu = null;

	/**
	 * 普通加载
	 */
	private final int loadTypeLoad = 0x000000;
	/**
	 * 刷新加载
	 */
	private final int loadTypeRefresh = 0x000001;
	/**
	 * 加载更多
	 */
	private final int loadTypeLoadMore = 0x000002;

	/**
	 * The newly selected tab's label is set to 16sp and the one left behind to 15sp, both in
	 * initAnim.
	 */
	private final int textSize16 = 16;
	private final int textSize15 = 15;
	/**
	 * 推荐群list
	 */
	List<GroupInfo> recommendInfos = new ArrayList<GroupInfo>();
	/**
	 * groupInfos and discussInfos also serve as the monitors that the load callbacks and
	 * sortDataList lock on while refilling or sorting.
	 */
	List<GroupInfo> groupInfos = new ArrayList<GroupInfo>();
	List<GroupInfo> discussInfos = new ArrayList<GroupInfo>();

	/**
	 * Tab indices stored in mSelect; pullRefreshListener compares mSelect against the literals 0
	 * and 1, which match the first two.
	 */
	private final int mgroupSel = 0x0000;
	private final int mDiscussSel = 0x0001;
	private final int mRecommentSel = 0x0002;

	private int userRole;

	/**
	 * Indicator slides last 200 ms; mScopeTime is the recommend tab's offset in widths of the
	 * indicator itself, with group at 0 and discussion at 1.0.
	 */
	private final int mDurationTime = 200;
	private final float mScopeTime = 2f;

	/**
	 * Recommend paging: mPage starts at 1, goes up on load-more, is reset to 1 on refresh and goes
	 * back down when a page fails.
	 */
	private final int mPageSize = 50;
	int mPage = 1;

	/**
	 * Rebuilt by initAnim before each tab switch, because the start offset depends on the tab
	 * being left.
	 */
	private TranslateAnimation moveLeftAnim, moveRightAnim;
	/**
	 * Current tab; the default 0 is the group tab, which matches mGroupBtn being marked selected
	 * in findViews.
	 */
	int mSelect;

	@Override
	protected void preCreate() {
		// Without the extras qunType is 1 and mJumpType is -1; a value of -1 falls through to the
		// default branch of the groupLV click handler.
		qunType = getIntent().getIntExtra(
				"INTENT_FLAG_TYPE",
				1);
		mJumpType = getIntent().getIntExtra(
				"INTENT_FLAG_JUMP_TYPE", -1);
	}

	@Override
	protected int setView() {
		return R.layout.activity_group;
	}

	@Override
	protected void findViews() {
		LayoutInflater exInflater = getLayoutInflater();
		// The header is inflated with no parent and added to groupLV before its adapter rows;
		// getItemAtPosition accounts for this offset, and the header itself yields no GroupInfo.
		View headerView = exInflater.inflate(R.layout.list_header_groups, null);
		mGroupVerify = (ViewGroup) headerView.findViewById(R.id.group_verify);
		mGroupVerify.setVisibility(View.GONE);
		mGroupNumber = (IndicateText) mGroupVerify
				.findViewById(R.id.group_number);
		groupLV = (PullRefreshListView) findViewById(R.id.group_lv);
		groupLV.addHeaderView(headerView);

		discussLV = (PullRefreshListView) findViewById(R.id.discuss_lv);
		recommendLV = (PullRefreshListView) findViewById(R.id.recommend_lv);
		mNodataBg = (PullToRefreshLinearLayout) findViewById(R.id.no_group_data_bg);

		View nodataView = exInflater.inflate(R.layout.layout_group_nodata,
				null);
		// The empty-state content is added to the pull-to-refresh container; its button text later
		// decides what a tap on it opens.
		mNodataBg.addView(nodataView);
		// 初次加载数据时要显示的布局
		addGroupBtn = (Button) nodataView.findViewById(R.id.no_group_data_btn);
		mGroupDiscuzLayout = (LinearLayout) findViewById(R.id.ll_group_discuz);
		mGroupBtn = (TextView) findViewById(R.id.group_btn);
		// The group tab starts selected, in step with mSelect's default of 0.
		mGroupBtn.setSelected(true);
		mDiscuzBtn = (TextView) findViewById(R.id.discuz_btn);
		mRecommendBtn = (TextView) findViewById(R.id.recommend_btn);
		mLineLeftIv = (ImageView) findViewById(R.id.iv_line_left);
		mLineRightIv = (ImageView) findViewById(R.id.iv_line_right);
	}

	@Override
	protected void initEvent() {
		// A pull-down on the empty state reuses the list refresh listener, so refresh works even
		// when no list is visible; pull-up is ignored.
		mNodataBg
				.setOnPullRefreshListener(new OnPullRefreshListener<LinearLayout>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<LinearLayout> refreshView) {
						pullRefreshListener.onRefresh();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<LinearLayout> refreshView) {
					}
				});

		// One repeat-safe listener serves every clickable view here and tells them apart by view
		// id.
		mGroupVerify.setOnClickListener(onClick);
		addGroupBtn.setOnClickListener(onClick);
		mGroupBtn.setOnClickListener(onClick);
		mDiscuzBtn.setOnClickListener(onClick);
		mRecommendBtn.setOnClickListener(onClick);
		setRightBtnListener(onClick);

		discussLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position >= 0) {
					GroupInfo info = (GroupInfo) parent
							.getItemAtPosition(position);
					// Opens the chat for the discussion row, passing 2 as the last argument, the
					// same value the group list uses for rows whose base type is 2.
					ChatNavigator.jumpToChatWithGroup(GroupActivity.this,
							R.string.group_discuz_group, info, 2);
				}
			}
		});

		recommendLV
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						if (position >= 0) {
							GroupInfo groupInfo = (GroupInfo) parent
									.getItemAtPosition(position);
							// The tab's current qunType is written onto the item before it is
							// handed to the detail screen.
							groupInfo.setQunType(qunType);
							RelationNavigator.startMoreDetailGroupWithType(
									GroupActivity.this, titleTextId, groupInfo,
									1);
						}
					}
				});
		groupLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position >= 0) {
					GroupInfo groupInfo = (GroupInfo) parent
							.getItemAtPosition(position);
					if (groupInfo != null) {
						// mJumpType picks what a tap does: 1003 and 2 open the member list with
						// different titles, 1005 returns the tapped group to the caller, and any
						// other value opens a chat or the group detail.
						if (mJumpType == 1003) {
							RelationNavigator.startGroupMember(
									GroupActivity.this, titleTextId, groupInfo,
									1003);
						} else if (mJumpType == 1005) {
							Intent data = new Intent();
							data.putExtra("INTENT_FLAG_OBJ", groupInfo);
							// The picked group goes back under "INTENT_FLAG_OBJ" with RESULT_OK,
							// and finish() ends this screen.
							setResult(RESULT_OK, data);
							finish();
						} else if (mJumpType == 2) {
							RelationNavigator.startGroupMember(
									GroupActivity.this, R.string.go_back,
									groupInfo, 2);
						} else {
							// Rows with base type 2 open a chat directly; all others open the
							// detail screen with the current qunType.
							if (groupInfo.getBaseType() == 2) {
								ChatNavigator.jumpToChatWithGroup(GroupActivity.this, R.string.group_discuz_group, groupInfo, 2);
							} else {
								groupInfo.setQunType(qunType);
								RelationNavigator
										.startMoreDetailGroupWithType(GroupActivity.this,
												titleTextId, groupInfo,
												1);
							}
						}
					}
				}
			}
		});
	}

	@Override
	protected void init() {
		// Registration has to come before any load starts so no event is missed; the
		// onEventMainThread handlers below run on the main thread and may touch views directly.
		EventBus.getDefault().register(this);
		// With mJumpType 1005 or 1003 the recommend tab and its divider are hidden.
		if (mJumpType == 1005
				|| mJumpType == 1003) {
			mRecommendBtn.setVisibility(View.GONE);
			mLineRightIv.setVisibility(View.GONE);
		}
		// With mJumpType 1003 or 2 the discussion tab and its divider are hidden; otherwise both
		// are shown explicitly.
		if (mJumpType == 1003 || mJumpType == 2) {
			mDiscuzBtn.setVisibility(View.GONE);
			mLineLeftIv.setVisibility(View.GONE);
		} else {
			mLineLeftIv.setVisibility(View.VISIBLE);
			mDiscuzBtn.setVisibility(View.VISIBLE);
		}
		// Must be set before setTitleText here and before any progress message or navigator call
		// reads it.
		titleTextId = R.string.address_book_group;
		setRightBtnBG(R.drawable.add_friend_selector);
		mNodataBg.setVisibility(View.VISIBLE);
		mGroupDiscuzLayout.setVisibility(View.VISIBLE);

		// 顶部标题
		setTitleText(titleTextId);

		groupAdapter = new GroupListAdapter(GroupActivity.this, groupInfos,
				qunType);
		discussAdapter = new GroupListAdapter(GroupActivity.this, discussInfos,
				qunType);
		recommendAdapter = new GroupListAdapter(GroupActivity.this,
				recommendInfos, qunType);

		groupLV.setAdapter(groupAdapter);
		discussLV.setAdapter(discussAdapter);
		// All three lists share one refresh listener, which works out the tab from mSelect rather
		// than from the list that fired.
		groupLV.setRefreshListener(pullRefreshListener);
		discussLV.setRefreshListener(pullRefreshListener);
		recommendLV.setRefreshListener(pullRefreshListener);

		// Only the recommend list pages; load-more is enabled and initialised after its adapter is
		// set.
		recommendLV.setLoadMoreEnabled(true);
		recommendLV.setAdapter(recommendAdapter);
		recommendLV.initLoadMore();

	}

	private void refreshNumberCount() {
		// The count result is posted back with runOnUiThread, so the badge is updated on the main
		// thread whichever thread the callback runs on.
		NotificationHandler.getInstance().runUnhandledCount(new ResultCallback() {
			@Override
			public void success(Object data) {
				mCount = (Integer) data;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (mCount <= 0) {
							mGroupVerify.setVisibility(View.GONE);
						} else {
							mGroupVerify.setVisibility(View.VISIBLE);
							mGroupNumber.setText("" + mCount);
						}
					}
				});
			}
		}, 1);
	}

	@Override
	protected void loadData() {
		// The progress bar shown here is hidden by the loadGroup callback in both of its branches.
		showMiddleProgressBar(getString(titleTextId));
		refreshNumberCount();
		loadGroup();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (null != mPopMenu) {
			mPopMenu.dismissMenu();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK for request code 10 is passed on to this screen's caller, which then
		// finishes; every other result is ignored.
		if (resultCode == RESULT_OK) {
			if (requestCode == 10) {
				setResult(RESULT_OK, data);
				finish();
			}
		}

	}

	/**
	 * Sorts on the UI thread, where the adapter and the event handlers use the list, while holding
	 * the groupInfos lock. That is the same lock loadGroup takes when it refills the list. The
	 * adapter is then notified on the UI thread. An empty list returns early, so the progress bar
	 * is not hidden here.
	 */
	final void sortDataList() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				synchronized (groupInfos) {
					if (null == groupInfos || groupInfos.isEmpty())
						return;
					Collections.sort(groupInfos, new GroupInfoComparator());
					notifyGroupList();
				}
			}
		});
	}

	/**
	 * Both steps are posted to the main thread, so callers on any thread may use this to redraw
	 * the group list and clear the progress bar.
	 */
	final void notifyGroupList() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				groupAdapter.notifyDataSetChanged();
				hideMiddleProgressBar();
			}
		});
	}

	/**
	 * loadType is one of the three load constants: a refresh replaces recommendInfos, load-more
	 * and a plain load append to it.
	 */
	final void loadRecommend(int page, final int loadType) {
		showMiddleProgressBar(getString(titleTextId));
		RelationDao.getInstance().showClassPicker(this, null, 13, 0, 1, page,
				mPageSize, null, null,
				new ResultCallback() {
					@Override
					public void success(Object result) {
						List<GroupInfo> list = (List<GroupInfo>) (result);
						hideMiddleProgressBar();
						if (null != list && !list.isEmpty()) {
							// The recommend list is revealed only if that tab is still selected,
							// since the user may have switched tabs while the request was pending.
							if (mSelect == mRecommentSel) {
								recommendLV.setVisibility(View.VISIBLE);
								mNodataBg.setVisibility(View.GONE);
							}
							mNodataBg.onRefreshComplete();
							// On refresh the old items are cleared only once new ones have
							// arrived, so a list never goes blank while waiting.
							if (loadType == loadTypeRefresh) {
								recommendLV.stopRefresh();
								recommendInfos.clear();
							} else if (loadType == loadTypeLoadMore) {
								// More pages are offered only when this page came back full. With
								// mPageSize 50, a page of 50 keeps load-more on, and a page of 7
								// turns it off.
								recommendLV.stopLoadMore(list.size() >= mPageSize);
							}
							recommendInfos.addAll(list);
							recommendAdapter.notifyDataSetChanged();
						} else {
							// An empty page stops refresh and turns off load-more. The empty state
							// appears only if nothing was loaded before, so after two full pages
							// an empty third page keeps the 100 items shown.
							recommendLV.stopRefresh();
							if (loadType == loadTypeLoadMore) {
								recommendLV.stopLoadMore(false);
							}
							if (recommendInfos.isEmpty()) {
								recommendLV.setVisibility(View.GONE);
								mNodataBg.setVisibility(View.VISIBLE);
								mNodataBg.onRefreshComplete();
							}
						}
					}

					@Override
					public void failed(int errCode, Object errMsg) {
						String strMsg = (String) errMsg;
						// A failure leaves items already loaded on screen and shows the empty
						// state only when there are none.
						if (recommendInfos.isEmpty()) {
							recommendLV.setVisibility(View.GONE);
							mNodataBg.setVisibility(View.VISIBLE);
						}
						hideMiddleProgressBar();
						if (loadType == loadTypeRefresh) {
							recommendLV.stopRefresh();
						} else if (loadType == loadTypeLoadMore) {
							// After a failed page, load-more stays enabled so the user can try
							// again. mPage is moved back so the same page is requested again.
							mPage--;
							recommendLV.stopLoadMore(true);
						}
						// An empty error message is replaced with the generic search-failed text
						// before the toast.
						strMsg = strMsg.isEmpty() ? getString(R.string.search_qun_failed)
								: strMsg;
						showToastError(strMsg);
					}
				});

	}

	private void loadDiscuzData() {
		showMiddleProgressBar(getString(titleTextId));
		// Requests discussion groups with flag 2 and refills discussInfos while holding its lock.
		RelationDao.getInstance().requestByFlags(false,
				new ResultCallback() {
					@Override
					public void success(Object result) {
						synchronized (discussInfos) {
							discussInfos.clear();
							discussInfos.addAll((List<GroupInfo>)result);
						}
						if (null == discussInfos || discussInfos.size() <= 0) {
							hideMiddleProgressBar();
							discussLV.setVisibility(View.GONE);
							mNodataBg.setVisibility(View.VISIBLE);
							// This exact text switches the empty-state button into
							// create-discussion mode; the click handler compares against the same
							// literal.
							addGroupBtn.setText("创建讨论组");
						} else {
							hideMiddleProgressBar();
							mNodataBg.setVisibility(View.GONE);
							discussLV.setVisibility(View.VISIBLE);
							discussAdapter.notifyDataSetChanged();
						}
					}
				}, new int[]{2});
		// Runs straight away, without waiting for the request, because the verify header belongs
		// only to the group tab.
		mGroupVerify.setVisibility(View.GONE);
	}

	private void loadGroup() {
		// Requests with the current qunType as flag; this method shows no progress bar itself,
		// since loadData does that first.
		RelationDao.getInstance().requestByFlags(false,
				new ResultCallback() {
					@Override
					public void success(Object result) {
						synchronized (groupInfos) {
							groupInfos.clear();
							groupInfos.addAll((List<GroupInfo>)result);
						}
						if (null == groupInfos || groupInfos.size() <= 0) {
							hideMiddleProgressBar();
							groupLV.setVisibility(View.GONE);
							mNodataBg.setVisibility(View.VISIBLE);
							// Any text other than the create-discussion literal makes the
							// empty-state button open the add-group screen.
							addGroupBtn.setText(getString(R.string.search_group));
							groupAdapter.notifyDataSetChanged();
						} else {
							hideMiddleProgressBar();
							mNodataBg.setVisibility(View.GONE);
							// sortDataList sorts and notifies the adapter on the main thread; an
							// empty list never reaches it.
							sortDataList();
							groupLV.setVisibility(View.VISIBLE);
						}
					}
				}, new int[]{qunType});
	}

	RefreshListener pullRefreshListener = new RefreshListener() {
		@Override
		public void onRefresh() {
			// 0 and 1 match mgroupSel and mDiscussSel; any other value refreshes the recommend
			// tab.
			if (mSelect == 0) {
				onRefreshGroup();
			} else if (mSelect == 1) {
				onRefreshDiscuss();
			} else {
				onRefreshRecommend();
			}
		}

		@Override
		public void onLoadMore() {
			// mPage is bumped before the request, and the failure branch of loadRecommend moves it
			// back so the same page is asked for again.
			mPage++;
			loadRecommend(mPage, loadTypeLoadMore);
		}
	};

	final void onRefreshRecommend() {
		// Clears at once and resets paging, so the refresh asks for page 1 and replaces the list
		// from scratch.
		recommendInfos.clear();
		recommendAdapter.notifyDataSetChanged();
		mPage = 1;
		loadRecommend(mPage, loadTypeRefresh);
	}

	final void onRefreshDiscuss() {
		showMiddleProgressBar(getString(titleTextId));
		// No callback is passed; the discussion list is only updated by the event handlers below.
		RelationDao.getInstance().refreshDiscussList(false);
	}

	final void onRefreshGroup() {
		showMiddleProgressBar(getString(titleTextId));
		// No callback is passed; the group list is only updated by the event handlers below.
		RelationDao.getInstance().refreshGroupList(false);
	}

	final void selectGroup() {
		// Returns early when already on this tab, so initAnim never builds a same-tab animation.
		if (mSelect == mgroupSel) {
			return;
		}
		groupLV.setVisibility(View.VISIBLE);
		discussLV.setVisibility(View.GONE);
		recommendLV.setVisibility(View.GONE);
		// initAnim must run while mSelect still holds the old tab, since it picks the start offset
		// from it; mSelect is updated only at the end.
		initAnim(mSelect, mgroupSel);
		mLineLeftIv.startAnimation(moveLeftAnim);
		mGroupBtn.setSelected(true);
		mDiscuzBtn.setSelected(false);
		mRecommendBtn.setSelected(false);
		qunType = 1;
		mNodataBg.setVisibility(View.GONE);
		if (mCount <= 0) {
			mGroupVerify.setVisibility(View.GONE);
		} else {
			mGroupVerify.setVisibility(View.VISIBLE);
			mGroupNumber.setText("" + mCount);
		}
		// An empty group list triggers loadData, which also refreshes the badge count.
		if (null != groupInfos && groupInfos.isEmpty()) {
			loadData();
		}
		mNodataBg.setVisibility(View.GONE);
		mSelect = mgroupSel;
		Logger.debug("debug", "点击我的群。。");
	}

	final void selectRecommend() {
		if (mSelect == mRecommentSel) {
			return;
		}
		groupLV.setVisibility(View.GONE);
		discussLV.setVisibility(View.GONE);
		recommendLV.setVisibility(View.VISIBLE);
		initAnim(mSelect, mRecommentSel);
		// The recommend tab uses qunType 1, the same as the group tab.
		qunType = 1;
		mLineLeftIv.startAnimation(moveRightAnim);
		mGroupBtn.setSelected(false);
		mDiscuzBtn.setSelected(false);
		mRecommendBtn.setSelected(true);
		// Clears any progress bar left from another tab's load.
		hideMiddleProgressBar();
		if (null != recommendInfos && recommendInfos.isEmpty()) {
			// On a first visit mPage is still 1, so the first page is loaded.
			loadRecommend(mPage, loadTypeLoad);
		}
		mNodataBg.setVisibility(View.GONE);
		mSelect = mRecommentSel;
		Logger.debug("debug", "点击推荐群。。");
	}

	final void selectDiscuss() {
		if (mSelect == mDiscussSel) {
			return;
		}
		groupLV.setVisibility(View.GONE);
		discussLV.setVisibility(View.VISIBLE);
		recommendLV.setVisibility(View.GONE);
		initAnim(mSelect, mDiscussSel);
		qunType = 2;
		// The slide runs rightward when coming from the group tab and leftward when coming from
		// the recommend tab, matching the animation initAnim just built.
		if (mSelect == mgroupSel) {
			mLineLeftIv.startAnimation(moveRightAnim);
		} else {
			mLineLeftIv.startAnimation(moveLeftAnim);
		}
		mGroupBtn.setSelected(false);
		mDiscuzBtn.setSelected(true);
		mRecommendBtn.setSelected(false);
		hideMiddleProgressBar();
		if (null != discussInfos && discussInfos.isEmpty()) {
			loadDiscuzData();
		}
		mNodataBg.setVisibility(View.GONE);
		mSelect = mDiscussSel;
		Logger.debug("debug", "点击讨论组。。");
	}

	private RepeatSafeClickListener onClick = new RepeatSafeClickListener() {
		@Override
		public void avertRepeatOnClick(View v) {
			int id = v.getId();
			if (id == R.id.group_verify) {
				RelationNavigator.startGroupVerify(GroupActivity.this,
						titleTextId, mCount);
			} else if (id == R.id.no_group_data_btn) {
				// The button's current text, set by loadDiscuzData or loadGroup, decides between
				// starting a new discussion and adding a group.
				if (addGroupBtn.getText().toString().equals("创建讨论组")) {
					DiscussionParam info = new DiscussionParam(1, 1);
					ChatNavigator.jumpToChooseFriendWithFlag(GroupActivity.this, R.string.go_back, info, false);
				} else {
					RelationNavigator.startAddGroup(GroupActivity.this,
							titleTextId);
				}
			} else if (id == R.id.button_right) {
				// The right-hand title button opens the popup menu anchored below itself.
				showPopMenu(v);
			} else if (id == R.id.group_btn) {
				selectGroup();
			} else if (id == R.id.discuz_btn) {
				selectDiscuss();
			} else if (id == R.id.recommend_btn) {
				selectRecommend();
			}
		}
	};

	/**
	 * Builds a fresh three-item menu on each call; item order must stay in step with the position
	 * switch below.
	 */
	final void showPopMenu(View v) {
		List<PopupMenuItem> itemList = new ArrayList<PopupMenuItem>();
		PopupMenuItem item = new PopupMenuItem();
		item.setIconRes(R.drawable.menu_discussion_group);
		item.setTitle(getString(R.string.discussion_group));
		itemList.add(item);

		item = new PopupMenuItem();
		item.setIconRes(R.drawable.menu_search_group);
		item.setTitle("查找群");
		itemList.add(item);

		item = new PopupMenuItem();
		item.setIconRes(R.drawable.menu_create_group);
		item.setTitle("创建群");
		itemList.add(item);
		mPopMenu = new PopupMenu(this, itemList);
		mPopMenu.setItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions 0, 1 and 2 create a discussion, search for a group and create a group,
				// in the order the items were added.
				switch (position) {
				case 0:
					DiscussionParam info = new DiscussionParam(1, 1);
					ChatNavigator.jumpToChooseFriendWithFlag(GroupActivity.this, R.string.go_back, info, false);
					break;
				case 1:
					RelationNavigator.startAddGroup(GroupActivity.this,
							titleTextId);
					break;
				case 2:
					RelationNavigator.startChooseGroupType(GroupActivity.this,
							R.string.address_book_addFriend,
							2);
					break;
				default:
					break;
				}
				// The menu is dismissed after any tap, including one that matches no case.
				mPopMenu.dismissMenu();
			}
		});
		mPopMenu.showBelowView(v);
	}

	private void initAnim(int fromId, int toId) {
		// Offsets are in indicator widths: group 0, discussion 1.0, recommend 2.0. For example,
		// discussion to recommend slides from 1.0 to 2.0. Each branch sets only the animation its
		// caller is about to start, and then swaps the label sizes.
		if (fromId == mgroupSel) {
			if (toId == mDiscussSel) {
				moveRightAnim = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 1.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f);
				moveRightAnim.setDuration(mDurationTime);
				// Fill-after keeps the indicator at its end position; the next slide still starts
				// from a fixed offset, not from where the view is.
				moveRightAnim.setFillAfter(true);
				mDiscuzBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize16);
			} else {
				moveRightAnim = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, mScopeTime,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f);
				moveRightAnim.setDuration(mDurationTime);
				moveRightAnim.setFillAfter(true);
				mRecommendBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize16);
			}
			mGroupBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize15);
		} else if (fromId == mDiscussSel) {
			if (toId == mgroupSel) {
				moveLeftAnim = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF, 1.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f);
				moveLeftAnim.setDuration(mDurationTime);
				moveLeftAnim.setFillAfter(true);
				mGroupBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize16);
			} else {
				moveRightAnim = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF, 1.0f,
						Animation.RELATIVE_TO_SELF, mScopeTime,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f);
				moveRightAnim.setDuration(mDurationTime);
				moveRightAnim.setFillAfter(true);
				mRecommendBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize16);
			}
			mDiscuzBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize15);
		} else {
			if (toId == mgroupSel) {
				moveLeftAnim = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF, mScopeTime,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f);
				moveLeftAnim.setDuration(mDurationTime);
				moveLeftAnim.setFillAfter(true);
				mGroupBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize16);
			} else {
				moveLeftAnim = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF, mScopeTime,
						Animation.RELATIVE_TO_SELF, 1.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f);
				moveLeftAnim.setDuration(mDurationTime);
				moveLeftAnim.setFillAfter(true);
				mDiscuzBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize16);
			}
			mRecommendBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize15);
		}
	}

	public void recycleResource() {
	}

	/**
	 * 处理已读未读群申请数量的更新
	 */
	public void onEventMainThread(RefreshMsgCountEvent event) {
		// Only group type 1 changes the count: add raises it, any other mode lowers it. The badge
		// is redrawn in every case, so from 3, subtracting 5 leaves -2 and hides the row.
		int count = event.getCount();
		if (event.getGroupType() == 1) {
			if (event.getMode() == EditAction.add) {
				mCount += count;
			} else {
				mCount -= count;
			}
		}
		if (mCount <= 0) {
			mGroupVerify.setVisibility(View.GONE);
		} else {
			mGroupVerify.setVisibility(View.VISIBLE);
			mGroupNumber.setText("" + mCount);
		}
	}

	public void onEventMainThread(HandleNotificationEvent event) {
		// Handled notifications lower the count whatever their group type; a result at or below
		// zero hides the row.
		mCount -= event.getCount();
		if (mCount <= 0) {
			mGroupVerify.setVisibility(View.GONE);
		} else {
			mGroupVerify.setVisibility(View.VISIBLE);
			mGroupNumber.setText("" + mCount);
		}
	}

	public void onEventMainThread(ClearQunNotificationEvent event) {
		// Only the row is hidden; mCount keeps its value, so a later count event works from that
		// value.
		mGroupVerify.setVisibility(View.GONE);
	}

	public void onEventMainThread(AddQunEvent event) {
		GroupInfo info = (GroupInfo) event.getData();
		// The add happens under the groupInfos lock, and sortDataList then re-sorts and redraws
		// the list.
		synchronized (groupInfos) {
			groupInfos.add(info);
		}
		if (groupInfos != null && groupInfos.size() > 0) {
			hideMiddleProgressBar();
			mNodataBg.setVisibility(View.GONE);
			sortDataList();
			groupLV.setVisibility(View.VISIBLE);
		}
	}

	public void onEventMainThread(DeleteQunEvent event) {
		long qunId = event.getQunId();
		// Removes only the first entry with the matching id; an unknown id leaves the list as it
		// was, but the views are still refreshed.
		for (int i = 0; i < groupInfos.size(); i++) {
			if (groupInfos.get(i).getGroupId() == qunId) {
				groupInfos.remove(i);
				break;
			}
		}

		if (groupInfos != null && groupInfos.size() > 0) {
			hideMiddleProgressBar();
			mNodataBg.setVisibility(View.GONE);
			groupAdapter.notifyDataSetChanged();
			groupLV.setVisibility(View.VISIBLE);
		} else {
			hideMiddleProgressBar();
			groupLV.setVisibility(View.GONE);
			mNodataBg.setVisibility(View.VISIBLE);
		}
	}

	public void onEventMainThread(ModifyQunEvent event) {
		GroupInfo info = (GroupInfo) event.getData();
		// Only redraws the group list and hides the progress bar; groupInfos itself is not edited
		// here.
		notifyGroupList();
	}

	public void onEventMainThread(RefreshGroupListEvent event) {
		int retCode = event.getResultCode();
		// Result code 0 means success; any other code stops the refresh and shows the time-out
		// toast.
		if (retCode == 0) {
			List<GroupInfo> infoList = (List<GroupInfo>) event.getData();
			if (null != infoList && !infoList.isEmpty()) {
				groupLV.setVisibility(View.VISIBLE);
				mNodataBg.setVisibility(View.GONE);
				// The contents are replaced without sorting, unlike loadGroup, so rows show in the
				// order received.
				groupInfos.clear();
				groupInfos.addAll(infoList);
				groupLV.stopRefresh();
				notifyGroupList();
			} else {
				hideMiddleProgressBar();
				mNodataBg.onRefreshComplete();
				groupLV.stopRefresh();
				// A successful but empty refresh keeps any groups already shown and shows the
				// empty state only if there were none.
				if (groupInfos.isEmpty()) {
					groupLV.setVisibility(View.GONE);
					mNodataBg.setVisibility(View.VISIBLE);
				}
			}
		} else {
			hideMiddleProgressBar();
			groupLV.stopRefresh();
			showToastError(R.string.login_error_time_out);
		}
	}

	public void onEventMainThread(RefreshDiscussListEvent event) {
		int retCode = event.getResultCode();
		// Same handling as the group list refresh, but for discussInfos and discussLV.
		if (retCode == 0) {
			List<GroupInfo> infoList = (List<GroupInfo>) event.getData();
			if (null != infoList && !infoList.isEmpty()) {
				discussLV.setVisibility(View.VISIBLE);
				mNodataBg.setVisibility(View.GONE);
				discussLV.stopRefresh();
				discussInfos.clear();
				discussInfos.addAll(infoList);
				discussAdapter.notifyDataSetChanged();
				hideMiddleProgressBar();
			} else {
				hideMiddleProgressBar();
				mNodataBg.onRefreshComplete();
				discussLV.stopRefresh();
				if (discussInfos.isEmpty()) {
					discussLV.setVisibility(View.GONE);
					mNodataBg.setVisibility(View.VISIBLE);
				}
			}
		} else {
			hideMiddleProgressBar();
			discussLV.stopRefresh();
			showToastError(R.string.login_error_time_out);
		}
	}

	public void onEventMainThread(AddDiscussEvent event) {
		GroupInfo info = (GroupInfo) event.getData();
		String discussName = info.getGroupName();
		// A null or blank name is replaced by a default label before the item is shown.
		if (null == discussName || "".equals(discussName)) {
			info.setGroupName(getString(R.string.no_discussion_name));
		}

		// New discussions go to the top of the list and are not sorted.
		discussInfos.add(0, info);

		if (null != discussInfos && discussInfos.size() > 0) {
			hideMiddleProgressBar();
			mNodataBg.setVisibility(View.GONE);
			discussAdapter.notifyDataSetChanged();
			discussLV.setVisibility(View.VISIBLE);
		} else {
			hideMiddleProgressBar();
			discussLV.setVisibility(View.GONE);
			mNodataBg.setVisibility(View.VISIBLE);
		}
	}

	public void onEventMainThread(DeleteDiscussEvent event) {
		long id = event.getDiscussId();
		// Removes only the first discussion with the matching id; the empty state appears when
		// none remain.
		for (int i = 0; i < discussInfos.size(); i++) {
			if (id == discussInfos.get(i).getGroupId()) {
				discussInfos.remove(i);
				break;
			}
		}

		if (null != discussInfos && discussInfos.size() > 0) {
			hideMiddleProgressBar();
			mNodataBg.setVisibility(View.GONE);
			discussAdapter.notifyDataSetChanged();
			discussLV.setVisibility(View.VISIBLE);
		} else {
			hideMiddleProgressBar();
			discussLV.setVisibility(View.GONE);
			mNodataBg.setVisibility(View.VISIBLE);
		}
	}

	public void onEventMainThread(ModifyDiscussEvent event) {
		GroupInfo info = (GroupInfo) event.getData();
		long updateId = info.getGroupId();
		// Only the name is copied onto the matching existing entry; other fields of the incoming
		// info are not applied.
		for (int i = 0; i < discussInfos.size(); i++) {
			GroupInfo originalInfo = discussInfos.get(i);
			if (updateId == originalInfo.getGroupId()) {
				originalInfo.setGroupName(info.getGroupName());
				break;
			}
		}
		discussAdapter.notifyDataSetChanged();
	}
}
