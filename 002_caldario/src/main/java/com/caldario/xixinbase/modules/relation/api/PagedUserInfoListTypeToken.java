package com.caldario.xixinbase.modules.relation.api;

import com.google.gson.reflect.TypeToken;
import com.caldario.xixinbase.bean.UserInfo;

import java.util.List;

/**
 * Provides getType() for the paged loader's List<UserInfo> response. loader goes unread.
 */
class PagedUserInfoListTypeToken extends TypeToken<List<UserInfo>> {
    final PagedUserInfoListLoader loader;

    PagedUserInfoListTypeToken(final PagedUserInfoListLoader loader) {
        super();
        this.loader = loader;
    }
}
