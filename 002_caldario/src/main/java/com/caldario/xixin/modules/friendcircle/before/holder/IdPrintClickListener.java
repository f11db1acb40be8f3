/*
 * Prints the tapped view's numeric id to standard output on each click; no other action is taken.
 */
package com.caldario.xixin.modules.friendcircle.before.holder;

import android.view.View;

class IdPrintClickListener implements View.OnClickListener {
    final ShuoShuoAdapter owner;
    IdPrintClickListener(ShuoShuoAdapter adapter)
    {
        this.owner = adapter;
    }
    
    @Override
    public void onClick(View v)
    {
        System.out.println(v.getId());
    }
}
