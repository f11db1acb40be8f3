/*
 * Handles taps on the child grid of the main GPS screen, whose last position is the plus item. A
 * tap within one second of the last accepted tap is ignored. In collapsed mode a child tap unbinds
 * that child. In expanded mode the plus item opens a friend chooser and a child tap selects that
 * child.
 */
package com.caldario.xixin.modules.desk.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.dispatch.ChatNavigator;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.desk.bean.ChildInfo;
import com.caldario.xixinbase.modules.relation.bean.DiscussionParam;

import java.util.ArrayList;

class ChildItemClickListener implements AdapterView.OnItemClickListener {
    final ParentingGpsMainActivity activity;

    ChildItemClickListener(ParentingGpsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        long currentTimestamp = System.currentTimeMillis();
        // Debounce: a tap at 1500 ms after one accepted at 1000 ms is dropped. The stored
        // timestamp only moves forward on accepted taps.
        if (currentTimestamp - activity.timestamp >= 1000) {
            activity.timestamp = currentTimestamp;

            if (!activity.isExpanded) {
                // position == childList.size() is the plus item, which does nothing in this mode.
                if (position != activity.childList.size()) {
                    activity.removeChild(position);
                }
            } else {
                if (position == activity.childList.size()) {//加号项的处理
                    // Collects the ids of the current children for the chooser. Each getId must
                    // parse as an int, or parseInt throws.
                    ArrayList<UserInfo> children = new ArrayList<>();
                    for (ChildInfo child : activity.childList) {
                        UserInfo userInfo = new UserInfo();
                        userInfo.setUserId(Integer.parseInt(child.getId()));
                        children.add(userInfo);
                    }
                    DiscussionParam param = new DiscussionParam(children, 222);
                    ChatNavigator.jumpToChooseFriendWithFlag(activity, R.string.parenting_gps, param, false);
                } else {
                    activity.selectChild(position);
                }

            }
        }
    }
}
