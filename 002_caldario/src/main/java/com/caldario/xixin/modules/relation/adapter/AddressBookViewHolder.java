/*
 * Caches the views of one address book row, filled by AddressBookAdapter.getView and kept as the
 * row's tag. As a SlideViewProvider it hands out the row's SlideView, which is null until getView
 * assigns it.
 */
package com.caldario.xixin.modules.relation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.xixinbase.widget.listview.SlideView;
import com.caldario.xixinbase.widget.listview.SlideViewProvider;

class AddressBookViewHolder implements SlideViewProvider {
	ImageView avatar;
	TextView name;
	SlideView slideView;
	TextView stateText;
	View contentLayout;
	View catalogLine;
	View line1;
	View line2;
	View line3;
	
	LinearLayout catalogLayout;
	TextView catalog;
	final AddressBookAdapter owner;
	AddressBookViewHolder(AddressBookAdapter addressbookadapter) {
		owner = addressbookadapter;
	}

	@Override
	public SlideView getSlideView() {
		return slideView;
	}

}
