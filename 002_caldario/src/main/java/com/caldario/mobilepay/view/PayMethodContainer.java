/*
 * Builds the payment-method block of the purchase page as one vertical column: a heading, a 60dp
 * row for the coin-balance option, a list of other methods and a hidden password section. The
 * balance row stacks four children in one RelativeLayout: a disabled check circle, a hidden
 * low-balance notice, a spinning loading image and a hidden balance container. Other code switches
 * between these by visibility, using the public ids. Everything is created once in init, which the
 * constructor calls. The block keeps no state besides its child views.
 */
package com.caldario.mobilepay.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.mobilepay.util.PayUtil;

public class PayMethodContainer extends LinearLayout
{
	/**
	 * Public ids for children that other code looks up and toggles. Within this layout only
	 * payMethodVirtual is referenced again, as the baseline anchor for the low-balance notice.
	 */
	public final static int payMethodVirtual =1044721;
	public final static int payMethodLack =1044722;
	public final static int loading =1044723;
	public final static int balanceContainer =1044724;
	
	public final static int payMethodLV = 1044725;
	public final static int payPasswordContainer = 1044726;
	public final static int payMethodPassword = 1044727;
	public final static int payMethodPasswordET = 1044728;
	
	public PayMethodContainer(Context context)
	{
		super(context);
		init();
	}

	private void init()
	{
		// Width fills the parent and height wraps the content, so the block grows when the
		// password section is made visible.
		setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		setOrientation(LinearLayout.VERTICAL);
		
		View topLine = new View(getContext());
		topLine.setBackgroundDrawable(PayUtil.getDrawableFromJar("/images_mobilepay/line.png", PayMethodContainer.class));
		// Separator height is 1 pixel rather than 1dp, so the line stays one physical pixel thick
		// on every density.
		LayoutParams lineLP = new LayoutParams(LayoutParams.FILL_PARENT,1);
		addView(topLine);
		topLine.setLayoutParams(lineLP);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		TextView payTitle = new TextView(getContext());
		LinearLayout.LayoutParams payTitleLP = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		int padding =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  15, dm);
		payTitle.setPadding(padding,padding,padding,padding);
		payTitle.setTextColor(0xff747474);
		payTitle.setText("支付方式");
		payTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		addView(payTitle);
		payTitle.setLayoutParams(payTitleLP);
		
