/*
 * Supplies list rows for payment methods, each built in code by PayMethodItem, and keeps a
 * single-choice selection across them. The selection is held as a row position plus the CheckBox
 * currently showing it. setChecked toggles it when a row is chosen, and getItem() reports it.
 * getView re-applies it whenever a row view is bound or recycled, so the remembered CheckBox
 * belongs to the selected row or is null. Rows find their children through the fixed ids declared
 * in PayMethodItem.
 */
package com.caldario.mobilepay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.mobilepay.bean.PayMethod;
import com.caldario.mobilepay.util.PayUtil;

import java.util.List;

public class PayMethodAdapter extends BaseAdapter {

	private Context mContext;
	private List<PayMethod> pms;
	/**
	 * CheckBox currently shown checked, or null when no bound row view shows the selection.
	 */
	private CheckBox payMethodBox;
	/**
	 * Selected row position, or -1 when nothing is selected.
	 */
	private int position = -1;

	public PayMethodAdapter(Context context, List<PayMethod> objects) {
		mContext = context;
		pms = objects;
	}

	@Override
	public int getCount() {
		return pms == null ? 0 : pms.size();
	}

	@Override
	public Object getItem(int position) {
		return pms == null ? null : pms.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Toggles the selection for the given row's box. With row 2 selected, choosing row 2 again
	 * unchecks it and resets to -1. Choosing row 4 instead unchecks row 2's box, checks row 4's
	 * and stores 4.
	 */
	public void setChecked(CheckBox childview, int position) {

		if (this.position == position) {
			childview.setChecked(false);
			this.payMethodBox = null;
			this.position = -1;
		} else {
			if (this.payMethodBox != null) {
				this.payMethodBox.setChecked(false);
			}
			childview.setChecked(true);
			this.payMethodBox = childview;
			this.position = position;
		}

	}

	/**
	 * Returns the selected position, -1 for none, rather than a PayMethod.
	 */
	public int getItem() {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		// A new row is built and its text and icon views are cached in the tag; recycled rows
		// reuse that cache.
		if (convertView == null) {
			convertView = new PayMethodItem(mContext);
			viewHolder = new ViewHolder();
			viewHolder.payMethodName = (TextView) convertView
					.findViewById(PayMethodItem.payMethodName);
			viewHolder.payMethodHint = (TextView) convertView
					.findViewById(PayMethodItem.payMethodHint);
			viewHolder.payMethodIcon = (ImageView) convertView
					.findViewById(PayMethodItem.payMethodIcon);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		PayMethod pm = (PayMethod) getItem(position);
		viewHolder.payMethodName.setText(pm.getName());
		viewHolder.payMethodHint.setText(pm.getHint());
		viewHolder.payMethodIcon.setImageDrawable(pm.getIcon());
		// The CheckBox is not cached in the holder, so it is looked up on each bind.
		CheckBox box = (CheckBox) convertView
				.findViewById(PayMethodItem.payMethodBox);
		// Recycled views can carry another row's checked state, so the state is reset from the
		// position. payMethodBox is moved to this box or cleared from it, which keeps setChecked
		// from unchecking a box that now shows a different row.
		box.setChecked(position == this.position);
		if (position == this.position) {
			this.payMethodBox = box;
		} else if (this.payMethodBox == box) {
			this.payMethodBox = null;
		}

		return convertView;
	}

	static class ViewHolder {
		TextView payMethodName;
		TextView payMethodHint;
		ImageView payMethodIcon;
	}

	/**
	 * Row view laid out left to right: a non-clickable check circle, a weighted column with name
	 * and hint, then an icon. The constant ids tie these children to findViewById in getView.
	 */
	public class PayMethodItem extends LinearLayout {
		public static final int payMethodName = 0x00f0f0f1;
		public static final int payMethodHint = 0x00f0f0f2;
		public static final int payMethodIcon = 0x00f0f0f3;
		public static final int payMethodBox = 0x00f0f0f4;

		public PayMethodItem(Context context) {
			super(context);
			init();
		}

		private void init() {

			setGravity(Gravity.CENTER_VERTICAL);
			DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
			int defaultHeight = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 80, dm);
			// List rows take AbsListView.LayoutParams; this row is full width and 80dp tall.
			setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, defaultHeight));
			setMinimumHeight((int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 80, dm));
			int defaultLeft = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 10, dm);
			setPadding(defaultLeft, 0, defaultLeft, 0);
			// Children cannot take focus, so the list row itself receives item clicks.
			setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

