/*
 * Pins a floating section header over an AbsListView. onScroll inspects the first two visible
 * children, picks a state (0 hidden, 1 at the top, 2 and 3 placed at offsetY) and takes the text
 * from the first child's section tag; updateHeaderLayout then lays the header out for that state.
 * inflateHeader must come before scrolling past index 2, and the layout size comes from the width
 * and height setters.
 */
package com.caldario.xixinbase.widget.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

public class FloatHeaderHelper {

	private Context context;
	private AbsListView listView;
	private View headerView;
	private int headerWidth;
	private int headerHeight;
	private int headerId;
	private final int maxAlpha = 255;

	private final int fadeThreshold = 2;

	private boolean headerShown = false;

	private int state = 0;
	private int offsetY = 0;
	private String headerText = "A";
	
	public FloatHeaderHelper(Context context ,AbsListView listView) {
		this.context = context;
		this.listView = listView;
	}

	/**
	 * 填充Header
	 * 
	 * @param headerResId
	 *            Header布局的ID
	 * @param headerId
	 *            Header中分组的标题的ID
	 */
	public void inflateHeader(int headerResId, int headerId) {
		// The list is passed as parent only for layout params; attachToRoot false keeps the header
		// out of the list's children.
		headerView = LayoutInflater.from(context).inflate(headerResId, listView, false);
		this.headerId = headerId;
		if (headerView != null) {
			listView.setFadingEdgeLength(0);
		}
		listView.requestLayout();
	}

	/**
	 * Header位置调整
	 */
	public void updateHeaderLayout() {
		if (headerView != null) {
			switch (state) {
			case 0:
				headerShown = false;
				break;
			case 1:
				bindHeader(headerView, maxAlpha);
				// Lays out again only when a state 2 or 3 shifted it, so it snaps back to the top.
				if (headerView.getTop() != 0) {
					headerView.layout(0, 0, headerWidth, headerHeight);
				}
				headerShown = true;
				break;
			case 2:
				headerView.layout(0, offsetY, headerWidth, headerHeight + offsetY);
				headerShown = true;
				break;
			case 3:
				headerView.layout(0, offsetY, headerWidth, headerHeight + offsetY);
				headerShown = true;
				break;
			}
		}
	}

	/**
	 * 真正绑定Header的方法
	 */
	public void bindHeader(View headerUpdateView, int alpha) {
		// Precondition: the header layout's root is a TextView, or this cast fails.
		TextView text = (TextView) headerUpdateView;
		text.setText(headerText);
		text.setBackgroundDrawable(text.getBackground());
	}

	/**
	 * listview滚动时调用
	 * 
	 * @param firstVisibleItem
	 */
	public void onScroll(int firstVisibleItem) {
		View firstView = null;
		View secondView = null;

		if (firstVisibleItem == 0) {
			firstView = listView.getChildAt(firstVisibleItem);
			if (firstView != null && firstView.getTop() < 0) {
				state = 1;
			}
		}
		firstView = listView.getChildAt(0);
		// Below index 3 no second view is fetched, so the early branch just lays out with the
		// current state.
		if (firstVisibleItem > 2) {
			secondView = listView.getChildAt(1);
		}

		if (secondView == null) {
			updateHeaderLayout();
			return;
		} else if (firstView != null) {
			View firstSection = firstView.findViewById(headerId);
			View secondSection = secondView.findViewById(headerId);
			if (firstSection != null && secondSection != null) {
				if (secondSection.getVisibility() == View.GONE && firstSection.getVisibility() == View.GONE) {
					state = 1;
				}

				headerText = (String) firstSection.getTag();
				int sectionBottom = firstView.getBottom();

				// This local height comes from the measured view; updateHeaderLayout uses the
				// stored headerHeight field instead.
				int headerHeight = this.headerView.getHeight();
				// E.g. header 40px and first child bottom 25 give offsetY -15, so with a stored
				// height of 40 the header spans -15 to 25 and its bottom meets the child's.
				if (sectionBottom < headerHeight) {
					offsetY = sectionBottom - headerHeight;
				} else {
					offsetY = 0;
				}

				// Header 40 against bottom 60 gives 3 (unshifted), against bottom 25 gives 2
				// (shifted), and equal gives 1.
				if (secondSection.getVisibility() == View.VISIBLE) {
					if (headerHeight < sectionBottom) {
						state = 3;
					} else if (headerHeight > sectionBottom) {
						state = 2;
					} else if (headerHeight == sectionBottom) {
						state = 1;
					}
				}

				// A visible first section overrides this to 1 when its child sits flush at the top
				// or the next section is hidden.
				if (firstSection.getVisibility() == View.VISIBLE) {
					if (firstView.getTop() == 0) {
						state = 1;
					}
					if (secondSection.getVisibility() == View.GONE) {
						state = 1;
					}
				}
				bindHeader(headerView, 0);
				updateHeaderLayout();
			} else {
				updateHeaderLayout();
			}
		}
	}

	public boolean isHeaderShown() {
		return headerShown;
	}

	public View getHeaderView() {
		return headerView;
	}

	public int getHeaderWidth() {
		return headerWidth;
	}

	public void setHeaderWidth(int headerWidth) {
		this.headerWidth = headerWidth;
	}

	public int getHeaderHeight() {
		return headerHeight;
	}

	public void setHeaderHeight(int headerHeight) {
		this.headerHeight = headerHeight;
	}

	public void setState(int state) {
		this.state = state;
	}
}
