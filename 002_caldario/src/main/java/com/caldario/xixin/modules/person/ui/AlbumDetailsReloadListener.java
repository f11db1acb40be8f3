/*
 * Lets the loader repeat the album photo request with the activity's current page and flags.
 */
package com.caldario.xixin.modules.person.ui;

import com.caldario.libs.utils.Reloadable;

class AlbumDetailsReloadListener implements Reloadable {
    final AlbumDetailsActivity activity;

    AlbumDetailsReloadListener(AlbumDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        activity.loadFromNetwork();
    }
}
