/*
 * Cached name and count text views for one hot-topic row.
 */
package com.caldario.xixin.modules.friendcircle.comment;

import android.widget.TextView;

public class HotTopicViewHolder {
	TextView topicName;
	TextView topicNum;
}
