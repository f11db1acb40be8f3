/*
 * Runs the action for the menu entry that was tapped: copy, delete, store or set cover. Copy puts
 * the message text on the clipboard and shows a toast. Delete goes to the dialog's listener, store
 * inserts the message through the FriendCircleDao singleton, and set cover opens the album screen.
 */
package com.caldario.xixin.modules.friendcircle.widget;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.message.FriendCircleDao;
import com.caldario.xixinbase.util.ActivityJumper;
import com.caldario.xixinbase.util.AddressDatabase;

class MenuClickListener implements View.OnClickListener {

    final FriendCircleMenuDialog dialog;
    private FriendGroupMsg msg;

    public MenuClickListener(FriendCircleMenuDialog dialog, FriendGroupMsg msg) {
        this.dialog = dialog;
        this.msg = msg;
    }

    public void setMsg(FriendGroupMsg msg) {
        this.msg = msg;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Nothing runs at all unless the dialog has a listener, even though only delete uses it.
        if (dialog.listener != null) try {
            if (id == R.id.ll_copy) {
                String copyContent = msg.getContent();
                AddressDatabase.copyText(copyContent, dialog.activity);
                dialog.activity.showToastSuccess(R.string.copy_success);
            } else if (id == R.id.ll_del) {
                this.dialog.listener.delMsg(msg);
            } else if (id == R.id.ll_set_store) {
                FriendCircleDao.getInstance().insert("fc_sore_table", msg);
            } else if (id == R.id.ll_set_cover) {
                ActivityJumper.jumpToAlbum(this.dialog.activity, 2, R.string.friend_circle);
            }
            // The dialog closes after any tap that gets here, including one on a view whose id
            // matches none of the entries.
            this.dialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
