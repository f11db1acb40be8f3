/*
 * Shows local files sorted into category tabs: init adds an app-category fragment to the
 * container, and showFragment swaps fragments by hiding the current one and adding the next on its
 * first use. Selection state lives in MainActivity's static fileTotalCheckList and
 * fileIsEditStatus, which init resets and which the listener classes built with this activity
 * share. updateTranspondButton enables the forward button only while that list holds entries.
 * buildMsgContents turns the checked entries into file message contents and empties the list. When
 * jumpFromType is 1, the title bar is hidden and the all-file row is not made visible.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.ui.MainActivity;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.modules.chat.bean.FileInfo;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;
import com.caldario.xixinbase.modules.chat.content.MsgContentFactory;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.widget.CategoryHeaderWidght;

import java.util.ArrayList;
import java.util.List;

public class LocalFileActivity extends BaseActivity {

	private CategoryHeaderWidght categoryHeader;
	private RelativeLayout container;
	List<DownLoadDetailInfo> appFiles;
	List<DownLoadDetailInfo> documentFiles;
	List<DownLoadDetailInfo> pictureFiles;
	List<DownLoadDetailInfo> videoAudioFiles;
	List<DownLoadDetailInfo> otherFiles;
	BaseFileFragment appFragment;
	BaseFileFragment documentFragment;
	BaseFileFragment pictureFragment;
	BaseFileFragment videoFragment;
	BaseFileFragment otherFragment;
	private android.app.FragmentTransaction transaction;
	private List<String> tabTitles;
	private Fragment currentFragment;
	LinearLayout allFileLayout;
	LinearLayout operateLayout;
	private TextView transpondButton;

	/**
	 * Stays -1 when the intent carries no INTENT_FLAG_JUMP_TYPE extra; only the value 1 changes
	 * behaviour here, in init and onSaveInstanceState.
	 */
	int jumpFromType = -1;

	@Override
	protected void preCreate() {
		super.preCreate();
		appFiles = new ArrayList<DownLoadDetailInfo>();
		documentFiles = new ArrayList<DownLoadDetailInfo>();
		pictureFiles = new ArrayList<DownLoadDetailInfo>();
		videoAudioFiles = new ArrayList<DownLoadDetailInfo>();
		otherFiles = new ArrayList<DownLoadDetailInfo>();
	}

	@Override
	protected int setView() {
		return R.layout.activity_later_file;
	}

	@Override
	protected void findViews() {
		categoryHeader = (CategoryHeaderWidght) this.findViewById(R.id.chw);
		container = (RelativeLayout) findViewById(R.id.rl_container);
		allFileLayout = (LinearLayout) findViewById(R.id.ll_all_file);
		operateLayout = (LinearLayout) findViewById(R.id.file_operate_layout);
		transpondButton = (TextView) findViewById(R.id.operate_transpond_tx);
		transpondButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initEvent() {
		setRightBtnListener(new LocalFileEditToggleListener(this));
		transpondButton
				.setOnClickListener(new LocalFileFriendSelectListener(this));
		categoryHeader.setTabSwitchListener(new LocalFileTabSwitchListener(this));
		allFileLayout.setOnClickListener(new LocalFileOpenClickListener(this));
	}

	@Override
	protected void init() {
		jumpFromType = getIntent().getIntExtra("INTENT_FLAG_JUMP_TYPE", -1);
		// The check list and edit flag are static, so they are reset here; otherwise selections
		// left by an earlier screen would carry over and enable the forward button.
		MainActivity.fileTotalCheckList.clear();
		MainActivity.fileIsEditStatus = false;
		setTitleText(R.string.local_file);
		setRightBtnText(R.string.edit);
		tabTitles = new ArrayList<String>();
		// In the fragments of this package, a data source type of 1 scans storage and 0 queries
		// the download table.
		appFragment = new AppFragment(jumpFromType, 1, appFiles);
		transaction = getFragmentManager().beginTransaction();
		transaction.add(R.id.rl_container, appFragment).commit();

		if (jumpFromType == 1) {
			hideTitleBar();
			setFlingFinish(false);
			setNeedLowerActivityAnimation(false);
		} else {
			allFileLayout.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void loadData() {
		tabTitles.add(getString(R.string.file_app));
		tabTitles.add(getString(R.string.file_document));
		tabTitles.add(getString(R.string.file_picture));
		tabTitles.add(getString(R.string.file_video_audio));
		tabTitles.add(getString(R.string.file_other));
		categoryHeader.setTabTitles(tabTitles);
	}

	/********************* FRAGMENT STAR *************************/

	void showFragment(Fragment fm) {
		// Each call begins a new transaction because a committed FragmentTransaction cannot be
		// committed again.
		transaction = getFragmentManager().beginTransaction();
		if (currentFragment != null) {
			transaction.hide(currentFragment);
		}
		currentFragment = fm;
		// A fragment is added only on its first show, since adding one that is already added
		// throws; afterwards hide and show just toggle its visibility.
		if (!fm.isAdded()) {
			transaction.add(R.id.rl_container, fm);
		}
		transaction.show(fm).commit();
	}

	/**
	 * Removes the four category fragments but keeps appFragment. removeFragment writes into the
	 * transaction field, so it must run between the beginTransaction and commit calls here.
	 */
	public void resetFragments() {
		categoryHeader.reset();
		transaction = getFragmentManager().beginTransaction();
		removeFragment(documentFragment);
		removeFragment(pictureFragment);
		removeFragment(videoFragment);
		removeFragment(otherFragment);
		transaction.commit();
	}

	private void removeFragment(Fragment fm) {
		// Null fragments (never created) and fragments that are not attached are skipped, so
		// calling this before any tab was opened is harmless.
		if (fm != null) {
			if (fm.isAdded()) {
				transaction.remove(fm);
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only in the embedded mode, and only while FileActivityGroup reports itself in the
		// foreground, are the extra fragments dropped before the state is saved.
		if (jumpFromType == 1) {
			if (FileActivityGroup.isForeground) {
				resetFragments();
			}
		}
		super.onSaveInstanceState(outState);
		Log.i("LaterFile", "onSaveInstanceState(Bundle outState)");
	}

	/**
	 * Each fragment that exists and is attached redraws its adapter; a fragment that is null or
	 * detached is skipped.
	 */
	public void notifyAllFragments() {
		notifyFragment(appFragment);
		notifyFragment(documentFragment);
		notifyFragment(pictureFragment);
		notifyFragment(videoFragment);
		notifyFragment(otherFragment);
	}

	private void notifyFragment(BaseFileFragment fragment) {
		if (fragment != null) {
			if (fragment.isAdded()) {
				fragment.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The check list is static and may change while another screen is in front, so the lists
		// and the forward button are refreshed on every resume.
		notifyAllFragments();
		updateTranspondButton();
	}

	/********************* FRAGMENT END *************************/

	public void updateTranspondButton() {
		// Both clickability and the enabled state are switched, so the button neither reacts to
		// taps nor looks active while nothing is checked.
		if (MainActivity.fileTotalCheckList == null
				|| MainActivity.fileTotalCheckList.size() == 0) {
			transpondButton.setClickable(false);
			transpondButton.setEnabled(false);
		} else {
			transpondButton.setClickable(true);
			transpondButton.setEnabled(true);
		}
	}

	/** 构造消息体 */
	final List<MsgContent> buildMsgContents() {
		List<DownLoadDetailInfo> temp = new ArrayList<DownLoadDetailInfo>();
		temp.addAll(MainActivity.fileTotalCheckList);
		List<MsgContent> contents = new ArrayList<MsgContent>();
		MainActivity.fileTotalCheckList.clear();
		for (int i = 0; i < temp.size(); i++) {
			DownLoadDetailInfo detail = temp.get(i);
			FileInfo fileInfo = (FileInfo) MsgContentFactory
					.createContent(16);
			fileInfo.setFileName(detail.getFileName());
			fileInfo.setFileLength(detail.getLength());
			fileInfo.setFileCategory(detail.getFileCategory());
			fileInfo.setFileFormat(detail.getPrefix());
			fileInfo.setFileLocalUrl(detail.getSavePath());
			fileInfo.setFileSize(detail.getSize());
			fileInfo.setFileUrl(detail.getUrl());
			contents.add(fileInfo);
		}
		return contents;
	}
}
