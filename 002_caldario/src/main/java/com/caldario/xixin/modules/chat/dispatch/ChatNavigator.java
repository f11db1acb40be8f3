/*
 * Static launch helpers that open the chat screens and their pickers. Each builds its Intent
 * through the inherited getBaseIntent with the caller's action and target class, adds extras under
 * string keys that the target screen reads back, then starts it. Chat entries share the
 * ChatActivity target and differ by the "_into_type" number and the Serializable payload under
 * "_object". Helpers that need an answer use startActivityForResult, so the result comes back to
 * the calling activity's onActivityResult with the given request code.
 */
package com.caldario.xixin.modules.chat.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.caldario.xixin.modules.chat.ui.ChatActivity;
import com.caldario.xixin.modules.chat.ui.ChatDetailActivity;
import com.caldario.xixin.modules.chat.ui.ChooseFriendActivityGroup;
import com.caldario.xixin.modules.chat.ui.LaterActivity;
import com.caldario.xixin.modules.chat.ui.MyFavoriteActivity;
import com.caldario.xixin.modules.chat.ui.MyLocationActivity;
import com.caldario.xixin.ui.VideoPlayActivity;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.bean.Favorite;
import com.caldario.xixinbase.modules.chat.bean.LocationInfo;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.relation.bean.DiscussionParam;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;

public class ChatNavigator extends XiXinJumpActivityManager {
	/**
	 * Opens a one-to-one chat: "_into_type" 2 marks the payload as a user, and "_jump_to_late"
	 * carries the caller's flag unchanged.
	 */
	public static void jumpToChatWithUser(Activity curr, int action,
			BaseUserInfo toUsers, int jumpToLate) {
		Intent intent = getBaseIntent(action, curr, ChatActivity.class);
		intent.putExtra("_into_type", 2);
		Bundle b = new Bundle();
		b.putSerializable("_object", toUsers);
		intent.putExtras(intent);
		intent.putExtras(b);
		intent.putExtra("_jump_to_late", jumpToLate);
		curr.startActivity(intent);
	}

	/**
	 * Same shape as the user chat, but "_into_type" 3 tells ChatActivity the "_object" payload is
	 * a GroupInfo.
	 */
	public static void jumpToChatWithGroup(Activity curr, int action,
			GroupInfo toInfo, int jumpToLate) {
		Intent intent = getBaseIntent(action, curr, ChatActivity.class);
		intent.putExtra("_into_type", 3);
		Bundle b = new Bundle();
		b.putSerializable("_object", toInfo);
		intent.putExtras(intent);
		intent.putExtras(b);
		intent.putExtra("_jump_to_late", jumpToLate);
		curr.startActivity(intent);
	}

