/*
 * Lists category-2 download entries in a sticky-header list, taken from a list passed in, from the
 * download database when dataFromType is 0, or from scanning both the external storage root and
 * the public Downloads folder when it is 1. A worker collects results into a local list and posts
 * them to mHandler, so the loaded entries reach mList only on the handler's thread, where
 * setAdapter sorts mList and attaches a new FileListAdapter after 100 ms. In database mode
 * DownloadEvent adds and removals keep the list current between EventBus registration in the
 * constructor and unregistration in onDestroy.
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

public class DocumentFragment extends BaseFileFragment implements
		OnHeaderClickListener {

	private static final String TAG = "DocumentFragment";
	StickyListHeadersListView mListView;
	FileListAdapter madapter;
	private Handler mHandler;

	public DocumentFragment() {
		mList = new ArrayList<DownLoadDetailInfo>();
		mHandler = new Handler();
	}

	public DocumentFragment(int jumpFromType, int dataFromType,
			List<DownLoadDetailInfo> list) {
		this.jumpFromType = jumpFromType;
		this.dataFromType = dataFromType;
		this.mList = (list == null ? new ArrayList<DownLoadDetailInfo>() : list);
		// setAdapter uses this handler to post the adapter swap back to the thread that built
		// the fragment.
		mHandler = new Handler();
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
		ImageView iv = (ImageView) header.findViewById(R.id.iv_cursor);
		madapter.scrollToSection(iv, (int) headerId, l, currentlySticky);
	}

	private void load() {
		// A non-empty list, such as one passed to the constructor, is shown as it is without
		// querying or scanning; an empty result leaves mList empty, so the next load tries again.
		if (mList.size() != 0) {
			setAdapter(100);
		} else {
			Log.i(TAG, "load()");
			TaskExecutor.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					// 0：从数据库读取，1：扫描存储卡
					final List<DownLoadDetailInfo> found = new ArrayList<DownLoadDetailInfo>();
					if (dataFromType == 0) {
						List<DownLoadDetailInfo> list = DownloadDao
								.queryByFromTypeAndCategory(1, 2);
						found.addAll(list);
					} else if (dataFromType == 1) {
						FileSearcher searcher = new FileSearcher();
						searcher.searchFiles(
								Environment.getExternalStorageDirectory(),
								found, true, 2, true, 1);
						searcher.searchFiles(Environment
								.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
								found, true, 2, true, 1);
					}
					// Posting makes the addAll and the sort in setAdapter run on mHandler's
					// thread, the same thread that later attaches the adapter.
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							mList.addAll(found);
							setAdapter(100);
						}
					});
				}
			}, 10);

		}
	}

	@Override
	protected void setAdapter(int delayedTime) {
		Collections.sort(mList, new DownLoadDetailInfo.MyFileComparator());
		// Category 2 here matches the DAO query and the event filter in onEventMainThread.
		madapter = new FileListAdapter(getActivity(), mList, jumpFromType,
				2, dataFromType);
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
				.queryByFromTypeAndCategory(1, 2);
		mList.addAll(list);

	}

	/**
	 * 按下载事件增删列表项，并更新adapter
	 */
	public void onEventMainThread(DownloadEvent event) {
		int type = event.getType();
		DownLoadDetailInfo downloadDetailInfo = event.getDetail();
		if (downloadDetailInfo.getFileCategory() == 2) {
			// Added entries go to the front unsorted; type 2 removes by equals; any other type
			// only triggers a redraw.
			if (type == 1) {
				mList.add(0, downloadDetailInfo);
			} else if (type == 2) {
				mList.remove(downloadDetailInfo);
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
