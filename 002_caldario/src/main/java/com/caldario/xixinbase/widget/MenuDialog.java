/*
 * Shows a bottom menu of vertically stacked buttons with slide-in and slide-out animations. Button
 * texts and click listeners live in two parallel lists matched by position. setLabels builds one
 * button per label, and setClickListeners attaches the listener at the same index. insertItem,
 * removeItem and setItem edit both lists and rebuild. The pending* fields are kept pointing at the
 * same list objects as labels and clickListeners, so edits change the lists the caller passed in.
 */
package com.caldario.xixinbase.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.caldario.xixinbase.DrawableRes;

import java.util.ArrayList;

public class MenuDialog extends CwDialog {
	private final int buttonMargin = 10;
	private final int buttonHeight = 45;
	private final int buttonTextSize = 2;
	private final float buttonTextSizeSp = 17.0F;
	private final int buttonTextColor = -13401629;
	private boolean checkable = false;
	private ArrayList<Button> buttons;
	private ArrayList<String> labels;
	/**
	 * Index that gets the checkbox drawable when checkable; only rebuildButtons reads it, so set
	 * it before setLabels.
	 */
	private int checkedIndex;
	private LinearLayout buttonContainer;
	private ArrayList<View.OnClickListener> clickListeners;
	private ArrayList<String> pendingLabels;
	private ArrayList<View.OnClickListener> pendingListeners;

	public MenuDialog(Context context) {
		super(context);

		// hideTitleBar here builds the empty vertical button column and sets it as the dialog
		// content.
		hideTitleBar();
	}

	private int dpToPx(int dp) {
		// Converts dp to pixels with the display density; at density 2.0, 45 dp gives 90 px.
		DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
		new TypedValue();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
	}

	private void hideTitleBar() {
		buttonContainer = new LinearLayout(this.context);
		buttonContainer.setOrientation(LinearLayout.VERTICAL);
		setCustomContentView(buttonContainer, true);
		setCanceledOnTouchOutside(true);

		buttons = new ArrayList();
		labels = new ArrayList();
		clickListeners = new ArrayList();
		// The pending lists start as the same objects as labels and clickListeners.
		pendingLabels = labels;
		pendingListeners = clickListeners;
	}

	public void show() {
		super.showAtBottom();
		Animation animation = AnimationUtils.loadAnimation(this.context,
				com.caldario.xixinbase.AnimRes.all_menu_in);
		buttonContainer.startAnimation(animation);
	}

	public void dismiss() {
		Animation animation = AnimationUtils.loadAnimation(this.context,
				com.caldario.xixinbase.AnimRes.all_menu_out);
		// The real dismiss waits until the slide-out animation ends, so the menu stays visible
		// while it plays.
		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				MenuDialog.super.dismiss();
			}

