package com.caldario.xixinbase.modules.relation.api;

import com.a.a.c.a_2;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

import java.util.List;

/**
 * Exists only to provide getType() for GroupInfoListLoader. outer is never read.
 */
class GroupInfoListTypeToken extends a_2<List<GroupInfo>> {
    final GroupInfoListLoader outer;

    GroupInfoListTypeToken(final GroupInfoListLoader outer) {
        super();
        this.outer = outer;
    }
}
