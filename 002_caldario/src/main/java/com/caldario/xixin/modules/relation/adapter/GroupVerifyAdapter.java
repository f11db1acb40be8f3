/*
 * Turns grouped notifications into swipeable rows for a group-verification list. getView wraps
 * each inflated row in a SlideView that reports clicks and slide checks back to this adapter. It
 * reuses the view holder stored in the view's tag and fills the time, avatar, title, verify
 * message and status button from each group's first notification. A click on either slide button
 * hands the group to the activity, removes it from the list and redraws. The list given to the
 * constructor is the one this adapter removes from, so the caller shares it.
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
import com.caldario.xixin.modules.relation.ui.GroupVerifyActivity;
import com.caldario.xixinbase.modules.relation.bean.Notification;
import com.caldario.xixinbase.modules.relation.bean.Notification.NotifiType;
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

public class GroupVerifyAdapter extends BaseAdapter implements SlideItemClickListener,
		SlideClickListener, SlideEnableChecker {

	private LayoutInflater inflater;
	List<NotificationGroup> groups;
	GroupVerifyActivity activity;
	private SlideListListener swipeListener;
	/**
	 * Today's date as "MM-dd", computed once in the constructor; a group whose date string equals
	 * it shows its specific time instead of the date.
	 */
	private String todayDate;
	/**
	 * Reset to null for every row before being read from the first operating user, so a value
	 * never carries over from the previous row.
	 */
	private String avatarUrl;
	/**
	 * Starts false, so avatars load unless something sets it; while it is true, a row with an
	 * avatar URL keeps whatever image its recycled view already had.
	 */
	private boolean skipAvatarLoad;

	public GroupVerifyAdapter(GroupVerifyActivity activity, List<NotificationGroup> groups,
			SlideListListener listener) {

		this.activity = activity;
		this.groups = groups;
		Calendar today = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
		todayDate = sdf.format(today.getTime());
		inflater = LayoutInflater.from(this.activity);
		swipeListener = listener;
	}

	@Override
	public int getCount() {

		// A null list counts as empty rather than throwing.
		return groups == null ? 0 : groups.size();
	}

	@Override
	public Object getItem(int position) {

		// Only a null list is guarded; a position outside the list still reaches get and throws.
		return groups == null ? null : groups.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SlideView slideView = (SlideView) convertView;
		NewFriendViewHolder holder;

		// A fresh row wraps the inflated layout in a SlideView that sends item clicks and
		// slide-enable checks to this adapter, and keeps its holder in the tag so recycled rows
		// skip this setup.
		if (slideView == null) {
			View itemView = inflater.inflate(R.layout.adapter_new_friend, null);

			slideView = new SlideView(activity);
			slideView.setContentView(itemView);
			slideView.resetSlide();
			slideView.setSlideListListener(swipeListener);
			slideView.setSlideItemClickListener((SlideItemClickListener) this);
			slideView.setSlideEnableChecker((SlideEnableChecker) this);
			holder = new NewFriendViewHolder(this,slideView);
			holder.slideView = slideView;
			slideView.setTag(holder);
		} else {
			holder = (NewFriendViewHolder) slideView.getTag();
		}
		// Reset on every bind because handled rows switch to a grey colour, which a recycled row
		// would otherwise keep.
		holder.statusTv.setTextColor(activity.getResources().getColor(R.color.white));
		NotificationGroup nGroups = groups.get(position);
		Notification notification = nGroups.getFirstNotification();
		String date = nGroups.getDate();
		if(todayDate.equals(date)){
			date = nGroups.getSpecificTime();
		}
		holder.timeTv.setText(date);
		// The avatar comes from the first operating user only; with no users the URL stays null
		// and the image is cleared below.
		avatarUrl = null;
		if(notification.getOptUsers() != null && notification.getOptUsers().size() > 0){
			avatarUrl = notification.getOptUsers().get(0).getAvatar();
		}
		if(avatarUrl != null && !"".equals(avatarUrl)){
			if (!skipAvatarLoad) {
				ImageLoader.getInstance().displayImage(
						avatarUrl,
						new ImageViewAware(holder.newFriendImage),
						AppConfig.avatarOptions,
						AppConfig.getLoadingListener());
			}
		} else {
			// Clearing the image keeps a recycled row from showing the previous row's avatar.
			holder.newFriendImage.setImageDrawable(null);
		}

		// Only group-apply notifications get a title, message and status; every other type blanks
		// all three texts.
		if (notification.getMsgType() == NotifiType.MSG_TYPE_QUN_APPLY) {
			int count = groups.get(position).getGroupSize();
			String groupName = "";
			// A count above one is appended to the cleaned title, e.g. a count of 3 gives
			// "title(3)"; a count of one shows the title alone.
			if(count>1){
				groupName = formatGroupTitle(notification.getMsgTitle()) + "("+count+")";
			}else{
				groupName = formatGroupTitle(notification.getMsgTitle());
			}
			
			holder.nameTv.setText(groupName);
			String msgContent = activity.getString(R.string.verify_message) + " ："
					+ notification.getMsgDesc().getVerifyMsg();
			holder.infoTv.setText(msgContent);
			//是否已经处理（1：已处理，0：未处理）
			int status = notification.getIsHandeln();
			// An unhandled request keeps the button enabled with the agree label and background;
			// any other value disables it, turns it grey and removes the background.
			if (status == 0) {
				holder.statusTv.setEnabled(true);
				holder.statusTv.setText(R.string.agree);
				holder.statusTv.setBackgroundResource(R.drawable.activity_new_friend_agree_select);
			}else {
				holder.statusTv.setEnabled(false);
				holder.statusTv.setTextColor(activity.getResources().getColor(R.color.new_font_bg));
				holder.statusTv.setText(R.string.handled);
				holder.statusTv.setBackgroundResource(0);
			}
		} else {
			holder.nameTv.setText("");
			holder.infoTv.setText("");
			holder.statusTv.setText("");
		}

		// New listeners are attached on each bind so a recycled row acts on its current position,
		// not the one it was built for.
		holder.statusTv.setOnClickListener(new AgreeAddClassListener(this, position));
		holder.slideView.setOnSlideListener(new GroupVerifySlideListener(this));
		return slideView;
	}

	/**
	 * Removes every digit, then drops any "()" left empty by that removal, e.g. "A(42) 申请加入群 B(7)"
	 * gives "A 申请加入群 B".
	 */
	private String formatGroupTitle(String msgTitle){
		String regEx="[0-9]";
		Pattern p=Pattern.compile(regEx);
		Matcher m=p.matcher(msgTitle);
		String mobileNumS =  m.replaceAll("");
		return mobileNumS.replace("()", "");
		
	}
	@Override
	public void onSlide(SlideView slideView, int direction, final int position) {

	}

	@Override
	public boolean isSlideEnable(SlideView view, int direction, long position) {
		// Every row can slide, whatever the direction.
		return true;
	}

	@Override
	public void performSecondViewOnClick(int position, View view) {
		Logger.debug("debug", "performSecondViewOnClick = " + position);
		// The activity gets the group before it leaves the list; remove then drops the first equal
		// element, and notifyDataSetChanged redraws without it.
		activity.delNotification(groups.get(position));
		groups.remove(groups.get(position));
		notifyDataSetChanged();
	}

	@Override
	public void performFirstViewOnClick(int position, View view, boolean right) {
		// the row's visible button deletes the request, as the second one does
		performSecondViewOnClick(position, view);
	}

}
