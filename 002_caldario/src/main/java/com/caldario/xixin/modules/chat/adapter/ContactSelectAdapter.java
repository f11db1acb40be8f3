/*
 * Backs a selectable contact list in which each row shows a checkbox, name and avatar, plus an
 * optional first-letter section header and an optional role label. On every bind the check state
 * is worked out from the caller's fixedUsers and selectedUsers lists using contains, so it depends
 * on how UserInfo defines equals. Users with id 0 or a blank name are removed from the caller's
 * users list during binding or section lookup, and notifyDataSetChanged follows, so the passed
 * list shrinks. Index-bar jumps arrive through getPositionForSection.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.util.AppConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactSelectAdapter extends BaseAdapter implements SectionIndexer
{

	private List<UserInfo> users;

	private List<UserInfo> selectedUsers;

	private List<UserInfo> fixedUsers;

	private Context context;

	private DisplayOptions imageOptions;

	private int userRole;

	private boolean showSections;

	/**
	 * Maps role values to display names. It is filled once in the constructor from two parallel
	 * resource arrays; the value array must be at least as long as the name array, and a duplicate
	 * value keeps the last name.
	 */
	private Map<Integer, String> roleNames = new HashMap<Integer, String>();
	private String[] roleNameArray = null;
	private int[] roleValues = null;

	public ContactSelectAdapter(Context context, List<UserInfo> users,
			List<UserInfo> selectedUsers, List<UserInfo> fixedUsers,
			int userRole, boolean showSections)
	{
		this.context = context;
		this.users = users;
		this.selectedUsers = selectedUsers;
		this.fixedUsers = fixedUsers;

		this.imageOptions = AppConfig.getDefaultDisplayOptions();

		this.userRole = userRole;
		this.showSections = showSections;
		roleNameArray = context.getResources().getStringArray(
				R.array.all_family_array);
		roleValues = context.getResources().getIntArray(
				R.array.all_family_array_value);
		for (int i = 0; i < roleNameArray.length; i++)
		{
			roleNames.put(roleValues[i], roleNameArray[i]);
		}
	}

	@Override
	public int getCount()
	{
		return (null != users) ? users.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		if (null != users && users.size() > position)
		{
			return users.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		if (null != users && users.size() > position)
		{
			return users.get(position).getUserId();
		}
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ContactViewHolder viewHolder = null;
		if (null == convertView)
		{
			convertView = View.inflate(context,
					R.layout.adapter_start_discussion_group_item, null);
			viewHolder = new ContactViewHolder();
			viewHolder.checkBox = (CheckBox) convertView
					.findViewById(R.id.start_discussion_item_check);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.start_discussion_member_name_tv);
			viewHolder.avatarView = (ImageView) convertView
					.findViewById(R.id.start_discussion_icon_iv);
			viewHolder.catalogView = (TextView) convertView
					.findViewById(R.id.contactitem_catalog);
			viewHolder.roleView = (TextView) convertView
					.findViewById(R.id.start_discussion_relation_tv);
			convertView.setTag(viewHolder);
		} else
		{
			viewHolder = (ContactViewHolder) convertView.getTag();
		}

		if (position < users.size())
		{
			UserInfo user = users.get(position);
			// entries without a user id or a name are dropped from the list
			if (user.getUserId() == 0||user.getUserName()==null || user.getUserName().trim().length()==0)
			{
				users.remove(user);
				notifyDataSetChanged();
				// The row is returned unbound; the data-set change makes the list bind again over
				// the shortened users list.
				return convertView;
			}
			
			// A fixed user that is not selected keeps the static checked drawable. A user that is
			// both fixed and selected is switched back to the selector drawable below and checked,
			// so the second test decides the look.
			if (fixedUsers.contains(user))
			{
				viewHolder.checkBox
						.setButtonDrawable(R.drawable.libs_cw_checkbox_checked);
			} else
			{
				viewHolder.checkBox
						.setButtonDrawable(R.drawable.libs_cw_checkbox_selector);
				viewHolder.checkBox.setChecked(false);
			}

			if (selectedUsers.contains(user))
			{
				viewHolder.checkBox
						.setButtonDrawable(R.drawable.libs_cw_checkbox_selector);
				viewHolder.checkBox.setChecked(true);
			} else
			{
				viewHolder.checkBox.setChecked(false);
			}

			if (showSections)
			{
				String pingYin = user.getFirstPingYin();
				// A header appears when the first letter differs from the previous row's. For
				// example, rows with letters A, A, B show headers on rows 0 and 2 only. A null
				// letter always gets a visible header.
				if (position == 0)
				{
					viewHolder.catalogView.setVisibility(View.VISIBLE);
					viewHolder.catalogView.setText(pingYin);
					viewHolder.catalogView.setTag(pingYin);
				} else
				{
					// An invalid previous user is removed here too, and this row returns unbound,
					// as in the check above.
					UserInfo lastUser = users.get(position - 1);
					if (lastUser.getUserId() == 0 || lastUser.getUserName() == null
							|| lastUser.getUserName().trim().length() == 0)
					{
						users.remove(lastUser);
						notifyDataSetChanged();
						return convertView;
					}
					String lastPingyin = lastUser.getFirstPingYin();
					if (pingYin != null && pingYin.equals(lastPingyin))
					{
						viewHolder.catalogView.setVisibility(View.GONE);
						viewHolder.catalogView.setTag(pingYin);
					} else
					{
						viewHolder.catalogView.setVisibility(View.VISIBLE);
						viewHolder.catalogView.setText(pingYin);
						viewHolder.catalogView.setTag(pingYin);
					}
				}

			}
			// Viewer role 9 shows the mapped name for every user, or null text when the role is
			// unmapped. Viewer role 4 shows one fixed label for user roles 2 or 6, another for
			// user role 4, and hides the label otherwise. Any other viewer role leaves roleView as
			// the layout or the recycled row had it.
			if (userRole == 9)
			{

				viewHolder.roleView.setVisibility(View.VISIBLE);
				viewHolder.roleView.setText(roleNames.get(user.getUserRole()));
			}
			else if (userRole == 4)
			{
				if (user.getUserRole() == 2
						|| user.getUserRole() == 6)
				{
					viewHolder.roleView.setVisibility(View.VISIBLE);
					viewHolder.roleView.setText("老师");
				} else if (user.getUserRole() == 4)
				{
					viewHolder.roleView.setVisibility(View.VISIBLE);
					viewHolder.roleView.setText("家长");
				} else
				{
					viewHolder.roleView.setVisibility(View.GONE);
					viewHolder.roleView.setText("");
				}
			}
			viewHolder.nameView.setText(user.getUserName());
			
			ImageLoader.getInstance().displayImage(
					user.getAvatar(), new ImageViewAware(viewHolder.avatarView),
					AppConfig.IMAGE_SIZE, imageOptions, null);

		}

		return convertView;
	}

	@Override
	public Object[] getSections()
	{
		// No section labels are offered, and getSectionForPosition always answers 0.
		return null;
	}

	@Override
	public int getPositionForSection(int section)
	{
		// Returns the first index whose name, converted to pinyin and upper-cased, starts with the
		// section character. For example, section 'B' with names whose pinyin starts with 'a' and
		// then 'b' returns 1. Blank names are removed and i is stepped back so the shifted element
		// is not skipped. The result is -1 when nothing matches.
		for (int i = 0; i < users.size(); i++)
		{
			UserInfo r = users.get(i);
			if (r.getUserName() != null && r.getUserName().trim().length() != 0)
			{
				String l = com.caldario.xixinbase.util.PinyinUtils.getPinyin(users.get(i).getUserName())
						.substring(0, 1).toUpperCase();
				char firstChar = l.charAt(0);
				if (firstChar == section)
				{
					return i;
				}
			}
			else
			{
				users.remove(r);
				notifyDataSetChanged();
				i--;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position)
	{
		return 0;
	}

}
