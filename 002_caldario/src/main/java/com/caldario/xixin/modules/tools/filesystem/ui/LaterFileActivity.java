/*
 * Lists recent files in five category tabs, each backed by a BaseFileFragment and its own list,
 * and lets the user select files to forward or delete. The selection and edit mode live in the
 * static MainActivity.fileTotalCheckList and fileIsEditStatus, which init resets and the operate
 * buttons read. init adds only the app tab's fragment, and showFragment switches tabs by hiding
 * the current fragment and showing or adding the next. Deletion runs as LaterFileDeleteTask on
 * TaskExecutor. Forwarding turns the selection into FileInfo messages for the friend picker.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.ui.MainActivity;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.modules.chat.bean.FileInfo;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;
import com.caldario.xixinbase.modules.chat.content.FileUtils;
import com.caldario.xixinbase.modules.chat.content.MsgContentFactory;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.TaskExecutor;
import com.caldario.xixinbase.widget.CategoryHeaderWidght;
import com.caldario.xixinbase.widget.CwDialog;
import com.caldario.xixinbase.widget.MenuDialog;

import java.util.ArrayList;
import java.util.List;

public class LaterFileActivity extends BaseActivity {

	private CategoryHeaderWidght categoryHeader;
	/**
	 * Shared by removeFragments and removeFragment: removeFragment adds to the transaction that
	 * removeFragments has just begun, so it is only valid inside that call.
	 */
	private FragmentTransaction transaction;

	/**
	 * Created in preCreate so they exist before init passes appFiles to AppFragment.
	 */
	List<DownLoadDetailInfo> appFiles;
	List<DownLoadDetailInfo> documentFiles;
	List<DownLoadDetailInfo> pictureFiles;
	List<DownLoadDetailInfo> videoFiles;
	List<DownLoadDetailInfo> otherFiles;

	BaseFileFragment appFragment;
	BaseFileFragment documentFragment;
	BaseFileFragment pictureFragment;
	BaseFileFragment videoFragment;
	BaseFileFragment otherFragment;

	private Fragment currentFragment;
	private RelativeLayout container;
	private List<String> categoryTitles;

	LinearLayout operateLayout;
	private TextView transpondButton;
	private TextView deleteButton;
	MenuDialog dialog;

	/**
	 * Stays -1 until init reads the intent; 1 hides the title bar and also enables fragment
	 * removal in onSaveInstanceState.
	 */
	int jumpType = -1;

	@Override
	protected void preCreate() {
		super.preCreate();
		appFiles = new ArrayList<DownLoadDetailInfo>();
		documentFiles = new ArrayList<DownLoadDetailInfo>();
		pictureFiles = new ArrayList<DownLoadDetailInfo>();
		videoFiles = new ArrayList<DownLoadDetailInfo>();
		otherFiles = new ArrayList<DownLoadDetailInfo>();
	}

	@Override
	protected int setView() {
		return R.layout.activity_later_file;
	}

	@Override
	protected void findViews() {
		categoryHeader = (CategoryHeaderWidght) findViewById(R.id.chw);
		container = (RelativeLayout) findViewById(R.id.rl_container);

		operateLayout = (LinearLayout) findViewById(R.id.file_operate_layout);
		transpondButton = (TextView) findViewById(R.id.operate_transpond_tx);
		deleteButton = (TextView) findViewById(R.id.operate_delete_tx);
		transpondButton.setVisibility(View.VISIBLE);
		deleteButton.setVisibility(View.VISIBLE);

		dialog = new MenuDialog(this);
		dialog.setCanceledOnTouchOutside(true);
	}

	@Override
	protected void initEvent() {
		setRightBtnListener(new LaterFileEditToggleListener(this));

		dialog.insertItem(0, getString(R.string.only_del_file_record),
				new LaterFileDialogNegativeListener(this));
		dialog.insertItem(1, getString(R.string.del_record_and_file),
				new LaterFileDialogPositiveListener(this));
		dialog.insertItem(2, getString(R.string.cancel),
				new LaterFileDialogDismissListener(this));
		deleteButton.setOnClickListener(new LaterFileShowDialogListener(this));
		transpondButton.setOnClickListener(new LaterFileRefreshListener(this));
		categoryHeader.setOnCategorySelectListener(new LaterFileTabSelectListener(this));
	}

	/**
	 * Runs LaterFileDeleteTask on the TaskExecutor singleton with argument 10, passing the flag
	 * through unchanged.
	 */
	void scheduleUpdate(boolean isPhysicallyDelete) {
		TaskExecutor.getInstance().execute(new LaterFileDeleteTask(this, isPhysicallyDelete),
				10);
	}

	@Override
	protected void init() {
		jumpType = getIntent().getIntExtra("INTENT_FLAG_JUMP_TYPE", -1);
		// Clearing the shared static selection keeps checks made on an earlier screen from being
		// carried into this one.
		MainActivity.fileTotalCheckList.clear();
		MainActivity.fileIsEditStatus = false;
		setTitleText(R.string.later_file);
		setRightBtnText(R.string.edit);
		categoryTitles = new ArrayList<String>();

		appFragment = new AppFragment(jumpType, 0,
				appFiles);
		transaction = getFragmentManager().beginTransaction();
		// Only the app fragment is created here; the other four fields stay null in this class,
		// and removeFragments and showAllFragments skip nulls.
		transaction.add(R.id.rl_container, appFragment).commit();
		
		// Type 1 shows this screen without its own title bar, fling-to-finish or lower-activity
		// animation.
		if (jumpType == 1) {
			hideTitleBar();
			setFlingFinish(false);
			setNeedLowerActivityAnimation(false);
		}
	}

	@Override
	protected void loadData() {
		// Titles are added in tab order: app, document, picture, video and audio, other.
		categoryTitles.add(getString(R.string.file_app));
		categoryTitles.add(getString(R.string.file_document));
		categoryTitles.add(getString(R.string.file_picture));
		categoryTitles.add(getString(R.string.file_video_audio));
		categoryTitles.add(getString(R.string.file_other));
		categoryHeader.setCategories(categoryTitles);
	}

	/**
	 * A fragment is added only the first time it is shown, so reselecting a tab does not add it to
	 * the container twice.
	 */
	void showFragment(Fragment fragment) {
		transaction = getFragmentManager().beginTransaction();
		if (currentFragment != null) {
			transaction.hide(currentFragment);
		}
		currentFragment = fragment;
		if (!fragment.isAdded()) {
			transaction.add(R.id.rl_container, fragment);
		}
		transaction.show(fragment).commit();
	}

	public void removeFragments() {
		// The app fragment is deliberately left in place, so the screen keeps one fragment after
		// the others are removed.
		categoryHeader.resetSelection();
		transaction = getFragmentManager().beginTransaction();
		removeFragment(documentFragment);
		removeFragment(pictureFragment);
		removeFragment(videoFragment);
		removeFragment(otherFragment);
		// commitAllowingStateLoss lets this commit go through even after state has been saved,
		// where a plain commit would throw.
		transaction.commitAllowingStateLoss();
	}

	private void removeFragment(Fragment fragment) {
		if (fragment != null && fragment.isAdded()) {
			transaction.remove(fragment);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Removal happens before super saves state, so the removed fragments are not written into
		// the saved state.
		if (jumpType == 1 && FileActivityGroup.isForeground) {
			removeFragments();
		}
		super.onSaveInstanceState(outState);
		Log.i("LaterFile", "onSaveInstanceState(Bundle outState)");
	}

	public void showAllFragments() {
		notifyFragment(appFragment);
		notifyFragment(documentFragment);
		notifyFragment(pictureFragment);
		notifyFragment(videoFragment);
		notifyFragment(otherFragment);
	}

	/**
	 * Fragments not yet created or not attached are skipped.
	 */
	private void notifyFragment(BaseFileFragment fragment) {
		if (fragment != null && fragment.isAdded()) {
			fragment.notifyDataSetChanged();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On every resume the fragments refresh and the buttons follow the shared selection, which
		// may have changed elsewhere.
		showAllFragments();
		updateOperateButtons();
	}

	/**
	 * 根据点击的项的个数设置按钮是否可用
	 */
	public void updateOperateButtons() {
		// Forward and delete are usable only with at least one selected file; a null or empty list
		// disables both.
		if (MainActivity.fileTotalCheckList == null
				|| MainActivity.fileTotalCheckList.size() == 0) {
			transpondButton.setClickable(false);
			transpondButton.setEnabled(false);
			deleteButton.setClickable(false);
			deleteButton.setEnabled(false);
		} else {
			transpondButton.setClickable(true);
			transpondButton.setEnabled(true);
			deleteButton.setClickable(true);
			deleteButton.setEnabled(true);
		}
	}

	final List<MsgContent> buildSelectedFiles() {
		List<DownLoadDetailInfo> fileChecked = new ArrayList<DownLoadDetailInfo>();
		// The selection is copied and then cleared, so the caller gets the messages and a second
		// call returns an empty list.
		fileChecked.addAll(MainActivity.fileTotalCheckList);

		List<MsgContent> files = new ArrayList<MsgContent>();
		MainActivity.fileTotalCheckList.clear();
		for (int i = 0; i < fileChecked.size(); i++) {
			DownLoadDetailInfo selectedFile = fileChecked.get(i);
			FileInfo file = (FileInfo) MsgContentFactory
					.createContent(16);
			file.setFileName(selectedFile.getFileName());
			file.setFileLength(selectedFile.getLength());
			file.setFileCategory(selectedFile.getFileCategory());
			file.setFileFormat(selectedFile.getPrefix());
			file.setFileLocalUrl(selectedFile.getSavePath());
			file.setFileSize(selectedFile.getSize());
			file.setFileUrl(selectedFile.getUrl());
			files.add(file);
		}

		return files;
	}

	final void forwardSelected() {
		// The first checked file with a non-null save path that is missing locally shows the
		// dialog and stops; files whose save path is null are not checked.
		for (int i = 0; i < MainActivity.fileTotalCheckList.size(); i++) {
			DownLoadDetailInfo file = MainActivity.fileTotalCheckList
					.get(i);
			if (file != null && file.getSavePath() != null
					&& !FileUtils.fileExists(file.getSavePath())) {
				CwDialog dialog = new CwDialog(this);
				dialog.setTitle("提示");
				dialog.setMessage("发送列表中存在未下载文件，点击'忽略'会跳过该文件，如需发送该文件请先下载");
				dialog.setOkButton("忽略", new LaterFileSelectFriendListener(this));
				dialog.setCancelButton("取消", null);
				dialog.show();
				return;
			}
		}
		// Reached only when every checked file with a save path exists locally.
		XiXinJumpActivityManager.jumpToSelectFriend(this,
				R.string.go_back, 1008,
				buildSelectedFiles(), 0);
	}
}
