/*
 * Runs the sure button of ChooseFriendActivityGroup, choosing what to do with group.checkedUsers
 * by the screen's entry purpose. Purposes 3 and 4 return the selection to the caller and finish,
 * while 1 and 2 hand it to submitSelection. Purposes 6, 5 and 7 check a size cap and then ask for
 * confirmation through showShareConfirm or sendWithContent. RepeatSafeClickListener routes clicks
 * to avertRepeatOnClick; other purposes and other view ids do nothing.
 */
package com.caldario.xixin.modules.chat.ui;

import android.widget.Toast;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.listener.BaseItem;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择好友确定按钮点击监听
 */
class ChooseFriendSureClickListener extends
        RepeatSafeClickListener {
    private final ChooseFriendActivityGroup group;

    ChooseFriendSureClickListener(ChooseFriendActivityGroup g) {
        this.group = g;
    }

    @Override
    public void avertRepeatOnClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.choose_friend_sure_btn) {
            // Copies the checked users into a new ArrayList so that the extra is a Serializable
            // list separate from checkedUsers; INTENT_FLAG_TYPE 2 is sent with it.
            if (group.getIntoPurpose() == 3) {
                Intent intent = new Intent();
                ArrayList<Serializable> se = new ArrayList<Serializable>();
                se.addAll(group.checkedUsers);
                intent.putExtra("INTENT_FLAG_OBJ_CHECKED_LIST", se);
                intent.putExtra("INTENT_FLAG_TYPE", 2);
                group.setResult(Activity.RESULT_OK, intent);
                group.finish();
            } else if (group.getIntoPurpose() == 1
                    || group.getIntoPurpose() == 2) {
                group.submitSelection();
            } else if (group.getIntoPurpose() == 4) {
                // Reuses the launching Intent, adds the checked list to its extras and returns it
                // as the result.
                Intent intentUser = group.getIntent();
                intentUser.putExtra("INTENT_FLAG_OBJ_EXITS_LIST",
                        (Serializable) group.checkedUsers);
                group.setResult(Activity.RESULT_OK, intentUser);
                group.finish();
            } else if (group.getIntoPurpose() == 6) {
                // Data type 888 returns a copy of the checked users directly, at most five. Other
                // types go to the share confirmation.
                if (group.dataType == 888) {
                    // More than five users shows a toast and returns, leaving the screen open; the
                    // toast's limit text is formatted with "5".
                    if (group.checkedUsers.size() > 5) {
                        ToastUtil.makeText(
                                group,
                                group.getString(
                                        R.string.most_ten_people, "5"), Toast.LENGTH_SHORT, true).show();
                        return;
                    }
                    List<UserInfo> list = new ArrayList<UserInfo>();
                    list.addAll(group.checkedUsers);
                    // Copies into a new list so the returned items do not share checkedUsers.
                    group.returnSelectedUsers(new ArrayList<BaseItem>(list));
                } else {
                    if (group.checkedUsers.size() > 10) {
                        ToastUtil.makeText(
                                group,
                                group.getString(
                                        R.string.most_ten_people, "10"), Toast.LENGTH_SHORT, true).show();
                        return;
                    }
                    List<BaseItem> receivers = new ArrayList<BaseItem>();
                    // Builds the receiver list and a line of names: for users A and B the text
                    // becomes "A、B、", then "A、B。". This assumes at least one checked user.
                    String msg = "";
                    for (UserInfo u : group.checkedUsers) {
                        msg += u.getUserName() + "、";
                        receivers.add(u);
                    }
                    msg = msg.substring(0, msg.length() - 1) + "。";
                    group.showShareConfirm(msg, receivers);
                }
            } else if (group.getIntoPurpose() == 5
                    || group.getIntoPurpose() == 7) {
                // Purposes 5 and 7 also cap at 10 users. Their toast text shows the limit.
                if (group.checkedUsers.size() > 10) {
                    ToastUtil.makeText(group,
                            group.getString(R.string.most_ten_people, "10"), Toast.LENGTH_SHORT, true)
                            .show();
                } else {
                    List<BaseItem> receivers = new ArrayList<BaseItem>();
                    String msg = "";
                    for (UserInfo u : group.checkedUsers) {
                        msg += u.getUserName() + "、";
                        receivers.add(u);
                    }
                    // Uses the same join without the full stop; the names are then placed into the
                    // confirm_send text.
                    msg = msg.substring(0, msg.length() - 1);
                    msg = group.getString(R.string.confirm_send, msg);
                    group.sendWithContent(msg, receivers);
                }
            }
        }
    }
}
