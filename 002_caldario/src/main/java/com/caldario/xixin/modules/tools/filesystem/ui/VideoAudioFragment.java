/*
 * Shows the files of category 4 in a sticky-header list. With dataFromType 0 it lists download
 * records of from type 1 and follows DownloadEvents. With 1 it scans external storage and the
 * app's file directory. Loading runs on TaskExecutor and results come back through mHandler.
 * setAdapter sorts mList, builds a new FileListAdapter and attaches it after a delay.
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
import com.caldario.xixinbase.bean.DownLoadDetailInfo.MyFileComparator;
import com.caldario.xixinbase.db.dao.DownloadDao;
import com.caldario.xixinbase.modules.chat.event.DownloadEvent;
import com.caldario.xixinbase.util.FileStorage;
import com.caldario.xixinbase.util.TaskExecutor;
import com.caldario.xixinbase.widget.headerlistview.OnHeaderClickListener;
import com.caldario.xixinbase.widget.headerlistview.StickyListHeadersListView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoAudioFragment extends BaseFileFragment implements OnHeaderClickListener{
	private static final String TAG="VideoAudioFragment";
	
	StickyListHeadersListView mListView;
	FileListAdapter madapter;
	/**
	 * Bound to the Looper of the thread that constructs the fragment; posted runnables run there.
	 */
	private Handler mHandler;

	/**
	 * Starts with an empty list and leaves jumpFromType and dataFromType at their default of 0.
	 */
	public VideoAudioFragment() {
		this.mList=new ArrayList<DownLoadDetailInfo>();
		this.mHandler=new Handler();
	}
	/**
	 * A null list becomes a new empty list. A non-null list is kept by reference, so this fragment
	 * sorts, adds to and removes from the caller's own list. Only dataFromType 0 registers with
	 * EventBus.
	 */
	public VideoAudioFragment(int jumpFromType, int dataFromType, List<DownLoadDetailInfo> mList2) {

		this.jumpFromType=jumpFromType;
		this.dataFromType = dataFromType;
		this.mList=(mList2==null)?new ArrayList<DownLoadDetailInfo>(): mList2;
		this.mHandler=new Handler();
		if (this.dataFromType == 0) {
			EventBus.getDefault().register(this);
		} 
	}
	
	@Override
	protected void findViewId(View v) {
		mListView = (StickyListHeadersListView) v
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
	public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
		ImageView arrow = (ImageView) header.findViewById(R.id.iv_cursor);
		// headerId is cast to int and passed as the section index, together with the header's
		// arrow view.
		madapter.scrollToSection(arrow, (int)headerId, l, currentlySticky);
	
	}
	
	private void load(){
		// A non-empty list skips loading and is shown after 100 ms. An empty list triggers the
		// background load.
		if(mList.size()!=0){
			setAdapter(100);
		}else{
			Log.i(TAG, "load()");
			// The query or scan runs on the executor and fills a separate list. The results are
			// added to mList and setAdapter is called through mHandler.
			TaskExecutor.getInstance().execute(new Runnable() {
				
				@Override
				public void run() {
					final List<DownLoadDetailInfo> loaded=new ArrayList<DownLoadDetailInfo>();
					if(dataFromType == 0){
						// Arguments are from type 1 and category 4; the 4 matches the category
						// check in onEventMainThread.
						List<DownLoadDetailInfo> list=DownloadDao.queryByFromTypeAndCategory(1, 4);
						loaded.addAll(list);
					}else if(dataFromType == 1){
						FileSearcher finder = new FileSearcher();
						// Both scans fill the same loaded list, storage root first, then the app
						// file path. Any other dataFromType leaves the list empty.
						finder.searchFiles(Environment
								.getExternalStorageDirectory(), loaded, true,4,true,3);
						finder.searchFiles(new File(
								FileStorage.getFilePath()), loaded,
								true, 4, true,1);
					}
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							// mList is only changed on the handler's thread, never on the executor
							// thread.
							mList.addAll(loaded);
							setAdapter(100);
						}
					});
				}
			}, 10);
		}
	}

	@Override
	protected void setAdapter(final int time) {
		// Sorts mList in place. A new adapter is built on each call; only attaching it is delayed
		// by time milliseconds, e.g. 100 from load.
		Collections.sort(mList, new MyFileComparator());
		madapter=new FileListAdapter(getActivity(), mList,jumpFromType,4, dataFromType);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mListView.setAdapter(madapter);
			}
		}, time);
	}

	@Override
	public void notifyDataSetChanged() {
		// Does nothing until setAdapter has built an adapter.
		if(madapter!=null){
			madapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void refreshDB() {
		
		// Always reloads from type 1 and category 4, whatever dataFromType is. It runs on the
		// calling thread and does not notify the adapter.
		mList.clear();
		List<DownLoadDetailInfo> list=DownloadDao.queryByFromTypeAndCategory(1, 4);
		mList.addAll(list);
	}
	
	/**
	 * EventBus delivers this on the main thread. Only category 4 events matter: type 1 inserts at
	 * the top without re-sorting, and type 2 removes by equals. Any other type still triggers a
	 * notify.
	 */
	public void onEventMainThread(DownloadEvent event){
		int actionType=event.getType();
		DownLoadDetailInfo info=event.getDetail();
		if(info.getFileCategory() == 4){
			if(actionType==1){
				mList.add(0, info);
			}else if(actionType==2){
				mList.remove(info);
			}
			notifyDataSetChanged();
		}
	}
	/**
	 * Unregisters only when dataFromType is 0, the same condition the constructor uses for
	 * registering.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (dataFromType == 0) {
			EventBus.getDefault().unregister(this);
		}
	}
}
