/*
 * Supplies answer-card cells from a list of question-number strings. The cell at selectedPosition
 * gets blue text and the pressed background; all other cells get the border color and the plain
 * background. Callers move the highlight through setSelectedPosition and then need to call
 * notifyDataSetChanged to redraw.
 */
package com.caldario.homework.modules.dowork.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldario.homework.mobile.R;

import java.util.List;

public class AnswerCardAdapter extends BaseAdapter {

	private Activity activity;
	private List<String> items;
	/**
	 * Starts at 0, so the first cell is highlighted. A value outside the list highlights no cell.
	 */
	private int selectedPosition = 0;

	public AnswerCardAdapter(Activity activity, List<String> items) {
		this.activity = activity;
		this.items = items;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * Only stores the value and does not refresh the view.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		// items must be non-null; there is no guard here.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AnswerCardHolder holder;
		// A new cell is inflated only when there is no view to reuse. Recycled cells get their
		// holder back from the tag, and the color, text and background are then set again for
		// every position.
		if (convertView == null) {
			holder = new AnswerCardHolder();
			convertView = View.inflate(activity, R.layout.item_answer_card, null);
			holder.numberText = (TextView) convertView.findViewById(R.id.tv_ques_no);
			convertView.setTag(holder);
		} else {
			holder = (AnswerCardHolder) convertView.getTag();
		}
		holder.numberText.setTextColor(activity.getResources().getColor(
				selectedPosition == position ? R.color.blue : R.color.answer_card_item_border));
		holder.numberText.setText(items.get(position));
		holder.numberText.setBackgroundResource(selectedPosition == position ? R.drawable.shape_answer_card_pressed
				: R.drawable.shape_answer_card);

		return convertView;
	}

}
