/*
 * Reload hook for a paged user search. reload() reissues RelationApi.searchUsersByName with the
 * stored loader's activity, id, keyword, page, pageSize, container and callback.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.Reloadable;

class PagedUserInfoListReloader implements Reloadable {
    final PagedUserInfoListLoader loader;

    PagedUserInfoListReloader(final PagedUserInfoListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void reload() {
        RelationApi.searchUsersByName(this.loader.activity, this.loader.id, this.loader.keyword, this.loader.page, this.loader.pageSize, this.loader.container, this.loader.callback);
    }
}
