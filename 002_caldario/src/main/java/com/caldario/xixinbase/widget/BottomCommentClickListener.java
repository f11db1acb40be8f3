/*
 * Click handler for a BottomCommentWidget that first calls AddressDatabase.hideKeyboard with the
 * widget's context. It then toggles the widget, collapsing it when isExpanded is set and expanding
 * it otherwise.
 */
package com.caldario.xixinbase.widget;

import android.view.View;

import com.caldario.xixinbase.util.AddressDatabase;

class BottomCommentClickListener implements View.OnClickListener
{
    final BottomCommentWidget widget;

    BottomCommentClickListener( BottomCommentWidget widget )
    {
        this.widget = widget;
    }

    @Override
    public void onClick( View v )
    {
        // Runs before the toggle, so it happens on both the expand path and the collapse path.
        AddressDatabase.hideKeyboard( widget.getContext() );
        if ( widget.isExpanded )
        {
            widget.collapse();
        }
        else
        {
            widget.expand();
        }
    }
}
