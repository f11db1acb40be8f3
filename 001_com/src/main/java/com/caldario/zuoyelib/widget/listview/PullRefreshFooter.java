package com.caldario.zuoyelib.widget.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.zuoyelib.LayoutIds;
import com.caldario.zuoyelib.StringResources;
import com.caldario.zuoyelib.ViewIds;

/**
 * The "load more" row under a PullRefreshListView. States: 0 normal, 1 release to load, 2 loading.
 */
public class PullRefreshFooter extends LinearLayout {

	boolean enabled = true;

	TextView hintView;

	private final View contentView;

	private final View progressBar;

	private int state;

	public PullRefreshFooter(Context context) {
		super(context);
		LinearLayout footer = (LinearLayout) LayoutInflater.from(context).inflate(LayoutIds.libs_listview_footer, null);
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		contentView = footer.findViewById(ViewIds.libs_listview_footer_content);
		progressBar = footer.findViewById(ViewIds.libs_listview_footer_progressbar);
		hintView = (TextView) footer.findViewById(ViewIds.libs_listview_footer_hint_textview);
		setState(0);
	}

	public void setState(int state) {
		this.state = state;
		progressBar.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
		hintView.setVisibility(state == 2 ? View.INVISIBLE : View.VISIBLE);
		hintView.setText(state == 1 ? StringResources.libs_listview_footer_hint_ready
				: StringResources.libs_listview_footer_hint_normal);
	}

	public int getState() {
		return state;
	}

	public void hide() {
		enabled = false;
		contentView.setVisibility(View.GONE);
	}

	public void show() {
		enabled = true;
		contentView.setVisibility(View.VISIBLE);
	}
}
