package com.caldario.xixinbase.widget.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.AbsListView;

/**
 * The contact lists: pull to refresh, a pinned section title (the letter of the names below)
 * and rows that slide open one at a time.
 */
public class CWListView3 extends PullRefreshListView implements SlideListListener {
	private FloatHeaderHelper headerHelper;
	private SlideView openView;

	public CWListView3(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Nothing further to prepare; kept for the screens that call it before use. */
	public void initView() {
	}

	public void setPinnedHeader(int layoutId, int titleId) {
		headerHelper = new FloatHeaderHelper(getContext(), this);
		headerHelper.inflateHeader(layoutId, titleId);
	}

	public void setPinnedHeaderView(int layoutId, int titleId) {
		setPinnedHeader(layoutId, titleId);
	}

	public void setCatalogHeader(int layoutId, int titleId) {
		setPinnedHeader(layoutId, titleId);
	}

	public void updateHeaderView() {
		if (headerHelper != null && headerHelper.getHeaderView() != null) {
			headerHelper.onScroll(getFirstVisiblePosition());
			invalidate();
		}
	}

	@Override
	public void onSlideOpened(SlideView slideView) {
		if (openView != null && openView != slideView)
			openView.close();
		openView = slideView;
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
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (headerHelper != null && headerHelper.getHeaderView() != null)
			headerHelper.onScroll(firstVisibleItem);
	}
}
