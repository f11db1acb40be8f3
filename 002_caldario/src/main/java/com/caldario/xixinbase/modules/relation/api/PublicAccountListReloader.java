package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.Reloadable;

class PublicAccountListReloader implements Reloadable {
    final PublicAccountListLoader outer;

    PublicAccountListReloader(final PublicAccountListLoader outer) {
        this.outer = outer;
    }

    @Override
    public void reload() {
        // Reloads the same page with the same type filter. For example, page 2 stays page 2.
        PublicAccountRequests.search(this.outer.activity, this.outer.keyword, this.outer.type, this.outer.page, this.outer.pageSize, this.outer.container, this.outer.callback);
    }
}
