/*
 * Wheel list adapter over AdapteBean items that can also look up a name by position. Selections go
 * to an OnBeanListener without their position, and only when both listener and bean are non-null.
 */
package com.caldario.zuoyelib.modules.assignwork.widget;

import android.content.Context;

import com.caldario.zuoyelib.bean.AdapteBean;
import com.caldario.zuoyelib.widget.wheelview.WheelListAdapter;

import java.util.List;

public class NamedBeanWheelAdapter extends WheelListAdapter<AdapteBean> {
	private List<AdapteBean> beans;
	private OnBeanListener listener;

	public NamedBeanWheelAdapter(Context context, List<AdapteBean> beans, OnBeanListener listener) {
		super(context, beans);
		this.beans = beans;
		this.listener = listener;
	}

	/**
	 * Returns an empty string for an empty list. Otherwise position must lie between 0 and size
	 * minus 1, or the list lookup throws.
	 */
	public String nameAt(int position) {
		if (beans.size() > 0) {
			return beans.get(position).getName();
		}
		return "";
	}

	@Override
	public void onItemSelected(AdapteBean bean, int position) {
		if (null != listener && null != bean) {
			listener.onBeanSelected(bean);
		}
	}

}