			// 选项框
			CheckBox checkboxView = new CheckBox(getContext());
			checkboxView.setId(PayMethodItem.payMethodBox);
			checkboxView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

			// State sets pair with the drawables in order: checked and pressed both use the press
			// image and any other state uses the normal image, each given a 50dp square Rect.
			Drawable d = PayUtil.getDrawableSelector(
					new int[][] { new int[] { android.R.attr.state_checked },
							new int[] { android.R.attr.state_pressed },
							new int[] {} },
					new Drawable[] {
							PayUtil.getDrawableFromJar(
									"/images_mobilepay/check_circle_press.png",
									PayMethodAdapter.class,
									new Rect(
											0,
											0,
											(int) TypedValue.applyDimension(
													TypedValue.COMPLEX_UNIT_DIP,
													50, dm),
											(int) TypedValue.applyDimension(
													TypedValue.COMPLEX_UNIT_DIP,
													50, dm))),
							PayUtil.getDrawableFromJar(
									"/images_mobilepay/check_circle_press.png",
									PayMethodAdapter.class,
									new Rect(
											0,
											0,
											(int) TypedValue.applyDimension(
													TypedValue.COMPLEX_UNIT_DIP,
													50, dm),
											(int) TypedValue.applyDimension(
													TypedValue.COMPLEX_UNIT_DIP,
													50, dm))),
							PayUtil.getDrawableFromJar(
									"/images_mobilepay/check_circle_normal.png",
									PayMethodAdapter.class,
									new Rect(
											0,
											0,
											(int) TypedValue.applyDimension(
													TypedValue.COMPLEX_UNIT_DIP,
													50, dm),
											(int) TypedValue.applyDimension(
													TypedValue.COMPLEX_UNIT_DIP,
													50, dm))) });

			// These bounds are raw pixels, not dp.
			d.setBounds(0, 0, 50, 50);
			checkboxView.setButtonDrawable(d);
			checkboxView.setPadding(
					0,
					0,
					(int) TypedValue
							.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, dm),
					0);
			// Not clickable, so a tap reaches the row, and the checked state changes only through
			// setChecked or getView.
			checkboxView.setClickable(false);
			addView(checkboxView);

			// 付款方式的名称、支付描述
			LinearLayout payLayoutView = new LinearLayout(getContext());
			// Zero width with weight 1 lets the text column take the space left between the check
			// box and the icon.
			LinearLayout.LayoutParams payLayoutParams = new LinearLayout.LayoutParams(
					0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
			payLayoutView.setGravity(Gravity.CENTER_VERTICAL);
			payLayoutView.setOrientation(LinearLayout.VERTICAL);
			addView(payLayoutView);
			payLayoutView.setLayoutParams(payLayoutParams);

			TextView titleView = new TextView(getContext());
			titleView.setId(PayMethodItem.payMethodName);
			LinearLayout.LayoutParams titleViewParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			payLayoutView.addView(titleView);
			titleView.setTextColor(Color.BLACK);
			titleView.setLayoutParams(titleViewParams);

			TextView detailsView = new TextView(getContext());
			detailsView.setTextColor(0xFF595959);
			detailsView.setId(PayMethodItem.payMethodHint);
			payLayoutView.addView(detailsView);
			detailsView.setLayoutParams(titleViewParams);

			ImageView imageView = new ImageView(getContext());
			imageView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			imageView.setId(PayMethodItem.payMethodIcon);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			int imageViewHeight = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 35, dm);
			int imageViewWidth = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 60, dm);
			imageView.setMinimumHeight(imageViewHeight);
			imageView.setMinimumWidth(imageViewWidth);
			addView(imageView);
			// The icon's first layout params are replaced here by the shared wrap-content params;
			// its minimum size stays 60 by 35 dp.
			imageView.setLayoutParams(titleViewParams);

		}

	}
}
