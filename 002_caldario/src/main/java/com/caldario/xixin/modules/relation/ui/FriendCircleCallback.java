/*
 * Shows a preview of the user's friend-circle posts on the detail page: the first message's text,
 * a label for its resource type when it has no text, or a no-data label when the list is empty.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;

import java.util.List;

class FriendCircleCallback extends ResultCallback
{
    FriendCircleCallback(DetailInfoActivity activity)
    {
        this.activity = activity;
    }

    final DetailInfoActivity activity;

    @Override
    public void success(Object obj)
    {
        List<FriendGroupMsg> mFriendGroupMsgs = (List<FriendGroupMsg>) obj;
        // Only the first message of a non-empty list is used; an empty list shows the no-data
        // string.
        if (mFriendGroupMsgs.size() > 0)
        {
            FriendGroupMsg mFgm = mFriendGroupMsgs.get(0);
            String text = mFgm.getContent();
            // Both null and empty content fall back to the resource type; content made only of
            // spaces is shown as it is.
            if (text == null || "".equals(text))
            {
                // Any type outside the three handled cases gives an empty text, so the preview
                // line shows blank.
                switch (mFgm.getResource().getType())
                {
                case 2:
                    text = activity.getString(R.string.fc_audio);
                    break;
                case 1:
                    text = activity.getString(R.string.fc_photo);
                    break;
                case 4:
                    text = activity.getString(R.string.fc_share);
                    break;
                default:
                    text = "";
                    break;
                }
            }
            activity.friendCircleText.setText(text);
        }
        else
        {
            activity.friendCircleText.setText(activity.getString(R.string.detail_no_data));
        }
    }

    @Override
    public void failed(int errCode, Object obj)
    {
    }
}
