/*
 * Shows user search results in a list, one row per UserInfo. Each row shows the user's real name,
 * numeric user id and avatar. Rows are recycled through a holder kept in the view tag. Avatars
 * load through the shared ImageLoader, using display options fetched once in the constructor.
 */
package com.caldario.xixin.modules.relation.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.util.AppConfig;

import java.util.List;

public class FriendSearchAdapter extends BaseAdapter {

	private List<UserInfo> users;
	private Activity context;
	private LayoutInflater inflater;
	private DisplayOptions options;

	public FriendSearchAdapter(List<UserInfo> users, Activity context) {
		this.users = users;
		this.context = context;
		inflater = LayoutInflater.from(context);
		options = AppConfig.getAvatarOptions();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return null == users ? 0 : users.size();
	}

	@Override
	public Object getItem(int position) {
		return null == users ? null : users.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position is used as the id, so ids follow the order of the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GenericViewHolder holder = null;
		// Only a new row is inflated and has its child views looked up; a recycled row reuses the
		// holder saved in its tag.
		if (null == convertView) {
			holder = new GenericViewHolder();
			convertView = inflater.inflate(R.layout.adapter_add_friend_search_item, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.friend_search_avatar_iv);
			holder.nameView = (TextView) convertView.findViewById(R.id.friend_search_name_tv);
			holder.countView = (TextView) convertView.findViewById(R.id.friend_search_id_tv);
			convertView.setTag(holder);
		} else {
			holder = (GenericViewHolder) convertView.getTag();
		}
		UserInfo userInfo = users.get(position);
		holder.nameView.setText(userInfo.getRealName());
		holder.countView.setText(userInfo.getUserId() + "");
		ImageLoader.getInstance().displayImage(userInfo.getAvatar(), new ImageViewAware(holder.iconView), AppConfig.avatarImageSize, options, null);
		return convertView;
	}

}
