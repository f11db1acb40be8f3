/*
 * A MsgDeleteListener whose methods do nothing. Passing it to FriendCircleMenuDialog.setListener
 * makes the menu act, with delete having no effect.
 */
package com.caldario.xixin.modules.friendcircle.widget;

import com.caldario.xixin.modules.friendcircle.callback.MsgDeleteListener;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;

public class EmptyMenuListener implements MsgDeleteListener {
    @Override
    public void delMsg(FriendGroupMsg msg) {

    }

    public void copyContent(FriendGroupMsg msg) {

    }

}
