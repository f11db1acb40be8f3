package com.caldario.xixinbase.modules.friendcircle.photo;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.caldario.xixinbase.R;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.bean.PraiseAndCommentData;
import com.caldario.xixinbase.modules.friendcircle.widget.SpanTextView;
import com.caldario.xixinbase.util.ExpressionSpanHelper;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps a post's praises and comments and the clickable texts built from them: the praise line
 * "name, name" and one line per comment, "name: text" or "name reply name: text". Names come from
 * the user info cache, or are the user id when not cached.
 */
public final class MsgDataUpdater {

	/** Size of the emoji drawn in comments, in pixels. */
	public static int faceSize;

	private MsgDataUpdater() {
	}

	/** Adds a praise; the post counts as praised when the praise is the current user's. */
	public static void putPraise(PraiseAndCommentData data, FriendGroupMsg praise, long myUserId,
			long parentUserId) {
		if (data == null || praise == null) {
			return;
		}
		data.getPraiseMsg().add(praise);
		if (praise.getUserID() == myUserId) {
			data.setPraise(true);
		}
	}

	public static void putComment(PraiseAndCommentData data, FriendGroupMsg comment, long parentUserId) {
		if (data != null && comment != null) {
			data.getCommentMsg().add(comment);
		}
	}

	public static void addPraise(Map<Long, BaseUserInfo> cache, FriendGroupMsg praise, long myUserId,
			PraiseAndCommentData data, long parentUserId) {
		putPraise(data, praise, myUserId, parentUserId);
		preparePraises(cache, myUserId, data);
	}

	public static void addComment(Context context, Map<Long, BaseUserInfo> cache, FriendGroupMsg comment,
			PraiseAndCommentData data, long parentUserId) {
		putComment(data, comment, parentUserId);
		prepareComments(context, cache, data, parentUserId);
	}

	/** Removes the praise of the same user on the same post. */
	public static void removePraise(Map<Long, BaseUserInfo> cache, FriendGroupMsg praise, long myUserId,
			PraiseAndCommentData data) {
		if (data == null || praise == null) {
			return;
		}
		Iterator<FriendGroupMsg> it = data.getPraiseMsg().iterator();
		while (it.hasNext()) {
			FriendGroupMsg old = it.next();
			if (old.getUserID() == praise.getUserID()) {
				it.remove();
			}
		}
		if (praise.getUserID() == myUserId) {
			data.setPraise(false);
		}
		preparePraises(cache, myUserId, data);
	}

	public static void removeComment(Context context, Map<Long, BaseUserInfo> cache, FriendGroupMsg comment,
			PraiseAndCommentData data, long parentUserId) {
		if (data == null || comment == null) {
			return;
		}
		Iterator<FriendGroupMsg> it = data.getCommentMsg().iterator();
		while (it.hasNext()) {
			String id = it.next().getMessageID();
			if (id != null && id.equals(comment.getMessageID())) {
				it.remove();
			}
		}
		prepareComments(context, cache, data, parentUserId);
	}

	/** Sorts praises or comments by time, oldest first when ascending. */
	public static void sortChildMsgs(final boolean ascending, List<FriendGroupMsg> msgs) {
		if (msgs == null) {
			return;
		}
		Collections.sort(msgs, new Comparator<FriendGroupMsg>() {
			@Override
			public int compare(FriendGroupMsg a, FriendGroupMsg b) {
				int result = Long.compare(a.getTime(), b.getTime());
				return ascending ? result : -result;
			}
		});
	}

	public static void preparePraises(Map<Long, BaseUserInfo> cache, long myUserId, PraiseAndCommentData data) {
		if (data == null) {
			return;
		}
		SpannableStringBuilder builder = new SpannableStringBuilder();
		boolean praised = false;
		for (FriendGroupMsg praise : data.getPraiseMsg()) {
			if (builder.length() > 0) {
				builder.append(", ");
			}
			appendName(builder, cache, praise.getUserID());
			praised |= praise.getUserID() == myUserId;
		}
		data.setPraise(praised);
		data.setPraiseBuild(builder);
	}

	public static void prepareComments(Context context, Map<Long, BaseUserInfo> cache,
			PraiseAndCommentData data, long parentUserId) {
		if (data == null) {
			return;
		}
		SpannableStringBuilder builder = new SpannableStringBuilder();
		for (FriendGroupMsg comment : data.getCommentMsg()) {
			if (builder.length() > 0) {
				builder.append("\n");
			}
			appendName(builder, cache, comment.getUserID());
			if (!TextUtils.isEmpty(comment.getReplyMessageID())
					|| comment.getReplyAuthorID() != 0 && comment.getReplyAuthorID() != parentUserId) {
				builder.append(context.getString(R.string.reply));
				appendName(builder, cache, comment.getReplyAuthorID());
			}
			int start = builder.length();
			builder.append(": ").append(comment.getContent() == null ? "" : comment.getContent());
			builder.setSpan(new SpanTextView.MsgSpan(comment, comment.getParentID()), start, builder.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ExpressionSpanHelper.applyEmojiSpansInRange(context, builder, start, builder.length(), faceSize,
					faceSize);
		}
		data.setCommentBuild(builder);
	}

	private static void appendName(SpannableStringBuilder builder, Map<Long, BaseUserInfo> cache, long userId) {
		BaseUserInfo user = cache == null ? null : cache.get(userId);
		String name = user != null && user.getUserName() != null ? user.getUserName() : String.valueOf(userId);
		int start = builder.length();
		builder.append(name);
		builder.setSpan(new SpanTextView.UserSpan(user, userId), start, builder.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
}
