/*
 * Dialog built on an inflated frame with a title bar, an icon, a content container and ok, cancel
 * and neutral buttons, all found by resource name through ResourceUtils. Most setters fill and
 * reveal one part and return this for chaining. Content setters replace the container's children,
 * while setCustomView and setCustomContentView with fullSize replace the frame itself. The darkBg
 * flag switches to transparent backgrounds with white ok-button and message text, and showAtBottom
 * docks the window to the screen bottom.
 */
package com.caldario.xixinbase.widget;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.utils.ResourceUtils;
import com.caldario.xixinbase.ResourceIds;

public class CwDialog extends Dialog {
	protected Context context;
	private ViewGroup rootView;
	private ViewGroup container;
	/**
	 * Created by the first setListItems call; once it is set, later calls leave the list
	 * unchanged.
	 */
	private ListView listView;
	/**
	 * Points at this dialog; DialogItemClickListener passes it to item listeners as the
	 * DialogInterface.
	 */
	CwDialog dialog;

	/**
	 * Gray level for button text, giving rgb(93, 93, 93).
	 */
	private final int grayLevel = 93;

	private boolean grayText = true;

	/**
	 * Button text size, passed to TextView.setTextSize, which reads it as sp.
	 */
	private final int textSize = 16;

	/**
	 * Holds darkBg; it turns message text white and keeps the ok button's white text.
	 */
	private boolean transparent;

	public CwDialog(Context context) {
		this(context, false);
	}

	public CwDialog(Context context, boolean darkBg) {
		this(context, darkBg, true);
	}

	public CwDialog(Context context, boolean darkBg, boolean grayText) {
		super(context, ResourceUtils.getStyleId("libs_cw_dialog"));
		this.context = context;
		rootView = (ViewGroup) LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId("libs_cw_dialog"), null);

		// The feature request must come before content is set, because Android rejects it
		// afterwards with an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(rootView);

		this.setCanceledOnTouchOutside(true);

		dialog = this;
		this.transparent = darkBg;
		this.grayText = grayText;

