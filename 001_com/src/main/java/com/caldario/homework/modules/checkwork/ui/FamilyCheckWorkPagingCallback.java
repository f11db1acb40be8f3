/*
 * Applies one page of family work results to FamilyCheckWorkActivity's list, in the same way as
 * the check-work paging callback. The difference is that the cache key also names the selected
 * class. Page 1 clears the adapter, sets the empty view and is cached. Every page is appended, and
 * load-more ends when page reaches pageCount. onEvent and onSelect stop the indicators and step
 * pageIndex back, and onEvent also shows obj as an error toast.
 */
package com.caldario.homework.modules.checkwork.ui;

import android.view.View;

import com.caldario.zuoyelib.bean.BasePaging;
import com.caldario.zuoyelib.data.ObjectCache;
import com.caldario.zuoyelib.click.ItemCallback;

import java.io.Serializable;
import java.util.List;

class FamilyCheckWorkPagingCallback extends ItemCallback {

	final FamilyCheckWorkActivity familyActivity;

	FamilyCheckWorkPagingCallback(FamilyCheckWorkActivity activity) {
		this.familyActivity = activity;
	}

	@Override
	public void onEvent(int flagStatus, Object obj) {
		familyActivity.listView.stopRefresh();
		familyActivity.listView.stopLoadMore();
		// Page 1 is never decremented, so a failed page 4 leaves pageIndex at 3 and a failed page
		// 1 leaves it at 1.
		if (familyActivity.pageIndex != 1) {
			familyActivity.pageIndex--;
		}
		familyActivity.hideRightProgressBar();
		familyActivity.showToastError(String.valueOf(obj));
	}

	@Override
	public void onSelect(Object obj) {
		familyActivity.listView.stopRefresh();
		familyActivity.listView.stopLoadMore();
		if (familyActivity.pageIndex != 1) {
			familyActivity.pageIndex--;
		}
		familyActivity.hideRightProgressBar();
	}

	@Override
	public void onDefault(Object obj) {
		familyActivity.listView.stopRefresh();
		familyActivity.listView.stopLoadMore();
		BasePaging basePaging = (BasePaging) obj;
		List data = basePaging.getPageList();
		if (familyActivity.pageIndex == 1) {
			if (data != null && !data.isEmpty()) {
				familyActivity.noDataView.setVisibility(View.GONE);
			} else {
				familyActivity.noDataView.setVisibility(View.VISIBLE);
			}
			// Clearing before addWorks below makes the first page a replacement rather than an
			// append.
			familyActivity.adapter.clear();
			// Each class keeps its own cached first page: workType 2 with class id 15 gives the
			// key KEY_FAMILY_CHECK_WORK2,15. selectedClassIndex must be a valid index into
			// classList when this runs.
			ObjectCache.getInstance().putObject("KEY_FAMILY_CHECK_WORK" + familyActivity.workType + "," +
					familyActivity.classList.get(familyActivity.selectedClassIndex).getId(), (Serializable) data);
		}
		// The last page, where page is at least pageCount, turns pull-to-load off, and any earlier
		// page turns it back on.
		if (basePaging.getPage() >= basePaging.getPageCount()) {
			familyActivity.listView.setPullLoadEnable(false);
		} else {
			familyActivity.listView.setPullLoadEnable(true);
		}
		familyActivity.adapter.addWorks(data);
		familyActivity.hideRightProgressBar();
	}
}
