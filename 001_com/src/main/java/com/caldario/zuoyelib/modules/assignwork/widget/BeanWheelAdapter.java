/*
 * Wheel list adapter over AdapteBean items that passes each selection, with its position, to an
 * OnBeanPositionListener. A selection is dropped when the listener or the selected bean is null.
 */
package com.caldario.zuoyelib.modules.assignwork.widget;

import android.content.Context;

import com.caldario.zuoyelib.bean.AdapteBean;
import com.caldario.zuoyelib.widget.wheelview.WheelListAdapter;

import java.util.List;

public class BeanWheelAdapter extends WheelListAdapter<AdapteBean>{
	private List<AdapteBean> beans;
	private OnBeanPositionListener listener;
	
	public BeanWheelAdapter(Context context, List<AdapteBean> beans, OnBeanPositionListener listener) {
		super(context, beans);
		this.beans = beans;
		this.listener = listener;
	}

	@Override
	public void onItemSelected(AdapteBean bean, int position) {
		if(null != listener && null != bean){
			listener.onBeanSelected(bean, position);
		}
	}
	

}
