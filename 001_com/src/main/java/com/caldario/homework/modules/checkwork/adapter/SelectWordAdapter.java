/*
 * Backs a list of check box rows, one per WorkDetailBase, each showing the submitter's name and
 * the item's isCheck state. getView inflates select_word_item only when no recycled view is given,
 * keeping the looked-up views in a SelectWordViewHolder stored as the view's tag. The details list
 * is kept by reference, so changes to it show on the next redraw.
 */
package com.caldario.homework.modules.checkwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.modules.checkwork.bean.WorkDetailBase;

import java.util.List;

public class SelectWordAdapter extends BaseAdapter{
	private Context context;
	private List<WorkDetailBase> details;
	
	public SelectWordAdapter(Context context,List<WorkDetailBase> details) {
		this.context=context;
		this.details=details;
	}
	
	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectWordViewHolder holder = null;
		if(convertView==null){
			holder=new SelectWordViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.select_word_item, null);
			holder.checkBox=(CheckBox)convertView.findViewById(R.id.item_check);
			holder.wordText=(TextView)convertView.findViewById(R.id.word_tv);
			convertView.setTag(holder);
		}else{
			holder=(SelectWordViewHolder)convertView.getTag();
		}
		
		// Check state and name are set from the item on every bind, so a recycled row never keeps
		// what it showed for an earlier item.
		WorkDetailBase detail=details.get(position);
		holder.checkBox.setChecked(detail.isCheck());
		holder.wordText.setText(detail.getSubmitUserName());
		
		
		return convertView;
	}

}
