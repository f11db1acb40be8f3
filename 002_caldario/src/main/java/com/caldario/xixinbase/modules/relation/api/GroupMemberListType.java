/*
 * Gson type token whose getType() yields List<UserInfo> for parsing responses.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.google.gson.reflect.TypeToken;
import com.caldario.xixinbase.bean.UserInfo;

import java.util.List;

final class GroupMemberListType extends TypeToken<List<UserInfo>> {
}