	/**
	 * Resumes a chat from a stored SessionHistory; unlike the other chat helpers it sets no
	 * "_jump_to_late" extra.
	 */
	public static void jumpToChatWithSession(Activity curr, int action,
			SessionHistory sessHistory, int jumpToLate) {
		Intent intent = getBaseIntent(action, curr, ChatActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("_into_type", jumpToLate);
		b.putSerializable("_object", sessHistory);
		intent.putExtras(b);
		curr.startActivity(intent);
	}

	/**
	 * Opens LaterActivity with "INTENT_FLAG_TYPE" 2; jumpToLaterWithContent uses 3 for the same
	 * screen with a message attached.
	 */
	public static void jumpToLaterSubscriptions(Activity activity, int action) {
		Intent intent = getBaseIntent(action, activity, LaterActivity.class);
		intent.putExtra("INTENT_FLAG_TYPE", 2);
		activity.startActivity(intent);
	}

	/**
	 * "_into_type" 8 marks a public account; jumpToChatWithOfficialAccount sends the same
	 * PublicAccountInfo type under 10, so only the number tells the two apart.
	 */
	public static void jumpToChatWithPublicAccount(Activity activity,
			int action, PublicAccountInfo user, int jumpToLate) {
		Intent intent = getBaseIntent(action, activity, ChatActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("_into_type", 8);
		b.putSerializable("_object", user);
		intent.putExtras(b);
		intent.putExtra("_jump_to_late", jumpToLate);
		activity.startActivity(intent);
	}
	
	public static void jumpToChatWithOfficialAccount(Activity activity, int action, PublicAccountInfo user, int jumpToLate) {
        Intent intent = getBaseIntent(action, activity, ChatActivity.class);
        Bundle bd = new Bundle();
        intent.putExtra("_into_type", 10);
		intent.putExtra("_jump_to_late", jumpToLate);
        bd.putSerializable("_object", user);
        intent.putExtras(bd);
        activity.startActivity(intent);
    }

	/**
	 * The action is sent twice, as the base intent's action and as "GO_BACK", while
	 * "INTENT_FLAG_CHAT" carries the isChat flag.
	 */
	public static void jumpToFavorites(Activity activity, int requestCode, int action, boolean isChat) {
        Intent intent = getBaseIntent(action, activity, MyFavoriteActivity.class);
        intent.putExtra("INTENT_FLAG_CHAT", isChat);
        intent.putExtra("GO_BACK", action);
        activity.startActivityForResult(intent, requestCode);
    }

	/**
	 * The base action is fixed at 0, the favorite's file path goes under "FLAG_PATH_PATH", and
	 * "FLAG_JUMP_TYPE" is 1.
	 */
	public static void jumpToVideoPlay(Activity activity, Favorite favorite, int requestCode) {
		Intent intent = getBaseIntent(0, activity, VideoPlayActivity.class);
		intent.putExtra("FLAG_PATH_PATH", favorite.getFilePath());
		intent.putExtra("FLAG_JUMP_TYPE", 1);
		intent.putExtra("FLAG_VIDEO_DURATION", favorite.getFileSize());
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * The int named resultCode is used as the request code, so the caller's onActivityResult sees
	 * it as requestCode.
	 */
	public static void jumpToChatDetail(Activity activity, SessionHistory sessionHistory, int action, int resultCode) {
		Intent intent = getBaseIntent(action, activity, ChatDetailActivity.class);
		intent.putExtra("INTENT_FLAG_OBJ", sessionHistory);
		activity.startActivityForResult(intent, resultCode);
	}

	/**
	 * The mode from type and the LocationInfo go under the shared "INTENT_FLAG_TYPE" and
	 * "INTENT_FLAG_OBJ" keys; any result returns with requestCode.
	 */
	public static void jumpToLocation(Activity activity, int action, int requestCode, int type, LocationInfo locationInfo) {
		Intent intent = getBaseIntent(action, activity, MyLocationActivity.class);  
		intent.putExtra("INTENT_FLAG_TYPE", type);
		intent.putExtra("INTENT_FLAG_OBJ", locationInfo);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Always uses request code 1; isContent goes under "INTENT_FLAG_CONTENT_FROM", which
	 * jumpToChooseFriend never sets.
	 */
	public static void jumpToChooseFriendWithFlag(Activity activity, int action, DiscussionParam param, boolean isContent) {
		Intent intent = getBaseIntent(action, activity, ChooseFriendActivityGroup.class);	
		intent.putExtra("INTENT_FLAG_OBJ", param);
		intent.putExtra("INTENT_FLAG_CONTENT_FROM", isContent);
		activity.startActivityForResult(intent, 1);
	}

	public static void jumpToChooseFriend(Activity activity, int action, DiscussionParam param, int requestCode) {
		Intent intent = getBaseIntent(action, activity, ChooseFriendActivityGroup.class);
		intent.putExtra("INTENT_FLAG_OBJ", param);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Hands text plus its session to LaterActivity in mode 3, without waiting for a result.
	 */
	public static void jumpToLaterWithContent(Activity activity, SessionHistory sessionHistory, String content, int action) {
		Intent intent = getBaseIntent(action, activity, LaterActivity.class);
		intent.putExtra("INTENT_FLAG_CONTENT", content);
		intent.putExtra("INTENT_FLAG_OBJ", sessionHistory);
		intent.putExtra("INTENT_FLAG_TYPE", 3);
		activity.startActivity(intent);
	}
	
}
