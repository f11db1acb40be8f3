/*
 * List adapter over a list of MessageData rows. It inflates the and_me_related_item layout and
 * keeps its face, name, content, time and image views in a RelatedItemViewHolder stored as the
 * row's tag, so recycled rows skip the view lookups.
 */
package com.caldario.xixin.modules.friendcircle.comment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.chat.bean.MessageData;

import java.util.List;

public class AndMeRelatedAdapter extends BaseAdapter {
	private Context context;
	private List<MessageData> items;

	public AndMeRelatedAdapter(Context context, List<MessageData> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// The list passed to the constructor must not be null, since its size is read directly on
		// every call.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids do not stay with an item when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelatedItemViewHolder holder;
		if(convertView == null) {
			holder = new RelatedItemViewHolder();
			convertView = View.inflate(context, R.layout.and_me_related_item, null);
			holder.face = (ImageView)convertView.findViewById(R.id.and_me_related_item_face);
			holder.name = (TextView)convertView.findViewById(R.id.and_me_related_item_name);
			holder.content = (TextView)convertView.findViewById(R.id.and_me_related_item_content);
			holder.time = (TextView)convertView.findViewById(R.id.and_me_related_item_time);
			holder.image = (ImageView)convertView.findViewById(R.id.and_me_related_item_image);
			convertView.setTag(holder);
		} else {
			holder = (RelatedItemViewHolder)convertView.getTag();
		}
		return convertView;
	}

}
