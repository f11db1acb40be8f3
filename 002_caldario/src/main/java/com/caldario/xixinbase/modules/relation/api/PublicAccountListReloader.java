/*
 * Reload hook for a public-account search. reload() calls PublicAccountRequests.search with the
 * stored loader's activity, keyword, type, page, pageSize, container and callback.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.Reloadable;

class PublicAccountListReloader implements Reloadable {
    final PublicAccountListLoader loader;

    PublicAccountListReloader(final PublicAccountListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void reload() {
        PublicAccountRequests.search(this.loader.activity, this.loader.keyword, this.loader.type, this.loader.page, this.loader.pageSize, this.loader.container, this.loader.callback);
    }
}
