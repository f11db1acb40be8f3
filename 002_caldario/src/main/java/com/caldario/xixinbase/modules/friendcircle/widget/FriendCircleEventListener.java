package com.caldario.xixinbase.modules.friendcircle.widget;

import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;

/**
 * Screen that handles taps on the names and comments of a SpanTextView.
 */
public interface FriendCircleEventListener {
	/** A user's name was tapped; baseUser may be null when the user is not cached. */
	void userNameEvent(BaseUserInfo baseUser, long userID);

	/** A comment of post mainMsgId was tapped (type 1) or long pressed (type 2). */
	void msgEvent(FriendGroupMsg msg, String mainMsgId, int type);
}
