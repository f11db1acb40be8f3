/*
 * Drives the list of friend requests, one row per notification group, each drawn from the group's
 * first notification. Rows are SlideViews wrapping the inflated layout. The adapter is itself the
 * slide item, button and enable listener, and it creates per-row click listeners that call back
 * into NewFriendActivity. Pressing either slide button sends the group to NotificationHandler with
 * a HandleNotificationCallback, then drops the group from the list at once. A group date equal to
 * today's month-day, worked out once in the constructor, is shown as the specific time instead.
 */
package com.caldario.xixin.modules.relation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.ui.NewFriendActivity;
import com.caldario.xixinbase.modules.relation.async.NotificationHandler;
import com.caldario.xixinbase.modules.relation.bean.Notification;
import com.caldario.xixinbase.modules.relation.bean.NotificationGroup;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.widget.listview.SlideClickListener;
import com.caldario.xixinbase.widget.listview.SlideEnableChecker;
import com.caldario.xixinbase.widget.listview.SlideItemClickListener;
import com.caldario.xixinbase.widget.listview.SlideListListener;
import com.caldario.xixinbase.widget.listview.SlideView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewFriendAdapter extends BaseAdapter implements SlideItemClickListener, SlideClickListener, SlideEnableChecker{

	/**
	 * Package-visible so the click listeners in this package can reach the activity's handlers.
	 */
	NewFriendActivity activity;
	private List<NotificationGroup> notificationGroups;
	private LayoutInflater inflater;
	/**
	 * Today's date as MM-dd, taken once in the constructor and compared with each group's date
	 * string in getView.
	 */
	private String todayDate;
	/**
	 * Scratch field for the avatar URL of the row being bound. It is set again for every row that
	 * has a notification before it is read.
	 */
	private String cachedAvatar;
	/**
	 * While true, getView skips loading avatars and leaves each image view as it is.
	 */
	private boolean isScrolling;
	/**
	 * Passed to every new SlideView as its slide list listener.
	 */
	private SlideListListener slideListener;

	public NewFriendAdapter(NewFriendActivity activity,List<NotificationGroup> noticationGroups, SlideListListener listener) {
		this.activity = activity;
		notificationGroups = noticationGroups;
		Calendar calendar = Calendar.getInstance();
		// The pattern has no year, so the today check compares month and day only.
		SimpleDateFormat format = new SimpleDateFormat("MM-dd");
		todayDate = format.format(calendar.getTime());
		slideListener = listener;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return null == notificationGroups ? 0 : notificationGroups.size();
	}

	@Override
	public Object getItem(int position) {
		return null == notificationGroups ? null : notificationGroups
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled view can be cast to SlideView because this method only returns the SlideView
		// it builds.
		SlideView slideView = (SlideView) convertView;
		NewFriendRowViewHolder holder = null;
		if (slideView == null) {
			View itemView = inflater.inflate(R.layout.adapter_new_friend, null);
			// A new row wraps the inflated layout in a SlideView whose first button reads
			// del_request. The holder finds its child views inside this SlideView, which by then
			// contains the layout.
			slideView = new SlideView(activity);
			slideView.setContentView(itemView);
			slideView.init();
			slideView.setFirstButtonText(R.string.del_request);
			slideView.setSlideListListener(slideListener);
			slideView.setSlideItemClickListener(this);
			slideView.setSlideEnableChecker(this);
			holder = new NewFriendRowViewHolder(this,slideView);
			holder.slideView=slideView;
			slideView.setTag(holder);
		} else {
			holder = (NewFriendRowViewHolder) slideView.getTag();
		}

		NotificationGroup notificationGroup = notificationGroups.get(position);
		Notification notification = notificationGroup.getFirstNotification();
		if (null != notification) {
			String date = notificationGroup.getDate();
			// A group whose date string equals today's month-day shows getSpecificTime. Any other
			// group keeps its date.
			if (todayDate.equals(date)) {
				date = notificationGroup.getSpecificTime();
			}
			holder.timeView.setText(date);

			// Only the first operating user's avatar is used. If that list is null or empty,
			// cachedAvatar is cleared for this row.
			if (null != notification && null != notification.getOptUsers() && notification.getOptUsers().size() > 0) {
				cachedAvatar = notification.getOptUsers().get(0).getAvatar();
			} else {
				cachedAvatar = null;
			}

			// A null or empty avatar clears the image, so a recycled row does not keep the
			// previous picture. While scrolling, a non-empty avatar is not loaded and the old
			// image stays.
			if (null != cachedAvatar&& !"".equals(cachedAvatar)) {
				if (!isScrolling) {
					ImageLoader.getInstance().displayImage(cachedAvatar,new ImageViewAware(holder.avatarView) ,AppConfig.defaultOptions,AppConfig.getDisplayOptions(), null);
				}
			} else {
				holder.avatarView.setImageDrawable(null);
			}
			// A new listener on each bind captures this row's current position, so a recycled view
			// opens the detail of the row it now shows.
			holder.avatarView.setOnClickListener( new DetailClickListener(this,position));

			// The status button is first reset to the enabled agree style, because a recycled row
			// may have been left in the handled style.
			holder.statusView.setTextColor(activity.getResources().getColor(R.color.white));
			holder.statusView.setText(activity.getString(R.string.add_to_book));
			holder.statusView.setBackgroundResource(R.drawable.activity_new_friend_agree_select);
			holder.statusView.setEnabled(true);

			// Types 501 and 901 are drawn the same way. Any other type keeps the reset agree style
			// and does not set the name or info text.
			if (501 == notification.getMsgType()) {
				int size = notificationGroups.get(position).getGroupSize();
				// For example, a group of 3 titled "Title(12)" shows "Title(3)": cleanTitle drops
				// the digits and the empty brackets, then the size is added. A group of one shows
				// only the cleaned title.
				String title = (size > 1) ? (cleanTitle(notification.getMsgTitle()) + "(" + size + ")") : cleanTitle(notification.getMsgTitle());
				holder.nameView.setText(title);
				holder.infoView.setText(activity.getString(R.string.verify_message)+ "：" + notification.getMsgDesc().getVerifyMsg());
				// A value of 0 keeps the button active with the add_to_book text. Any other value
				// shows handled, disables the button, greys the text and removes the background.
				if (0 == notification.getIsHandeln()) {
					holder.statusView.setText(activity.getString(R.string.add_to_book));
					holder.statusView.setBackgroundResource(R.drawable.activity_new_friend_agree_select);
				} else{
					holder.statusView.setEnabled(false);
					holder.statusView.setTextColor(activity.getResources().getColor(R.color.new_font_bg));
					holder.statusView.setText(R.string.handled);
					holder.statusView.setBackgroundResource(0);
				}
			} else if (901 == notification.getMsgType()) {
				int size = notificationGroups.get(position).getGroupSize();
				String title = (size > 1) ? (cleanTitle(notification.getMsgTitle()) + "(" + size + ")") : cleanTitle(notification.getMsgTitle());
				holder.nameView.setText(title);
				holder.infoView.setText(activity.getString(R.string.verify_message)+ "：" + notification.getMsgDesc().getVerifyMsg());
				if (0 == notification.getIsHandeln()) {
					holder.statusView.setText(R.string.add_to_book);
					holder.statusView.setBackgroundResource(R.drawable.activity_new_friend_agree_select);
				} else {
					holder.statusView.setEnabled(false);
					holder.statusView.setTextColor(activity.getResources().getColor(R.color.new_font_bg));
					holder.statusView.setText(R.string.handled);
					holder.statusView.setBackgroundResource(0);
				}
			}
			// The agree listener also gets the group, because the activity's handlers take the
			// whole group.
			holder.statusView.setOnClickListener(new AgreeClickListener(this,notification, notificationGroup));
			// This listener holds no position of its own. It forwards whatever position the
			// SlideView passes on a content click.
			holder.slideView.setSlideContentClickListener(new NewFriendSlideClickListener(this));
		}
		return slideView;
	}

	// Strips digits from the title, then removes the empty brackets left behind
	private String cleanTitle(String title) {
		// For example, "Title(12)" becomes "Title()" and then "Title". Digits outside brackets are
		// removed too, so "Room 5" becomes "Room ".
		Pattern p = Pattern.compile("[0-9]");
		Matcher m = p.matcher(title);
		String tmp =m.replaceAll("").replace("()", "");
		return tmp;
	}

	@Override
	public boolean isSlideEnable(SlideView slideView, int position, long id) {
		// Every row can slide, whatever its position or state.
		return true;
	}

	@Override
	public void performSecondViewOnClick(int which, View v) {
		Logger.log("debug", "performSecondViewOnClick = " + which);
		// The group goes to deleteNotification before it is removed, so the callback keeps its own
		// reference. The list shrinks at once, without waiting for the callback.
		deleteNotification(notificationGroups.get(which),v);
		notificationGroups.remove(notificationGroups.get(which));
		notifyDataSetChanged();
	}

	@Override
	public void performFirstViewOnClick(int which, View v, boolean enable) {
		Logger.log("debug", "performFirstViewOnClick = " + which);
		// the row's visible button deletes the request, as the second one does
		performSecondViewOnClick(which, v);
	}


	@Override
	public void onSlideClick(SlideView slideView, int first, int second) {

	}

	/**
	 * 删除在通知列表中的相关通知
	 *
	 * @param notificationGroup
	 */
	public void deleteNotification(NotificationGroup notificationGroup,View view) {
		// HandleNotificationCallback receives the result. Unless the result is -1, it calls
		// RelationDao with the first notification's message id and then refreshes the activity.
		NotificationHandler.getInstance().runNotificationGroup(notificationGroup, new HandleNotificationCallback(this,notificationGroup));
	}

}
