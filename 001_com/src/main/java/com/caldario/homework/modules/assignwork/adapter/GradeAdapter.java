/*
 * Shows a list of CheckableItem entries as rows with an avatar, name and check box. The mode fixed
 * at construction chooses how avatars load: mode 0 uses the failure display options, mode 1 picks
 * options by item type, and other modes load no avatar. clearItems and replaceItems change the
 * held list in place and then refresh the view.
 */
package com.caldario.homework.modules.assignwork.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.zuoyelib.click.CheckableItem;
import com.caldario.zuoyelib.utils.ContentProviderConfig;

import java.util.ArrayList;
import java.util.List;

public class GradeAdapter extends BaseAdapter
{
	private Context context;
	private List<CheckableItem> items;
	private int mode;
	
	public GradeAdapter(Context context, List<CheckableItem> items, int mode) {
		this.context = context;
		this.items = items;
		this.mode = mode;
		
		
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return items.get(position).getId();
	}
	
	public void clearItems() {
		if(items != null && !items.isEmpty()) {
			items.clear();
			notifyDataSetChanged();
		}
	}
	
	public void replaceItems(List<CheckableItem> items) {
		if(this.items != null) {
			// The argument is copied first, so passing the adapter's own list does not empty it
			// before addAll. If the current list is null, the call has no effect.
			List<CheckableItem> copy = new ArrayList<CheckableItem>(items);
			this.items.clear();
			this.items.addAll(copy);
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GradeViewHolder holder = null;
		
		if(convertView == null) {
			holder = new GradeViewHolder(this);
			convertView = View.inflate(context, R.layout.assign_grade_item, null);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_check);
			convertView.setTag(holder);
		} else {
			holder = (GradeViewHolder) convertView.getTag();
		}

		CheckableItem item = items.get(position);
		// In mode 1, type 6 items get the administration options and all other items get the
		// virtual options. In any mode besides 0 and 1, the avatar view keeps whatever image the
		// recycled row had.
		switch(mode) {
			case 0:
				ImageLoader.getInstance().displayImage(item.getAvatar(), holder.avatarView, ContentProviderConfig.getFailedOptions());
				break;
			case 1:
				DisplayOptions options = item.getType() == 6 ? 
						ContentProviderConfig.getAdministrationOptions() : ContentProviderConfig.getVirtualOptions();
				ImageLoader.getInstance().displayImage(item.getAvatar(), holder.avatarView, options);
				break;
		}
		
		holder.nameView.setText(item.getName());
		holder.checkBox.setChecked(item.isCheck());
		
		return convertView;
	}

}
