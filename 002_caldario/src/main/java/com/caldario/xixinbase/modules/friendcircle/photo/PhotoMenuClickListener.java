/*
 * Runs the long-press menu choice on the photo the handler's gallery is showing: index 0 toggles
 * favorite, 1 saves the image, and other indexes do nothing.
 */
package com.caldario.xixinbase.modules.friendcircle.photo;

import com.caldario.xixinbase.util.MediaUtil;
import com.caldario.xixinbase.widget.gallery.MenuItemClickListener;

class PhotoMenuClickListener implements MenuItemClickListener
{
    
    final PhotoActionHandler host;
    
    PhotoMenuClickListener(PhotoActionHandler host)
    {
        this.host = host;
    }
    
    @Override
    public void onItemSelected(int which)
    {
        // The URL is read at selection time, so it follows the page the user is currently on.
        String currentUrl = host.galleryPopup.getCurrentUrl();
        switch (which)
        {
        case 0:
            MediaUtil.toggleFavorite(host.activity, currentUrl);
            break;
        case 1:
            MediaUtil.saveImage(host.activity, currentUrl);
            break;
        default:
            break;
        }
    }
    
}
