/*
 * Routes a tap on a post's author to a destination chosen from the activity's state. Outside a
 * topic view, the adapter activity's type decides: "class" opens that author's circle with their
 * avatar and account, "user" opens their detail page, and a null or other type does nothing.
 * Inside a topic view the detail page always opens.
 */
package com.caldario.xixin.modules.friendcircle.before.holder;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.before.ClassCircleActivity;
import com.caldario.xixin.modules.friendcircle.util.FriendCircleJumpManager;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;

 class ClassCircleClickListener extends RepeatSafeClickListener {
    final ShuoShuo shuoshuo;
    final ShuoShuoAdapter owner;
    final ClassCircleActivity activity;
    ClassCircleClickListener(ShuoShuoAdapter owner, ClassCircleActivity activity, ShuoShuo shuoshuo)
    {
        this.owner = owner;
        this.activity = activity;
        this.shuoshuo = shuoshuo;
    }

     @Override
     public void avertRepeatOnClick(View view)
     {
             // A non-null topic name skips the type check entirely; this test reads the activity
             // passed in, while the type and the jumps use the adapter's activity.
             if (activity.getTopicName() == null) {
               String type = owner.activity.getType();
               if (type != null) {
                 if (type.equals("class"))
                   FriendCircleJumpManager.jumpToClassCirlce(owner.activity,R.string.class_circle, shuoshuo.getUid(), "user", shuoshuo.getAvatar(), shuoshuo.getAccount());
                 else if (type.equals("user"))
                 {
                   RelationNavigator.startDetailInfo(owner.activity, R.string.go_back, shuoshuo.getUid());
                 }
               }
             }else {      
                   RelationNavigator.startDetailInfo(owner.activity, R.string.go_back, shuoshuo.getUid());
           }
     }
 }
