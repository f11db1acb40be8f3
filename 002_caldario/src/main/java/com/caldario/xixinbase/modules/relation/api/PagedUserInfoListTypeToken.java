package com.caldario.xixinbase.modules.relation.api;

import com.a.a.c.a_2;
import com.caldario.xixinbase.bean.UserInfo;

import java.util.List;

/**
 * Provides getType() for the paged loader's List<UserInfo> response. outer goes unread.
 */
class PagedUserInfoListTypeToken extends a_2<List<UserInfo>> {
    final PagedUserInfoListLoader outer;

    PagedUserInfoListTypeToken(final PagedUserInfoListLoader outer) {
        super();
        this.outer = outer;
    }
}
