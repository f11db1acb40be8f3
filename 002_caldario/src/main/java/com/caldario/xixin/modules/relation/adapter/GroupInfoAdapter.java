/*
 * Lists groups with a name, a member count against the maximum, and an avatar. Rows are recycled
 * through a GroupInfoViewHolder kept in each view's tag. The group list is held by reference, so
 * the caller's changes appear after notifyDataSetChanged.
 */
package com.caldario.xixin.modules.relation.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.util.AppConfig;

import java.util.List;

public class GroupInfoAdapter extends BaseAdapter {

	private List<GroupInfo> groups;
	private LayoutInflater inflater;
	private Activity activity;

	public GroupInfoAdapter(Activity activity, List<GroupInfo> groups) {
		this.groups = groups;
		this.inflater = LayoutInflater.from(activity);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return null == groups ? 0 : groups.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this expects a non-null list and a position below getCount.
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are the group's class id, not the position, so an id stays with its group when
		// the list order changes.
		return groups.get(position).getClassId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parentView) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_item_add_group, null);
			GroupInfoViewHolder holder = new GroupInfoViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.add_group_right_item_name);
			holder.countView = (TextView) convertView.findViewById(R.id.add_group_right_item_count);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.add_group_right_item_face);
			convertView.setTag(holder);
		}
		// On both fresh and recycled rows the holder is read back from the tag. A position at or
		// past the list size leaves the view as it was last drawn.
		if (position < groups.size()) {
			GroupInfoViewHolder holder = (GroupInfoViewHolder) convertView.getTag();
			GroupInfo group = groups.get(position);
			holder.nameView.setText(group.getClassName());
			// The count text fills the group_members format with the current count turned into a
			// string and the maximum. For example, count 12 and maximum 50 pass the values "12"
			// and 50.
			holder.countView.setText(activity.getString(R.string.group_members, group.getCount() + "", group.getMaxMem()));
			ImageLoader.getInstance().displayImage(group.getClassAvatar(), new ImageViewAware(holder.avatarView), AppConfig.defaultOptions, AppConfig.getDisplayOptions(), null);
		}
		return convertView;
	}

}
