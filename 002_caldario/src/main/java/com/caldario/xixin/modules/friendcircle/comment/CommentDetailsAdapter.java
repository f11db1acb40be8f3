/*
 * Backs the list on the post details screen: row 0 is the post itself, then one praise row when
 * anyone liked it, then one row per comment. refreshPraiseAndComments flattens the head message's
 * praise and comment data into msgList. The base adapter then asks for a view type, layout and
 * holder per row; setupItemView finds the views, bindItemListeners attaches per-message listeners
 * and bindItemContent fills them in. Names and avatars come from FriendCircleMsgManager's user
 * info cache. One popup, built in the constructor, is reused by showPopupMenu, and deleteMessage's
 * DeleteCallback may rebuild the rows and then redraws them.
 */
package com.caldario.xixin.modules.friendcircle.comment;

import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.utils.DateUtils;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.share.ArticleShareHandler;
import com.caldario.xixin.modules.friendcircle.holder.CommentItemHolder;
import com.caldario.xixin.modules.friendcircle.ui.FCommentDetailsActivity;
import com.caldario.xixin.modules.friendcircle.ui.CommentItemClickListener;
import com.caldario.xixin.modules.friendcircle.ui.CommentItemLongClickListener;
import com.caldario.xixin.modules.friendcircle.util.PersonalHomepageClickListener;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.friendcircle.adapter.FriendGroupAdapter;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.bean.PraiseAndCommentData;
import com.caldario.xixinbase.modules.friendcircle.bean.ViewHolderBase;
import com.caldario.xixinbase.modules.friendcircle.message.FriendCircleMsgManager;
import com.caldario.xixinbase.modules.friendcircle.message.MessageSender;
import com.caldario.xixinbase.modules.friendcircle.photo.MsgHelper;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.ExpressionSpanHelper;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * @brief 朋友圈详情评论列表的Adapter
 */
public class CommentDetailsAdapter extends FriendGroupAdapter<ViewHolderBase> {
	/**
	 * Log tag; CommentMenuListener also logs under it.
	 */
	final String tag = CommentDetailsAdapter.class.getSimpleName();
	private final int viewTypeCount = 2;

	/**
	 * One popup, built in the constructor and pointed at each message in turn by showPopupMenu.
	 */
	PopupWindow popupWindow;

	/**
	 * Taken from the head message's praise and comment data by refreshPraiseAndComments; null
	 * until such data is seen.
	 */
	private LinkedList<FriendGroupMsg> commentList, praiseList;
	private FriendGroupMsg headMsg;

	/**
	 * hasPraise tells bindCommentViews whether the praise row occupies position 1; hasComment
	 * decides whether the main row's likeView shows.
	 */
	private boolean hasPraise = false, hasComment = false;
	private final int defaultLines = 10;
	private Map<Long, BaseUserInfo> userInfoMap;
	UserInfo currentUser;
	/**
	 * Starts at defaultLines, but the constructor overwrites it with a pixel size that is passed
	 * as both size arguments of applyEmojiSpansInRange.
	 */
	private int contentWidth = defaultLines;
	private DisplayOptions avatarOptions = MsgHelper
			.getOptionsBuilder(R.drawable.face_defult_bg).build();

	private PersonalHomepageClickListener profileClickListener;
	private ArticleShareHandler shareClickListener;

	/**
	 * The cast means the adapter needs an FCommentDetailsActivity host; any other activity throws
	 * ClassCastException here.
	 */
	@Override
	protected ListView getListView2() {
		return ((FCommentDetailsActivity) activity).getListView();
	}

	public CommentDetailsAdapter(BaseActivity context, LinkedList<FriendGroupMsg> list) {
		super(context, list);

		// Rows are only split when the list starts with a head message; an empty list stays empty.
		if (list.size() > 0) {
			refreshPraiseAndComments();
		}

		initPopupWindow();

		userInfoMap = FriendCircleMsgManager.getInstance().getUserInfoCache();

		// Content dimension in pixels plus 2dp, the width later handed to the emoji span helper.
		contentWidth = context.getResources().getDimensionPixelSize(R.dimen.ss_item_content) + DeviceUtils.dipToPx(2.0F);
		currentUser = context.getUserInfo();

		profileClickListener = new PersonalHomepageClickListener(context);
		shareClickListener = new ArticleShareHandler(context);
	}

