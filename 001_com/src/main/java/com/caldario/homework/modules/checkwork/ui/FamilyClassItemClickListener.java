/*
 * Switches FamilyCheckWorkActivity to the tapped class in the class popup. It records the
 * position, restarts paging at page 1, calls loadData, empties the list behind the no-data view
 * and closes the popup.
 */
package com.caldario.homework.modules.checkwork.ui;

import android.view.View;
import android.widget.AdapterView;

class FamilyClassItemClickListener implements AdapterView.OnItemClickListener {

	final FamilyCheckWorkActivity familyActivity;

	FamilyClassItemClickListener(FamilyCheckWorkActivity activity) {
		this.familyActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The paging callback builds its cache key from this index when the new first page
		// arrives.
		familyActivity.selectedClassIndex = position;
		// With pageIndex at 1, the paging callback treats the reply as a first page: it clears the
		// list, sets the empty view and caches the result.
		familyActivity.pageIndex = 1;
		familyActivity.loadData();
		familyActivity.noDataView.setVisibility(View.VISIBLE);
		familyActivity.adapter.clear();
		familyActivity.classPopup.dismiss();
	}
}
