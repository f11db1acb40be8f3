/*
 * Dialog built around a fixed frame inflated from a layout resource, holding a title container, a
 * content container and a button container; the frame is installed once through the base
 * setContentView. Each setter finds its view by id name through ResourceUtils, fills it, makes it
 * and its container visible, and most return this for chaining. The OK and cancel buttons route
 * clicks to OkClickListener and CancelClickListener, which report BUTTON_POSITIVE or
 * BUTTON_NEGATIVE and may dismiss. The transparent flag restyles the frame and forces white text,
 * while lightTheme gives the buttons a gray default text color.
 */
package com.caldario.zuoyelib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.libs.utils.ResourceUtils;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.zuoyelib.StyleResources;

public class CustomDialog extends Dialog {

	private ViewGroup rootView;
	private boolean lightTheme = true;
	protected Context context;
	private boolean transparent;
	/**
	 * Set to this in the constructor; the click listeners pass it to callbacks and call dismiss on
	 * it.
	 */
	CustomDialog dialog;
	
	public CustomDialog(Context context) {
		this(context, false);
	}

	public CustomDialog(Context context, boolean transparent) {
		this(context, transparent, true);
	}

	
	public CustomDialog(Context context, boolean transparent, boolean lightTheme) {
		super(context, 
				ResourceUtils.getStyleId("libs_cw_dialog"));
		this.context = context;
		rootView = (ViewGroup) LayoutInflater.from(context).inflate(
				ResourceUtils.getLayoutId("libs_cw_dialog"), null);
		// Window features must be requested before any content is added, so this call has to come
		// before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The base method is needed because the override in this class inserts views into the
		// frame's content container instead of installing the frame itself.
		super.setContentView(rootView);
		this.setCanceledOnTouchOutside(false);
		dialog = this;
		this.transparent = transparent;
		this.lightTheme = lightTheme;
		// Transparent mode clears the section backgrounds, raises the title container's minimum
		// height to 40dp, restyles the OK and neutral buttons and makes the OK text white.
		if(transparent){
			rootView.setBackgroundDrawable(ResourceUtils.getDrawable("cw_dialog_trans"));
			rootView.findViewById(ResourceUtils.getIdId("cw_dialog_title_container")).setBackgroundColor(Color.TRANSPARENT);
			rootView.findViewById(ResourceUtils.getIdId("cw_dialog_content_container")).setBackgroundColor(Color.TRANSPARENT);
			((RelativeLayout)rootView.findViewById(ResourceUtils.getIdId("cw_dialog_title_container"))).setMinimumHeight(DeviceUtils.dipToPx(40.0F));
			Button okBtn = (Button) rootView.findViewById(ResourceUtils.getIdId("cw_dialog_button_ok"));
			Button neutralBtn = (Button) rootView.findViewById(ResourceUtils.getIdId("cw_dialog_button_neutral"));
			okBtn.setBackgroundDrawable(ResourceUtils.getDrawable("dialog_btn"));
			neutralBtn.setBackgroundDrawable(ResourceUtils.getDrawable("chat_send_button"));
			okBtn.setTextColor(Color.WHITE);
		}
	}

	/**
	 * Used for the red, green and blue channels alike, so the light-theme button text is gray.
	 */
	private final int defaultTextColor = 0x5D;
	/**
	 * Button text size; setTextSize reads this number in sp.
	 */
	private final int defaultTextSize = 16;

