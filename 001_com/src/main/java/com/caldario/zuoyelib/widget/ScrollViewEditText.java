/*
 * An EditText that keeps scrolling parents from taking its drags and rejects inserted emoji. It
 * watches its own text. beforeTextChanged saves the text and cursor. onTextChanged checks the
 * newly inserted run; if that run holds a character outside the accepted ranges, it restores the
 * saved text and shows a throttled warning. afterTextChanged reports the current length to an
 * optional listener.
 */
package com.caldario.zuoyelib.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class ScrollViewEditText extends EditText implements TextWatcher {
	private int lastSelection;//记录前一个光标位置
	private String lastText;//记录前一个文字
	/**
	 * Set just before setText puts the old text back, so the resulting callbacks neither overwrite
	 * the saved state nor check it again; onTextChanged clears it.
	 */
	private boolean restoring;//是否正在恢复文字
	private boolean enabled = true;
	
	private ThrottledToast emojiWarner;
	private IntValueListener textListener;
	
	public ScrollViewEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ScrollViewEditText(Context context) {
		super(context);
		init(context);
	}

	public ScrollViewEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	public void setEditTextListener(IntValueListener textListener) {
        this.textListener = textListener;
    }
	
	private void init(Context context) {
		emojiWarner = new ThrottledToast(this, context);
		addTextChangedListener(this);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Both down and move ask the parent not to intercept, so a surrounding scroll container
		// does not take over the gesture.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			getParent().requestDisallowInterceptTouchEvent(true);
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		if(!restoring && enabled){
			lastSelection = getSelectionEnd();
			lastText = s.toString();
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if(restoring || !enabled){
			restoring = false;
			return;
		}
		// Only inserts of two or more chars are checked, read from the cursor saved before the
		// change; cursor 3 with count 2 reads chars 3 to 5. An emoji above U+FFFF arrives as a
		// surrogate pair, which falls outside every accepted range.
		if(count>=2 && s.length()>=lastSelection+count){
			CharSequence emoji = s.subSequence(lastSelection, lastSelection+count);
			if(containsEmoji(emoji.toString())){
				restoring = true;
				emojiWarner.showThrottled("现不支持输入Emoji表情符号哦!");
				setText(lastText);
				Editable gm = getText();
				// Moves the cursor to the end of the restored text.
				if(gm instanceof Spannable){
					Spannable span = (Spannable)gm;
					Selection.setSelection(span, gm.length());
				}
			}
		}

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (textListener != null) {
			textListener.onValueChanged(s.length());
		}
	}
	
	/**
	 * 判断字符串是否包含Emoji表情符号
	 */
	public static boolean containsEmoji(String source){
		int len = source.length();
		for (int i = 0; i < len; i++) {
			char codePoint = source.charAt(i);
			if (!isValidChar(codePoint)) {
				return true;
			}
		}
		
		return false;
	}
	
	/*
	 * 判断是否为合法的Unicode字符
	 */
	private static boolean isValidChar(char c){
		return (c == 0x0) || 
	            (c == 0x9) || 
	            (c == 0xA) || 
	            (c == 0xD) || 
	            ((c >= 0x20) && (c <= 0xD7FF)) || 
	            ((c >= 0xE000) && (c <= 0xFFFD)) || 
	            ((c >= 0x10000) && (c <= 0x10FFFF));
	}

}
