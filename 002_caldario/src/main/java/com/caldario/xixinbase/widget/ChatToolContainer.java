/*
 * A bottom panel of a chat screen holding a tools grid and an expression layout, one of which is
 * shown at a time. The panel hides behind a negative bottom margin equal to its measured height
 * minus one. showPanel and hidePanel start a 130 ms Scroller run between that value and 0, and
 * computeScroll writes each scroller value into the margin. showTools and showExpress open the
 * panel if needed and use each child's selected flag to track which one is on screen.
 */
package com.caldario.xixinbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.caldario.libs.utils.DeviceUtils;
import com.caldario.xixinbase.LayoutRes;
import com.caldario.xixinbase.ViewIds;

public class ChatToolContainer extends LinearLayout {

	/**
	 * Length of the child slide animations; the panel itself moves over scrollDurationMs.
	 */
	private final int panelDurationMs = 200;
	private final int scrollDurationMs = 130;
	private GridView toolsGrid;
	private RelativeLayout expressLayout;
	private Scroller scroller;
	private boolean expanded;
	private int bottomPos;
	private int topPos;

	public ChatToolContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ChatToolContainer(Context context) {
		// Calls initViews, so scroller, toolsGrid and expressLayout are set with this
		// constructor too.
		super(context);
		initViews();
	}

	public ChatToolContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		scroller = new Scroller(getContext());
		inflate(getContext(), LayoutRes.chat_tools, this);

		toolsGrid = (GridView) findViewById(ViewIds.tools_gridview);
		expressLayout = (RelativeLayout) findViewById(ViewIds.tools_express_layout);
		bottomPos = getBottom();
	}

	/**
	 * Distance the panel hides by: its height minus one, measured at full screen width with what
	 * it holds now (the grid gets its tools only after construction).
	 */
	private int hiddenOffset() {
		measure(MeasureSpec.makeMeasureSpec(DeviceUtils.getScreenWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(DeviceUtils.getScreenHeight(), MeasureSpec.AT_MOST));
		// For example, a measured height of 301 px gives an offset of 300.
		return getMeasuredHeight() - 1;
	}

	public void showPanel() {
		if (bottomPos == 0)
			bottomPos = getBottom();
		if (topPos == 0)
			topPos = getTop();
		int hiddenOffset = hiddenOffset();
		// The margin starts at minus the offset and moves by plus the offset, so it runs from, for
		// example, -300 to 0.
		scroller.startScroll(0, -hiddenOffset, 0, hiddenOffset,
				scrollDurationMs);
		expanded = true;
		invalidate();
	}

	public void showTools() {
		if (!expanded) {
			showPanel();
		}
		toolsGrid.setVisibility(View.VISIBLE);
		expressLayout.setVisibility(View.GONE);
		// With both flags unselected, only the grid slides in. If the expression layout was
		// selected, it slides out while the grid slides in. If the grid is already selected, no
		// animation runs.
		if (!expressLayout.isSelected() && !toolsGrid.isSelected()) {
			slideInFromBottom(toolsGrid);
			toolsGrid.setSelected(true);
		} else if (expressLayout.isSelected() && !toolsGrid.isSelected()) {
			slideOutToBottom(expressLayout);
			slideInFromBottom(toolsGrid);
			expressLayout.setSelected(false);
			toolsGrid.setSelected(true);
		}
	}

	public void showExpress() {
		if (!expanded) {
			showPanel();
		}
		expressLayout.setVisibility(View.VISIBLE);
		toolsGrid.setVisibility(View.GONE);
		// The same three cases as showTools, with the two children's roles swapped.
		if (!expressLayout.isSelected() && !toolsGrid.isSelected()) {
			slideInFromBottom(expressLayout);
			expressLayout.setSelected(true);
		} else if (!expressLayout.isSelected() && toolsGrid.isSelected()) {
			slideInFromBottom(expressLayout);
			slideOutToBottom(toolsGrid);
			expressLayout.setSelected(true);
			toolsGrid.setSelected(false);
		}
	}

	public void hidePanel() {
		if (bottomPos == 0)
			bottomPos = getBottom();
		if (topPos == 0)
			topPos = getTop();
		// The margin runs from 0 to minus the offset; clearing both flags makes the next show call
		// slide its child in afresh.
		scroller.startScroll(0, 0, 0, -hiddenOffset(), scrollDurationMs);
		expanded = false;
		invalidate();
		expressLayout.setSelected(false);
		toolsGrid.setSelected(false);
	}

	public void resetPosition() {
		// Jumps straight to the hidden margin, with no scroller run.
		setBottomMargin(-hiddenOffset());
		expanded = false;
	}

	private void setBottomMargin(int bottomMargin) {
		// The cast resolves to LinearLayout.LayoutParams, so the panel's parent must be a
		// LinearLayout.
		LinearLayout.LayoutParams layoutParam = (LayoutParams) getLayoutParams();
		layoutParam.bottomMargin = bottomMargin;
		setLayoutParams(layoutParam);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// The scroller's Y becomes the bottom margin, so each frame triggers a new layout
			// until the run ends.
			setBottomMargin(scroller.getCurrY());
			invalidate();
		}
	}

	/**
	 * 是否打开
	 */
	public boolean isExpanded() {
		return expanded;
	}

	private void slideInFromBottom(View view) {
		// The Y offset runs from one full own height below (1.0) to the resting place (0.0).
		TranslateAnimation slide = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		slide.setDuration(panelDurationMs);
		view.startAnimation(slide);
	}

	private void slideOutToBottom(View view) {
		TranslateAnimation slide = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		slide.setDuration(panelDurationMs);
		view.startAnimation(slide);
	}
}
