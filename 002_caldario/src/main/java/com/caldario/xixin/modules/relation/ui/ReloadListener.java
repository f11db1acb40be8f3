/*
 * Lets a reload request on the detail page fetch the albums again through
 * DetailInfoActivity.loadAlbums.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.libs.utils.Reloadable;

class ReloadListener implements Reloadable
{
    ReloadListener(DetailInfoActivity activity)
    {
        this.activity = activity;
    }

    final DetailInfoActivity activity;

    @Override
    public void reload()
    {
        activity.loadAlbums();
    }
}
