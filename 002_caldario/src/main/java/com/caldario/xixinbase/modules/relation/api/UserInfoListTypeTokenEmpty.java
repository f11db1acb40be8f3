package com.caldario.xixinbase.modules.relation.api;

import com.a.a.c.a_2;
import com.caldario.xixinbase.bean.UserInfo;

import java.util.List;

/**
 * Like UserInfoListTypeToken but holds no loader, so it needs none to be constructed.
 */
final class UserInfoListTypeTokenEmpty extends a_2<List<UserInfo>> {
}
