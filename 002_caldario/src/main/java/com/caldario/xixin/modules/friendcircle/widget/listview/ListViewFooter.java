/*
 * Footer row for the lists that shows a hint text and a progress indicator for its current state.
 * initView inflates the footer layout found by resource name and fixes its content height to a
 * dimension. setState switches the hint text and progress visibility, and only the loading state
 * shows the progress indicator.
 */
package com.caldario.xixin.modules.friendcircle.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.libs.utils.ResourceUtils;

/**
 * 列表底部加载更多控件，状态有：普通、准备、正在加载、失败
 * 
 */
public class ListViewFooter extends LinearLayout {

	/**
	 * READY, LOADING and FAIL each have their own hint; setState treats any other value as NORMAL.
	 */
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;
	public final static int STATE_FAIL = 3;
	public final static int STATE_NORMAL = 0;

	private Context context;
	private View contentView;
	private View progressBar;
	private TextView hintText;
	private int contentHeight;
	private int state;

	public ListViewFooter(Context context) {
		super(context);
		initView(context);
	}

	public ListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public void setState(int state) {
		if (state == STATE_READY) {
			showReadyHint();
		} else if (state == STATE_LOADING) {
			showLoadingHint();
		} else if (state == STATE_FAIL) {
			showFailHint();
		} else {
			// Leaving READY for a normal state records 4 rather than the value passed, so the
			// stored state then matches none of the constants.
			if (this.state == STATE_READY) {
				state = 4;
			}
			showNormalHint();
		}
		// The stored value is read only to detect the READY case above.
		this.state = state;
	}

	private void showReadyHint() {
		hintText.setText(ResourceUtils
				.getStringId("libs_listview_footer_hint_ready"));
		progressBar.setVisibility(View.INVISIBLE);
	}

	private void showNormalHint() {
		hintText.setText(ResourceUtils
				.getStringId("libs_listview_footer_hint_normal"));
		progressBar.setVisibility(View.INVISIBLE);
	}

	private void showLoadingHint() {
		hintText.setText(ResourceUtils
				.getStringId("libs_listview_header_hint_loading"));
		progressBar.setVisibility(View.VISIBLE);
	}

	private void showFailHint() {
		hintText.setText(ResourceUtils
				.getStringId("libs_listview_footer_hint_fail"));
		progressBar.setVisibility(View.INVISIBLE);
	}

	private void initView(Context context) {
		this.context = context;
		// 底部刷新控件
		FrameLayout moreView = (FrameLayout) LayoutInflater.from(this.context)
				.inflate(ResourceUtils.getLayoutId("libs_listview_footer"),
						null);
		contentHeight = (int) getContext().getResources().getDimension(
				ResourceUtils.getDimenId("libs_listview_def_footer_height"));
		addView(moreView);
		// moreView was inflated with no parent, so its XML root layout params are not applied;
		// they are set here instead.
		moreView.setLayoutParams(new LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		contentView = moreView.findViewById(ResourceUtils
				.getIdId("libs_listview_footer_content"));
		// The content height is forced to the dimension resource, whatever the layout declares.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
		params.height = contentHeight;
		contentView.setLayoutParams(params);
		progressBar = moreView.findViewById(ResourceUtils
				.getIdId("libs_listview_footer_progressbar"));
		hintText = (TextView) moreView.findViewById(ResourceUtils
				.getIdId("libs_listview_footer_hint_textview"));
	}

}