		// Dark mode: translucent frame, clear title and content backgrounds, a 40dp minimum title
		// height and restyled buttons.
		if (darkBg) {
			rootView.setBackgroundDrawable(ResourceUtils.getDrawable("cw_dialog_trans"));
			rootView.findViewById(ResourceUtils.getIdId("cw_dialog_title_container")).setBackgroundColor(Color.TRANSPARENT);
			rootView.findViewById(ResourceUtils.getIdId("cw_dialog_content_container")).setBackgroundColor(Color.TRANSPARENT);
			((RelativeLayout) rootView.findViewById(ResourceUtils.getIdId("cw_dialog_title_container")))
					.setMinimumHeight(DeviceUtils.dipToPx(40));
			Button btnOk = (Button) rootView.findViewById(ResourceUtils.getIdId("cw_dialog_button_ok"));
			// The neutral button, held as btnCancel here, gets the send-button drawable.
			Button btnCancel = (Button) rootView.findViewById(ResourceUtils.getIdId("cw_dialog_button_neutral"));
			btnOk.setBackgroundDrawable(ResourceUtils.getDrawable("dialog_btn"));
			btnCancel.setBackgroundDrawable(ResourceUtils.getDrawable("chat_send_button"));
			btnOk.setTextColor(Color.WHITE);
		}

	}

	public CwDialog setCancelButton(CharSequence text, OnClickListener listener, boolean dismissOnCLick) {
		Button btn = (Button) rootView.findViewById(ResourceUtils.getIdId("cw_dialog_button_cancel"));
		btn.setText(text);
		if (grayText) {
			// Cancel text turns gray whenever grayText is set, even in dark mode, unlike the ok
			// button.
			btn.setTextColor(Color.rgb(grayLevel, grayLevel, grayLevel));
		}
		btn.setTextSize(textSize);
		// The caller's listener and dismiss flag are handed to CancelClickListener, and then the
		// button and the shared button row are shown.
		btn.setOnClickListener(new CancelClickListener(this, listener, dismissOnCLick));

		btn.setVisibility(View.VISIBLE);

		((ViewGroup) rootView.findViewById(ResourceUtils.getIdId("cw_dialog_button_container")))
				.setVisibility(View.VISIBLE);
		return this;
	}

	public CwDialog setCancelButton(CharSequence text, OnClickListener listener) {
		return setCancelButton(text, listener, true);
	}

	public CwDialog setCancelButtonRes(int textId, OnClickListener listener, boolean dismissOnCLick) {
		String text = context.getResources().getString(textId);
		return setCancelButton(text, listener, dismissOnCLick);
	}

	public CwDialog setContainerLayoutParams(android.view.ViewGroup.LayoutParams params) {
		// Cached on first use here; other methods look the container up each time.
		if (container == null) {
			container = (ViewGroup) rootView.findViewById(ResourceUtils.getIdId("cw_dialog_container"));
		}

		container.setLayoutParams(params);
		return this;
	}

	public CwDialog setContainerHeight(int height) {
		if (container == null) {
			container = (ViewGroup) rootView.findViewById(ResourceUtils.getIdId("cw_dialog_container"));
		}
		// Edits the container's current params in place and reapplies them, so width and margins
		// are kept.
		ViewGroup.LayoutParams params = container.getLayoutParams();
		params.height = height;
		setContainerLayoutParams(params);
		return this;
	}

	/**
	 * Removes the title, container and buttons from rootView, so setters called afterwards that
	 * look them up get null.
	 */
	public CwDialog setCustomView(View view) {
		rootView.removeAllViews();
		rootView.addView(view);
		return this;
	}

	public CwDialog setCancelButtonRes(int textId, OnClickListener listener) {
		String text = context.getResources().getString(textId);
		return setCancelButton(text, listener, true);
	}

	public CwDialog setOkButton(CharSequence text, OnClickListener listener, boolean dismissOnCLick) {
		return setOkButtonWithBackground(text, listener, dismissOnCLick, null);
	}

	public CwDialog setOkButtonWithBackground(CharSequence text, OnClickListener listener, boolean dismissOnCLick,
			Drawable background) {
		Button btn = (Button) rootView.findViewById(ResourceUtils.getIdId("cw_dialog_button_ok"));
		if (background != null) {
			// A custom background also sets fixed padding: 10 px left and right, 20 px top and
			// bottom.
			btn.setBackgroundDrawable(background);
			btn.setPadding(10, 20, 10, 20);
		}
		btn.setText(text);
		// Dark mode keeps the white text set in the constructor.
		if (grayText && !transparent) {
			btn.setTextColor(Color.rgb(grayLevel, grayLevel, grayLevel));
		}
		btn.setTextSize(textSize);
		btn.setOnClickListener(new OkClickListener(this, listener, dismissOnCLick));

		btn.setVisibility(View.VISIBLE);

		((ViewGroup) rootView.findViewById(ResourceUtils.getIdId("cw_dialog_button_container")))
				.setVisibility(View.VISIBLE);
		return this;
	}

	public CwDialog setOkButton(CharSequence text, OnClickListener listener) {
		return setOkButton(text, listener, true);
	}

	public CwDialog setOkButtonRes(int textId, OnClickListener listener, boolean dismissOnCLick) {
		String text = context.getString(textId);
		return setOkButton(text, listener, dismissOnCLick);
	}

	public CwDialog setOkButtonRes(int textId, OnClickListener listener) {
		return setOkButtonRes(textId, listener, true);
	}

	@Override
	public void setTitle(CharSequence title) {
		TextView tv = (TextView) rootView.findViewById(ResourceUtils.getIdId("cw_dialog_title"));
		tv.setText(title);
		// The text is stored, but both the title view and the title bar are hidden, so no title
		// shows.
		tv.setVisibility(View.GONE);
		hideTitleBar();
	}

	@Override
	public void setTitle(int titleId) {
		TextView tv = (TextView) rootView.findViewById(ResourceUtils.getIdId("cw_dialog_title"));
		tv.setText(titleId);
		tv.setVisibility(View.GONE);
		hideTitleBar();
	}

	public void setTitleWithLeftMargin(CharSequence title, int leftMargin) {
		TextView tv = (TextView) rootView.findViewById(ResourceUtils.getIdId("cw_dialog_title"));
		tv.setText(title);
		tv.setVisibility(View.VISIBLE);
		// The cast requires the title's parent to be a RelativeLayout; leftMargin is in dp and is
		// converted with DeviceUtils.dipToPx.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutParams.leftMargin = DeviceUtils.dipToPx(leftMargin);
		tv.setLayoutParams(layoutParams);
		// Hides the title bar container like the other title setters do, even though the title
		// view itself was just made visible.
		hideTitleBar();
	}

	/**
	 * Every title and icon setter calls this, so showing any of them hides the title bar
	 * container.
	 */
	private void hideTitleBar() {
		ViewGroup titlBar = (ViewGroup) rootView.findViewById(ResourceUtils.getIdId("cw_dialog_title_container"));
		titlBar.setVisibility(View.GONE);
	}

	public CwDialog setIcon(Drawable drawable) {
		ImageView iv = (ImageView) rootView.findViewById(ResourceUtils.getIdId("cw_dialog_icon"));
		iv.setImageDrawable(drawable);
		iv.setVisibility(View.VISIBLE);
		hideTitleBar();
		return this;
	}

	public CwDialog setIconRes(int resId) {
		setIcon(context.getResources().getDrawable(resId));
		hideTitleBar();
		return this;
	}

	/**
	 * Builds a new centered TextView on each call and places it alone in the container, replacing
	 * any earlier content.
	 */
	public CwDialog setMessageText(CharSequence message, int fontSize, int fontColor) {
		TextView tv = new TextView(context);
		android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.FILL_PARENT, android.widget.LinearLayout.LayoutParams.FILL_PARENT);
		params.gravity = Gravity.CENTER;
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(fontSize);
		// Dark mode ignores fontColor and uses white.
		if (transparent) {
			tv.setTextColor(Color.WHITE);
		} else {
			tv.setTextColor(fontColor);
		}
		tv.setPadding(DeviceUtils.dipToPx(8), 0, DeviceUtils.dipToPx(8), DeviceUtils.dipToPx(8));
		// Pads the message with a blank line above and below, e.g. "Saved" becomes "\nSaved\n".
		// The concatenation turns message into a plain String, so any spans it carried are not
		// kept.
		tv.setText("\n" + (CharSequence) (message + "\n"));

		ViewGroup container = (ViewGroup) rootView.findViewById(ResourceUtils.getIdId("cw_dialog_container"));
		container.removeAllViews();
		container.addView(tv, params);
		return this;
	}

	public CwDialog setMessage(CharSequence message) {
		Resources resources = context.getResources();
		// Size and color come from integer and color resources.
		setMessageText(
				message,
				resources.getInteger(ResourceUtils.getIntegerId("libs_cw_dialog_content_font_size")),
				resources.getColor(ResourceUtils.getColorId("libs_dialog_content_color")));

		return this;
	}

	@Override
	public void setContentView(View view) {
		// Keeps the frame: the view goes inside the content container instead of replacing the
		// window content.
		ViewGroup container = (ViewGroup) rootView.findViewById(ResourceUtils.getIdId("cw_dialog_container"));
		container.removeAllViews();
		container.addView(view);
	}

	public void setCustomContentView(View view, boolean fullSize) {
		if (!fullSize) {
			setContentView(view);
		} else {
			// fullSize hands the view to Dialog.setContentView, which replaces rootView as the
			// window content.
			super.setContentView(view);
		}
	}

	public void setContainerMinHeight(int height) {
		ViewGroup container = (ViewGroup) rootView.findViewById(ResourceUtils.getIdId("cw_dialog_container"));
		container.setMinimumHeight(height);
	}

	public void setTitleTextColor(int color) {
		TextView tv = (TextView) rootView.findViewById(ResourceUtils.getIdId("cw_dialog_title"));
		tv.setTextColor(color);
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(LayoutInflater.from(context).inflate(layoutResID, null));
	}

	public CwDialog setMessageRes(int resId) {
		setMessage(context.getResources().getString(resId));
		return this;
	}

	public CwDialog setListItems(CharSequence[] items, int defaultSelectItem, OnClickListener listener,
			Drawable bgDrawable, Drawable selectDrawable) {
		// Only the first call builds the list; later calls return without changing the items or
		// the selection.
		if (listView == null) {
			listView = (ListView) LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId("libs_list_view"), null);
			ViewGroup container = (ViewGroup) rootView.findViewById(ResourceUtils.getIdId("cw_dialog_container"));
			// Looked up through the dialog's window rather than through rootView.
			View topLayout = findViewById(ResourceUtils.getIdId("cw_dialog_top_layout"));
			topLayout.setBackgroundDrawable(ResourceUtils.getDrawable("tishi_normal"));
			// Added after any existing children of the container, not in place of them.
			container.addView(listView);
			ChoiceAdapter adapter = new ChoiceAdapter(this, context, items);
			listView.setAdapter(adapter);
			// single choice
			adapter.setChoiceMode(ChoiceAdapter.CHOICE_SINGLE);
			// Must follow setChoiceMode, because selectItem ignores calls in CHOICE_NONE and the
			// default would be lost.
			adapter.selectItem(defaultSelectItem, true);
			listView.setOnItemClickListener(new DialogItemClickListener(this, listener, adapter));
			
			if (selectDrawable != null) {
				listView.setSelector(selectDrawable);
			}
			if (bgDrawable != null) {
				container.setBackgroundDrawable(bgDrawable);
			}

		}
		return this;
	}

	@Override
	public void show() {
		super.show();
	}

	public void showAtBottom() {
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		// Full width is set on the existing attributes object and the bottom style animations are
		// applied, all before the window is shown.
		window.getAttributes().width = ViewGroup.LayoutParams.FILL_PARENT;
		window.setWindowAnimations(ResourceIds.dialog_bottom_style);
		// Calls Dialog.show directly and bypasses any show override, which lets
		// CancelAttentionDialog route its show here.
		super.show();
	}


	/** Space (px) above the content area. */
	public void setContentMarginTop(int px) {
		View container = rootView.findViewById(ResourceUtils.getIdId("cw_dialog_container"));
		// Implemented as top padding, keeping the other three sides.
		container.setPadding(container.getPaddingLeft(), px, container.getPaddingRight(), container.getPaddingBottom());
	}

	/** Space (px) below the content area. */
	public void setContentMarginBottom(int px) {
		View container = rootView.findViewById(ResourceUtils.getIdId("cw_dialog_container"));
		// Implemented as bottom padding, keeping the other three sides.
		container.setPadding(container.getPaddingLeft(), container.getPaddingTop(), container.getPaddingRight(), px);
	}
}
