/*
 * Requests the next page of album photos when the grid settles with its last item in view.
 */
package com.caldario.xixin.modules.person.ui;

import android.widget.AbsListView;

import com.caldario.libs.utils.Logger;

class AlbumDetailsScrollListener implements AbsListView.OnScrollListener {
    final AlbumDetailsActivity activity;

    AlbumDetailsScrollListener(AlbumDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    	switch (scrollState) {
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
            // Example: with 1000 photos shown and the cell at index 999 visible, position is 1000
            // and equals count, so page 2 is requested if no load is running.
            int position = view.getLastVisiblePosition() + 1;
            Logger.print("debug", "position=" + position);
            int count = activity.photoList.size();
            Logger.print("debug", "photoList.size()=" + activity.photoList.size());
            if (position == count && !activity.loading) {
                // Only a full last page means more photos may follow
                if (activity.loadedPhotos == null || activity.loadedPhotos.size() >= 1000) {
                    activity.page = ++activity.page;
                    Logger.print("ssss", "page= " + activity.page);
                    // Setting loading blocks further requests until the callback clears it.
                    activity.loading = true;
                    activity.firstLoad = false;
                    activity.showMiddleProgressBar(null);
                    activity.loadFromNetwork();
                }
            }

            break;
        }
        default:
			break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

    }

}
