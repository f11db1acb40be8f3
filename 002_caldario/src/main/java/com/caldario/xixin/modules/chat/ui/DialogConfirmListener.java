/*
 * When the dialog button it is attached to is pressed, returns the members list fixed at
 * construction through ChooseFriendActivityGroup.returnSelectedUsers; the which argument is
 * ignored.
 */
package com.caldario.xixin.modules.chat.ui;

import android.content.DialogInterface;

import java.util.List;

/**
 * 对话框确认监听
 */
class DialogConfirmListener implements DialogInterface.OnClickListener {
    private final ChooseFriendActivityGroup group;
    private final List members;

    DialogConfirmListener(ChooseFriendActivityGroup g, List members) {
        this.group = g;
        this.members = members;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        group.returnSelectedUsers(members);
    }
}
