/*
 * Opens a topic from the hot-topic list: the tapped item is stored in the activity's selectedTopic
 * field, and the jump manager is then called with the hot_topic title and the topic text formatted
 * through the topic_mark string.
 */
package com.caldario.xixin.modules.friendcircle.before;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.util.FriendCircleJumpManager;
import com.caldario.xixinbase.bean.Topic;

class HotTopicItemClickListener implements AdapterView.OnItemClickListener {
    HotTopicActivity activity;

    HotTopicItemClickListener(HotTopicActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        this.activity.selectedTopic = (Topic) adapterView.getItemAtPosition(position);
        // A null item leaves selectedTopic null and no jump happens.
        if (this.activity.selectedTopic != null) {
            FriendCircleJumpManager.jumpToTopic(this.activity, R.string.hot_topic, this.activity.getString(R.string.topic_mark, this.activity.selectedTopic.getText()));
        }
    }
}
