/*
 * Feeds a list of UserInfo contacts into a list view. Each row holds a SlideView whose content
 * shows an avatar, a name and a bracketed status, and whose slide button opens a chat. getView
 * inflates or reuses a row, bindStatus sets the status text and picks the avatar options, and
 * bindNameAndCatalog decides whether the row shows a group header by comparing it with the
 * previous user. Row taps go through AddressBookItemClickListener to the hosting activity, while
 * the slide button calls performFirstViewOnClick. The adapter works directly on the caller's list
 * and can remove entries from it while binding.
 */
package com.caldario.xixin.modules.relation.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.dispatch.ChatNavigator;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.widget.listview.SlideEnableChecker;
import com.caldario.xixinbase.widget.listview.SlideItemClickListener;
import com.caldario.xixinbase.widget.listview.SlideListListener;
import com.caldario.xixinbase.widget.listview.SlideView;

import java.util.List;

/**
 * 联系人列表适配器
 * 
 */
public class AddressBookAdapter extends BaseAdapter implements
		SlideItemClickListener, SlideEnableChecker {
	private List<UserInfo> users;
	/**
	 * Package-visible so that AddressBookItemClickListener can reach the host activity through the
	 * adapter.
	 */
	Activity activity;
	private LayoutInflater inflater;
	/**
	 * Normal avatar options, used for status 1, status 3 and unknown codes.
	 */
	private DisplayOptions headOptions;
	/**
	 * Avatar options used for status 0 and status 2.
	 */
	private DisplayOptions offlineHeadOptions;
	/**
	 * bindStatus loads the avatar only while this is false.
	 */
	private boolean skipAvatarLoad;

	private SlideListListener slideListener;

	public AddressBookAdapter(Activity activity, List<UserInfo> users,
			SlideListListener slideListener) {
		this.activity = activity;
		this.users = users;
		this.slideListener = slideListener;
		inflater = LayoutInflater.from(activity);
		headOptions = AppConfig.getAvatarOptions();
		offlineHeadOptions = AppConfig.getOfflineAvatarOptions();
	}

	@Override
	public int getCount() {
		return users == null ? 0 : users.size();
	}

	@Override
	public Object getItem(int position) {
		return users == null ? null : users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressBookViewHolder viewHolder = null;
		// A new row gets the outer item layout plus a separately inflated content layout that is
		// handed to the SlideView, so the avatar, name and state views are looked up in v, not in
		// convertView.
		if (convertView == null) {
			viewHolder = new AddressBookViewHolder(this);
			convertView = inflater.inflate(
					R.layout.adapter_item_address_book,
					null);
			viewHolder.catalog = (TextView) convertView
					.findViewById(R.id.contactitem_catalog);
			viewHolder.catalogLayout = (LinearLayout) convertView
					.findViewById(R.id.contactitem_catalog_layout);
			viewHolder.contentLayout = convertView
					.findViewById(R.id.addressBookItem_content_rl);
			viewHolder.catalogLine = convertView
					.findViewById(R.id.addressBookItem_catalogLine);
			viewHolder.line1 = convertView
					.findViewById(R.id.addressBookItem_line1);
			viewHolder.line2 = convertView
					.findViewById(R.id.addressBookItem_line2);
			viewHolder.line3 = convertView
					.findViewById(R.id.addressBookItem_line3);

			View v = inflater.inflate(
					R.layout.layout_address_book_item_content, null);
			SlideView slideView = (SlideView) convertView
					.findViewById(R.id.addressBookItem_slideView);
			viewHolder.avatar = (ImageView) v
					.findViewById(R.id.addressBookItem_icon_iv);
			viewHolder.name = (TextView) v
					.findViewById(R.id.addressBookItem_name_tv);
			viewHolder.stateText = (TextView) v
					.findViewById(R.id.addressBookItem_olinestate_tv);
			slideView.setContentView(v);
			slideView.initButton();
			slideView.setButtonText(R.string.send_message);
			// This adapter serves as both the button click listener and the slide-enable checker
			// for every row it creates.
			slideView.setSlideListListener(slideListener);
			slideView.setOnSlideItemClickListener(this);
			slideView.setSlideEnableChecker(this);
			viewHolder.slideView = slideView;
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AddressBookViewHolder) convertView.getTag();
		}
		UserInfo user = users.get(position);
		viewHolder.slideView.reset();
		// 第一个line,不让显示，要不护出现两条线
		viewHolder.line3.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
		// 绑定用户状态
		bindStatus(viewHolder, user);

		bindNameAndCatalog(viewHolder, position);
		
		// The position tag and a fresh click listener are set on every bind, because a recycled
		// row now stands for a different position.
		viewHolder.slideView.setTag(position);
		viewHolder.slideView.setOnSlideClickListener(new AddressBookItemClickListener(this));
		return convertView;
	}

	@Override
	public void performSecondViewOnClick(int position, View view) {

	}

	@Override
	public void performFirstViewOnClick(int position, View view, boolean isOpen) {
		// Opens a chat with the user at this position, passing the relation title resource and the
		// constant 2 through unchanged.
		ChatNavigator.jumpToChatWithUser(activity, R.string.relation, users.get(position), 2);
	}

	@Override
	public boolean isSlideEnable(SlideView view, int position, long itemId) {
		// Every row may slide; the position is only logged.
		Logger.debug("debug", "position = " + position);
		return true;
	}

	private void bindStatus(AddressBookViewHolder viewHolder, UserInfo user) {

		// Status 0 and 1 also set the online colour, while 2, 3 and unknown codes leave the text
		// colour unchanged. For example, status 2 shows "[" plus the yinshen string plus "]" and
		// uses the offline avatar options.
		int userState = user.getCstatus();
		DisplayOptions options = headOptions;
		switch (userState) {
		case 0:
			viewHolder.stateText.setTextColor(activity.getResources().getColor(
					R.color.online_color));
			viewHolder.stateText.setText("["
					+ activity.getString(R.string.not_online) + "]");
			options = offlineHeadOptions;
			break;
		case 1:
			viewHolder.stateText.setTextColor(activity.getResources().getColor(
					R.color.online_color));
			viewHolder.stateText
					.setText("[" + activity.getString(R.string.online) + "]");
			break;
		case 2:
			viewHolder.stateText.setText("["
					+ activity.getString(R.string.yinshen) + "]");
			options = offlineHeadOptions;
			break;
		case 3:
			viewHolder.stateText
					.setText("[" + activity.getString(R.string.busy) + "]");
			break;
		default:
			viewHolder.stateText.setText("["
					+ activity.getString(R.string.not_online) + "]");
			break;
		}
		if (!skipAvatarLoad) {
			ImageLoader.getInstance().displayImage(user.getAvatar(),
					new ImageViewAware(viewHolder.avatar), AppConfig.imageSize,
					options, null);
		}
	}

	private void bindNameAndCatalog(AddressBookViewHolder viewHolder, int position) {
		UserInfo user = users.get(position);
		viewHolder.name.setText(user.getUserName());
		String name = user.getFirstPingYin();
		// Online users (status 1) share a single "在线" header that appears only on row 0. Other
		// users are grouped by first pinyin, and the header appears on row 0 or when the pinyin
		// differs from the previous user's. For example, previous "B" and current "C" shows "C",
		// while current "B" hides the header.
		switch (user.getCstatus()) {
		case 1:
			if (position == 0) {
				showCatalog(viewHolder, "在线");
			} else {
				hideCatalog(viewHolder, "在线");
			}

			break;
		default:
			if (position == 0) {
				showCatalog(viewHolder, name);
			} else {
				UserInfo previousUser = users.get(position - 1);
				// When this user's id is 0, or the previous user's name is blank, that entry is
				// removed from the list and a refresh is requested. This row's header is left as
				// it was until the redraw.
				if (user.getUserId() == 0 || previousUser.getUserName() == null
						|| previousUser.getUserName().trim().length() == 0) {
					users.remove(user.getUserId() == 0 ? user : previousUser);
					this.notifyDataSetChanged();
					break;
				}
				String lastCatalog = previousUser.getFirstPingYin();
				// The current user's first pinyin must not be null here.
				if (name.equals(lastCatalog)) {
					hideCatalog(viewHolder, name);
				} else {
					showCatalog(viewHolder, name);
				}
			}

			break;
		}
	}

	/**
	 * Showing the header hides the divider line1, so the header and the line are not both drawn.
	 * The catalog text is also kept as the view's tag.
	 */
	private void showCatalog(AddressBookViewHolder viewHolder, String catalog) {
		viewHolder.catalogLayout.setVisibility(View.VISIBLE);
		viewHolder.catalog.setVisibility(View.VISIBLE);
		viewHolder.catalog.setText(catalog);
		viewHolder.catalog.setTag(catalog);
		viewHolder.line1.setVisibility(View.GONE);
	}

	/**
	 * Hiding the header shows line1 as the separator instead. The tag still records the catalog,
	 * so it names this row's group even when it is not visible.
	 */
	private void hideCatalog(AddressBookViewHolder viewHolder, String catalog) {
		viewHolder.line1.setVisibility(View.VISIBLE);
		viewHolder.catalog.setVisibility(View.GONE);
		viewHolder.catalogLayout.setVisibility(View.GONE);
		viewHolder.catalog.setTag(catalog);
	}
}
