/*
 * Holds the views of one search-result row, found once in AddressBookSearchAdapter.getView and
 * kept as the row's tag for reuse.
 */
package com.caldario.xixin.modules.relation.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AddressBookSearchViewHolder {
	ImageView head;
	TextView name;
	TextView describe;
	
	TextView catalog;
	final AddressBookSearchAdapter owner;
	AddressBookSearchViewHolder(AddressBookSearchAdapter searchadapter){
		owner = searchadapter;
	}
}
