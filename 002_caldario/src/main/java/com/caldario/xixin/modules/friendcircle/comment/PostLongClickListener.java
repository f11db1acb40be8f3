/*
 * Long-press handler for friend-circle post views. For anything other than a picture grid, it
 * opens the activity's operation dialog for the FriendGroupMsg held in the view's tag, and offers
 * the copy action only when the pressed view is a TextView.
 */
package com.caldario.xixin.modules.friendcircle.comment;

import android.view.View;
import android.widget.TextView;

import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.ui.FriendCircleActivity;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.widget.MultyPicView;

import java.util.HashSet;

final class PostLongClickListener implements View.OnLongClickListener {
    final FriendCircleAdapter host;
    PostLongClickListener(FriendCircleAdapter friendCircleAdapter) {
       this.host=friendCircleAdapter;
    }

        @Override
        public boolean onLongClick(View v) {
            Logger.e("ptm", "长按了");

            if (v instanceof MultyPicView) {

            } else {
                // The view's plain tag must hold a FriendGroupMsg, or this cast throws.
                FriendGroupMsg msg = (FriendGroupMsg) v.getTag();
                HashSet<Integer> hashSet = new HashSet<Integer>();
                if (v instanceof TextView) {
                    hashSet.add(R.id.ll_copy);
                }
                ((FriendCircleActivity) host.activity).showOpeDialog(msg, hashSet);
                v.setTag(R.id.tag_id, "");
            }
            // Returning true consumes the press, picture grids included, so no click follows it.
            return true;
        }
}
