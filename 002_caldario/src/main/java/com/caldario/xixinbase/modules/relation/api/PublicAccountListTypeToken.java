package com.caldario.xixinbase.modules.relation.api;

import com.a.a.c.a_2;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;

import java.util.List;

/**
 * Only supplies getType() for PublicAccountListLoader's response type. outer is never read.
 */
class PublicAccountListTypeToken extends a_2<List<PublicAccountInfo>> {
    final PublicAccountListLoader outer;

    PublicAccountListTypeToken(final PublicAccountListLoader outer) {
        super();
        this.outer = outer;
    }
}
