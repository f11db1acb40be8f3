/*
 * Base for the file-list fragments. onCreate retains the instance across configuration changes and
 * picks the layout: fragment_file_list, unless the subclass's setContentView returns a nonzero id.
 * onCreateView inflates that layout, then calls findViewId, initEvent and loadDate in that order,
 * so views are bound before listeners and data loading use them. Subclasses share mList,
 * jumpFromType and dataFromType.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;

import java.util.List;

public abstract class BaseFileFragment extends Fragment {
	protected List<DownLoadDetailInfo> mList;

	private int contentViewId;
	protected int jumpFromType;
	protected int dataFromType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setRetainInstance(true);
		super.onCreate(savedInstanceState);
		contentViewId = R.layout.fragment_file_list;
		if (0 != setContentView())
			contentViewId=setContentView();
	}

	/**
	 * A subclass overrides this to return a layout resource id; 0 keeps the default layout.
	 * onCreate calls it twice, so it should return the same value both times.
	 */
	protected int setContentView() {
		return 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(contentViewId, container, false);

		findViewId(v);
		initEvent();
		loadDate();
		return v;
	}

	protected abstract void loadDate();

	protected abstract void initEvent();

	protected abstract void findViewId(View v);

	protected abstract void setAdapter(int time);

	public abstract void notifyDataSetChanged();
	
	public abstract void refreshDB();
}
