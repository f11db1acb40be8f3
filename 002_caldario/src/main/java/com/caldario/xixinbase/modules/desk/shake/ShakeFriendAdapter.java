/*
 * Shows a list of users with an avatar and a name per row, reusing row views through a ViewHolder
 * kept in each view's tag. Users whose name is null or empty show a rounded placeholder and their
 * numeric id. For them a relations lookup is started with a UserInfoCallback, which swaps the
 * loaded user into the shared users list and refreshes the list. Named users get their avatar from
 * ImageLoader.
 */
package com.caldario.xixinbase.modules.desk.shake;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.libs.utils.BitmapUtil;
import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.DrawableRes;
import com.caldario.xixinbase.LayoutRes;
import com.caldario.xixinbase.ViewIds;
import com.caldario.xixinbase.callback.LoginManager;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.util.AppConfig;
import android.graphics.BitmapFactory;

import java.util.List;

public class ShakeFriendAdapter extends BaseAdapter {

	/**
	 * Package-visible so UserInfoCallback can replace entries in place; this is the caller's list
	 * itself, not a copy.
	 */
	List<UserInfo> users;
	private ListView listView;
	private Context context;
	private DisplayOptions imageLoader;
	private Bitmap placeholderBitmap;

	public ShakeFriendAdapter(List<UserInfo> users, ListView listView,
			Context context) {
		this.users = users;
		this.listView = listView;
		this.context = context;
		// The placeholder is decoded and rounded with radius 8 once here, so every unnamed row
		// shares one bitmap.
		Bitmap cornerBitmap = BitmapFactory.decodeResource(context.getResources(), DrawableRes.cw_icon);
		placeholderBitmap = BitmapUtil.toRoundCorner(cornerBitmap, 8);
		imageLoader = AppConfig.getDisplayOptions();
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when entries move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(context,
					LayoutRes.adapter_shake_friend_item, null);
			viewHolder = new ViewHolder();
			viewHolder.iconView = (ImageView) convertView
					.findViewById(ViewIds.shake_item_icon_iv);
			viewHolder.nameView = (TextView) convertView
					.findViewById(ViewIds.shake_item_name_mtv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final UserInfo mUserInfo = users.get(position);
		Logger.debug("ShakeFriendListviewAdapter", "mUserInfo：" + mUserInfo);
		if (mUserInfo.getUserName() == null || "".equals(mUserInfo.getUserName())) {
		    // Name not known yet: show the placeholder and load the user's details
		    viewHolder.iconView.setImageBitmap(placeholderBitmap);
		    viewHolder.nameView.setText(mUserInfo.getUserId() + "");
		    // A lookup is started on every bind of an unnamed row, so a row scrolled back into
		    // view before the reply arrives requests again.
		    LoginManager.getInstance().loadUserRelations(
                mUserInfo.getUserId(), new UserInfoCallback(this));
        } else {	
			viewHolder.nameView.setText(mUserInfo.getUserName());
			ImageLoader.getInstance().displayImage(mUserInfo.getAvatar(),
					new ImageViewAware(viewHolder.iconView),
					AppConfig.imageSize, imageLoader, null);
		}
		return convertView;
	}

}
