/*
 * Shows a fixed array of role names as checkable text rows. getView inflates
 * adapter_choose_role_item for a new row, caches its CheckedTextView in a RoleViewHolder tag and
 * sets the role text. The checked state is not changed here.
 */
package com.caldario.xixin.modules.relation.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.caldario.tp.mobile.R;

public class RoleAdapter extends BaseAdapter {
	
	private String[] roles;
	private LayoutInflater inflater;
	
	public RoleAdapter(Context context, String[] roles){
		this.roles = roles;
		// The Context must be an Activity, because the inflater comes from its getLayoutInflater.
		inflater = ((Activity)context).getLayoutInflater();
	}
	@Override
	public int getCount() {
		// roles must be non-null, since its length is read directly.
		return roles.length;
	}

	@Override
	public Object getItem(int position) {
		return roles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RoleViewHolder holder=null;
		if(convertView ==null){
			holder = new RoleViewHolder(this);
			convertView = inflater.inflate(R.layout.adapter_choose_role_item,null);
			holder.roleCheck = (CheckedTextView) convertView.findViewById(R.id.role_name);
			convertView.setTag(holder);
		}else{
			holder = (RoleViewHolder) convertView.getTag();
		}
		holder.roleCheck.setText(roles[position]);
		return convertView;
	}

}
