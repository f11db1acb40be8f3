/*
 * Lists friend contacts from a UserInfo list, each row showing the name and exactly one of three
 * controls chosen by bind status. getView builds a row once and keeps its views in a
 * FriendContactViewHolder tag. On every call it then sets the name and toggles the add button, the
 * invite button and the added label.
 */
package com.caldario.xixin.modules.relation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.UserInfo;

import java.util.List;

public class FriendContactAdapter extends BaseAdapter {

	private Context context;
	private List<UserInfo> friends;

	public FriendContactAdapter(Context context, List<UserInfo> friends) {
		this.context = context;
		this.friends = friends;
	}

	@Override
	public int getCount() {
		return friends != null ? friends.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// A null list or an out-of-range position returns null instead of throwing.
		if (friends != null && friends.size() > position) {
			return friends.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Item ids are user ids, or 0 when the list is null or the position is out of range.
		if (friends != null && friends.size() > position) {
			return friends.get(position).getUserId();
		}
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendContactViewHolder vh = null;
		if (convertView == null) {

			convertView = View.inflate(context,
					R.layout.adapter_contact_friend_item, null);
			vh = new FriendContactViewHolder();
			vh.catalog = (TextView) convertView
					.findViewById(R.id.contactitem_catalog);
			vh.name = (TextView) convertView
					.findViewById(R.id.adapter_contact_friend_name_tx);
			vh.addButton = (TextView) convertView
					.findViewById(R.id.adapter_contact_friend_add);
			vh.inviteButton = (TextView) convertView
					.findViewById(R.id.adapter_contact_friend_invite);
			vh.addedText = (TextView) convertView
					.findViewById(R.id.adapter_contact_friend_added);
			convertView.setTag(vh);
		} else {
			vh = (FriendContactViewHolder) convertView.getTag();
		}
		// The bounds check skips binding for any position past the end of the list.
		if (position < friends.size()) {
			UserInfo user = friends.get(position);
			vh.name.setText(user.getUserName());
			// Bind status 3 shows the add button, 0 shows the invite button, and any other value
			// shows the added label. Each branch sets all three, so a recycled row never keeps a
			// stale control visible.
			if (user.getBindStatus() == 3) {
				vh.addButton.setVisibility(View.VISIBLE);
				vh.inviteButton.setVisibility(View.GONE);
				vh.addedText.setVisibility(View.GONE);
			} else if (user.getBindStatus() == 0) {
				vh.addButton.setVisibility(View.GONE);
				vh.inviteButton.setVisibility(View.VISIBLE);
				vh.addedText.setVisibility(View.GONE);
			} else {
				vh.addButton.setVisibility(View.GONE);
				vh.inviteButton.setVisibility(View.GONE);
				vh.addedText.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

}
