/*
 * Single-selection click handler for RLMultiLineMenu items. Clicking an unselected item notifies
 * itemClickListener with the item's tag parsed as an int. The item then gets the selected
 * background and text colour, and the previous item gets back its normal colours. Clicking the
 * already selected item does nothing.
 */
package com.caldario.xixinbase.widget;

import android.view.View;
import android.widget.TextView;

class RLMultiLineMenuClickListener implements View.OnClickListener
{
    final RLMultiLineMenu menu;

    RLMultiLineMenuClickListener( RLMultiLineMenu menu )
    {
        this.menu = menu;
    }

    @Override
    public void onClick( View v )
    {
        if ( v != menu.selectedItem )
        {
            if ( menu.itemClickListener != null )
            {
                // Each item's tag must hold an integer string, or parseInt throws
                // NumberFormatException.
                menu.itemClickListener.onItemClick( Integer.parseInt( v.getTag().toString() ) , v );
            }
            v.setBackgroundDrawable( menu.selectedBackground );
            if ( menu.selectedItem != null )
            {
                menu.selectedItem.setBackgroundColor( menu.normalBackgroundColor );
                menu.selectedItem.setTextColor( menu.normalTextColor );
            }
            // Every clickable item must be a TextView for this cast.
            menu.selectedItem = (TextView) v;
            menu.selectedItem.setTextColor( menu.selectedTextColor );
        }
    }
}
