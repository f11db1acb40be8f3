/*
 * Handles taps in the popup menu built by ShareHelper.buildPopupMenu. Each position starts one
 * navigation call that carries the share type, and then the popup is dismissed.
 */
package com.caldario.xixin.util;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.caldario.xixin.modules.chat.dispatch.ChatNavigator;
import com.caldario.xixin.modules.desk.apps.AppLauncher;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.modules.relation.bean.DiscussionParam;
import com.caldario.xixinbase.widget.PopupMenu;

final class PopupMenuItemClickListener implements AdapterView.OnItemClickListener {
    final Activity activity;
    final int shareType;
    final PopupMenu popup;

    PopupMenuItemClickListener(Activity activity, int shareType, PopupMenu popup) {
        this.activity = activity;
        this.shareType = shareType;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the order in which buildPopupMenu adds its five items, so reordering
        // either list changes which action a row starts. A position outside 0 to 4 starts nothing
        // but still reaches the dismiss below.
        switch (position) {
            case 0: {
                DiscussionParam discussionParam = new DiscussionParam(1, 1);
                ChatNavigator.jumpToChooseFriendWithFlag(this.activity, this.shareType, discussionParam, false);
                break;
            }
            case 1: {
                RelationNavigator.startAddFriend(this.activity, shareType);
                break;
            }
            case 2:
                AppLauncher.startCapture(activity, this.shareType);
                break;
            case 3:
                XiXinJumpActivityManager.jumpToP1P(activity, this.shareType);
                break;
            case 4:
                XiXinJumpActivityManager.jumpToScanImageWithJumpCode(this.activity,
                        this.shareType, 1, 1);
                break;
        }
        // This runs after every branch, so the popup closes whether or not a navigation was
        // started.
        this.popup.dismissMenu();
    }
}
