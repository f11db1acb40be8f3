/*
 * Lists groups from a GroupInfo list, each row showing an image and a name. The displayType given
 * at construction picks the image source. Type 4 draws a fixed icon chosen by the group's class
 * type. Any other type loads the group's avatar path with the group avatar options, or falls back
 * to a default drawable. A name that is null or empty shows "讨论组".
 */
package com.caldario.xixin.modules.relation.adapter;

import android.content.Context;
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

public class GroupListAdapter extends BaseAdapter {
	private Context context;
	private List<GroupInfo> groups;
	/**
	 * Only the value 4 changes behaviour, switching the row image to class-type icons.
	 */
	private int displayType;

	public GroupListAdapter(Context context, List<GroupInfo> groups,int displayType) {
		this.context = context;
		this.groups = groups;
		this.displayType = displayType;
	}

	@Override
	public int getCount() {
		return groups == null ? 0 : groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups == null ? null : groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupListViewHolder vh = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_grouplist_item,
					null);
			vh = new GroupListViewHolder();
			vh.groupImage = (ImageView) convertView
					.findViewById(R.id.iv_grouplist_img);

			vh.groupName = (TextView) convertView
					.findViewById(R.id.tv_grouplist_name);
			convertView.setTag(vh);
		} else {
			vh = (GroupListViewHolder) convertView.getTag();
		}
		if (position < groups.size()) {
			String headImgPath = "";
			int classTypeInt = 0;
			// When the entry is null, the defaults of an empty path and class type 0 stand. A null
			// classType also becomes 0.
			if(groups.size() > 0 && position >= 0 && groups.get(position) != null){
				headImgPath = groups.get(position).getGroupAvatar();
				Integer classType = groups.get(position).getClassType();
				classTypeInt = classType == null?0:classType.intValue();
			}
			
			if(this.displayType == 4){
				// Class type 5 gets teacher_qun_avator and 6 gets class_type_custom_tip. Type 1,
				// and any other value, gets class_type_original_tip.
				if(classTypeInt == 5){
					vh.groupImage
							.setImageResource(R.drawable.teacher_qun_avator);
				}else if(classTypeInt == 6){
						vh.groupImage
									.setImageResource(R.drawable.class_type_custom_tip);
				}else if(classTypeInt == 1){
					vh.groupImage
										.setImageResource(R.drawable.class_type_original_tip);
					
				}else{
					vh.groupImage
										.setImageResource(R.drawable.class_type_original_tip);
				}
			}else{
				// A null or empty avatar path sets group_head directly instead of calling the
				// image loader.
				if(headImgPath != null && !"".equals(headImgPath)){
					ImageLoader.getInstance().displayImage(
							headImgPath,
							new ImageViewAware(vh.groupImage),
							AppConfig.imageSize, AppConfig
									.getGroupAvatarOptions(), null);
				}else{
					vh.groupImage
							.setImageResource(R.drawable.group_head);
				}
			}
			
			String name = "";
			// Every branch sets the name text, so a recycled row never keeps another group's name.
			if (groups != null && groups.get(position) != null ) {
				name = groups.get(position).getGroupName();
				if( name != null && !"".equals(name)){
					vh.groupName.setText(name);
				}else{
					vh.groupName.setText("讨论组");
				}
			}else{
				vh.groupName.setText("讨论组");
			}
			
		}
		return convertView;
	}

}
