package com.caldario.xixinbase.modules.friendcircle.api;

import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token so getNewMsg parses a List<FriendGroupMsg>.
 */
final class GetNewMsgListToken extends TypeToken<List<FriendGroupMsg>> {
}
