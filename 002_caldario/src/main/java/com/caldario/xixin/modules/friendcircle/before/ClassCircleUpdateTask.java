/*
 * Attaches the activity's user info to a list of posts through MsgHelper.bindUserInfo, then passes
 * that same list and the refreshOnTop flag to updateList; binding runs first, so updateList
 * receives the list after binding.
 */
package com.caldario.xixin.modules.friendcircle.before;

import com.caldario.xixinbase.modules.friendcircle.photo.MsgHelper;

import java.util.List;

class ClassCircleUpdateTask implements Runnable {
    ClassCircleActivity activity;
    List list;
    boolean refreshOnTop;

    ClassCircleUpdateTask(ClassCircleActivity activity, List list, boolean refreshOnTop) {
        this.activity = activity;
        this.list = list;
        this.refreshOnTop = refreshOnTop;
    }

    public void run() {
        MsgHelper.bindUserInfo(this.list, this.activity.getUserInfo());
        this.activity.updateList(this.list, this.refreshOnTop);
    }
}
