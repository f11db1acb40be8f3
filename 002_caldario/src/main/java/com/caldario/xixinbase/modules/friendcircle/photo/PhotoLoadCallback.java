/*
 * Receives the result of a gallery photo load. On success it opens the handler's gallery at the
 * tapped position with the prepared photo list; on failure it shows an error toast through the
 * activity.
 */
package com.caldario.xixinbase.modules.friendcircle.photo;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.ui.BaseActivity;

import java.util.List;

class PhotoLoadCallback extends ResultCallback
{
    
    final PhotoActionHandler outer;
    
    final List photos;
    
    final int position;
    
    PhotoLoadCallback(PhotoActionHandler outer, List photos, int position)
    {
        this.outer = outer;
        this.photos = photos;
        this.position = position;
    }
    
    @Override
    public void success()
    {
        try
        {
            outer.galleryPopup.showAt(photos, position, null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    @Override
    public void failed(Object result)
    {
        // If the activity is not a BaseActivity, the cast throws and the exception is caught and
        // only printed.
        try
        {
            ((BaseActivity) outer.activity).showToastError("图片加载失败");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
