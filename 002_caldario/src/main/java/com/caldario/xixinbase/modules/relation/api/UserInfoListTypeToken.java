package com.caldario.xixinbase.modules.relation.api;

import com.google.gson.reflect.TypeToken;
import com.caldario.xixinbase.bean.UserInfo;

import java.util.List;

/**
 * Supplies getType() for UserInfoListLoader's response type. loader is stored but never read.
 */
class UserInfoListTypeToken extends TypeToken<List<UserInfo>> {
    final UserInfoListLoader loader;

    UserInfoListTypeToken(final UserInfoListLoader loader) {
        super();
        this.loader = loader;
    }
}
