/*
 * Turns a tapped topic key into a jump to that topic's page, unless it is the topic the activity
 * already shows.
 */
package com.caldario.xixin.modules.friendcircle.before.holder;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.util.FriendCircleJumpManager;
import com.caldario.xixin.modules.friendcircle.util.KeyClickListener;

 class ForwardTopicClickListener implements KeyClickListener {
    
    final ShuoShuoAdapter owner;
    
    ForwardTopicClickListener(ShuoShuoAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onKeyClick(String key) {
      
      if ((key != null) || (key.equals(""))) {
        // the topic is the key without its first and last character
        int start = 1;
        // For example, a five-character key gives start 1 and end 4, and keeps characters 1 to 3;
        // keys of two or fewer characters give end at most 1, and nothing happens.
        int end = key.length() - 1;
        if (start < end) {
          String topic = key.substring(start, end);
          if (!topic.equals(owner.activity.getTopicName()))
            FriendCircleJumpManager.jumpToTopic(owner.activity, R.string.class_circle, topic);
        }
      }
    }
 }
