/*
 * Lists family works to check for one class and one work type. The class is picked from a
 * drop-down menu opened by the title bar's right button. init keeps only the stored classes with
 * certain roles. It builds one menu item per kept class in the same order as classList, so
 * selectedClassIndex indexes both lists, and then calls update. loadData reads a list cached per
 * work type and class id, and requestList pages through WorkUploadManager with 20 items per page.
 * loadData and requestList check classList for emptiness first, because selectedClassIndex would
 * otherwise point past its end.
 */
package com.caldario.homework.modules.checkwork.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.dowork.adapter.DoWorkAdapter;
import com.caldario.zuoyelib.data.ContentDataManager;
import com.caldario.zuoyelib.data.ObjectCache;
import com.caldario.zuoyelib.bean.ClassBean;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkInfo;
import com.caldario.zuoyelib.modules.dowork.upload.WorkUploadManager;
import com.caldario.zuoyelib.ui.BaseActivity;
import com.caldario.zuoyelib.widget.PopMenu;
import com.caldario.zuoyelib.widget.PopMenuItem;
import com.caldario.zuoyelib.widget.listview.PullRefreshListView;
import com.caldario.zuoyelib.widget.listview.PullRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FamilyCheckWorkActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener, PullRefreshListener {
	/** 选择班级的弹出窗口 */
	PopMenu classPopup;

	/** 班级列表 */
	List<ClassBean> classList = new ArrayList<ClassBean>();

	/** 班级标题项 */
	private List<PopMenuItem> classItems = new ArrayList<PopMenuItem>();

	/** 选中的班级索引 */
	int selectedClassIndex;

	private RadioGroup checkWorkGroup;

	/** 无数据的提示图片 */
	ImageView noDataView;

	/** 带下拉刷新的列表 */
	PullRefreshListView listView;
	DoWorkAdapter adapter;

	/**
	 * The initial 7 matches the first radio button, and the second button sets 0.
	 */
	int workType = 7;

	/** 请求列表的页数 */
	int pageIndex = 1;

	@Override
	protected int setView() {
		return R.layout.activity_family_check_work;
	}

	@Override
	protected void findViews() {
		checkWorkGroup = (RadioGroup) findViewById(R.id.familyCheckWorkGroup);
		noDataView = (ImageView) findViewById(R.id.noData);
		listView = (PullRefreshListView) findViewById(R.id.familyCheckWorkLV);
	}

	@Override
	protected void initEvent() {
		setRightBtnListener(new FamilyCheckWorkClickListener(this));
		checkWorkGroup.setOnCheckedChangeListener(this);
		listView.setPullRefreshListener(this);
		listView.setHeaderDividerVisible(false);
		listView.setOnItemClickListener(new FamilyCheckWorkItemClickListener(
				this));
	}

	@Override
	protected void init() {
		setTitleText(R.string.check_work);
		List<ClassBean> beans = ContentDataManager.getInstance().queryClasses(
				this);
		// 只保留角色为 104、105、146 的班级
		for (ClassBean classBean : beans) {
			// A class with any other role gets neither a list entry nor a menu item, which keeps
			// classList and classItems aligned.
			if (classBean.getRole() == 104 || classBean.getRole() == 105
					|| classBean.getRole() == 146) {
				classList.add(classBean);
				PopMenuItem classItem = new PopMenuItem();
				classItem.setTitle(classBean.getName());
				classItems.add(classItem);
			}
		}
		// 设置选择的班级
		if (!classList.isEmpty()) {
			// With no kept class the right button keeps its default text and gets no drop arrow.
			setRightBtnText(classList.get(selectedClassIndex).getName());
			setRightBtnBG(R.drawable.drop_arrow);
		}

		ArrayList<DoWorkInfo> infoList = new ArrayList<DoWorkInfo>();
		adapter = new DoWorkAdapter(this, infoList);
		listView.setPullLoadEnable(true);
		listView.setAdapter(adapter);
		update();
	}

	@Override
	protected void loadData() {
		// 禁用上拉加载功能
		listView.setPullLoadEnable(false);
		// 显示选择班级按钮的加载进度条
		if (!classList.isEmpty()) {
			// The progress indicator on the right button keeps the current class name visible
			// while data loads.
			showRightProgressBar(classList.get(selectedClassIndex).getName());
		}
		if(!classList.isEmpty()){
			// Key example: type 7 with class id 42 gives "KEY_FAMILY_CHECK_WORK7,42", so every
			// type and class pair has its own cache entry.
			ObjectCache.getInstance().getObject(
					"KEY_FAMILY_CHECK_WORK" + workType + ","
							+ classList.get(selectedClassIndex).getId(),
					new FamilyCheckWorkListCallback(this));
		}
	}

	/**
	 * 刷新列表
	 */
	final void requestList() {
		if (pageIndex == 1) {
			listView.setPullLoadEnable(false);
		}
		// With no class there is nothing to request.
		if (classList.isEmpty()) {
			// No callback will arrive in this case, so the pull indicator is stopped here before
			// returning.
			listView.stopRefresh();
			return;
		}
		// The second argument is fixed at 1 and the page size at 20, and pageIndex and the
		// selected class decide what is fetched.
		WorkUploadManager.getInstance().getWorkList(workType, 1,
				classList.get(selectedClassIndex).getId(), pageIndex, 20,
				new FamilyCheckWorkPagingCallback(this));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (group.getId() == R.id.familyCheckWorkGroup) {
			if (checkedId == R.id.familyCheckWorkRadio1) {
				workType = 7;
				pageIndex = 1;
			} else if (checkedId == R.id.familyCheckWorkRadio2) {
				workType = 0;
				pageIndex = 1;
			}
			// Unlike the teacher list, the adapter mode is not changed here. Only the rows are
			// cleared and reloaded for the new type.
			noDataView.setVisibility(View.VISIBLE);
			adapter.clear();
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
		pageIndex++;
		requestList();
	}

	/**
	 * 选择要获取数据的班级
	 */
	final void showClassPopup() {
		// The menu is built on first open and reused after that. It drops down under the right
		// button, 200 wide with wrap-content height.
		if (classPopup == null) {
			classPopup = new PopMenu(FamilyCheckWorkActivity.this, classItems);
			classPopup
					.setOnItemClickListener(new FamilyClassItemClickListener(
							this));
		}
		classPopup.showDropDown(getRightBtn(), 200, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
