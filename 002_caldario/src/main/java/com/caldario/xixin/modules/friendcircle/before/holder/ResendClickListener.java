/*
 * Resends a post whose send failed when the holder's resend area is tapped, and hides the holder's
 * sendFailView afterwards.
 */
package com.caldario.xixin.modules.friendcircle.before.holder;

import android.view.View;

import com.caldario.xixin.modules.friendcircle.before.ClassCircleActivity;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;

 class ResendClickListener implements View.OnClickListener {
    final ShuoShuo shuoshuo;
    final FriendCircleItemHolder holder;
    final ShuoShuoAdapter owner;
    
    ResendClickListener(ShuoShuoAdapter adapter, ShuoShuo shuoshuo, FriendCircleItemHolder holder)
    {
        this.owner = adapter;
        this.shuoshuo = shuoshuo;
        this.holder = holder;
    }
    
    @Override
    public void onClick(View v) {
        // The adapter's activity is assigned to a ClassCircleActivity variable without a cast, so
        // this test only rules out a null activity.
        if(owner.activity instanceof ClassCircleActivity)
        {
            ClassCircleActivity activity = owner.activity;
            // The send state is set before sending, and the resend label is hidden right after the
            // call returns.
            shuoshuo.setSendState(1);
            activity.sendShuoShuo(shuoshuo);
            holder.sendFailView.setVisibility(View.GONE);
        }
        
    }
    
 }
