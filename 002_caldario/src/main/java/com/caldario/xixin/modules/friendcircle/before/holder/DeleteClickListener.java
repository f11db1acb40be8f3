/*
 * Asks for confirmation before deleting a post. A tap builds and shows a dialog with a tip title
 * and a confirm-delete message. Only its confirm button carries a listener, ConfirmDeleteListener,
 * which reads this object's post and adapter. Cancel has none, so nothing is deleted until confirm
 * is pressed.
 */
package com.caldario.xixin.modules.friendcircle.before.holder;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.widget.CwDialog;

 class DeleteClickListener extends RepeatSafeClickListener {
    final ShuoShuo shuoshuo;
    final ShuoShuoAdapter owner;
    
    DeleteClickListener(ShuoShuoAdapter adapter, ShuoShuo shuoshuo)
    {
        this.owner = adapter;
        this.shuoshuo = shuoshuo;
    }

    @Override
    public void avertRepeatOnClick(View view)
    {
        CwDialog dialog = new CwDialog(owner.activity, false, false);
        dialog.setMessageRes(R.string.confirm_del);
        dialog.setTitle(R.string.tip);
        dialog.setTitleTextColor(-16777216);
        dialog.setOkButtonRes(R.string.confirm, new ConfirmDeleteListener(this));
        dialog.setCancelButtonRes(R.string.cancel, null);
        dialog.show();
    }
 }
