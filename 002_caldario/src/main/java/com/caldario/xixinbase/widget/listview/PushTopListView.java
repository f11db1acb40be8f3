package com.caldario.xixinbase.widget.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.AbsListView;

/**
 * A list whose current section title stays pinned at its top (FloatHeaderHelper); the next
 * section pushes it up.
 */
public class PushTopListView extends SlideListView implements AbsListView.OnScrollListener {
	FloatHeaderHelper headerHelper;

	public PushTopListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(this);
	}

	/** The pinned header's layout and the id of the section title inside each row. */
	public void setPinnedHeader(int layoutId, int titleId) {
		headerHelper = new FloatHeaderHelper(getContext(), this);
		headerHelper.inflateHeader(layoutId, titleId);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerHelper != null && headerHelper.getHeaderView() != null) {
			measureChild(headerHelper.getHeaderView(), widthMeasureSpec, heightMeasureSpec);
			headerHelper.setHeaderWidth(headerHelper.getHeaderView().getMeasuredWidth());
			headerHelper.setHeaderHeight(headerHelper.getHeaderView().getMeasuredHeight());
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (headerHelper != null && headerHelper.getHeaderView() != null)
			headerHelper.updateHeaderLayout();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (headerHelper != null && headerHelper.isHeaderShown())
			drawChild(canvas, headerHelper.getHeaderView(), getDrawingTime());
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (headerHelper != null && headerHelper.getHeaderView() != null)
			headerHelper.onScroll(firstVisibleItem);
	}
}
