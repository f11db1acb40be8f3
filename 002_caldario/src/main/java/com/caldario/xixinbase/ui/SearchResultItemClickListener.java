/*
 * Forwards result-list item clicks unchanged to the activity's searchListener and drops them while
 * none is set.
 */
package com.caldario.xixinbase.ui;

import android.view.View;
import android.widget.AdapterView;

 class  SearchResultItemClickListener implements AdapterView.OnItemClickListener{
	final BaseSearchResultActivity activity;
	SearchResultItemClickListener(BaseSearchResultActivity a){
		activity=a;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Read on every click, so the listener can be set or cleared later.
		if(activity.searchListener != null){
			activity.searchListener.onItemClicked(parent, view, position, id);
		}
	}
	
}
