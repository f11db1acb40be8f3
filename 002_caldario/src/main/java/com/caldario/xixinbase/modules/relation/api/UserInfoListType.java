/*
 * Captures the generic type List of UserInfo for Gson deserialization.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.xixinbase.bean.UserInfo;

import java.util.List;

final class UserInfoListType
        extends com.google.gson.reflect.TypeToken<List<UserInfo>> {
}
