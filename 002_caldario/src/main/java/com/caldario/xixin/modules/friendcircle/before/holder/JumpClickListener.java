/*
 * Routes a tap using the adapter's header fields. Activity type "class" opens the circle of the
 * user from the activity's getUserInfo with headerFaceUrl and headerName. "user" opens the detail
 * page for headerRole. A null or other type does nothing.
 */
package com.caldario.xixin.modules.friendcircle.before.holder;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.util.FriendCircleJumpManager;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

 class JumpClickListener extends RepeatSafeClickListener {
    final ShuoShuoAdapter owner;
    
    JumpClickListener(ShuoShuoAdapter adapter)
    {
      this.owner = adapter;
    }

     @Override
     public void avertRepeatOnClick(View view)
     {
       String type = owner.activity.getType();
       if (type != null) {
         if (type.equals("class"))
           FriendCircleJumpManager.jumpToClassCirlce(owner.activity, R.string.class_circle, owner.activity.getUserInfo().getUserId(), "user", owner.headerFaceUrl, owner.headerName);
         else if (type.equals("user"))
           RelationNavigator.startDetailInfo(owner.activity, R.string.go_back, owner.headerRole);
       }
     }
  }
