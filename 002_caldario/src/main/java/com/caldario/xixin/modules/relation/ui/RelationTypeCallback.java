/*
 * Sets up DetailInfoActivity's add button and pageNo, and for a null result also the right button
 * and menu, from the int array the request returns.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;

class RelationTypeCallback extends ResultCallback
{
    RelationTypeCallback(DetailInfoActivity activity)
    {
        this.activity = activity;
    }

    final DetailInfoActivity activity;

    @Override
    public void success(Object obj)
    {
        if (obj != null)
        {
            int[] data = (int[]) obj;

            // A two-element array hides the add button; for other lengths only data[0] is read,
            // and values other than 9 and 5 leave the button and pageNo untouched.
            if (data.length == 2)
            {
                activity.addFriendButton.setVisibility(View.GONE);
            }
            else
            {
                if (data[0] == 9)
                {
                    activity.addFriendButton.setVisibility(View.VISIBLE);
                    activity.addFriendButton.setText(R.string.add_to_address_book);
                    // The pageNo set here is what DetailInfoClickListener passes on when it opens
                    // message verification.
                    activity.pageNo = 1;
                }
                else if (data[0] == 5)
                {
                    activity.addFriendButton.setVisibility(View.VISIBLE);
                    activity.addFriendButton.setText(R.string.add_family_member);
                    activity.pageNo = 3;
                }
            }
        }
        else
        {
            // With a null result the add button still appears, but the right button is hidden and
            // the menu's item at index 0 is removed.
            activity.addFriendButton.setVisibility(View.VISIBLE);
            activity.addFriendButton.setText(R.string.add_to_address_book);
            activity.hideRightBtn();
            activity.progressDialog.removeItem(0);
            activity.pageNo = 7;
        }
    }
}
