package com.caldario.xixinbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.caldario.xixinbase.R;

/**
 * The chat input row (its children come from the layout: @id/send_text_edit and the buttons).
 * The draft is the text of @id/send_text_edit. hideAll() takes the row away (read-only sessions,
 * public-account menus); hide() closes the keyboard and brings the row back.
 */
public class ChatInputContainer extends LinearLayout {
	public ChatInputContainer(Context context) {
		super(context);
	}

	public ChatInputContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private EditText edit() {
		View v = findViewById(R.id.send_text_edit);
		return v instanceof EditText ? (EditText) v : null;
	}

	public void setDraft(String draft) {
		EditText e = edit();
		if (e != null) {
			e.setText(draft == null ? "" : draft);
			e.setSelection(e.getText().length());
		}
	}

	public String getDraft() {
		EditText e = edit();
		return e == null ? "" : e.getText().toString();
	}

	public String getInputText() {
		return getDraft();
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void hide() {
		hideKeyboard();
		setVisibility(VISIBLE);
	}

	public void hideAll() {
		hideKeyboard();
		setVisibility(GONE);
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
		}
	}
}
