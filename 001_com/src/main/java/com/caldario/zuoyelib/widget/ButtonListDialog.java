/*
 * Bottom dialog that shows a vertical column of buttons, one per string. The constructor builds an
 * empty container. setItems rebuilds the buttons, choosing each background by its position.
 * setClickListeners then attaches listeners by index. setItems replaces the button list without
 * reattaching listeners, so call setClickListeners after it. setShowCheck takes effect only at the
 * next rebuild.
 */
package com.caldario.zuoyelib.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.caldario.zuoyelib.DrawableRes;

import java.util.ArrayList;

public class ButtonListDialog extends CustomDialog
{

	private ArrayList<Button> buttons;

	private ArrayList<View.OnClickListener> clickListeners;

	private final int marginDp = 10;

	private final int buttonHeightDp = 45;

	private final int textSizeUnit = TypedValue.COMPLEX_UNIT_SP;

	private final float textSize = 17;

	private final int textColor = 0xff3381e3;

	public ButtonListDialog(Context con)
	{
		super(con);
		showTitleContainer();
	}

	/**
	 * Converts dp to pixels using the screen density; for example 45 dp at density 2.0 gives 90
	 * px.
	 */
	private int dpToPx(int dp)
	{
		DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm);
	}

	private LinearLayout container;

	/**
	 * Runs once from the constructor. It sets up the empty list state so that bindClickListeners
	 * and later calls find non-null lists.
	 */
	private void showTitleContainer()
	{

		this.container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		setContentViewOptional(container, true);
		this.setCanceledOnTouchOutside(true);

		buttons = new ArrayList<Button>();
		items3 = new ArrayList<String>();
		clickListeners = new ArrayList<View.OnClickListener>();
		this.currentItems = this.items3;
		this.currentListeners = this.clickListeners;
	}

	@Override
	public void show()
	{
		super.showAtBottom();
	}

	private Button createButton(String text, int backgroundId)
	{
		Button button = new Button(this.context);
		styleButton(button);
		button.setBackgroundResource(backgroundId);
		button.setText(text);
		return button;
	}

	private Button createUpButton(String text)
	{
		return createButton(text, DrawableRes.change_face_up_btn_sel);
	}

	private Button createMiddleButton(String text)
	{
		return createButton(text, DrawableRes.change_face_middle_btn_sel);
	}

	private Button createEdgeButton(String text, boolean isUp)
	{
		return isUp ? createButton(text, DrawableRes.change_face_btn_sel) : createButton(text,
				DrawableRes.change_face_down_btn_sel);
	}

	/**
	 * The cast works because styleButton has already set LinearLayout params. The extra 10 dp top
	 * and bottom margins set the last button apart from the others.
	 */
	private Button createBottomButton(String text)
	{
		Button button = createButton(text, DrawableRes.change_face_btn_sel);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
		params.topMargin = dpToPx(10);
		params.bottomMargin = dpToPx(10);
		button.setLayoutParams(params);
		return button;
	}

	/**
	 * Every button fills the width at 45 dp high, with 10 dp side margins and 17 sp text.
	 */
	private void styleButton(Button button)
	{
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				dpToPx(buttonHeightDp));
		params.leftMargin = dpToPx(marginDp);
		params.rightMargin = dpToPx(marginDp);
		params.gravity = Gravity.CENTER;
		button.setLayoutParams(params);
		button.setTextSize(textSizeUnit, textSize);
		button.setTextColor(textColor);
	}

	public void setClickListeners(ArrayList<View.OnClickListener> clickListeners)
	{
		this.clickListeners = clickListeners;
		bindClickListeners();
	}

	/**
	 * Listener i goes to button i. The listener list must be no longer than the current button
	 * list; with no items set yet, the button list is empty.
	 */
	private void bindClickListeners()
	{
		if (clickListeners != null)
		{
			for (int i = 0; i < clickListeners.size(); i++)
			{
				buttons.get(i).setOnClickListener(clickListeners.get(i));
			}
		}
		this.currentItems = this.items3;
		this.currentListeners = this.clickListeners;
	}

	private ArrayList<String> items3;
	private ArrayList<String> currentItems;
	private ArrayList<View.OnClickListener> currentListeners;

	public void setItems(ArrayList<String> items)
	{
		this.items3 = items;
		rebuildButtons();
	}

	private int selectedIndex;
	private boolean showCheck = false;

	public void setShowCheck(boolean checked)
	{
		this.showCheck = checked;
	}

	/**
	 * Clears the container and builds a fresh button list. Backgrounds by count: one item gives an
	 * up button; two give an edge-up then a bottom button; three give up, edge-down, bottom; four
	 * give up, middle, edge-down, bottom.
	 */
	private void rebuildButtons()
	{
		buttons = new ArrayList<Button>();
		container.removeAllViews();
		int size = items3.size();
		for (int i = 0; i < size; i++)
		{
			String name = items3.get(i);
			Button button;
			if (i == 0 && size != 2)
			{
				button = createUpButton(name);
			}
			else if (i == 0 && size == 2)
			{
				button = createEdgeButton(name, true);
			}
			else if (i != 0 && i == size - 1)
			{
				button = createBottomButton(name);
			}
			else if (i != 0 && i == size - 2)
			{
				button = createEdgeButton(name, false);
			}
			else
			{
				button = createMiddleButton(name);
			}
			// With showCheck, the button whose index equals selectedIndex (0 by default) shows a
			// checkbox drawable on the right. Padding is in raw pixels: 10 on the right for that
			// button, 40 for the others.
			if (showCheck)
			{
				if (selectedIndex == i)
				{
					button.setCompoundDrawablesWithIntrinsicBounds(
							null,
							null,
							context.getResources().getDrawable(DrawableRes.libs_cw_checkbox_selected),
							null);
					button.setPadding(40, 0, 10, 0);
				}
				else
				{
					button.setPadding(40, 0, 40, 0);
				}
			}
			buttons.add(button);
			container.addView(button);
		}
	}
}