			public void onAnimationRepeat(Animation animation) {
			}
		});

		buttonContainer.startAnimation(animation);
	}

	private Button createButton(String text, int background) {
		Button button = new Button(this.context);
		styleButton(button);
		button.setBackgroundResource(background);
		button.setText(text);
		return button;
	}

	private Button createTopButton(String text) {
		return createButton(text, DrawableRes.change_face_up_btn_sel);
	}

	private Button createMiddleButton(String text) {
		return createButton(text, DrawableRes.change_face_middle_btn_sel);
	}

	private Button createEdgeButton(String text, boolean isTrue) {
		if (isTrue) {

			return createButton(text, DrawableRes.change_face_btn_sel);
		}
		return createButton(text, DrawableRes.change_face_down_btn_sel);
	}

	private Button createBottomButton(String text) {
		// The last button gets 10 dp margins above and below; it casts the params set by
		// styleButton, so styleButton must run first.
		Button bottomButton = createButton(text, DrawableRes.change_face_btn_sel);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomButton.getLayoutParams();
		params.topMargin = dpToPx(10);
		params.bottomMargin = dpToPx(10);
		bottomButton.setLayoutParams(params);
		return bottomButton;
	}

	private void styleButton(Button button) {
		// Each button is full width and 45 dp tall, with 10 dp side margins and 17 sp text.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(45));
		params.leftMargin = dpToPx(10);
		params.rightMargin = dpToPx(10);
		params.gravity = Gravity.CENTER;
		button.setLayoutParams(params);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
		button.setTextColor(-13401629);
	}

	public void setClickListeners(ArrayList<View.OnClickListener> listeners) {
		clickListeners = listeners;

		applyButtons();
	}

	/**
	 * Attaches listener i to button i, so there must be at least as many buttons as listeners;
	 * call setLabels before setClickListeners, or get throws IndexOutOfBoundsException.
	 */
	private void applyButtons() {
		if (this.clickListeners != null) {
			for (int i = 0; i < this.clickListeners.size(); i++) {
				this.buttons.get(i).setOnClickListener(this.clickListeners.get(i));
			}

		}

		// Re-points the pending lists at the current ones so later inserts and removals edit them.
		this.pendingLabels = this.labels;
		this.pendingListeners = this.clickListeners;
	}

	public void setLabels(ArrayList<String> buttonLabels) {
		this.labels = buttonLabels;
		this.pendingLabels = this.labels;

		rebuildButtons();
	}

	public void setCheckable(boolean isCheckable) {
		this.checkable = isCheckable;
	}

	public void setCheckedIndex(int index) {
		this.checkedIndex = index;
	}

	/**
	 * Builds new buttons that have no listeners, which is why refresh calls applyButtons after it.
	 */
	private void rebuildButtons() {
		this.buttons = new ArrayList();
		this.buttonContainer.removeAllViews();
		int size = this.labels.size();
		for (int i = 0; i < size; i++) {
			String label = this.labels.get(i);
			Button button;
			// Style by position: a single item is top; two items are edge(true) then bottom. With
			// three or more, the first is top, the last bottom, the second to last edge(false) and
			// the rest middle. Example for four: top, middle, edge(false), bottom.
			if ((i == 0) && (size != 2)) {
				button = createTopButton(label);
			} else if ((i == 0) && (size == 2)) {
				button = createEdgeButton(label, true);
			} else if ((i != 0) && (i == size - 1)) {
				button = createBottomButton(label);
			} else if ((i != 0) && (i == size - 2)) {
				button = createEdgeButton(label, false);
			} else {
				button = createMiddleButton(label);
			}
			if (this.checkable) {
				if (this.checkedIndex == i) {
					button.setCompoundDrawablesWithIntrinsicBounds(null, null, this.context.getResources().getDrawable(DrawableRes.libs_cw_checkbox_selected), null);
					// Padding is in pixels: the checked button's right padding is 10 and the
					// others keep 40.
					button.setPadding(40, 0, 10, 0);
				} else {
					button.setPadding(40, 0, 40, 0);
				}
			}
			this.buttons.add(button);
			this.buttonContainer.addView(button);
		}
	}

	private void refresh() {
		rebuildButtons();
		applyButtons();
	}

	public void removeItem(int index) {
		// An index out of range for either list is ignored.
		if ((index < 0) || (index >= this.pendingLabels.size()) || (index >= this.pendingListeners.size())) {
			return;
		}
		this.pendingLabels.remove(index);
		this.pendingListeners.remove(index);
		this.labels = this.pendingLabels;
		this.clickListeners = this.pendingListeners;
		refresh();
	}

	public void insertItem(int index, String label, View.OnClickListener listener) {
		// No range check here: index must be from 0 to the current size, or add throws.
		this.pendingLabels.add(index, label);
		this.pendingListeners.add(index, listener);
		this.labels = this.pendingLabels;
		this.clickListeners = this.pendingListeners;
		refresh();
	}

	public void setItem(int index, String label, View.OnClickListener listener) {
		// Replaces in place without a range check; index must name an existing item in both lists.
		this.labels.set(index, label);
		this.clickListeners.set(index, listener);
		refresh();
	}
}
