package com.caldario.xixin.modules.relation.ui;

import android.view.View;

import com.caldario.xixinbase.callback.ResultCallback;

/**
 * Answer of "is he my friend": a friend's albums (and my own) are loaded, anyone else's album row
 * is hidden.
 */
class AlbumRoleCallback extends ResultCallback
{
    AlbumRoleCallback(DetailInfoActivity activity)
    {
        this.activity = activity;
    }

    final DetailInfoActivity activity;

    @Override
    public void success(Object isFriend)
    {
        if (Boolean.TRUE.equals(isFriend) || activity.getUserInfo().getUserId() == activity.userId)
        {
            activity.loadAlbums();
        }
        else
        {
            activity.albumLayout.setVisibility(View.GONE);
        }
    }
}
