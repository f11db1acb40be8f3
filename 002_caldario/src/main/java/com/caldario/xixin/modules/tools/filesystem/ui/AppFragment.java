/*
 * Lists category-1 download entries in a sticky-header list, filled from the download database
 * when dataFromType is 0 or by scanning external storage when it is 1. loadDate starts load, which
 * fills mList on a TaskExecutor worker and then calls setAdapter to sort it and post the attaching
 * of a new FileListAdapter through mHandler after a delay. In database mode the fragment registers
 * with EventBus at construction, applies DownloadEvent adds and removals to mList, and unregisters
 * in onDestroy.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.tools.filesystem.adapter.FileListAdapter;
import com.caldario.xixin.modules.tools.filesystem.launcher.FileSearcher;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.db.dao.DownloadDao;
import com.caldario.xixinbase.modules.chat.event.DownloadEvent;
import com.caldario.xixinbase.util.TaskExecutor;
import com.caldario.xixinbase.widget.headerlistview.OnHeaderClickListener;
import com.caldario.xixinbase.widget.headerlistview.StickyListHeadersListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppFragment extends BaseFileFragment implements OnHeaderClickListener {

	private static final String TAG = "AppFragment";
	StickyListHeadersListView mListView;
	FileListAdapter madapter;
	private Handler mHandler;

	public AppFragment() {
		mList = new ArrayList<DownLoadDetailInfo>();
		mHandler = new Handler();
	}

	public AppFragment(int jumpFromType, int dataFromType,
			List<DownLoadDetailInfo> list) {
		this.jumpFromType = jumpFromType;
		this.dataFromType = dataFromType;
		this.mList = (list == null ? new ArrayList<DownLoadDetailInfo>() : list);
		mHandler = new Handler();
		// Registration here and the unregister in onDestroy use the same dataFromType test, so
		// they stay paired only while dataFromType is not changed in between.
		if (this.dataFromType == 0) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void findViewId(View view) {
		mListView = (StickyListHeadersListView) view
				.findViewById(R.id.lv_file);
	}

	@Override
	protected void initEvent() {
		mListView.setOnHeaderClickListener(this);
	}

	@Override
	protected void loadDate() {
		load();
	}

	@Override
	public void onHeaderClick(StickyListHeadersListView l, View header,
			int itemPosition, long headerId, boolean currentlySticky) {
		Log.i(TAG, "onHeaderClick" + itemPosition + currentlySticky);
		ImageView iv = (ImageView) header.findViewById(R.id.iv_cursor);
		madapter.scrollToSection(iv, (int) headerId, l, currentlySticky);
	}

	private void load() {
		Log.i(TAG, "load()");
		TaskExecutor.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				// Attach delay in ms: 400 for the database, 100 or 400 for a scan depending on
				// jumpFromType, and 0 for any other dataFromType, which also leaves mList as it
				// was.
				int delayedTime = 400;
				// 0：从数据库读取
				if (dataFromType == 0) {
					List<DownLoadDetailInfo> list = DownloadDao
							.queryByFromTypeAndCategory(1, 1);
					// Locked so onEventMainThread cannot add or remove entries between the clear
					// and the refill.
					synchronized (mList) {
						mList.clear();
						mList.addAll(list);
					}
				} else {
					delayedTime = 0;
					// 1：扫描存储卡
					if (dataFromType == 1) {
						if (jumpFromType == 1)
							delayedTime = 100;
						else
							delayedTime = 400;
						mList.clear();
						FileSearcher searcher = new FileSearcher();
						searcher.searchFiles(
								Environment.getExternalStorageDirectory(),
								mList, true, 1, true, 2);
					}
				}
				// Runs on the worker thread, so the sort happens here and only the attach step is
				// handed to mHandler.
				setAdapter(delayedTime);
			}
		}, 10);

	}

	@Override
	protected void setAdapter(int delayedTime) {
		synchronized (mList) {
			Collections.sort(mList, new DownLoadDetailInfo.MyFileComparator());
		}

		// madapter is replaced at once, so notifyDataSetChanged and onHeaderClick use the new
		// adapter even before the posted runnable attaches it.
		madapter = new FileListAdapter(this.getActivity(), mList,
				jumpFromType, 1, dataFromType);
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				mListView.setAdapter(madapter);
			}
		}, delayedTime);
	}

	@Override
	public void notifyDataSetChanged() {
		if (madapter != null)
			madapter.notifyDataSetChanged();
	}

	/**
	 * 从数据库重新加载列表
	 */
	@Override
	public void refreshDB() {
		// Replaces the contents without notifying the adapter, so notifyDataSetChanged must follow
		// for the list to redraw.
		mList.clear();
		List<DownLoadDetailInfo> list = DownloadDao
				.queryByFromTypeAndCategory(1, 1);
		mList.addAll(list);
	}

	/**
	 * 按下载事件增删列表项，并更新adapter
	 */
	public void onEventMainThread(DownloadEvent event) {
		int type = event.getType();
		DownLoadDetailInfo downloadDetailInfo = event.getDetail();
		// Only category-1 entries belong here; events for other categories change nothing and
		// trigger no redraw.
		if (downloadDetailInfo.getFileCategory() == 1) {
			synchronized (mList) {
				if (type == 1) {
					// New entries go to the front and are not re-sorted; type 2 removes by equals,
					// and any other type changes nothing but still notifies the adapter.
					mList.add(0, downloadDetailInfo);
				} else if (type == 2) {
					mList.remove(downloadDetailInfo);
				}
			}
			notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (dataFromType == 0) {
			EventBus.getDefault().unregister(this);
		}
	}

}
