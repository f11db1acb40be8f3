/*
 * Click listener bound to a fixed item index at construction; each click calls
 * RelationMenu2.selectItem with that index.
 */
package com.caldario.xixinbase.widget;

import android.view.View;

class RelationMenu2ItemClickListener implements View.OnClickListener
{
    final int index;
    final RelationMenu2 menu;

    RelationMenu2ItemClickListener( RelationMenu2 menu , int i )
    {
        this.menu = menu;
        this.index = i;
    }

    @Override
    public void onClick( View v )
    {
        menu.selectItem( index );
    }

}
