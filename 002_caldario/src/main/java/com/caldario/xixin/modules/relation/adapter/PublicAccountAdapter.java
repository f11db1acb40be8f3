/*
 * Shows public accounts as rows with an avatar, a name and an introduction, recycling rows through
 * a PublicAccountViewHolder kept in the view tag. getView reads each account through getItem.
 * Avatars use the account image options rather than the general display options.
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
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;
import com.caldario.xixinbase.util.AppConfig;

import java.util.List;

public class PublicAccountAdapter extends BaseAdapter {

	private List<PublicAccountInfo> publicAccounts;
	private Context context;

	public PublicAccountAdapter(Context context,List<PublicAccountInfo> publicAccounts) {
		this.context = context;
		this.publicAccounts = publicAccounts;
	}

	@Override
	public int getCount() {
		return null == publicAccounts ? 0 : publicAccounts.size();
	}

	@Override
	public Object getItem(int position) {
		// A null or empty list gives null here. The list then has no rows, so getView never asks
		// for one.
		return (null == publicAccounts || publicAccounts.isEmpty()) ? null : publicAccounts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PublicAccountViewHolder holder = null;
		if (null == convertView) {
			convertView = View.inflate(context,R.layout.adapter_item_add_public_account, null);
			holder = new PublicAccountViewHolder();
			holder.avatarView = (ImageView) convertView.findViewById(R.id.addServiceNoItem_icon_iv);
			holder.nameView = (TextView) convertView.findViewById(R.id.addServiceNoItem_name_tv);
			holder.describeView = (TextView) convertView.findViewById(R.id.addServiceNoItem_describe_tv);
			convertView.setTag(holder);
		} else {
			holder = (PublicAccountViewHolder) convertView.getTag();
		}

		// For any position below getCount the list is non-empty, so getItem returns an account
		// here.
		PublicAccountInfo publicAccount = (PublicAccountInfo) getItem(position);

		ImageLoader.getInstance().displayImage(publicAccount.getAvatar(),
				new ImageViewAware(holder.avatarView) ,AppConfig.defaultOptions,
				AppConfig.getAccountOptions(), null);
		holder.nameView.setText(publicAccount.getPublicName());
		holder.describeView.setText(publicAccount.getIntroduce());
		return convertView;
	}



}
