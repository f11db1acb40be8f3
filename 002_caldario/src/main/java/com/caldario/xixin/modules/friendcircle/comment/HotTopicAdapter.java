/*
 * List adapter for hot topics: each row shows the topic text through the topic_mark format string
 * and its tweet count through topic_num. Row views are inflated once and reused through a
 * HotTopicViewHolder kept in the row tag, while the text is rebound on every getView call.
 */
package com.caldario.xixin.modules.friendcircle.comment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.Topic;

import java.util.List;

public class HotTopicAdapter extends BaseAdapter {
	private Context context;
	private List<Topic> topics;

	public HotTopicAdapter(Context context, List<Topic> topics) {
		this.context = context;
		this.topics = topics;
	}

	@Override
	public int getCount() {
		return topics.size();
	}

	@Override
	public Object getItem(int position) {
		return topics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotTopicViewHolder holder;
		if (convertView == null) {
			holder = new HotTopicViewHolder();
			convertView = View.inflate(context, R.layout.hot_topic_item, null);
			holder.topicName = (TextView) convertView
					.findViewById(R.id.topic_name);
			holder.topicNum = (TextView) convertView
					.findViewById(R.id.topic_num);
			convertView.setTag(holder);
		} else {
			holder = (HotTopicViewHolder) convertView.getTag();
		}
		Topic topic = topics.get(position);
		// Text is set on both fresh and recycled rows, so a reused row never keeps the previous
		// topic.
		holder.topicName.setText(context.getString(R.string.topic_mark,
				topic.getText()));
		holder.topicNum.setText(context.getResources().getString(
				R.string.topic_num, topic.getTweetnum()));
		return convertView;
	}

}