		View topLine1 = new View(getContext());
		topLine1.setBackgroundDrawable(PayUtil.getDrawableFromJar("/images_mobilepay/line.png", PayMethodContainer.class));
		LayoutParams lineLP1 = new LayoutParams(LayoutParams.FILL_PARENT,1);
		addView(topLine1);
		topLine1.setLayoutParams(lineLP1);
		
		
		RelativeLayout checkCircleContainer = new RelativeLayout(getContext());
		// The balance row is fixed at 60dp. Its children centre vertically inside the 10dp padding
		// applied on each side.
		LayoutParams checkCircleContainerLP = new LayoutParams(LayoutParams.FILL_PARENT,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  60, dm));
		addView(checkCircleContainer);
		checkCircleContainer.setLayoutParams(checkCircleContainerLP);
		checkCircleContainer.setBackgroundColor(0xffffffff);
		int checkCircleContainerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  10, dm);
		checkCircleContainer.setPadding(checkCircleContainerPadding,checkCircleContainerPadding,checkCircleContainerPadding,checkCircleContainerPadding);
		
		CheckBox checkCircle = new CheckBox(getContext());

		
		checkCircle.setId(payMethodVirtual);
		RelativeLayout.LayoutParams checkCircleLP = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		// -1 is RelativeLayout.TRUE, which switches the rule on. The same value is used for each
		// boolean rule below.
		checkCircleLP.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		checkCircle.setText("可用习币:");
		checkCircle.setTextColor(0xff000000);
		// Starts disabled, so the coin option cannot be ticked until other code enables it.
		checkCircle.setEnabled(false);
		int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  50, dm);
		// One 50dp square bounds object is shared by all three images, e.g. 100 by 100 pixels at
		// density 2.
		Rect bounds = new Rect(0, 0, right, right);
		Drawable checkCircleChecked = PayUtil.getDrawableFromJar("/images_mobilepay/check_circle_checked.png", PayMethodContainer.class);
		checkCircleChecked.setBounds(bounds);
		// The pressed state reuses the checked image, so touching the circle already shows it as
		// selected.
		Drawable checkCirclePressed = PayUtil.getDrawableFromJar("/images_mobilepay/check_circle_checked.png", PayMethodContainer.class);
		checkCirclePressed.setBounds(bounds);
		Drawable checkCircleUnChecked = PayUtil.getDrawableFromJar("/images_mobilepay/check_circle_normal.png", PayMethodContainer.class);
		checkCircleUnChecked.setBounds(bounds);
		
		int[] checkCircleCheckedState =  {android.R.attr.state_checked};
		int[] checkCirclePressedState =  {android.R.attr.state_pressed};
		// The empty state set requires nothing, so it acts as the unchecked fallback after the
		// checked and pressed entries.
		int[] checkCircleUnCheckedState =  {};
		int[][] checkCircleState = new int[][]{checkCircleCheckedState,checkCirclePressedState,checkCircleUnCheckedState};
		Drawable[] checkCircleDrawable = new Drawable[]{checkCircleChecked,checkCirclePressed,checkCircleUnChecked};
		checkCircle.setButtonDrawable(PayUtil.getDrawableSelector(checkCircleState, checkCircleDrawable));
		checkCircleContainer.addView(checkCircle);
		checkCircle.setLayoutParams(checkCircleLP);


		TextView payMethodLack = new TextView(getContext());
		payMethodLack.setId(PayMethodContainer.payMethodLack);
		RelativeLayout.LayoutParams payMethodLackLP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Baseline alignment with the check circle keeps the notice's text level with the label
		// while the notice sits at the right edge, 15dp in.
		payMethodLackLP.addRule(RelativeLayout.ALIGN_BASELINE, payMethodVirtual);
		payMethodLackLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		payMethodLackLP.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		payMethodLackLP.rightMargin =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  15, dm);
		payMethodLack.setText("余额不足,请充值!!!");
		payMethodLack.setTextColor(0xffb89766);
		// Hidden at first. GONE also removes its space from the row until it is shown.
		payMethodLack.setVisibility(GONE);
		payMethodLack.setLayoutParams(payMethodLackLP);
		checkCircleContainer.addView(payMethodLack);
	
		
		Drawable loadingBackground = PayUtil.getDrawableFromJar("/images_mobilepay/loading.png", PayMethodContainer.class);
		ImageView loadingImageView = new ImageView(getContext());
		loadingImageView.setId(loading);
		loadingImageView.setBackgroundDrawable(loadingBackground);
		// Rotates from 0 to 357 degrees about the image centre, measured relative to its own size.
		// With a 2000ms duration, a linear interpolator and infinite repeats, it turns at a steady
		// rate of 357 degrees every two seconds.
		RotateAnimation an = new RotateAnimation(0f, 357f,   
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,   
				0.5f); 
		loadingImageView.setAnimation(an);
		an.setRepeatCount(Animation.INFINITE);  
		
		 
	     an.setDuration(2000);  
	     an.setFillAfter(false);    
	     an.setInterpolator(new LinearInterpolator());  
	     // startNow sets the start time to the present, so the rotation is already under way when
	     // the row is first drawn.
	     an.startNow();     

		int loadingDip20 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  20, dm);
		// A 20dp square pinned to the right and centred vertically, which is the same spot the
		// low-balance notice uses, so showing both would make them overlap.
		RelativeLayout.LayoutParams loadingIVLP = new RelativeLayout.LayoutParams(loadingDip20, loadingDip20);
		loadingIVLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		loadingIVLP.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		checkCircleContainer.addView(loadingImageView);
		loadingImageView.setLayoutParams(loadingIVLP);
		
		
		FrameLayout payBalanceContainer = new FrameLayout(getContext());
		payBalanceContainer.setId(balanceContainer);
		// Fills the whole row and starts hidden. Because it is added after the other children, it
		// draws over them when shown.
		RelativeLayout.LayoutParams payBalanceContainerLP = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		payBalanceContainer.setVisibility(GONE);
		checkCircleContainer.addView(payBalanceContainer);
		payBalanceContainer.setLayoutParams(payBalanceContainerLP);
		
		View line = new View(getContext());
		line.setBackgroundDrawable(PayUtil.getDrawableFromJar("/images_mobilepay/line.png", PayMethodContainer.class));
		LayoutParams lineLP2 = new LayoutParams(LayoutParams.FILL_PARENT,1);
		// The 20dp bottom margin leaves a gap between the balance row's closing line and the list
		// section's opening line.
		int marginDip20 =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  20, dm);
		lineLP2.bottomMargin =  marginDip20;
		addView(line);
		line.setLayoutParams(lineLP2);
		
		View topLine2 = new View(getContext());
		topLine2.setBackgroundDrawable(PayUtil.getDrawableFromJar("/images_mobilepay/line.png", PayMethodContainer.class));
		LayoutParams lineLP4 = new LayoutParams(LayoutParams.FILL_PARENT,1);
		addView(topLine2);
		topLine2.setLayoutParams(lineLP4);
		
		ListView payMethodLV = new ListView(getContext());
		payMethodLV.setId(PayMethodContainer.payMethodLV);
		// The list is fixed at 80dp high whatever its item count, so longer content scrolls inside
		// that height.
		ViewGroup.LayoutParams payMethodLVLP = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  80, dm));
		payMethodLV.setLayoutParams(payMethodLVLP);
		payMethodLV.setBackgroundColor(0xffffffff);
		// The same 1-pixel line image serves as the divider between list items.
		payMethodLV.setDivider(PayUtil.getDrawableFromJar("/images_mobilepay/line.png", PayMethodContainer.class));
		addView(payMethodLV);
		
		
		View bottomLine = new View(getContext());
		bottomLine.setBackgroundDrawable(PayUtil.getDrawableFromJar("/images_mobilepay/line.png", PayMethodContainer.class));
		LayoutParams lineLP3 = new LayoutParams(LayoutParams.FILL_PARENT,1);
		addView(bottomLine);
		bottomLine.setLayoutParams(lineLP3);

		LinearLayout payPassword = new LinearLayout(getContext());
		payPassword.setId(payPasswordContainer);
		LinearLayout.LayoutParams payPasswordLP = new  LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
		payPassword.setOrientation(LinearLayout.VERTICAL);
		payPassword.setGravity(Gravity.NO_GRAVITY);
		// The password section starts GONE. Other code finds it through payPasswordContainer and
		// shows it when it is needed.
		payPassword.setVisibility(GONE);
		addView(payPassword);
		payPassword.setLayoutParams(payPasswordLP);
		
		TextView payMethodPasswordTV = new TextView(getContext());
		payMethodPasswordTV.setId(payMethodPassword);
		LinearLayout.LayoutParams payMethodPasswordTVLP = new  LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
		int payMethodPasswordTVPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  15, dm);
		payMethodPasswordTV.setPadding(payMethodPasswordTVPadding,payMethodPasswordTVPadding,payMethodPasswordTVPadding,payMethodPasswordTVPadding);

		payMethodPasswordTV.setText("习币支付密码");
		payMethodPasswordTV.setTextColor(0xff747474);
		payMethodPasswordTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		payPassword.addView(payMethodPasswordTV);
		payMethodPasswordTV.setLayoutParams(payMethodPasswordTVLP);
		
		View payMethodPasswordLine = new View(getContext());
		payMethodPasswordLine.setBackgroundDrawable(PayUtil.getDrawableFromJar("/images_mobilepay/line.png", PayMethodContainer.class));
		LinearLayout.LayoutParams payMethodPasswordlineLP = new  LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                1);
		payPassword.addView(payMethodPasswordLine);
		payMethodPasswordLine.setLayoutParams(payMethodPasswordlineLP);
		EditText payMethodPasswordET = new EditText(getContext());
		payMethodPasswordET.setId(PayMethodContainer.payMethodPasswordET);
		payMethodPasswordET.setBackgroundColor(0xffffffff);
		payMethodPasswordET.setHint("请输入习币支付密码");
		// Combining TYPE_CLASS_TEXT with the password variation masks the typed characters.
		payMethodPasswordET.setInputType(EditorInfo.TYPE_CLASS_TEXT|EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
		int payMethodPasswordETPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  10, dm);
		// Only a 10dp left padding is set, so the hint and the input start just inside the left
		// edge.
		payMethodPasswordET.setPadding(payMethodPasswordETPadding,0,0,0);
		LinearLayout.LayoutParams payMethodPasswordETLP = new  LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  60, dm));
		payPassword.addView(payMethodPasswordET);
		payMethodPasswordET.setLayoutParams(payMethodPasswordETLP);
		// A closing line under the field, matching the line above it.
		View payMethodPasswordET2Line = new View(getContext());
		payMethodPasswordET2Line.setBackgroundDrawable(PayUtil.getDrawableFromJar("/images_mobilepay/line.png", PayMethodContainer.class));
		LinearLayout.LayoutParams payMethodPasswordET2lineLP = new  LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                1);
		payPassword.addView(payMethodPasswordET2Line);
		payMethodPasswordET2Line.setLayoutParams(payMethodPasswordET2lineLP);
	}
}
