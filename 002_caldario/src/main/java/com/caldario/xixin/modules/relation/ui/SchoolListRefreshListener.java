/*
 * Drives paging of CreateSchoolActivity's school list: a pull to refresh restarts at page 1 and
 * sets searchPending, a load-more asks for the next page; both close the change-school popup
 * before calling searchSchools.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.xixinbase.widget.listview.RefreshListener;

class SchoolListRefreshListener implements RefreshListener
{
    SchoolListRefreshListener(CreateSchoolActivity activity)
    {
        this.activity = activity;
    }

    final CreateSchoolActivity activity;

    @Override
    public void onRefresh()
    {
        activity.pageIndex = 1;
        // searchPending tells SchoolListCallback to clear the old rows and stop the refresh
        // indicator.
        activity.searchPending = true;
        if (activity.changeSchoolPopup != null)
        {
            activity.changeSchoolPopup.dismiss();
        }
        activity.searchSchools();
    }

    @Override
    public void onLoadMore()
    {
        // searchPending stays unset here, so the new rows are appended.
        activity.pageIndex++;
        if (activity.changeSchoolPopup != null)
        {
            activity.changeSchoolPopup.dismiss();
        }
        activity.searchSchools();
    }
}
