/*
 * Lets the loader repeat the album list request with the activity's current page and flags.
 */
package com.caldario.xixin.modules.person.ui;

import com.caldario.libs.utils.Reloadable;

class PersonalAlbumReloadListener implements Reloadable {
    final PersonalAlbumActivity activity;

    PersonalAlbumReloadListener(PersonalAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        activity.loadFromNetwork();
    }
}
