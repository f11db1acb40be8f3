/*
 * Holds the operand, symbol, answer and status views of one arithmetic answer row, plus the
 * adapter that created it.
 */
package com.caldario.homework.modules.dowork.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ArithmeticAnswerHolder {
	public TextView num1Text;
	public TextView symbolText;
	public TextView num2Text;
	public TextView answerText;
	public ImageView statusImage;
	
	final ArithmeticAnswerAdapter adapter;
	ArithmeticAnswerHolder(ArithmeticAnswerAdapter a) {
		adapter = a;
	}
}
