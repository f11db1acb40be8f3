package com.caldario.xixinbase.modules.relation.api;

import com.google.gson.reflect.TypeToken;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;

import java.util.List;

/**
 * Only supplies getType() for PublicAccountListLoader's response type. outer is never read.
 */
class PublicAccountListTypeToken extends TypeToken<List<PublicAccountInfo>> {
    final PublicAccountListLoader outer;

    PublicAccountListTypeToken(final PublicAccountListLoader outer) {
        super();
        this.outer = outer;
    }
}