	public List<FriendGroupMsg> getMsgList() {
		return msgList;
	}

	/**
	 * Rebuilds msgList in place from its first element: the head post, then one placeholder of
	 * type 3 when praises exist, then every comment. E.g. a head with 4 praises and 2 comments
	 * gives [head, praise row, c1, c2]; with no praises it gives [head, c1, c2]. Repeated calls
	 * give the same rows for unchanged data, since everything after the head is cleared first.
	 */
	public void refreshPraiseAndComments() {

		if (msgList != null && msgList.size() > 0) {
			FriendGroupMsg head = msgList.get(0);
			headMsg = head;
			msgList.clear();
			PraiseAndCommentData pacd = head.getPraiseAndCommentData();
			msgList.add(head);
			if (pacd != null) {
				commentList = pacd.getCommentMsg();
				praiseList = pacd.getPraiseMsg();

				if (praiseList != null && praiseList.size() > 0) {
					hasPraise = true;
					FriendGroupMsg pp = new FriendGroupMsg();
					pp.setType(3);
					msgList.add(pp);
				} else {
					hasPraise = false;
				}

				if (commentList != null && commentList.size() > 0) {
					msgList.addAll(commentList);
				}

				// The praise placeholder counts here, so praises alone also set hasComment.
				if (msgList.size() > 1) {
					hasComment = true;
				} else {
					hasComment = false;
				}
			} else {
				// hasPraise keeps its previous value when the head has no praise and comment data.
				hasComment = false;
			}

		}
	}

