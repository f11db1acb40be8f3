package com.caldario.xixinbase.modules.relation.api;

import com.google.gson.reflect.TypeToken;
import com.caldario.xixinbase.bean.UserInfo;

import java.util.List;

/**
 * Provides getType() for the paged loader's List<UserInfo> response. outer goes unread.
 */
class PagedUserInfoListTypeToken extends TypeToken<List<UserInfo>> {
    final PagedUserInfoListLoader outer;

    PagedUserInfoListTypeToken(final PagedUserInfoListLoader outer) {
        super();
        this.outer = outer;
    }
}
