/*
 * Routes clicks on DetailInfoActivity's views by id: the avatar opens the image viewer, the album
 * and friend-circle rows open those pages for activity.userId, the send button opens a chat, the
 * add button opens message verification, and the right title button shows the menu dialog. Clicks
 * pass through the repeat-guarded base, so the switch lives in avertRepeatOnClick.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;

import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.dispatch.ChatNavigator;
import com.caldario.xixin.modules.friendcircle.util.FriendCircleJumpManager;
import com.caldario.xixin.modules.person.launcher.AlbumLauncher;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.util.ActivityJumper;

public class DetailInfoClickListener extends RepeatSafeClickListener
{

    final DetailInfoActivity activity;

    public DetailInfoClickListener(DetailInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View v)
    {
        // The id is read once because the default branch compares it with getRightId(), a method
        // call that cannot be a case label.
        int viewId = v.getId();
        switch (viewId)
        {

        case R.id.detail_info_head_iv:
            // The avatar opens only once the profile is loaded; before that the tap does nothing.
            if (activity.userInfo != null)
            {
                ActivityJumper.jumpToCwSeeImage(activity, R.string.user_info, activity.userInfo.getAvatar());
            }

            break;
        case R.id.detail_info_ablum_ll:
            // The album and friend-circle pages need only the user id, so they open without a
            // loaded profile.
            AlbumLauncher.startPersonalAlbum(activity, R.string.user_info, activity.userId);
            break;
        case R.id.detail_info_friend_circle_ll:
            FriendCircleJumpManager.jumpToPersonalHomePager(activity, R.string.detail_info, activity.userId);
            break;
        case R.id.detail_info_send_msg_btn:
            // Without a loaded profile, the chat opens with a local UserInfo holding only the id.
            if (activity.userInfo == null)
            {
                UserInfo placeholder = new UserInfo();
                placeholder.setUserId(activity.userId);
                ChatNavigator.jumpToChatWithUser(activity, R.string.relation, placeholder, 2);
            }
            else
            {
                ChatNavigator.jumpToChatWithUser(activity, R.string.relation, activity.userInfo, 2);
            }

            break;
        case R.id.detail_info_add_friend_btn:
            if (activity.userInfo != null)
            {
                // A flagType of 100 only logs; any other value opens message verification with the
                // pageNo set by RelationTypeCallback.
                if (activity.flagType == 100)
                {
                    Logger.log("debug", activity.flagType + "dd");
                }
                else
                {
                    RelationNavigator.startMessageVerify(activity, R.string.cancel, activity.userInfo, activity.pageNo);
                }
            }
            else
            {
                // Without a profile the add button is made unclickable, so it stops reacting to
                // taps.
                activity.addFriendButton.setClickable(false);
            }

            break;
        default:
            // Any other id is checked against the right title button, whose tap shows the menu
            // holding the entries the menu callbacks inserted.
            if (viewId == activity.getRightId())
            {

                activity.progressDialog.show();
            }
            break;
        }
    }
}
