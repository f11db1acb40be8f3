/*
 * Browses the directory tree under a root path taken from the intent. loadPath runs
 * StorageLoadTask off the UI thread, showPathFiles hands the scanned entries to
 * StoragePathUpdateTask on the UI thread, and showList stacks a new ListView into the container
 * for each listing. Pressing back while currentPath equals rootPath closes the screen; any other
 * non-null path loads parentPath with record false.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.tools.filesystem.adapter.StorageListAdapter;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.ui.BaseActivity;

import java.util.List;

public class StorageActivity extends BaseActivity {
	RelativeLayout container;
	TextView pathText;
	String currentPath, parentPath;
	String rootPath;
	private int jumpFromType = -1;

	@Override
	protected void preCreate() {
		super.preCreate();

	}

	@Override
	protected int setView() {
		return R.layout.activity_storage;
	}

	@Override
	protected void findViews() {
		pathText = (TextView) findViewById(R.id.tv_path);
		container = (RelativeLayout) findViewById(R.id.rl_container);
	}

	@Override
	protected void initEvent() {
		setGoBackListener(new StorageBackListener(this));
	}

	@Override
	protected void init() {
		Intent intent = getIntent();
		jumpFromType = intent.getIntExtra("INTENT_FLAG_JUMP_TYPE", -1);
		// The title comes from a string resource id in the extra, or -1 when the extra is absent.
		setTitleText(intent.getIntExtra("INTENT_FLAG_TOPIC_NAME", -1));
		rootPath = intent.getStringExtra("INTENT_FLAG_PATH");
		pathText.setText(rootPath);
		currentPath = rootPath;
		// Forward loads pass record true, while back navigation in onKeyDown passes false.
		loadPath(rootPath, true);
	}

	@Override
	protected void loadData() {

	}

	public void loadPath(String path, boolean record) {
		StorageLoadTask storageLoadTask = new StorageLoadTask(this, path, record);
		executeOtherThread(storageLoadTask, 10);
	}

	/** 把扫描到的文件显示到UI */
	final void showPathFiles(String path, List<DownLoadDetailInfo> mList,
			boolean record) {
		StoragePathUpdateTask storagePathUpdateTask = new StoragePathUpdateTask(this,
				path, record, mList);
		// runOnUiThread runs the task at once when already on the UI thread, and otherwise posts
		// it.
		runOnUiThread(storagePathUpdateTask);
	}

	/** 把文件添加进列表显示 */
	final void showList(List<DownLoadDetailInfo> list) {
		LayoutInflater inflater = LayoutInflater.from(this);
		ListView lv = (ListView) inflater.inflate(
				R.layout.storage_listview_container, null);
		// Each call adds one more ListView on top of the earlier ones, so the container gains a
		// child per listing.
		container.addView(lv, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		StorageListAdapter adapter = new StorageListAdapter(this, list, jumpFromType);
		lv.setAdapter(adapter);
		// Index 0 is the first list ever added, not the new one; after two loads it is the first
		// load's list. On the first call it is the list added just above.
		ListView lastLv = (ListView) container.getChildAt(0);
		BaseAdapter lastAdapter = (BaseAdapter) lastLv.getAdapter();
		lastAdapter.notifyDataSetChanged();
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press is handled, not key repeats; if currentPath is null, neither branch
		// runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (currentPath != null && currentPath.equals(rootPath)) {
				finish();
			} else if (currentPath != null && !currentPath.equals(rootPath)) {
				loadPath(parentPath, false);
			}
		}
		return false;
	}
}
