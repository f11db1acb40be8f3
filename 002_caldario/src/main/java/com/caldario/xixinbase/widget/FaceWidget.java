package com.caldario.xixinbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caldario.xixinbase.ArrayRes;
import com.caldario.xixinbase.DrawableRes;
import com.caldario.xixinbase.adapter.ViewPagerAdapter;
import com.caldario.xixinbase.util.ExpressionResources;
import com.caldario.xixinbase.util.Movable;
import com.caldario.xixinbase.widget.viewpager.GalleryViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The expression panel under an input box: pages of 27 faces (7 columns) plus a delete cell, with
 * a dot per page. A tapped face's name goes into the bound EditText at the cursor, where
 * FaceInputWatcher turns it into its picture. Shown/hidden through its visibility.
 */
public class FaceWidget extends LinearLayout {
	static final int PAGE_SIZE = 27;

	final Context context;
	EditText editText;
	List<View> dotViews = new ArrayList<View>();
	int currentPage;
	int faceSize;
	private final GalleryViewPager viewPager;
	private final LinearLayout dotRow;
	private final List<GridView> grids = new ArrayList<GridView>();
	private FaceInputWatcher inputWatcher;

	public FaceWidget(Context context) {
		this(context, null);
	}

	public FaceWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(VERTICAL);
		float density = getResources().getDisplayMetrics().density;
		faceSize = (int) (24 * density);
		viewPager = new GalleryViewPager(context);
		viewPager.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) (180 * density)));
		addView(viewPager);
		dotRow = new LinearLayout(context);
		dotRow.setGravity(Gravity.CENTER);
		dotRow.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) (20 * density)));
		addView(dotRow);
		buildPages(density);
	}

	private void buildPages(float density) {
		int[] ids = ExpressionResources.expressionIds;
		String[] names = getResources().getStringArray(ArrayRes.expNames);
		int total = Math.min(ids.length, names.length);
		List<View> pages = new ArrayList<View>();
		for (int start = 0; start < total; start += PAGE_SIZE) {
			int n = Math.min(PAGE_SIZE, total - start);
			int[] pageIds = new int[n];
			String[] pageNames = new String[n];
			System.arraycopy(ids, start, pageIds, 0, n);
			System.arraycopy(names, start, pageNames, 0, n);
			GridView grid = new GridView(context);
			grid.setNumColumns(7);
			grid.setGravity(Gravity.CENTER);
			grid.setVerticalSpacing((int) (10 * density));
			grid.setAdapter(new FaceAdapter(pageIds));
			FaceGridItemListener listener = new FaceGridItemListener(this, pageIds, pageNames);
			grid.setOnItemClickListener(listener);
			grid.setOnItemLongClickListener(listener);
			grids.add(grid);
			pages.add(grid);
			ImageView dot = new ImageView(context);
			LayoutParams lp = new LayoutParams((int) (6 * density), (int) (6 * density));
			lp.leftMargin = lp.rightMargin = (int) (4 * density);
			dot.setLayoutParams(lp);
			dot.setBackgroundResource(pages.size() == 1 ? DrawableRes.dot_focused : DrawableRes.dot_normal);
			dotRow.addView(dot);
			dotViews.add(dot);
		}
		viewPager.setAdapter(new ViewPagerAdapter(pages));
		viewPager.setOnPageChangeListener(new FacePageChangeListener(this));
	}

	/** Faces picked go into this EditText; names typed or pasted there show as pictures. */
	public void setEditText(EditText edit) {
		if (editText != null && inputWatcher != null) {
			editText.removeTextChangedListener(inputWatcher);
		}
		editText = edit;
		if (edit != null) {
			inputWatcher = new FaceInputWatcher(this);
			edit.addTextChangedListener(inputWatcher);
		}
	}

	public void bindEditText(EditText edit) {
		setEditText(edit);
	}

	/** Background colour (a colour resource) of the face pages. */
	public void setExpressionColor(int colorRes) {
		int color = getResources().getColor(colorRes);
		for (GridView grid : grids) {
			grid.setBackgroundColor(color);
		}
		viewPager.setBackgroundColor(color);
	}

	/** Background colour (a colour resource) of the whole panel. */
	public void setFaceBackground(int colorRes) {
		setBackgroundColor(getResources().getColor(colorRes));
	}

	public boolean isShowing() {
		return getVisibility() == VISIBLE;
	}

	public boolean isFaceShowing() {
		return isShowing();
	}

	public boolean isFacePanelShown() {
		return isShowing();
	}

	public boolean isVisible() {
		return isShowing();
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void showFace() {
		show();
	}

	public void hide() {
		setVisibility(GONE);
	}

	public void hideFace() {
		hide();
	}

	public void hideFacePanel() {
		hide();
	}

	public GalleryViewPager getViewPager() {
		return viewPager;
	}

	/** The face pager (a screen lets it swipe instead of the screen's own back swipe). */
	public Movable getCanMoveHandler() {
		return viewPager;
	}

	public Movable getMoveHandler() {
		return viewPager;
	}

	private class FaceAdapter extends BaseAdapter {
		private final int[] ids;

		FaceAdapter(int[] ids) {
			this.ids = ids;
		}

		@Override
		public int getCount() {
			return ids.length + 1;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
			int size = (int) (faceSize * 1.2f);
			image.setLayoutParams(new android.widget.AbsListView.LayoutParams(size, size));
			image.setImageResource(position == ids.length ? DrawableRes.state_delete : ids[position]);
			return image;
		}
	}
}
