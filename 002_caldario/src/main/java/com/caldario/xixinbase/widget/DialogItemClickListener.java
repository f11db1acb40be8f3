/*
 * Reports a tapped dialog list row to the caller's listener, then marks that row as the adapter's
 * selection.
 */
package com.caldario.xixinbase.widget;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

class DialogItemClickListener implements AdapterView.OnItemClickListener {

	final CwDialog dialog;
	final DialogInterface.OnClickListener listener;
	final ChoiceAdapter adapter;

	DialogItemClickListener(CwDialog dialog, DialogInterface.OnClickListener listener,
			ChoiceAdapter adapter) {
		this.dialog = dialog;
		this.listener = listener;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (listener != null) {
			// This runs before selectItem, so a listener reading the adapter still sees the
			// previous selection; a null listener is skipped.
			listener.onClick(this.dialog.dialog,
					position);
		}

		adapter.selectItem(position, true);
		adapter.notifyDataSetChanged();
	}
}
