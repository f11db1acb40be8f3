/*
 * Receives album data for DetailInfoActivity, clears its request flag and, when the second
 * argument is 0, stores the album count and list before drawing the covers.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.person.bean.Album;

class AlbumCallback extends ResultCallback
{
    AlbumCallback(DetailInfoActivity activity)
    {
        this.activity = activity;
    }

    final DetailInfoActivity activity;

    @Override
    public void success(Object obj, int albumCount)
    {
        // The flag is cleared before any check, in success and failure alike.
        activity.albumsRequested = false;
        if (albumCount == 0)
        {
            Album album = (Album) obj;
            activity.albumCount = album.getAlbumCount();
            activity.albums = album.getAlbumList();
            activity.showAlbumCovers();
        }
    }

    @Override
    public void failed(int errCode, Object obj)
    {
        activity.albumsRequested = false;
        // A failure steps the page counter back to its previous value, but never below 0.
        if (activity.albumPage > 0)
        {
            activity.albumPage--;
        }
    }
}
