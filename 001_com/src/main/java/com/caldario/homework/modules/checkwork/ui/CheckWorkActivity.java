/*
 * Lists quick works to check in a pull-to-refresh list with paging, filtered by a work type chosen
 * in a radio group. Setup runs in the BaseActivity hooks preCreate, findViews, initEvent and init,
 * and init ends by calling update. loadData first asks ObjectCache for a list cached under the
 * current work type. requestList asks QuickWorkManager for page pageIndex, with 20 items per page.
 * pageIndex is shared by refresh, load-more and the radio handler, which either reset it to 1 or
 * advance it before each request.
 */
package com.caldario.homework.modules.checkwork.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.checkwork.adapter.CheckWorkAdapter;
import com.caldario.homework.modules.checkwork.launcher.CheckWorkLauncher;
import com.caldario.zuoyelib.data.ObjectCache;
import com.caldario.zuoyelib.modules.checkwork.bean.CheckWorkInfo;
import com.caldario.zuoyelib.modules.checkwork.quickwork.QuickWorkManager;
import com.caldario.zuoyelib.ui.BaseActivity;
import com.caldario.zuoyelib.widget.listview.PullRefreshListView;
import com.caldario.zuoyelib.widget.listview.PullRefreshListener;

import java.util.ArrayList;

public class CheckWorkActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener, PullRefreshListener {
	private RadioGroup checkWorkGroup;

	/** 无数据的提示图片 */
	ImageView noDataView;

	/** 带下拉刷新的列表 */
	PullRefreshListView listView;
	CheckWorkAdapter adapter;

	/** 作业类型 */
	int workType = 8;

	/** 批改状态 */
	private int checkStatus = -1;

	/** 请求列表的页数 */
	int pageIndex = 1;

	/** 传入的作业，不为空时自动跳转到作业详情页面 */
	private CheckWorkInfo workInfo;

	@Override
	protected void preCreate() {
		Intent intent = getIntent();
		if (intent != null) {
			workInfo = (CheckWorkInfo) intent.getSerializableExtra("INTENT_FLAG_OBJ");
		}
	}

	@Override
	protected int setView() {
		return R.layout.activity_check_work;
	}

	@Override
	protected void findViews() {
		checkWorkGroup = (RadioGroup) findViewById(R.id.checkWorkGroup);
		noDataView = (ImageView) findViewById(R.id.noData);
		listView = (PullRefreshListView) findViewById(R.id.checkWorkLV);
	}

	@Override
	protected void initEvent() {
		checkWorkGroup.setOnCheckedChangeListener(this);
		listView.setPullRefreshListener(this);
		listView.setHeaderDividerVisible(false);
		listView.setOnItemClickListener(new CheckWorkItemClickListener(this));
		// The detail screen is opened only after the listeners are attached, without finishing
		// this one, so this list stays beneath it.
		if (workInfo != null) {
			CheckWorkLauncher.startWorkDetail(R.string.check_work, this, workInfo);
		}
	}

	@Override
	protected void init() {
		setTitleText(R.string.check_work);
		ArrayList<CheckWorkInfo> infoList = new ArrayList<CheckWorkInfo>();
		adapter = new CheckWorkAdapter(this, infoList, workType);
		listView.setPullLoadEnable(true);
		listView.setAdapter(adapter);
		update();
	}

	@Override
	protected void loadData() {
		showMiddleProgressBar();
		// The key joins the prefix and the type, e.g. type 1 gives "KEY_CHECK_WORK1", so each type
		// has its own cache entry.
		ObjectCache.getInstance().getObject("KEY_CHECK_WORK" + workType, new CheckWorkListCallback(this));
	}

	/**
	 * 刷新列表
	 */
	protected void requestList() {
		// While the list reloads from page 1, pull-up loading is turned off so a second page
		// cannot be requested before the first arrives.
		if (pageIndex == 1) {
			listView.setPullLoadEnable(false);
		}
		// The page size is fixed at 20, and pageIndex chooses the page.
		QuickWorkManager.getInstance().submitQuickScore(workType, -1, checkStatus, 1, "-1", pageIndex, 20,
				new CheckWorkPagingCallback(this));
	}

	/**
	 * 作业类型的选择
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (group.getId() == R.id.checkWorkGroup) {
			if (checkedId == R.id.checkWorkRadio1) {
				workType = 8;
				pageIndex = 1;
			} else if (checkedId == R.id.checkWorkRadio2) {
				workType = 1;
				pageIndex = 1;
			}
			// The old type's rows are cleared and the no-data image is shown until the new type's
			// data arrives.
			noDataView.setVisibility(View.VISIBLE);
			adapter.clear();
			adapter.setMode(workType);
			loadData();
		}
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		requestList();
	}

	@Override
	public void onLoadMore() {
		// Load-more advances the page before requesting, e.g. from 1 to 2.
		pageIndex++;
		requestList();
	}
}
