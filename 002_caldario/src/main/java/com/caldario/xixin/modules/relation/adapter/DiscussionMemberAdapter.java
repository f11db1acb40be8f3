/*
 * Binds a list of users to checkable rows for picking discussion members. Each row shows a name,
 * an avatar, an optional role label and an optional letter catalog header. Rows are recycled
 * through a DiscussionMemberViewHolder stored in the view's tag. The check box shows each user's
 * own isCheck flag. The list is held by reference, so the caller's changes appear after
 * notifyDataSetChanged.
 */
package com.caldario.xixin.modules.relation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.AppConfig;

import java.util.List;

public class DiscussionMemberAdapter extends BaseAdapter {
	private BaseActivity activity;
	private List<UserInfo> members;
	private List<UserInfo> selectedMembers;
	private DisplayOptions imageOptions;
	/**
	 * When true, getView shows a catalog header only on the first row of each run of users with
	 * the same first-pinyin letter.
	 */
	private boolean isGrouped = false;

	public DiscussionMemberAdapter(Context context, List<UserInfo> users,
			List<UserInfo> selectedUsers) {

		activity = (BaseActivity) context;
		members = users;
		selectedMembers = selectedUsers;
		imageOptions=AppConfig.getDisplayOptions();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return null == members ? 0 : members.size();
	}

	@Override
	public Object getItem(int position) {
		return null == members ? null : members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parentView) {
		DiscussionMemberViewHolder holder = null;
		// Only a fresh row is inflated and has its child views looked up. A recycled row reuses
		// the holder kept in its tag.
		if (null == convertView) {
			convertView = View.inflate(activity, R.layout.adapter_start_discussion_group_item, null);
			holder = new DiscussionMemberViewHolder();
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.start_discussion_item_check);
			holder.nameView = (TextView) convertView.findViewById(R.id.start_discussion_member_name_tv);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.start_discussion_icon_iv);
			holder.catalogView = (TextView) convertView.findViewById(R.id.contactitem_catalog);
			holder.relationView = (TextView) convertView.findViewById(R.id.start_discussion_relation_tv);
			convertView.setTag(holder);
		} else {
			holder = (DiscussionMemberViewHolder) convertView.getTag();
		}
		// For a position at or past the current list size, the view is returned as it was last
		// drawn.
		if (position < members.size()) {
			UserInfo user = members.get(position);
			// A user is drawn only with a non-zero id and a name that is not blank after trimming.
			// Any other user is taken out of the list and the adapter is refreshed.
			if (user.getUserId() != 0 && (user.getUserName() != null &&	user.getUserName().trim().length() != 0)) {
				if (isGrouped) {
					// 当前联系人的拼音首字母
					String currentStr = user.getFirstPingYin();
					// Header rule, for letters A, A, B in order: row 0 shows A, row 1 hides its
					// header because it matches row 0, and row 2 shows B.
					if (position == 0) {
						holder.catalogView.setVisibility(View.VISIBLE);
						holder.catalogView.setText(currentStr);
						holder.catalogView.setTag(currentStr);
					} else {
						// 上个联系人的拼音首字母
						String previousStr = members.get(position - 1).getFirstPingYin();
						// 若所属相同组别便不显示CatalogView,否则显示
						if (null != currentStr && currentStr.equals(previousStr)) {
							holder.catalogView.setVisibility(View.GONE);
							holder.catalogView.setTag(currentStr);
						} else {
							holder.catalogView.setVisibility(View.VISIBLE);
							holder.catalogView.setText(currentStr);
							holder.catalogView.setTag(currentStr);
						}
					}
				}

				// Role 1 gets the group_admin label and role 3 the group_main label. Any other
				// role hides the label, so a recycled row does not keep an earlier one.
				if (1 == user.getUserRole()) {
					holder.relationView.setVisibility(View.VISIBLE);
					holder.relationView.setText(activity.getString(R.string.group_admin));
				} else if (3 == user.getUserRole()) {
					holder.relationView.setVisibility(View.VISIBLE);
					holder.relationView.setText(activity.getString(R.string.group_main));
				} else {
					holder.relationView.setVisibility(View.GONE);
				}

				holder.checkBox.setChecked(user.isCheck());
				holder.nameView.setText(user.getUserName());
				ImageLoader.getInstance().displayImage(user.getAvatar(), new ImageViewAware(holder.avatarView), AppConfig.defaultOptions, imageOptions,null);
			} else {
				members.remove(user);
				notifyDataSetChanged();
			}

		}
		return convertView;
	}

}
