package com.caldario.xixinbase.modules.relation.api;

import com.a.a.c.a_2;
import com.caldario.xixinbase.bean.UserInfo;

import java.util.List;

/**
 * Supplies getType() for UserInfoListLoader's response type. outer is stored but never read.
 */
class UserInfoListTypeToken extends a_2<List<UserInfo>> {
    final UserInfoListLoader outer;

    UserInfoListTypeToken(final UserInfoListLoader outer) {
        super();
        this.outer = outer;
    }
}
