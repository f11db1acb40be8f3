/*
 * Adapts the gallery popup for PhotoActionHandler by adding a page indicator and the handler's
 * options menu. When a photo is ready it finds the indicator in its layout, stores it on the owner
 * and sets its count and selection. Later page changes only move the selection, so onPageChanged
 * relies on onPhotoReady having run first.
 */
package com.caldario.xixinbase.modules.friendcircle.photo;

import android.content.Context;
import android.view.View;

import com.caldario.xixinbase.LayoutRes;
import com.caldario.xixinbase.ViewIds;
import com.caldario.xixinbase.widget.FlowIndicator;
import com.caldario.xixinbase.widget.gallery.GalleryPopupWindow;

class PhotoIndicatorPopup extends GalleryPopupWindow
{
    
    final PhotoActionHandler owner;
    
    PhotoIndicatorPopup(PhotoActionHandler owner, Context context, View root, int anchorPosition)
    {
        super(context, root, anchorPosition);
        this.owner = owner;
    }
    
    @Override
    protected int getLayoutResId()
    {
        return LayoutRes.friendcircle_picture_indicator;
    }
    
    @Override
    protected void onPhotoReady(View layout, int count, int position)
    {
        // Stored on the owner rather than here, so the handler always holds the indicator of the
        // current layout.
        owner.indicator = (FlowIndicator) layout.findViewById(ViewIds.indecator);
        owner.indicator.setCount(count);
        owner.indicator.setSelection(position);
    }
    
    @Override
    protected void onContentReady()
    {
    }
    
    @Override
    protected void onPageChanged(int position)
    {
        owner.indicator.setSelection(position);
    }
    
    @Override
    protected void onPhotoSelected(float positionOffset, int positionOffsetPixels)
    {
    }
    
    @Override
    protected void onPhotoLongPressed(View photo)
    {
        /**
         * 长按弹出显示
         */
        owner.optionsMenu.show();
    }
}
