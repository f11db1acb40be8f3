/*
 * Lists files of category 3 in a sticky-header list. With dataFromType 0 it reads the download
 * table and then follows EventBus download events; with 1 it scans the external storage root plus
 * the public DCIM, Pictures and Download directories. Loading runs on TaskExecutor, mList is
 * sorted in place with MyFileComparator under its lock, and setting the adapter on the list view
 * is posted to mHandler after a delay. mList may be the caller's own list and is changed in place.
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

public class PictureFragment extends BaseFileFragment implements
		OnHeaderClickListener {
	private static final String TAG = "PictureFragment";
	StickyListHeadersListView mListView;
	FileListAdapter madapter;
	private Handler mHandler;

	/**
	 * This constructor leaves jumpFromType and dataFromType unassigned here and never registers
	 * with EventBus.
	 */
	public PictureFragment() {
		mList = new ArrayList<DownLoadDetailInfo>();
		// A Handler built without a Looper binds to the current thread's looper, so setAdapter's
		// delayed post runs on the thread that constructed this fragment.
		mHandler = new Handler();
	}

	public PictureFragment(int jumpFromType, int dataFromType,
			List<DownLoadDetailInfo> list) {
		this.jumpFromType = jumpFromType;
		this.dataFromType = dataFromType;
		// A null list becomes an empty one; otherwise the caller's list is kept and shares every
		// change made here.
		mList = list == null ? new ArrayList<DownLoadDetailInfo>() : list;
		mHandler = new Handler();
		// Registration depends on dataFromType, and onDestroy unregisters under the same test;
		// both must keep matching.
		if (this.dataFromType == 0) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void findViewId(View view) {
		mListView = (StickyListHeadersListView) view.findViewById(R.id.lv_file);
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
		ImageView icon = (ImageView) header.findViewById(R.id.iv_cursor);
		madapter.scrollToSection(icon, (int) headerId, l, currentlySticky);
	}

	private void load() {
		// A list that already holds entries is shown after 100 ms, without a new query or scan.
		if (mList.size() != 0) {
			setAdapter(100);
		} else {
			Log.i(TAG, "load()");
			TaskExecutor.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					if (dataFromType == 0) {
						List<DownLoadDetailInfo> list = DownloadDao
								.queryByFromTypeAndCategory(1, 3);
						synchronized (mList) {
							mList.addAll(list);
						}

						//文件查询
					} else if (dataFromType == 1) {
						// Unlike the table branch, each scan adds into mList directly without
						// taking its lock, and the list fills over four passes.
						FileSearcher s = new FileSearcher();
						// 查询文件并传入List中（全文件，按文件类型查询，查询下载目录路径）
						s.searchFiles(Environment.getExternalStorageDirectory(),
								mList, true, 3,
								false, 1);

						//手机多媒体文件查询
						s.searchFiles(
								Environment
										.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
								mList, true, 3,
								true, 3);
						// The Pictures scan uses the same arguments as the DCIM scan; the root and
						// Download scans pass different last two arguments.
						s.searchFiles(
								Environment
										.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
								mList, true, 3,
								true, 3);
						
						s.searchFiles(
								Environment
										.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
								mList, true, 3,
								true, 1);

					}
					// Runs on the worker thread for both sources, so sorting and adapter creation
					// happen off the main thread.
					setAdapter(100);
				}
			}, 10);
		}
	}

	@Override
	protected void setAdapter(int time) {
		// The sort takes the list's lock, so it cannot interleave with the event handler's locked
		// insert or remove.
		synchronized (mList) {
			Collections.sort(mList, new DownLoadDetailInfo.MyFileComparator());
		}

		madapter = new FileListAdapter(getActivity(), mList, jumpFromType, 3, dataFromType);

		// After `time` milliseconds, on the handler's thread, the list view gets the adapter built
		// just above.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mListView.setAdapter(madapter);
			}
		}, time);
	}

	@Override
	public void notifyDataSetChanged() {
		// madapter is null until the first setAdapter, so an early call does nothing.
		if (madapter != null) {
			madapter.notifyDataSetChanged();
		}
	}

	@Override
	public void refreshDB() {
		// Reloads from the download table without notifying the adapter; a later
		// notifyDataSetChanged shows the new rows.
		mList.clear();
		List<DownLoadDetailInfo> list = DownloadDao
				.queryByFromTypeAndCategory(1, 3);
		mList.addAll(list);
	}

	/**
	 * Type 1 puts the new record at the top, type 2 removes an equal record, and other types or
	 * categories leave the list as it is.
	 */
	public void onEventMainThread(DownloadEvent event) {
		int type = event.getType();
		DownLoadDetailInfo detail = event.getDetail();
		if (detail.getFileCategory() == 3) {
			synchronized (mList) {
				if (type == 1) {
					mList.add(0, detail);
				} else if (type == 2) {
					mList.remove(detail);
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