	public CustomDialog setCancelButton(CharSequence text,
			OnClickListener listener, boolean dismissOnClick) {
		Button cancBtn = (Button) rootView
				.findViewById(ResourceUtils.getIdId("cw_dialog_button_cancel"));
		cancBtn.setText(text);
		// Unlike the OK button, the cancel button gets the gray color even when the dialog is
		// transparent.
		if (lightTheme) cancBtn.setTextColor(Color.rgb(defaultTextColor, defaultTextColor, defaultTextColor));
		cancBtn.setTextSize(defaultTextSize);
		cancBtn.setOnClickListener(new CancelClickListener(this, listener,
				dismissOnClick));
		cancBtn.setVisibility(View.VISIBLE);
		((ViewGroup) rootView
				.findViewById(ResourceUtils.getIdId("cw_dialog_button_container")))
				.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * Each two-argument button overload, by text or by resource id, dismisses the dialog on click.
	 */
	public CustomDialog setCancelButton(CharSequence text,
			OnClickListener listener) {
		return setCancelButton(text, listener, true);
	}

	public CustomDialog setCancelButton(int resId, OnClickListener listener,
			boolean dismisOnClick) {
		return setCancelButton(context.getResources().getString(resId),
				listener, dismisOnClick);
	}

	public CustomDialog setCancelButton(int resId, OnClickListener listener) {
		return setCancelButton(context.getResources().getString(resId),
				listener, true);
	}

	public CustomDialog setOkButton(CharSequence text, OnClickListener listener,
			boolean dismissOnClick) {
		return setOkButton(text, listener, dismissOnClick, null);
	}

	public CustomDialog setOkButton(CharSequence text, OnClickListener listener,
			boolean dismissOnClick, Drawable bg) {
		Button okBtn = (Button) rootView
				.findViewById(ResourceUtils.getIdId("cw_dialog_button_ok"));
		// A custom background also sets the padding to 10 px left and right and 20 px top and
		// bottom.
		if (bg != null) {
			okBtn.setBackgroundDrawable(bg);
			okBtn.setPadding(10, 20, 10, 20);
		}
		okBtn.setText(text);
		// Skipped in transparent mode so the OK button keeps the white text set in the
		// constructor.
		if (lightTheme && !transparent) okBtn.setTextColor(Color.rgb(defaultTextColor, defaultTextColor, defaultTextColor));
		okBtn.setTextSize(defaultTextSize);
		okBtn.setOnClickListener(new OkClickListener(this, listener,
				dismissOnClick));
		okBtn.setVisibility(View.VISIBLE);
		((ViewGroup) rootView
				.findViewById(ResourceUtils.getIdId("cw_dialog_button_container")))
				.setVisibility(View.VISIBLE);
		return this;

	}

	public CustomDialog setOkButton(CharSequence text, OnClickListener listener) {
		return setOkButton(text, listener, true);
	}

	public CustomDialog setOkButton(int resId, OnClickListener listener,
			boolean dismisOnClick) {
		return setOkButton(context.getString(resId), listener,
				dismisOnClick);
	}

	public CustomDialog setOkButton(int resId, OnClickListener listener) {
		return setOkButton(resId, listener, true);
	}

	@Override
	public void setTitle(CharSequence title) {
		TextView titleView = ((TextView) rootView
				.findViewById(ResourceUtils.getIdId("cw_dialog_title")));
		titleView.setText(title);
		titleView.setVisibility(View.VISIBLE);
		showTitleContainer();
	}

	@Override
	public void setTitle(int titleId) {
		TextView titleView = ((TextView) rootView
				.findViewById(ResourceUtils.getIdId("cw_dialog_title")));
		titleView.setText(titleId);
		titleView.setVisibility(View.VISIBLE);
		showTitleContainer();
	}

	/**
	 * Shared by setTitle and setIcon, so either call reveals the title bar.
	 */
	private void showTitleContainer() {
		ViewGroup titleContainer = (ViewGroup) rootView
				.findViewById(ResourceUtils.getIdId("cw_dialog_title_container"));
		if (titleContainer.getVisibility() != View.VISIBLE)
			titleContainer.setVisibility(View.VISIBLE);

	}

	public CustomDialog setIcon(Drawable icon) {
		ImageView iconImg = ((ImageView) rootView
				.findViewById(ResourceUtils.getIdId("cw_dialog_icon")));
		iconImg.setImageDrawable(icon);
		iconImg.setVisibility(View.VISIBLE);
		showTitleContainer();
		return this;
	}

	public CustomDialog setIcon(int resId) {
		Drawable icon = context.getResources().getDrawable(resId);
		setIcon(icon);
		return this;
	}

	/**
	 * Replaces whatever the content container holds with one centred TextView; textSize is read in
	 * sp, and textColor is ignored when the dialog is transparent.
	 */
	public CustomDialog setContentText(CharSequence text, int textSize,
			int textColor) {
		TextView bodyText = new TextView(context);

		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		textParams.gravity = Gravity.CENTER;
		bodyText.setGravity(Gravity.CENTER);
		bodyText.setTextSize(textSize);
		if(transparent) {
			bodyText.setTextColor(Color.WHITE);
		} else {
			bodyText.setTextColor(textColor);
		}
		// 8dp of padding on the left, right and bottom, none on top.
		bodyText.setPadding(DeviceUtils.dipToPx(8.0F), 0, DeviceUtils.dipToPx(8.0F), DeviceUtils.dipToPx(8.0F));
		// The added newlines put an empty line above and below the text.
		bodyText.setText("\n" + text + "\n");
		ViewGroup contentContainer = (ViewGroup) rootView
				.findViewById(ResourceUtils.getIdId("cw_dialog_container"));
		contentContainer.removeAllViews();
		contentContainer.addView(bodyText, textParams);
		return this;
	}

	/**
	 * Takes the font size and color from integer and color resources, so every body text set this
	 * way looks the same.
	 */
	public CustomDialog setContentText(CharSequence text) {
		Resources res = context.getResources();
		setContentText(
				text,
				res.getInteger(ResourceUtils.getIntegerId("libs_cw_dialog_content_font_size")),
				res.getColor(ResourceUtils.getColorId("libs_dialog_content_color")));
		return this;
	}

	/**
	 * Places the view inside the frame's content container, keeping the title and buttons; any
	 * earlier content is removed first.
	 */
	@Override
	public void setContentView(View view) {
		ViewGroup contentLayout = (ViewGroup) rootView
				.findViewById(ResourceUtils.getIdId("cw_dialog_container"));
		contentLayout.removeAllViews();
		contentLayout.addView(view);
	}

	/**
	 * With isNotLimit true the base method replaces the whole window content, dropping the frame
	 * with its title and buttons; otherwise the view goes into the content container.
	 */
	public void setContentViewOptional(View view, boolean isNotLimit) {
		if (isNotLimit) {
			super.setContentView(view);
		} else {
			setContentView(view);
		}
	}

	/**
	 * Minimum height, in pixels, for the content container.
	 */
	public void setContentMinHeight(int minheight) {
		ViewGroup contentLayout = (ViewGroup) rootView
				.findViewById(ResourceUtils.getIdId("cw_dialog_container"));
		contentLayout.setMinimumHeight(minheight);
	}

	/**
	 * 设置 标题 文本颜色
	 */
	public void setTitleColor (int color ){
		 TextView titleContain= (TextView) rootView.findViewById(ResourceUtils.getIdId
				("cw_dialog_title"));
		titleContain.setTextColor(color);
	}
	
	@Override
	public void setContentView(int layoutResID) {
		// Inflated with no parent, so layout attributes on the root are dropped and the
		// container's default parameters apply.
		View view = LayoutInflater.from(context).inflate(layoutResID, null);
		setContentView(view);
	}

	public CustomDialog setContentText(int resId) {
		setContentText(context.getResources().getString(resId));
		return this;
	}

	public void show() {
		super.show();
	}
	
	/**
	 * Sets bottom gravity, full-width layout attributes and the bottom menu animation style on the
	 * window, then shows the dialog.
	 */
	public void showAtBottom() {
		Window window = getWindow();
	    WindowManager.LayoutParams wl = window.getAttributes();
	    window.setGravity(Gravity.BOTTOM);
	    wl.width = WindowManager.LayoutParams.MATCH_PARENT;
	    window.setWindowAnimations(StyleResources.BottomDialogMenuAnim);
	    super.show();
	}
}
