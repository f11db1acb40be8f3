/*
 * Forwards a tap on an address book row, with its position, to the hosting AddressBookActivity.
 * The adapter's activity must be an AddressBookActivity, or the cast fails.
 */
package com.caldario.xixin.modules.relation.adapter;

import com.caldario.xixin.modules.relation.ui.AddressBookActivity;
import com.caldario.xixinbase.widget.listview.SlideViewClickListener;
import com.caldario.xixinbase.widget.listview.SlideView;

class AddressBookItemClickListener implements SlideViewClickListener {

	final AddressBookAdapter owner;

	AddressBookItemClickListener(AddressBookAdapter adapter) {
		owner = adapter;
	}

	@Override
	public void onClick(SlideView view, int position) {
		((AddressBookActivity) owner.activity).onItemClick(position);
	}

}
