/*
 * Lists arithmetic answers, one row per DoArithmeticInfo, showing the two operands, the symbol and
 * the given answer. A correct answer gets green text and the right icon; a wrong one gets red text
 * and the error icon. getView inflates a row once and keeps its views in an ArithmeticAnswerHolder
 * tag. bindInfo then refills those views whenever the row is reused.
 */
package com.caldario.homework.modules.dowork.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.modules.dowork.bean.DoArithmeticInfo;

import java.util.List;

/**
 * 口算答案的适配器
 * 
 */
@SuppressLint("ResourceAsColor")
public class ArithmeticAnswerAdapter extends BaseAdapter {

	private Context context;
	private List<DoArithmeticInfo> infos;

	public ArithmeticAnswerAdapter(Context context, List<DoArithmeticInfo> arithmeticInfos) {
		this.context = context;
		this.infos = arithmeticInfos;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the list view never calls getItem or getView on it.
		return infos != null ? infos.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ArithmeticAnswerHolder holder = null;
		// Inflating with a null parent means the row root's own layout parameters are not applied.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_arithmetic_answer_layout, null);
			holder = new ArithmeticAnswerHolder(this);
			holder.num1Text = (TextView) convertView.findViewById(R.id.item_arithmetic_answer_variable1_tv);
			holder.symbolText = (TextView) convertView.findViewById(R.id.item_arithmetic_answer_symbol_tv);
			holder.num2Text = (TextView) convertView.findViewById(R.id.item_arithmetic_answer_variable2_tv);
			holder.answerText = (TextView) convertView.findViewById(R.id.item_arithmetic_answer_answer_tv);
			holder.statusImage = (ImageView) convertView.findViewById(R.id.item_arithmetic_answer_imgv);
			convertView.setTag(holder);
		} else {
			holder = (ArithmeticAnswerHolder) convertView.getTag();
		}
		// Binding happens on every call because a recycled row still shows the previous position's
		// values.
		bindInfo(holder, infos.get(position));
		return convertView;
	}

	private void bindInfo(ArithmeticAnswerHolder h, DoArithmeticInfo i) {
		// Appending "" turns each value into text. An int passed to setText directly would be
		// taken as a string resource id.
		h.num1Text.setText(i.getNum1() + "");
		h.symbolText.setText(i.getSymbol() + "");
		h.num2Text.setText(i.getNum2() + "");
		// Both branches set the color and the icon, so a recycled row never keeps the other state.
		if (i.isRight()) {
			h.answerText.setTextColor(context.getResources().getColor(R.color.arithmetic_homework_green));
			h.statusImage.setImageResource(R.drawable.answer_right_icon);
		} else {
			h.answerText.setTextColor(context.getResources().getColor(R.color.red));
			h.statusImage.setImageResource(R.drawable.answer_err_icon);
		}
		h.answerText.setText(i.getAnswer() + "");
	}
}
