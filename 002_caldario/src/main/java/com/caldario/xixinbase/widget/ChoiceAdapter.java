/*
 * List adapter for dialog choices in plain, single-check or multi-check mode. The mode picks the
 * row layout and how checks are drawn, and selectItem records the choice and refreshes the list.
 */
package com.caldario.xixinbase.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.caldario.libs.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ChoiceAdapter extends BaseAdapter {
	// choice modes
	private static final int CHOICE_NONE = 0;
	static final int CHOICE_SINGLE = 1;
	private static final int CHOICE_MULTIPLE = 2;

	private LayoutInflater inflater;
	private List<CharSequence> items;
	final CwDialog dialog;
	/**
	 * -1 means no row is checked in single mode.
	 */
	private int selectedPosition = -1;
	/**
	 * Multi-mode checked set: a key's presence means checked, and the map is created on first use.
	 */
	private Map<Integer, Boolean> checkedStates;
	private int choiceMode = CHOICE_NONE;

	/**
	 * Copies the array into a list, so later changes to the array do not reach the adapter; items
	 * must not be null.
	 */
	public ChoiceAdapter(CwDialog dialog, Context context,
			CharSequence[] items) {
		super();
		this.dialog = dialog;
		inflater = LayoutInflater.from(context);
		this.items = new ArrayList<CharSequence>();
		for (CharSequence item : items) {
			this.items.add(item);
		}

	}

	/**
	 * Set this before rows are first drawn, because each row's layout and the holder field it
	 * fills are fixed when the row is inflated.
	 */
	public void setChoiceMode(int mode) {
		this.choiceMode = mode;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Ignored, with no refresh, in CHOICE_NONE; single mode stores position whatever selected
	 * says.
	 */
	public void selectItem(int position, boolean selected) {
		if (choiceMode == CHOICE_NONE) {
			return;
		}

		if (choiceMode == CHOICE_SINGLE) {
			selectedPosition = position;
		} else if (choiceMode == CHOICE_MULTIPLE) {
			if (checkedStates == null) {
				checkedStates = new HashMap<Integer, Boolean>();
			}
			// Multi mode toggles. A present key is removed even when selected is true, and an
			// absent key is added only when selected is true, e.g. position 2 passed with true
			// twice is checked, then unchecked.
			if (checkedStates.containsKey(position)) {
				checkedStates.remove(position);
			} else {
				if (selected) {
					checkedStates.put(position, true);
				}
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// Recycled rows keep their holder through the tag, so inflation and lookup run once per
		// row view.
		if (convertView == null) {
			if (choiceMode == CHOICE_SINGLE) {
				convertView = inflater.inflate(
						ResourceUtils.getLayoutId("libs_single_checked_text"),
						null);
			} else if (choiceMode == CHOICE_MULTIPLE) {
				convertView = inflater.inflate(
						ResourceUtils.getLayoutId("libs_multiple_checked_text"),
						null);
			} else {
				convertView = inflater.inflate(
						android.R.layout.simple_list_item_1, null);
			}

			holder = new ViewHolder(this);

			if (choiceMode == CHOICE_NONE) {
				holder.text = (TextView) convertView
						.findViewById(android.R.id.text1);
			} else {
				holder.checkedText = (CheckedTextView) convertView
						.findViewById(android.R.id.text1);
			}

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (choiceMode == CHOICE_NONE) {
			holder.text.setText(items.get(position));
		} else {
			holder.checkedText.setText(items.get(position));
			// 单选
			if (choiceMode == CHOICE_SINGLE) {
				// Every bound row sets its check explicitly, so a recycled view never keeps a
				// stale check.
				if (selectedPosition == position) {
					holder.checkedText.setChecked(true);
				} else {
					holder.checkedText.setChecked(false);
				}
			}
			// 多选
			if (choiceMode == CHOICE_MULTIPLE) {
				if (checkedStates != null && checkedStates.containsKey(position)) {
					holder.checkedText.setChecked(true);
				} else {
					holder.checkedText.setChecked(false);
				}
			}
		}

		return convertView;
	}

}
