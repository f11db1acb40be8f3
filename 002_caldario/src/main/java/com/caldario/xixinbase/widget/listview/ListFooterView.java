/*
 * List footer that inflates a layout looked up by resource name, shows a hint text and a progress
 * bar chosen by setState, and collapses or restores its content height with hideContent and
 * showContent, recording which one in visible. The constructor and most methods are
 * package-private, so only classes in this package drive it.
 */
package com.caldario.xixinbase.widget.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.libs.utils.ResourceUtils;

public class ListFooterView extends LinearLayout {
	boolean visible;
	private Context context;
	private int state;
	private View contentView;
	private View progressBar;
	private int footerHeight;
	TextView hintText;

	ListFooterView(Context context) {
		super(context);
		initView(context);
	}

	// 1: ready, 2: loading, 3: failed; any other state shows the normal hint
	// and is stored as 4 when leaving the ready state
	private void setState(int state) {
		if (state == 1) {
			showReadyHint();
		} else if (state == 2) {
			showLoadingHint();
		} else if (state == 3) {
			showFailHint();
		} else {
			if (this.state == 1) {
				state = 4;
			}
			showNormalHint();
		}
		// Assigned after the branch, so the ready check above still sees the previous state.
		this.state = state;
	}

	final int getState() {
		return state;
	}

	private void showReadyHint() {
		hintText.setText(ResourceUtils.getStringId("libs_listview_footer_hint_ready"));
		progressBar.setVisibility(View.INVISIBLE);
	}

	private void showNormalHint() {
		hintText.setText(ResourceUtils.getStringId("libs_listview_footer_hint_normal"));
		progressBar.setVisibility(View.INVISIBLE);
	}

	private void showLoadingHint() {
		hintText.setText(ResourceUtils.getStringId("libs_listview_header_hint_loading"));
		progressBar.setVisibility(View.VISIBLE);
	}

	private void showFailHint() {
		hintText.setText(ResourceUtils.getStringId("libs_listview_footer_hint_fail"));
		progressBar.setVisibility(View.INVISIBLE);
	}

	final void hideContent() {
		// The cast needs contentView to sit directly in a FrameLayout within the footer layout.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
		// Height 0 hides the content while the footer itself stays in the list.
		params.height = 0;
		contentView.setLayoutParams(params);
		visible = false;
	}

	final void showContent() {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
		// A dimension of 0 falls back to WRAP_CONTENT; otherwise the default height from resources
		// is restored.
		params.height = (footerHeight==0? LayoutParams.WRAP_CONTENT : footerHeight);
		contentView.setLayoutParams(params);
		visible = true;
	}



	private void initView(Context context) {
		this.context = context;
		FrameLayout footer = (FrameLayout) LayoutInflater.from(this.context).inflate(ResourceUtils.getLayoutId("libs_listview_footer"), null);
		// getDimension returns float pixels and the cast truncates, e.g. 50.7 becomes 50.
		footerHeight = (int)getContext().getResources().getDimension(ResourceUtils.getDimenId("libs_listview_def_footer_height"));
		addView(footer);

		// The layout was inflated with a null root, so its params are set here after addView: full
		// width, wrapped height.
		footer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		contentView = footer.findViewById(ResourceUtils.getIdId("libs_listview_footer_content"));

		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
		params.height = footerHeight;
		contentView.setLayoutParams(params);

		progressBar = footer.findViewById(ResourceUtils.getIdId("libs_listview_footer_progressbar"));
		hintText = (TextView) footer.findViewById(ResourceUtils.getIdId("libs_listview_footer_hint_textview"));
	}
}
