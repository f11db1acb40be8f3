/*
 * Holds one friend-request row's views and the SlideView around them, and exposes that SlideView
 * through SlideViewProvider. The constructor looks up child views inside the view it is given, so
 * the SlideView can be passed once its content layout is set.
 */
package com.caldario.xixin.modules.relation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.libs.widget.MarqueeTextView;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.widget.listview.InflateState;
import com.caldario.xixinbase.widget.listview.SlideView;
import com.caldario.xixinbase.widget.listview.SlideViewProvider;

public class NewFriendRowViewHolder extends InflateState implements SlideViewProvider {
	final NewFriendAdapter adapter;
	/**
	 * Set by the adapter after construction. getSlideView returns null until then.
	 */
	SlideView slideView;
	ImageView avatarView;
	MarqueeTextView nameView;
	TextView infoView;
	TextView statusView;
	TextView timeView;

	public NewFriendRowViewHolder(final NewFriendAdapter adapter_, View v) {
		super();
		adapter = adapter_;
		avatarView = (ImageView) v.findViewById(R.id.newfriend_imge);
		nameView = (MarqueeTextView) v.findViewById(R.id.newfriend_name);
		infoView = (TextView) v.findViewById(R.id.newfriend_info);
		statusView = (TextView) v.findViewById(R.id.newfriend_status);
		timeView = (TextView) v.findViewById(R.id.newfriend_time);
	}

	@Override
	public SlideView getSlideView() {
		return slideView;
	}

}
