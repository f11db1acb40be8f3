package com.caldario.xixinbase.modules.friendcircle.api;

import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token so getOldMsg parses a List<FriendGroupMsg>.
 */
final class GetOldMsgListToken extends TypeToken<List<FriendGroupMsg>> {
}
