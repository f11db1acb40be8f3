/*
 * List adapter for parenting notifications. Each row looks up the child whose user id matches the
 * notification, then shows that child's avatar, the notification time, and a sentence built from
 * the action type. Rows are recycled through NotifyViewHolder. setNotifications swaps in a new
 * list and refreshes the view, and both it and the constructor treat a null list as empty.
 */
package com.caldario.xixin.modules.desk.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.desk.bean.ChildInfo;
import com.caldario.xixinbase.modules.desk.bean.ParentingNotification;
import com.caldario.xixinbase.util.AppConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ParentingNotifyAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<ParentingNotification> notifications;
	private HashMap<String, ChildInfo> childInfos;
	private DisplayOptions imageOptions;
	/**
	 * Turns the notification's time in seconds into the milliseconds that Date takes.
	 */
	private final long millisPerSecond = 1000;

	public ParentingNotifyAdapter(Activity context,
			ArrayList<ParentingNotification> notifications,
			HashMap<String, ChildInfo> childInfos) {
		inflater = LayoutInflater.from(context);
		// A null list becomes an empty one, so getCount and getItem never dereference null.
		this.notifications = notifications == null ? new ArrayList<ParentingNotification>()
				: notifications;
		this.childInfos = childInfos;
		imageOptions = AppConfig.getAvatarOptions();
	}

	public void setNotifications(ArrayList<ParentingNotification> notifications) {
		this.notifications = notifications == null ? new ArrayList<ParentingNotification>()
				: notifications;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return notifications.size();
	}

	@Override
	public Object getItem(int position) {
		return notifications.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		NotifyViewHolder holder;
		if (convertView == null) {
			holder = new NotifyViewHolder(this);
			convertView = inflater.inflate(
					R.layout.adapter_parenting_notify_center, null);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.iv_user_photo);
			holder.content = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.createTime = (TextView) convertView
					.findViewById(R.id.tv_create_time);
			convertView.setTag(holder);
		} else {
			holder = (NotifyViewHolder) convertView.getTag();
		}
		ParentingNotification notify = notifications.get(position);
		// The map is keyed by the user id as a string. When no child matches, the row's views are
		// cleared.
		ChildInfo child = childInfos.get(notify.getUserId() + "");
		if (child != null) {

			ImageLoader.getInstance().displayImage(child.getAvatar(), holder.avatar, imageOptions);
			// Because the factor is a long, the product is computed as a long: 1500000000 s
			// becomes 1500000000000 ms with no int overflow. A tab separates the date from the
			// time.
			holder.createTime.setText((new SimpleDateFormat(
					"yyyy-MM-dd\tHH:mm:ss"))
					.format(new Date(notify.getCreateTime() * millisPerSecond)));
			// 状态（1=进入安全区域2=离开安全区域3=需求救援）

			setActionText(child.getName(), notify.getActionType(),
					holder.content);
		} else {
			// Clearing is needed because a recycled row may still show an earlier notification's
			// child.
			holder.avatar.setImageDrawable(null);
			holder.createTime.setText("");
			holder.content.setText("");
		}

		return convertView;
	}

	/**
	 * Type 3 is shown in red and types 1 and 2 in black. Any other type leaves the text empty and
	 * keeps whatever text color the recycled row had.
	 */
	private void setActionText(String childName, int actionType, TextView content) {
		String text = "";
		if (actionType == 1) {
			text = childName + "进入安全范围，查看" + childName + "当前位置";
			content.setTextColor(Color.BLACK);
		} else if (actionType == 2) {
			text = childName + "超出安全范围，查看" + childName + "当前位置";
			content.setTextColor(Color.BLACK);
		} else if (actionType == 3) {
			text = childName + "发出了求救信号，查看" + childName + "当前位置";
			content.setTextColor(Color.RED);
		}
		content.setText(text);

	}

}
