package com.caldario.zuoyelib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caldario.libs.loader.image.ImageLoader;

import java.util.Arrays;

/**
 * Shows up to maxChildCount pictures (urls or local paths) in rows of three square cells; a tap
 * on one reports its index and all pictures to the click callback.
 */
public class MultyPicView extends ViewGroup {

	private static final int COLUMNS = 3;

	PermissionResultListener clickListener;

	String[] pictures = new String[0];

	private int maxChildCount = 9;

	private final int spacing;

	public MultyPicView(Context context) {
		this(context, null);
	}

	public MultyPicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
	}

	public void setMaxChildCount(int maxChildCount) {
		this.maxChildCount = maxChildCount;
	}

	public void setClickCallback(PermissionResultListener listener) {
		this.clickListener = listener;
	}

	public void setImgs(String[] imgs) {
		removeAllViews();
		pictures = imgs == null ? new String[0] : imgs;
		for (int i = 0; i < pictures.length && i < maxChildCount; i++) {
			addView(createImage(i, pictures[i]));
		}
	}

	/** Adds one picture shown at the given size. */
	public void addImage(String path, int width, int height) {
		if (getChildCount() >= maxChildCount) {
			return;
		}
		pictures = Arrays.copyOf(pictures, pictures.length + 1);
		pictures[pictures.length - 1] = path;
		addView(createImage(pictures.length - 1, path), new LayoutParams(width, height));
	}

	private ImageView createImage(int index, String path) {
		ImageView image = new ImageView(getContext());
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setTag(Integer.valueOf(index));
		image.setOnClickListener(new PicClickListener(this));
		String uri = path != null && path.startsWith("/") ? "file://" + path : path;
		ImageLoader.getInstance().displayImage(uri, image);
		return image;
	}

	private boolean isSized(View child) {
		LayoutParams lp = child.getLayoutParams();
		return lp != null && lp.width > 0 && lp.height > 0;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int cell = Math.max((width - getPaddingLeft() - getPaddingRight() - spacing * (COLUMNS - 1)) / COLUMNS, 0);
		int count = getChildCount();
		int height = 0;
		if (count == 1 && isSized(getChildAt(0))) {
			View child = getChildAt(0);
			child.measure(MeasureSpec.makeMeasureSpec(child.getLayoutParams().width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(child.getLayoutParams().height, MeasureSpec.EXACTLY));
			height = child.getMeasuredHeight();
		} else if (count > 0) {
			for (int i = 0; i < count; i++) {
				getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
			}
			int rows = (count + COLUMNS - 1) / COLUMNS;
			height = rows * cell + (rows - 1) * spacing;
		}
		setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int left = getPaddingLeft() + (i % COLUMNS) * (child.getMeasuredWidth() + spacing);
			int top = getPaddingTop() + (i / COLUMNS) * (child.getMeasuredHeight() + spacing);
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
	}
}
