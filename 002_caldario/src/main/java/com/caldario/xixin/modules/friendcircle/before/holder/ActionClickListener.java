/*
 * Turns taps on a post's praise, comment and repost areas into actions, using the post, list
 * position and praise icon stored by the most recent bind call. Praise animates the icon and
 * passes the post to the adapter; comment and repost both open the comment screen and differ only
 * in their last two arguments.
 */
package com.caldario.xixin.modules.friendcircle.before.holder;

import android.view.View;
import android.widget.ImageView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.util.FriendCircleJumpManager;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;

public class ActionClickListener extends RepeatSafeClickListener
{
    private ShuoShuo shuoshuo;
    private int position;
    private ImageView imageView;
    
    final ShuoShuoAdapter owner;
        
    public ActionClickListener(ShuoShuoAdapter owner)
    {
        this.owner = owner;
    }
    
    public void bind(ShuoShuo shuoshuo, int position, ImageView imageView)
    {
        this.shuoshuo = shuoshuo;
        this.position = position;
        this.imageView = imageView;
    }
    
    @Override
    public void avertRepeatOnClick(View view)
    {
        int id = view.getId();
        if(id == R.id.layout_praise)
        {
            // Encodes the current like flag as 1 when liked and 0 otherwise, read before the
            // adapter call changes anything.
            int temp = shuoshuo.isIsLike() ? 1 : 0;
            playAnimation();
            owner.loadShuoShuoOnce(shuoshuo, temp, position);
        }
        else if(id == R.id.layout_comment)
        {
            FriendCircleJumpManager.jumpToComment(owner.activity, R.string.class_circle,  position, shuoshuo, 1, 3);
        }
        else if(id == R.id.layout_transmit)
        {
            FriendCircleJumpManager.jumpToComment(owner.activity, R.string.class_circle,  position,  shuoshuo, 0, 2);
        }
    }
    
    private void playAnimation()
    {
        // With no icon bound, the tap still reaches the adapter, but nothing animates.
        if (this.imageView != null)
            this.imageView.startAnimation(owner.praiseAnimation);
    }
}
