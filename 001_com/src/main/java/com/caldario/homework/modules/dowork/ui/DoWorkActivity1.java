/*
 * Lists the user's homework in an expandable list fed by DoWorkExpandableAdapter, with a popup
 * radio menu that switches filterStatus and pull-to-refresh that pages through results. The
 * DoWorkInfo passed under "INTENT_FLAG_OBJ" starts either a quick-detail screen or a detail
 * request at startup. loadData reads a cached list keyed by the filter, while loadWorkList asks
 * WorkUploadManager for the page in pageIndex, each handing results to a callback object that
 * receives this activity. Scores returned from the screen opened with request code
 * R.anim.all_menu_in are written back into workInfo before the adapter is refreshed.
 */
package com.caldario.homework.modules.dowork.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.dowork.adapter.DoWorkExpandableAdapter;
import com.caldario.homework.modules.dowork.navigation.WorkNavigator;
import com.caldario.zuoyelib.data.ObjectCache;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkDetail;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkInfo;
import com.caldario.zuoyelib.modules.dowork.upload.WorkUploadManager;
import com.caldario.zuoyelib.ui.BaseActivity;
import com.caldario.zuoyelib.widget.gridv.OnFooterRefreshListener;
import com.caldario.zuoyelib.widget.gridv.OnHeaderRefreshListener;
import com.caldario.zuoyelib.widget.gridv.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class DoWorkActivity1 extends BaseActivity implements RadioGroup.OnCheckedChangeListener, OnHeaderRefreshListener,
		OnFooterRefreshListener {

	PullToRefreshView refreshView;
	DoWorkExpandableAdapter adapter;
	ExpandableListView listView;
	PopupWindow popupWindow;
	/**
	 * -1 matches the doWorkWait radio button and 3 matches doWorkRead; it is also appended to the
	 * cache key in loadData, so each filter has its own cached list.
	 */
	int filterStatus = -1;
	/**
	 * Set to 1 by a header refresh or filter change and raised by one on each footer pull, so two
	 * pulls from a fresh list request page 3.
	 */
	int pageIndex = 1;
	/**
	 * Null when the intent has no "INTENT_FLAG_OBJ" extra; initEvent then skips the first request,
	 * and loadDetailAt and loadAnswer need it set.
	 */
	DoWorkInfo workInfo;
	ImageView noDataView;

	@Override
	protected void preCreate() {
		Intent intent = getIntent();
		if (intent != null) {
			workInfo = (DoWorkInfo) intent.getSerializableExtra("INTENT_FLAG_OBJ");
		}
	}

	@Override
	protected int setView() {
		return R.layout.activity_do_work1;
	}

	@Override
	protected void findViews() {
		noDataView = (ImageView) findViewById(R.id.noData);
		refreshView = (PullToRefreshView) findViewById(R.id.doWorkRefresh);
		listView = (ExpandableListView) findViewById(R.id.doWorkLV);

	}

	@Override
	protected void initEvent() {
		setRightBtnListener(new ShowPopupClickListener(DoWorkActivity1.this));

		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		listView.setOnGroupClickListener(new WorkGroupClickListener(this));
		listView.setOnChildClickListener(new WorkChildClickListener(this));

		// 类型 103 的作业直接打开查看页面，其余加载第一个作业资源
		if (workInfo != null) {
			if (workInfo.getWorkType() == 103) {
				// The animation id passed here is the same value onActivityResult matches as its
				// request code.
				WorkNavigator.startDoWorkQuickDetail(R.string.check_work, DoWorkActivity1.this, workInfo, R.anim.all_menu_in);
			} else {
				loadDetailAt(0);
			}
		}
	}

	@Override
	protected void init() {
		setTitleText(R.string.my_work);
		setRightBtnBG(R.drawable.work_menu);

		View view = View.inflate(DoWorkActivity1.this, R.layout.do_work_menu_layout, null);
		RadioGroup groupMenu = (RadioGroup) view.findViewById(R.id.doWorkGroup);
		groupMenu.setOnCheckedChangeListener(DoWorkActivity1.this);

		popupWindow = new PopupWindow(view);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A non-null background, together with focusable and outside-touchable, lets a tap outside
		// the menu close the popup.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		// The adapter starts empty; rows arrive later through the callbacks started by loadData
		// and loadWorkList.
		List<DoWorkInfo> list = new ArrayList<DoWorkInfo>();
		adapter = new DoWorkExpandableAdapter(DoWorkActivity1.this, list);
		listView.setAdapter(adapter);

		update();

	}

	@Override
	protected void loadData() {
		showMiddleProgressBar();

		// Example: filterStatus -1 reads "KEY_DO_WORK_DETAIL-1" and filterStatus 3 reads
		// "KEY_DO_WORK_DETAIL3".
		ObjectCache.getInstance().getObject("KEY_DO_WORK_DETAIL" + filterStatus, new WorkGroupListCallback(this));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other checked id keeps the current filter and page but still clears the list and
		// reloads from cache.
		if (group.getId() == R.id.doWorkGroup) {
			if (checkedId == R.id.doWorkWait) {
				filterStatus = -1;
				pageIndex = 1;
			} else if (checkedId == R.id.doWorkRead) {
				filterStatus = 3;
				pageIndex = 1;
			}
			noDataView.setVisibility(View.VISIBLE);
			adapter.clear();
			popupWindow.dismiss();
			loadData();
		}
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		pageIndex = 1;
		loadWorkList();
	}

	/**
	 * 上拉加载更多数据
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		pageIndex += 1;
		loadWorkList();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case R.anim.all_menu_in:
				// 从批阅中退出，更新分数
				if (workInfo != null && data != null) {
					// Both extras default to 0, so a missing index updates the first resource.
					float score = data.getFloatExtra("HOMEWORK_SCORE", 0.0f);
					int checkFinish = data.getIntExtra("HOMEWORK_INDEX", 0);

					List<DoWorkDetail> works = workInfo.getWorkResources();

					// Type 103 gives the whole homework status 2; otherwise only the resource at
					// the returned index gets status 3. With 2 resources, index 1 updates the
					// second and index 2 changes nothing.
					if (workInfo.getWorkType() == 103) {
						workInfo.setWorkStatus(2);
						workInfo.setActualScore(score);
						adapter.notifyDataSetChanged();
					} else {
						if (works != null && !works.isEmpty() && checkFinish < works.size()) {
							DoWorkDetail detail = works.get(checkFinish);

							detail.setWorkStatus(3);
							detail.setActualScore(score);
							adapter.notifyDataSetChanged();
						}
					}
				}
			}
		}
	}

	/************************** 作业列表 ************************/

	protected void loadWorkList() {
		// Only the first page turns pull-to-load-more off before the request goes out.
		if (pageIndex == 1) {
			refreshView.setEnablePullLoadMoreDataStatus(false);
		}

		WorkUploadManager.getInstance().getWorkList(filterStatus, 1, 0L, pageIndex, 20, new PagingCallback(this));

	}

	/************************** 作业详情 ************************/

	/**
	 * 加载指定位置作业资源的详情
	 */
	void loadDetailAt(int position) {
		List<DoWorkDetail> works = workInfo.getWorkResources();

		// A null or empty resource list makes this a no-op; otherwise position must be below the
		// list size.
		if (works != null && !works.isEmpty()) {
			DoWorkDetail detail = workInfo.getWorkResources().get(position);

			setProgressBarMsg(R.string.libs_listview_header_hint_loading);
			showProgressBar();

			// A parent version id of "0" sends the resource's own versionId, any other value sends
			// the parent id: parent "0" with version "7" sends "7", parent "5" sends "5". The
			// parent id must not be null, since equals is called on it.
			String versionId = detail.getParentVersionId();
			WorkUploadManager.getInstance().getPackageDetail(detail.getPackageId(),
					versionId.equals("0") ? detail.getVersionId() : versionId,
					new DetailCheckCallback(DoWorkActivity1.this, position, detail));
		}
	}

	/**
	 * 加载答案数据
	 */
	void loadAnswer(DoWorkDetail detail) {
		// Follows the same version rule as loadDetailAt and hands the detail to WorkListCallback.
		String versionId = detail.getParentVersionId();
		WorkUploadManager.getInstance().getPackageAnswer(detail.getPackageId(),
				versionId.equals("0") ? detail.getVersionId() : versionId,
				new WorkListCallback(DoWorkActivity1.this, detail));
	}
	
}
