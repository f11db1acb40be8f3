/*
 * Feeds a list of saved LoginAccount entries to an Android list view, with one row per account
 * showing its name and avatar. getView inflates the row layout only when no view is recycled,
 * caches its child views in a ViewHolder stored as the view's tag, and rebinds recycled rows from
 * that holder. Each bind attaches a fresh AccountDeleteListener, so the delete icon reports the
 * row's current position to the owning LoginActivity.
 */
package com.caldario.xixin.ui;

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
import com.caldario.xixinbase.bean.LoginAccount;
import com.caldario.xixinbase.util.AppConfig;

import java.util.List;

class LoginAccountAdapter extends BaseAdapter {
	private List<LoginAccount> accounts;
	private LayoutInflater inflater;
	private DisplayOptions imageLoader;
	final LoginActivity activity;
	/**
	 * The raw List is stored unchecked, so its elements must be LoginAccount or getView throws
	 * ClassCastException when it reads them.
	 */
	@SuppressWarnings("rawtypes")
	public LoginAccountAdapter(LoginActivity activity,List accounts){
		this.activity = activity;
		this.accounts = accounts;
		inflater = LayoutInflater.from(this.activity);
		imageLoader = AppConfig.getImageOptions();
	}
	@Override
	public int getCount() {
		// A null list is treated as empty: zero rows, and a null item.
		if(null == accounts)
			return 0;
		return accounts.size();
	}
	@Override
	public Object getItem(int position) {
		if(null == accounts)
			return null;
		return accounts.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		LoginAccount account = accounts.get(position);
		if(null == convertView){
			convertView = inflater.inflate(
					R.layout.adapter_item_login_more_accout, null);
			holder = new ViewHolder(this);
			holder.nameText = (TextView) convertView.findViewById(R.id.adapter_item_login_accout_name_tv);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.adapter_item_login_accout_iv);
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.adapter_item_login_accout_delete_iv);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameText.setText(account.getAccount());
		ImageLoader.getInstance().displayImage(account.getHeader(),
				new ImageViewAware(holder.avatarView), AppConfig.avatarLoadConfig, imageLoader, null);
		
		// A new listener is set on every bind, because a recycled row would otherwise keep a
		// listener holding its previous position.
		holder.statusIcon.setOnClickListener(new AccountDeleteListener(this, position));
		return convertView;
	}

}
