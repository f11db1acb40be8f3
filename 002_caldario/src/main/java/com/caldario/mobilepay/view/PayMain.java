/*
 * Builds the full-screen purchase page in code: a title bar, then a vertical column with the order
 * details, the payment-method block, a flexible spacer and a confirm button. The constructor calls
 * init, so the whole hierarchy exists as soon as the view is constructed. No fields keep the
 * children, so other code reaches the root and the button through the public ids container and
 * payOk.
 */
package com.caldario.mobilepay.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.caldario.mobilepay.util.PayUtil;

public class PayMain extends LinearLayout
{
	/**
	 * Fixed view ids that callers pass to findViewById, so they must not clash with other ids in
	 * the same hierarchy.
	 */
	public static final int container = 267448561;
	public static final int payOk = 267448562;

	public PayMain(Context context)
	{
		super(context);
		init();
	}

	private void init()
	{
		setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		setBackgroundColor(0xffefeff4);
		setGravity(Gravity.CENTER_HORIZONTAL);
		setOrientation(LinearLayout.VERTICAL);
		setId(container);
		TitleBar tilte = new TitleBar(getContext());
		addView(tilte);

		LinearLayout root = new LinearLayout(getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		addView(root);
		LayoutParams rootLP = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		root.setLayoutParams(rootLP);
		PayDetailContainer payDetailContainer = new PayDetailContainer(
				getContext());
		root.addView(payDetailContainer);
		PayMethodContainer payMethodContainer = new PayMethodContainer(
				getContext());
		root.addView(payMethodContainer);
		// Zero height with weight 1 lets this spacer take the leftover height of the column, which
		// pushes the confirm button to the bottom.
		View emptyView = new View(getContext());
		emptyView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 0,
				1));
		root.addView(emptyView);

		Button payOkButton = new Button(getContext());
		payOkButton.setId(payOk);
		LayoutParams payOkBtnLP = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		
		// Dip values are converted to pixels for the current density and then truncated by the
		// cast, e.g. 15dp at density 1.5 gives 22.5, stored as 22.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  15, dm);
		int  bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  5, dm);
		payOkBtnLP.leftMargin = margin;
		payOkBtnLP.topMargin =  margin;
		payOkBtnLP.rightMargin =  margin;
		payOkBtnLP.bottomMargin =  bottomMargin;
		root.addView(payOkButton);
		payOkButton.setLayoutParams(payOkBtnLP); 
		Drawable payOkBtnEnabled = PayUtil.getDrawableFromJar("/images_mobilepay/pay_btn_enabled.9.png", PayMain.class);
		Drawable payOkBtnPressed = PayUtil.getDrawableFromJar("/images_mobilepay/pay_btn_press.9.png", PayMain.class);
		Drawable payOkBtnNormal = PayUtil.getDrawableFromJar("/images_mobilepay/pay_btn_normal.9.png", PayMain.class);
		
		// States and drawables are paired by index: not enabled first, then pressed, then a last
		// entry that requires no particular state and covers the remaining case.
		int[] payOkBtnEnabledStatus = {-android.R.attr.state_enabled};
		int[] payOkBtnPressedStatus = {android.R.attr.state_pressed};
		int[] payOkBtnNormalStatus = new int[1];
		int[][] payOkBtnStatus = new int[][]{payOkBtnEnabledStatus,payOkBtnPressedStatus,payOkBtnNormalStatus};
		Drawable[] payOkBtnBG = new Drawable[]{payOkBtnEnabled,payOkBtnPressed,payOkBtnNormal};
		payOkButton.setBackgroundDrawable(PayUtil.getDrawableSelector(payOkBtnStatus, payOkBtnBG));
		payOkButton.setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  50, dm));
		payOkButton.setText("确定购买");
		// The button starts disabled and so shows the not-enabled image until code holding the
		// payOk id enables it.
		payOkButton.setEnabled(false);
		payOkButton.setTextColor(0xffffffff);
		payOkButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
	}
}
