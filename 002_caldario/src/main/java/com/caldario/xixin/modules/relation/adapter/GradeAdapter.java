/*
 * Lists grade names from a string list as single text rows. getView inflates adapter_choose_grade
 * only when it gets no recycled view, and keeps the TextView in a GradeViewHolder tag. On each
 * call it sets the row text, using an empty string for a null entry.
 */
package com.caldario.xixin.modules.relation.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;

import java.util.List;

public class GradeAdapter extends BaseAdapter {
    private List<String> grades;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Takes an Activity, which is stored as a plain Context and used to create the inflater.
     */
    public GradeAdapter(List<String> grades,Activity context){
    	this.grades=grades;
    	this.context=context;
    	inflater=LayoutInflater.from(context);
    }
	@Override
	public int getCount() {
		// A null list counts as empty.
		return grades==null?0:grades.size();
	}

	@Override
	public Object getItem(int position) {
		return grades==null?null:grades.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GradeViewHolder gradeViewHolder=null;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.adapter_choose_grade, null);
			gradeViewHolder=new GradeViewHolder();
			gradeViewHolder.nameView=(TextView) convertView.findViewById(R.id.tv_grade_name);
			convertView.setTag(gradeViewHolder);
		}else {
			gradeViewHolder=(GradeViewHolder) convertView.getTag();
		}
		Logger.debug("debug", ""+grades.size());
		// A null entry clears the text, so a recycled row does not keep an earlier grade name.
		if(position<0||grades.get(position)!=null){
			gradeViewHolder.nameView.setText(grades.get(position));
		}else {
			gradeViewHolder.nameView.setText("");
		}
		return convertView;
	}

}
