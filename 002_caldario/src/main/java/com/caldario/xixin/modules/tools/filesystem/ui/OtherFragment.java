/*
 * Lists files of category 5 in a sticky-header list, from one of two sources. With dataFromType 0
 * it reads the download table and then follows EventBus download events; with 1 it scans the
 * external storage root and the public Download directory. Loading runs on TaskExecutor, mList is
 * sorted in place with MyFileComparator, and setting the adapter on the list view is posted to
 * mHandler after a delay. mList may be the caller's own list and is changed in place.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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

public class OtherFragment extends BaseFileFragment implements
		AdapterView.OnItemClickListener, OnHeaderClickListener {
	private static final String TAG = "OtherFragment";
	StickyListHeadersListView mListView;
	FileListAdapter madapter;
	private Handler mHandler;

	/**
	 * This constructor leaves jumpFromType and dataFromType unassigned here and never registers
	 * with EventBus.
	 */
	public OtherFragment() {
		mList = new ArrayList<DownLoadDetailInfo>();
		// A Handler built without a Looper binds to the constructing thread's looper, so
		// construction has to happen on the main thread for setAdapter's post to touch the view
		// safely.
		mHandler = new Handler();
	}

	public OtherFragment(int jumpFromType, int dataFromType,
			List<DownLoadDetailInfo> list) {
		this.jumpFromType = jumpFromType;
		this.dataFromType = dataFromType;
		// A null list is replaced with an empty one; otherwise the caller's list is kept, so the
		// caller sees every entry added or removed here.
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
		mListView.setOnItemClickListener(this);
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.i(TAG, "onItemClick" + position);
	}

	private void load() {
		// A list that already holds entries is shown as it is, after 100 ms, without a new query
		// or scan.
		if (mList.size() != 0) {
			setAdapter(100);
		} else {
			Log.i(TAG, "loado()");
			TaskExecutor.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					// Results are collected in a local list and merged into mList under its lock
					// in one step, so mList is not grown piecemeal during a long scan.
					ArrayList<DownLoadDetailInfo> found = new ArrayList<DownLoadDetailInfo>();
					if (dataFromType == 0) {
						// Category 5 here matches the category that onEventMainThread filters for.
						List<DownLoadDetailInfo> list = DownloadDao
								.queryByFromTypeAndCategory(1, 5);
						found.addAll(list);

					} else if (dataFromType == 1) {
						FileSearcher s = new FileSearcher();
						// 查询文件并传入List中（全文件，按文件类型查询，查询下载目录路径）

						s.searchFiles(Environment.getExternalStorageDirectory(),
								found, true, 5, true,
								1);

						s.searchFiles(
								Environment
										.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
								found, true, 5, true,
								1);

					}
					synchronized (mList) {
						mList.addAll(found);
						// Runs on the worker thread: sorting and building the adapter happen here,
						// and only the list view update is posted to the main thread.
						setAdapter(100);
					}
				}
			}, 10);
		}
	}

	@Override
	protected void setAdapter(int time) {
		// Sorts the shared list itself, so a list passed in by the caller is reordered too.
		Collections.sort(mList, new DownLoadDetailInfo.MyFileComparator());

		madapter = new FileListAdapter(getActivity(), mList, jumpFromType, 5, dataFromType);

		// postDelayed waits `time` milliseconds before the view gets its adapter; load always
		// passes 100.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mListView.setAdapter(madapter);
			}
		}, time);
	}

	@Override
	public void notifyDataSetChanged() {
		// madapter stays null until setAdapter first runs, so notifying before loading does
		// nothing.
		if (madapter != null) {
			madapter.notifyDataSetChanged();
		}
	}

	@Override
	public void refreshDB() {
		// Replaces the contents from the download table without notifying the adapter; a later
		// notifyDataSetChanged shows the new rows.
		mList.clear();
		List<DownLoadDetailInfo> list = DownloadDao
				.queryByFromTypeAndCategory(1, 5);
		mList.addAll(list);
	}

	/**
	 * EventBus delivers this on the main thread. Type 1 inserts at the top, type 2 removes by
	 * equals, and other types change nothing; for example, a category 3 event is ignored entirely.
	 */
	public void onEventMainThread(DownloadEvent event) {
		int type = event.getType();
		DownLoadDetailInfo detail = event.getDetail();
		if (detail.getFileCategory() == 5) {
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
