/*
 * Backs a list of class groups, where each row shows the class name and an avatar. Rows are
 * recycled through a ClassViewHolder kept in the row view's tag, so inflation and findViewById run
 * once per row view. The group list is held by reference, and a null list counts as empty. The
 * avatar is a fixed drawable for class types 5, 6 and 1. For other types it is loaded from the
 * group's avatar URL through the shared ImageLoader, with a drawable fallback.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.util.AppConfig;

import java.util.List;

public class ClassListAdapter extends BaseAdapter
{

	private List<GroupInfo> groups;

	private Context context;

	private DisplayOptions imageOptions;

	public ClassListAdapter(Context context, List<GroupInfo> groups)
	{
		this.context = context;
		this.groups = groups;

		this.imageOptions = AppConfig.getDefaultDisplayOptions();

	}

	@Override
	public int getCount()
	{
		return (null != groups) ? groups.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		// Positions at or past the size return null instead of throwing; getItemId likewise
		// returns 0 for them.
		if (null != groups && groups.size() > position)
		{
			return groups.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		if (null != groups && groups.size() > position)
		{
			return groups.get(position).getClassId();
		}
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ClassViewHolder viewHolder = null;
		if (null == convertView)
		{
			convertView = View.inflate(context,
					R.layout.adapter_start_discussion_to_class_item, null);
			viewHolder = new ClassViewHolder();
			viewHolder.classNameView = (TextView) convertView
					.findViewById(R.id.start_discussion_class_name_tv);
			viewHolder.avatarView = (ImageView) convertView
					.findViewById(R.id.start_discussion_class_avtor_iv);
			convertView.setTag(viewHolder);
		} else
		{
			viewHolder = (ClassViewHolder) convertView.getTag();
		}

		// getView expects a non-null list. A position past the end returns the recycled view with
		// whatever it showed before.
		if (position < groups.size())
		{
			GroupInfo group = groups.get(position);

			viewHolder.classNameView.setText(group.getClassName());
			
			// A null class type counts as 0, which sends the row to the avatar URL branch.
			int classType = group.getClassType()==null?0:group.getClassType(); 
			String imgGroupAvatar = group.getGroupAvatar();
			if (classType == 5)
			{
				viewHolder.avatarView
						.setImageResource(R.drawable.teacher_qun_avator);
			}else if(classType==6)
			{
				viewHolder.avatarView
				.setImageResource( R.drawable.class_type_custom_tip);
			}
			else if(classType==1)
			{
				viewHolder.avatarView
				.setImageResource( R.drawable.class_type_original_tip);
			}
			else 
			{
				// A null or empty URL shows the same drawable as type 1, so such rows are never
				// left without an image.
				if(imgGroupAvatar==null||"".equals(imgGroupAvatar))
				{
					viewHolder.avatarView
					.setImageResource( R.drawable.class_type_original_tip);
				}
				else {
					ImageLoader.getInstance().displayImage(
							imgGroupAvatar, new ImageViewAware(viewHolder.avatarView),
							AppConfig.IMAGE_SIZE, imageOptions, null);
				}
			}

		}

		return convertView;
	}

}
