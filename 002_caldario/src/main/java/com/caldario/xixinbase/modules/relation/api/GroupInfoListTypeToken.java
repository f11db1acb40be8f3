package com.caldario.xixinbase.modules.relation.api;

import com.google.gson.reflect.TypeToken;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

import java.util.List;

/**
 * Exists only to provide getType() for GroupInfoListLoader. loader is never read.
 */
class GroupInfoListTypeToken extends TypeToken<List<GroupInfo>> {
    final GroupInfoListLoader loader;

    GroupInfoListTypeToken(final GroupInfoListLoader loader) {
        super();
        this.loader = loader;
    }
}
