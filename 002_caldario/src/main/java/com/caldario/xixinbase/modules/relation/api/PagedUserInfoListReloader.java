package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.Reloadable;

class PagedUserInfoListReloader implements Reloadable {
    final PagedUserInfoListLoader outer;

    PagedUserInfoListReloader(final PagedUserInfoListLoader outer) {
        this.outer = outer;
    }

    @Override
    public void reload() {
        // Repeats the same page, not the next one. Page 3 of size 20 reloads page 3.
        RelationApi.searchUsersByName(this.outer.activity, this.outer.id, this.outer.keyword, this.outer.page, this.outer.pageSize, this.outer.container, this.outer.callback);
    }
}
