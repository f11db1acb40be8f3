/*
 * Holds one app center row's views and its reused click listener. AppCenterAdapter.initViewHolder
 * fills it, and it is kept in the row view's tag.
 */
package com.caldario.xixin.modules.desk.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class AppViewHolder {
	TextView openButton;
	ImageView icon;
	ProgressBar progressBar;
	TextView nameView;
	TextView sizeView;
	TextView typeView;
	/**
	 * Created once per inflated row and pointed at the new position on every bind.
	 */
	AppClickListener clickListener;
	
	final AppCenterAdapter adapter;
	
	
	public AppViewHolder(AppCenterAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView getOpenButton() {
		return openButton;
	}
	
	public ProgressBar getProgressBar() {
		return progressBar;
	}
}
