/*
 * A vertical pop-up list of sub-menu items that slides up from below its parent's bottom edge,
 * centred over an anchor view in the menu bar. positionHidden measures the view, fixes its left
 * position and parks it fully below the bottom with a negative margin. It has to run before
 * expand, because expand and collapse scroll by menuHeight, and positionHidden is what computes
 * it. Both expand and collapse start a 200 ms Scroller run, and computeScroll lays the view out at
 * each scroller position until the run ends.
 */
package com.caldario.xixinbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.caldario.libs.utils.DeviceUtils;
import com.caldario.xixinbase.LayoutRes;
import com.caldario.xixinbase.ViewIds;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountMenu;

import java.util.List;

public class ChatMenuContainerVertical extends LinearLayout {
	private LinearLayout itemContainer;
	/**
	 * bottomPos and topPos are read from the layout on first use and then kept; 0 means not read
	 * yet.
	 */
	private int bottomPos;
	private int topPos;
	/**
	 * Measured height minus one, set once by positionHidden; it is both the hiding margin and the
	 * scroll distance.
	 */
	private int menuHeight;
	private boolean expanded;
	private Scroller scroller;
	private final int anchorOffsetDp = 40;
	private final int edgeMarginDp = 3;
	private final int spacingDp = 2;
	/**
	 * Extra pixels added to the anchor's left edge, taken from the keyboardWidth constructor
	 * argument.
	 */
	private int anchorOffset;
	private View anchorView;
	MenuListener itemListener;
	/**
	 * Computed once; 0 counts as not yet computed, so a real result of 0 is computed again on each
	 * positionHidden.
	 */
	private int leftOffset;

	public ChatMenuContainerVertical(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ChatMenuContainerVertical(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public ChatMenuContainerVertical(Context context, View anchorView,
			int keyboardWidth) {
		super(context);
		this.anchorView = anchorView;
		anchorOffset = keyboardWidth;
		initViews();
	}

	private void initViews() {
		inflate(getContext(), LayoutRes.chat_menu_container_vertical, this);
		itemContainer = (LinearLayout) findViewById(ViewIds.chat_menu_conatinaer);
		scroller = new Scroller(getContext());
	}

	/**
	 * 添加子菜单条目
	 */
	public void addItems(List<PublicAccountMenu> items) {
		if (items != null)
			for (int i = 0; i < items.size(); i++) {
				// Every item but the last gets a divider line; with three items, only items 0 and
				// 1 show it.
				addItem(items.get(i), i != items.size() - 1);
			}

	}

	public void setItemListener(MenuListener listener) {
		itemListener = listener;
	}

	public void expand() {
		if (bottomPos == 0)
			bottomPos = getBottom();
		// Moves the top edge from just above the parked bottom up by menuHeight; for example,
		// bottomPos 1000 and menuHeight 300 give a run from 999 to 699.
		scroller.startScroll(0, bottomPos - 1, 0,
				-menuHeight, 200);
		invalidate();
		expanded = true;
	}

	public void collapse() {
		if (topPos == 0)
			topPos = getTop();
		// Runs the opposite way, from topPos down by menuHeight, so the view ends below the bottom
		// edge again.
		scroller.startScroll(0, topPos, 0, menuHeight,
				200);
		invalidate();
		expanded = false;
	}

	public void positionHidden() {
		if (bottomPos == 0)
			bottomPos = getBottom();
		if (menuHeight == 0) {
			int widthSpec = MeasureSpec.makeMeasureSpec(
					0, MeasureSpec.UNSPECIFIED);
			int heightSpec = MeasureSpec.makeMeasureSpec(
					0, MeasureSpec.UNSPECIFIED);
			// Measured with no limits to get its natural size, since it may not have been laid out
			// yet.
			measure(widthSpec, heightSpec);
			menuHeight = getMeasuredHeight() - 1;
		}
		if (leftOffset == 0) {
			computeLeftOffset();
		}
		RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) getLayoutParams();
		layoutParam.leftMargin = leftOffset;
		// rightMargin fills the rest of the screen width so the view keeps its measured width; for
		// example, screen 720, left 400 and width 200 give 120.
		layoutParam.rightMargin = DeviceUtils.getScreenWidth() - leftOffset
				- this.getMeasuredWidth();
		// A negative bottom margin equal to the height places the view just below the parent's
		// bottom edge.
		layoutParam.bottomMargin = -menuHeight;
		setLayoutParams(layoutParam);
		invalidate();
	}

	public boolean isExpanded() {
		return expanded;
	}

	private void computeLeftOffset() {
		//相对锚View居中所需的偏移
		int lluwidth = (anchorView.getMeasuredWidth() - getMeasuredWidth()) / 2;
		//计算左边的偏移
		leftOffset = anchorView.getLeft() + anchorOffset
				+ DeviceUtils.dipToPx(anchorOffsetDp);
		leftOffset += lluwidth;
		if (leftOffset + getMeasuredWidth() > DeviceUtils.getScreenWidth()) {
			leftOffset = DeviceUtils.getScreenWidth() - getMeasuredWidth()
					- DeviceUtils.dipToPx(edgeMarginDp);
		}
	}

	private void addItem(PublicAccountMenu item, boolean drawLine) {
		View menuItem = View.inflate(getContext(),
				LayoutRes.adapter_chat_menu,
				null);
		TextView menuText = (TextView) menuItem
				.findViewById(ViewIds.adapter_chat_menu_textview);
		menuText.setText(item.getName());
		if (!drawLine) {
			menuItem
					.findViewById(ViewIds.adapter_chat_menu_line)
					.setVisibility(GONE);
		}
		menuItem.setOnClickListener(new MenuItemClickListener(this,item));
		itemContainer.addView(menuItem);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// The view keeps its height of menuHeight while its top follows the scroller, and
			// invalidate requests the next frame until the run ends.
			layout(leftOffset,
					scroller.getCurrY(),
					leftOffset + getMeasuredWidth(),
					scroller.getCurrY() + menuHeight);
			invalidate();
		}
	}
}
