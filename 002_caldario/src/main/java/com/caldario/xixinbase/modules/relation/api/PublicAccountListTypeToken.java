package com.caldario.xixinbase.modules.relation.api;

import com.google.gson.reflect.TypeToken;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;

import java.util.List;

/**
 * Only supplies getType() for PublicAccountListLoader's response type. loader is never read.
 */
class PublicAccountListTypeToken extends TypeToken<List<PublicAccountInfo>> {
    final PublicAccountListLoader loader;

    PublicAccountListTypeToken(final PublicAccountListLoader loader) {
        super();
        this.loader = loader;
    }
}
