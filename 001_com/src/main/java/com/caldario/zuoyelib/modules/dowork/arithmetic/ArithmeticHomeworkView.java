/*
 * Builds the view for one arithmetic question. It inflates a layout and fills in the two operands
 * and the operator once, at construction. The caller can then update the question counter and the
 * elapsed-time labels, and read the typed answer back as an int.
 */
package com.caldario.zuoyelib.modules.dowork.arithmetic;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldario.libs.utils.DateUtils;
import com.caldario.zuoyelib.LayoutIds;
import com.caldario.zuoyelib.ViewIds;
import com.caldario.zuoyelib.modules.dowork.bean.DoArithmeticInfo;

public class ArithmeticHomeworkView
{
	private Context context;
	private View rootView;
	private DoArithmeticInfo info;
	private TextView topicView;
	private TextView timeView;
	private TextView variable1View;
	private TextView variable2View;
	private TextView symbolView;
	private EditText answerEdit;
	
	public ArithmeticHomeworkView(Context context,
			DoArithmeticInfo info)
	{
		this.context = context;
		this.info = info;
		
		initViews();
	}
	
	private void initViews()
	{
		rootView = View.inflate(context,
				LayoutIds.view_do_arithmetic_homework_layout, null);
		topicView = (TextView) rootView.findViewById(ViewIds.do_arithmetic_homework_topic_tv);
		timeView = (TextView) rootView.findViewById(ViewIds.do_arithmetic_homework_time_tv);
		variable1View = (TextView) rootView.findViewById(ViewIds.do_arithmetic_homework_variable1_tv);
		symbolView = (TextView) rootView.findViewById(ViewIds.do_arithmetic_homework_symbol_tv);
		variable2View = (TextView) rootView.findViewById(ViewIds.do_arithmetic_homework_variable2_tv);
		answerEdit = (EditText) rootView.findViewById(ViewIds.do_arithmetic_homework_answer_edit);
		fillValues();
	}
	
	/**
	 * Concatenating with an empty string makes each value text, so setText always gets a
	 * CharSequence, whatever type the getter returns.
	 */
	private void fillValues()
	{
		variable1View.setText(info.getNum1() + "");
		symbolView.setText(info.getSymbol() + "");
		variable2View.setText(info.getNum2() + "");
	}
	
	public View getView()
	{
		return rootView;
	}
	
	public void setQuestionCount(int current, int count)
	{
		topicView.setText("题数:" + current + "/" + count);
	}
	
	public void setTime(long time)
	{
		// The cast binds before the division, so the long is narrowed to int first and then
		// divided: 125000 ms becomes 125 seconds before formatting.
		timeView.setText("时间:" + DateUtils.formatSeconds((int) time/1000));
	}
	
	/**
	 * An empty field gives 0, so a blank answer and a typed 0 look the same to the caller. Any
	 * other text that is not an integer makes parseInt throw NumberFormatException.
	 */
	public int getAnswer()
	{
		String answer = answerEdit.getText().toString();
		if(!"".equals(answer))
		{
			return Integer.parseInt(answer);
		}
		else
		{
			return 0;
		}
	}
}