	@Override
	public int getCount() {
		return msgList == null ? 0 : msgList.size();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	protected void initViewHolder(ViewHolderBase aholder, View view,
			int viewType) {
		setupItemView((CommentItemHolder) aholder, view, viewType);
	}

	/**
	 * Finds the views for a row of the given type and attaches the listeners that don't depend on
	 * one message; every type other than praise and comment gets the main post views.
	 */
	protected void setupItemView(CommentItemHolder holder, View view,
			int viewType) {

		if (viewType == CommentItemType.TYPE_PRAISE) {
			initPraiseViews(holder, view);
		} else if (viewType == CommentItemType.TYPE_COMMENT) {
			initCommentViews(holder, view);
		} else {
			initMainViews(holder, view);
			if (viewType == 3) {
				holder.publicShar.setOnClickListener(shareClickListener);
			}
		}
	}

	@Override
	protected void bindCustom(ViewHolderBase aholder, FriendGroupMsg msg,
			int position, int viewType) {

		CommentItemHolder holder = (CommentItemHolder) aholder;
		bindItemListeners(holder, msg, position, viewType);
	}

	@Override
	protected void bindCustomExtra(ViewHolderBase aholder, FriendGroupMsg msg,
			int position, int viewType) {
		CommentItemHolder holder = (CommentItemHolder) aholder;
		bindItemContent(holder, msg, position, viewType);
	}

	/**
	 * Rows are recycled, so each branch sets every view state it changes; visibilities, for
	 * example, are set both ways.
	 */
	protected void bindItemContent(CommentItemHolder holder,
			FriendGroupMsg msg, int position, int viewType) {
		if (msg == null || holder == null) {
			return;
		}

		if (viewType == CommentItemType.TYPE_PRAISE) {
			bindPraiseAvatars(holder, msg);

		} else if (viewType == CommentItemType.TYPE_COMMENT) {
			bindCommentViews(holder, msg, position);
		} else {
			bindMainView(holder, msg);
		}
	}

	/**
	 * Praise rows need no per-message listener because each avatar is tagged in bindPraiseAvatars,
	 * and comment rows only retag contentView. The main row gets long-press copy on its text;
	 * deleteView opens the like and reply popup, and moreView opens the delete entry, shown only
	 * when the post belongs to the current user.
	 */
	protected void bindItemListeners(CommentItemHolder holder,
			final FriendGroupMsg msg, final int aposition, int viewType) {
		if (viewType == CommentItemType.TYPE_PRAISE || msg == null || holder == null) {
			return;
		}

		if (viewType == CommentItemType.TYPE_COMMENT) {
			holder.contentView.setTag(msg);
		} else {
			holder.tvTextContent.setOnLongClickListener(new CommentLongClickListener(this, holder));
			holder.deleteView.setOnClickListener(new CommentMenuListener(this, msg, aposition));
			// With a null currentUser the delete icon is hidden.
			if (currentUser != null && (msg.getUserID() == currentUser.getUserId())) {

				holder.moreView.setOnClickListener(new CommentDeleteListener(this, msg));
				MsgHelper.setVisible(holder.moreView, true);
			} else {
				MsgHelper.setVisible(holder.moreView, false);
			}
		}
	}

	@Override
	protected int getCustomViewTypeCount() {
		return viewTypeCount;
	}

	@Override
	protected CommentItemHolder createViewHolder(int viewType) {
		return new CommentItemHolder();
	}

	@Override
	protected int getLayoutRes(int viewType) {
		// Any type other than praise or comment uses the main post layout.
		return viewType == CommentItemType.TYPE_PRAISE ? R.layout.fc_comment_details_praise_item
				: viewType == CommentItemType.TYPE_COMMENT ? R.layout.fc_comment_details_comment_item
				: R.layout.fc_comment_details_main_item;
	}

	@Override
	protected int getCustomViewType(int position, FriendGroupMsg msg) {
		// Type 3 is the placeholder added by refreshPraiseAndComments and becomes the praise row;
		// type 2 becomes a comment row; any other type gives 0, the main post layout.
		return msg.getType() == 3 ? CommentItemType.TYPE_PRAISE
				: (msg.getType() == 2 ? CommentItemType.TYPE_COMMENT : 0);
	}

	private void initPraiseViews(CommentItemHolder viewHolder, View convertView) {
		viewHolder.replyContainer = (ViewGroup) convertView
				.findViewById(R.id.ll_face_contain);
	}

	private void initCommentViews(CommentItemHolder viewHolder,
			View convertView) {
		viewHolder.nameView = (TextView) convertView
				.findViewById(R.id.tv_user_name);
		viewHolder.contentView = (TextView) convertView
				.findViewById(R.id.tv_replay_name);
		viewHolder.avatarView = (ImageView) convertView
				.findViewById(R.id.iv_face);
		viewHolder.tvTextContent = (TextView) convertView
				.findViewById(R.id.replay_content);
		viewHolder.tvTextContent
				.setMovementMethod(LinkMovementMethod.getInstance());
		viewHolder.divider = convertView.findViewById(R.id.contain_comment);
		viewHolder.timeView = (TextView) convertView
				.findViewById(R.id.replay_time);
		viewHolder.replyView = (LinearLayout) convertView
				.findViewById(R.id.replay_contain);
		viewHolder.replyIconView = (ImageView) convertView
				.findViewById(R.id.comment_icon);
		viewHolder.commentView = convertView.findViewById(R.id.line);
		viewHolder.contentView.setOnClickListener(profileClickListener);

		FCommentDetailsActivity fCommentDetailsActivity = (FCommentDetailsActivity) activity;
		// requireNonNull only rejects null; the cast above already fails for any other host.
		viewHolder.divider.setOnClickListener(new CommentItemClickListener(Objects.requireNonNull(fCommentDetailsActivity)));
		viewHolder.divider.setOnLongClickListener(new CommentItemLongClickListener(Objects.requireNonNull(fCommentDetailsActivity)));

		viewHolder.avatarView.setOnClickListener(profileClickListener);
		viewHolder.nameView.setOnClickListener(profileClickListener);
		viewHolder.contentView.setOnClickListener(profileClickListener);
	}

	private void initMainViews(CommentItemHolder viewHolder, View convertView) {
		viewHolder.nameView = (TextView) convertView
				.findViewById(R.id.friendcircle_item_userName);
		viewHolder.tvTextContent = (TextView) convertView
				.findViewById(R.id.friendcircle_item_content);
		viewHolder.tvTextContent
				.setMovementMethod(LinkMovementMethod.getInstance());
		viewHolder.timeView = (TextView) convertView
				.findViewById(R.id.friendcircle_item_time);

		viewHolder.avatarView = (ImageView) convertView
				.findViewById(R.id.friendcircle_item_face);

		viewHolder.tvSendFail = (TextView) convertView
				.findViewById(R.id.tv_send_fail);

		viewHolder.tvContentInfo = (TextView) convertView
				.findViewById(R.id.tv_content_info);
		viewHolder.likeView = convertView.findViewById(R.id.iv_sanjiao);
		viewHolder.deleteView = convertView
				.findViewById(R.id.friendcircle_item_operate_icon);
		viewHolder.moreView = convertView
				.findViewById(R.id.friendcircle_item_del_icon);

		// The share view is optional; when present it gets the share listener and 2dp of padding
		// on each side.
		if (null != viewHolder.publicShar) {
			viewHolder.publicShar.setOnClickListener(shareClickListener);
			int dip2Px = DeviceUtils.dipToPx(2.0F);
			viewHolder.publicShar.setPadding(dip2Px, dip2Px, dip2Px, dip2Px);
		}

		viewHolder.nameView.setOnClickListener(profileClickListener);
		viewHolder.avatarView.setOnClickListener(profileClickListener);
	}

	/**
	 * Draws one avatar per entry of praiseList, not of msg. It reuses the container's ImageViews
	 * by index and appends new ones only past the end: 3 children and 5 praises reuse 3 and add 2,
	 * while 5 children and 2 praises reuse 2 and hide the other 3 below.
	 */
	private void bindPraiseAvatars(CommentItemHolder holder,
			FriendGroupMsg msg) {
		try {
			ViewGroup faceContainer = holder.replyContainer;
			if (praiseList == null || faceContainer == null) {
				return;
			}

			int len = praiseList.size();
			// Each new avatar is 35dp square with 4.5dp right, top and bottom margins.
			int dip70 = DeviceUtils.dipToPx(35.0F);
			int blank = DeviceUtils.dipToPx(4.5f);

			for (int index = 0; index < len; index++) {
				FriendGroupMsg item = praiseList.get(index);
				if (item == null) {
					continue;
				}
				long userId = item.getUserID();
				FriendCircleMsgManager manager = FriendCircleMsgManager.getInstance();
				// The manager is asked to cache the user before the lookup; a missing entry leaves
				// uri null, which is passed to the loader as is.
				manager.cacheUserInfo(userId, activity.getUserInfo());
				BaseUserInfo userInfo = userInfoMap.get(userId);
				String uri = userInfo == null ? null : userInfo.getAvatar();

				ImageView imageView = null;
				if (index >= 0 && index < faceContainer.getChildCount()) {
					imageView = (ImageView) faceContainer.getChildAt(index);
				} else {
					ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					params.height = dip70;
					params.width = dip70;
					params.rightMargin = blank;
					params.topMargin = blank;
					params.bottomMargin = blank;
					imageView = new ImageView(activity);
					imageView.setOnClickListener(profileClickListener);
					faceContainer.addView(imageView, params);
				}

				// Clearing the drawable first keeps a reused view from showing the previous user's
				// avatar; the tag carries the praise message for the profile listener.
				imageView.setImageDrawable(null);
				imageView.setVisibility(View.VISIBLE);
				imageView.setId(-1);
				imageView.setTag(item);
				ImageLoader.getInstance().displayImage(uri, imageView, avatarOptions);
			}

			// hide the avatar views left over from a longer praise list
			int childCount = faceContainer.getChildCount();
			if (len < childCount) {
				for (; len < childCount; len++) {
					faceContainer.getChildAt(len).setVisibility(View.GONE);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void bindCommentViews(CommentItemHolder holder,
			FriendGroupMsg msg, int position) {
		// At position 1 the comment directly follows the post with no praise row between, so its
		// line is hidden.
		if (position == 1) {
			holder.commentView.setVisibility(View.INVISIBLE);
		} else {
			holder.commentView.setVisibility(View.VISIBLE);
		}
		long userId = msg.getUserID();
		long replyId = msg.getReplyAuthorID();
		FriendCircleMsgManager manager = FriendCircleMsgManager.getInstance();
		manager.cacheUserInfo(userId, currentUser);
		manager.cacheUserInfo(replyId, currentUser);
		BaseUserInfo userInfo = userInfoMap.get(userId);
		BaseUserInfo replyUserInfo = userInfoMap.get(replyId);
		String uri = null;
		if (userInfo != null) {
			holder.nameView.setText(userInfo.getUserName());
			uri = userInfo.getAvatar();
		} else {
			// Users missing from the cache show their numeric id as the name.
			holder.nameView.setText(userId + "");
		}
		ImageLoader.getInstance().displayImage(uri, holder.avatarView, avatarOptions);
		// Message time is in seconds; the long literal keeps the product in long, e.g.
		// 1,700,000,000 s becomes 1,700,000,000,000 ms, far past the int range.
		holder.timeView.setText(DateUtils.formatRelativeTime(msg.getTime()
				* 1000L));

		// The reply label shows only for a known replied-to user who differs from the author;
		// otherwise it is INVISIBLE and keeps its space.
		if (replyUserInfo == null || userId == replyUserInfo.getUserId()) {
			holder.replyView.setVisibility(View.INVISIBLE);
		} else {
			holder.replyView.setVisibility(View.VISIBLE);
			holder.contentView.setText(replyUserInfo.getUserName());
		}

		// Only the first comment shows the icon: position 2 behind a praise row, otherwise
		// position 1.
		if ((hasPraise && position == 2) || (!hasPraise && position == 1)) {
			holder.replyIconView.setVisibility(View.VISIBLE);
		} else {
			holder.replyIconView.setVisibility(View.INVISIBLE);
		}

		SpannableString span = new SpannableString(msg.getContent());
		ExpressionSpanHelper.applyEmojiSpansInRange(activity, span, 0,
				span.length(), contentWidth, contentWidth);

		MsgHelper.linkify(activity, span);
		holder.tvTextContent.setText(span);

		holder.avatarView.setTag(msg);
		holder.contentView.setTag(msg);
		holder.nameView.setTag(msg);

		// divider is tagged with the row position rather than the message.
		holder.divider.setTag(position);
	}

	private void bindMainView(CommentItemHolder holder, final FriendGroupMsg msg) {
		if (hasComment) {
			holder.likeView.setVisibility(View.VISIBLE);
		} else {
			holder.likeView.setVisibility(View.INVISIBLE);
		}

		if (msg != null && msg.getContent() != null) {
			FriendGroupMsg groupMsg = msg;
			long id = groupMsg.getUserID();
			holder.timeView.setText(DateUtils.formatRelativeTime(groupMsg
					.getTime() * 1000L));

			TextView tvUser = holder.nameView;
			Map<Long, BaseUserInfo> photoMap = FriendCircleMsgManager
					.getInstance().getUserInfoCache();
			BaseUserInfo user = photoMap.get(id);

			// Name and avatar fall back from the shared cache, to the current user when the post
			// is theirs, to the bare id with the default avatar.
			if (user != null) {
				ImageLoader.getInstance().displayImage(user.getAvatar(), holder.avatarView,
						avatarOptions);
				tvUser.setText(user.getUserName());
			} else if (id == currentUser.getUserId()) {
				tvUser.setText(currentUser.getUserName());
				ImageLoader.getInstance()
						.displayImage(currentUser.getAvatar(), holder.avatarView,
								avatarOptions);
			} else {
				tvUser.setText(String.valueOf(id));
				ImageLoader.getInstance().displayImage(null, holder.avatarView, avatarOptions);
			}
			SpannableString span = new SpannableString(groupMsg.getContent());
			ExpressionSpanHelper.applyEmojiSpansInRange(activity, span, 0,
					span.length(), contentWidth, contentWidth);
			MsgHelper.linkify(activity, span);
			// Empty text hides the view instead of showing an empty line.
			if (TextUtils.isEmpty(span)) {
				MsgHelper.setVisible(holder.tvTextContent, false);
			} else {
				MsgHelper.setVisible(holder.tvTextContent, true);
				holder.tvTextContent.setText(span);
			}
			holder.avatarView.setTag(groupMsg);
			holder.nameView.setTag(groupMsg);
		}
	}

	/**
	 * Builds the single popup once. The PopupMenuHolder is kept as the content view's tag, where
	 * showPopupMenu reads it back, and both entries start clickable until a message without an id
	 * disables them.
	 */
	private void initPopupWindow() {
		PopupMenuHolder popupHolder = new PopupMenuHolder(this);
		View popupView = activity.getLayoutInflater().inflate(
				R.layout.friendcircle_item_pop, null);
		popupView.measure(
				View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.EXACTLY));
		popupWindow = new PopupWindow(popupView,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, false);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setAnimationStyle(R.style.PopMenuAnimation);
		popupWindow.setOutsideTouchable(true);

		popupHolder.likeText = (TextView) popupView
				.findViewById(R.id.shuoshuo_item_zan_txt);
		popupHolder.likeText.setClickable(true);

		popupHolder.replyText = (TextView) popupView
				.findViewById(R.id.shuoshuo_item_replay);
		popupHolder.replyText.setClickable(true);

		popupHolder.bindClickListeners();
		popupView.setTag(popupHolder);
	}

	/**
	 * Points the shared holder at this message and row, then shows the popup. A null message, or
	 * one whose id is the empty string, disables both entries and returns without showing
	 * anything; the next valid message re-enables them.
	 */
	public void showPopupMenu(View view, int x, int y, FriendGroupMsg aMsg,
			int index) {
		PopupMenuHolder pwh = (PopupMenuHolder) popupWindow.getContentView()
				.getTag();
		Logger.d(tag, "pwh = " + pwh);
		pwh.setMsg(aMsg);
		pwh.setIndex(index);

		if (pwh.msg == null || "".equals(pwh.msg.getMessageID())) {
			if (pwh.replyText.isClickable()) {
				pwh.replyText.setClickable(false);
				pwh.likeText.setClickable(false);
			}
			return;
		} else {
			if (!pwh.replyText.isClickable()) {
				pwh.replyText.setClickable(true);
				pwh.likeText.setClickable(true);
			}
		}

		// The like entry shows the red icon when the message's praise data marks it as already
		// praised.
		if (aMsg.getPraiseAndCommentData() != null
				&& aMsg.getPraiseAndCommentData().isPraise()) {

			pwh.likeText.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ope_praise_red_icon, 0, 0, 0);

		} else {
			pwh.likeText.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ope_praise_icon, 0, 0, 0);
		}

		popupWindow.getContentView().measure(0, 0);
		View contentView = popupWindow.getContentView();
		// For example, a 40px popup beside a 60px anchor gives -20 / 2 = -10, so it is drawn
		// 10px below y.
		int offest = (contentView.getMeasuredHeight() - view.getMeasuredHeight()) / 2;
		// With gravity 0 the point is the popup's top-left corner, so its right edge lands on x
		// and it is centred vertically on the anchor.
		popupWindow.showAtLocation(view, 0, x - contentView.getMeasuredWidth(), y - offest);
	}

	/**
	 * Returns the first message by the current user, or null for a null list or no match; a
	 * non-empty list needs a non-null currentUser.
	 */
	FriendGroupMsg findOwnMessage(LinkedList<FriendGroupMsg> messages) {
		if (messages == null) {
			return null;
		}

		for (FriendGroupMsg message : messages) {
			if (message.getUserID() == currentUser.getUserId()) {
				return message;
			}
		}

		return null;
	}

	/**
	 * Passes the message and userID to MessageSender.praiseMsg with a DeleteCallback, which may
	 * rebuild and then redraws the rows on success; a null message does nothing.
	 */
	void deleteMessage(final FriendGroupMsg msg, long userID) {
		if (msg == null) {
			return;
		}
		if (msg.getUserID() == 0) {
		}
		MessageSender.getInstance().praiseMsg(msg, userID, activity,
				new DeleteCallback(this, msg));

	}
}
