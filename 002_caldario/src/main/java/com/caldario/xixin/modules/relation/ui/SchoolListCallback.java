package com.caldario.xixin.modules.relation.ui;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.bean.School;
import com.caldario.xixinbase.callback.ResultCallback;

import java.util.List;

/**
 * Handles one page of school search results. A pending search replaces the list, and any other
 * request appends its page.
 */
class SchoolListCallback extends ResultCallback
{
    SchoolListCallback(CreateSchoolActivity activity)
    {
        this.activity = activity;
    }

    final CreateSchoolActivity activity;

    @Override
    public void success(Object obj)
    {
        Logger.e("ljp", "data = " + obj);
        List data = (List) obj;
        // Null and empty results close the pull or footer state and show the error toast, so the
        // rows already listed stay as they are.
        if (data == null || data.isEmpty())
        {
            activity.hideMiddleProgressBar();
            if (activity.searchPending)
            {
                activity.schoolList.stopRefresh();
                activity.searchPending = false;
            }
            else
            {
                activity.schoolList.stopLoadMore(false);
            }
            activity.showToastError("\u6ca1\u6709\u6570\u636e");
        }
        else
        {
            activity.hideMiddleProgressBar();
            // the flag is reset below, keep it for scrolling back to the top
            boolean refreshed = activity.searchPending;
            if (refreshed)
            {
                activity.schoolList.stopRefresh();
                activity.schools.clear();
                activity.lastSearchKeyword = activity.searchKeyword;
                activity.searchPending = false;
            }
            // The argument is true only for a full page of 50 rows. For example, a page of 37 rows
            // passes false.
            activity.schoolList.stopLoadMore(data.size() == 50);
            // A school with id 0 or a blank name is left out of the list.
            for (Object each : data)
            {
                School school = (School) each;
                if (school.getSchoolId() != 0 && school.getSchoolName() != null && school.getSchoolName().trim().length() != 0)
                    activity.schools.add(school);
            }
            activity.schoolAdapter.notifyDataSetChanged();
            if (refreshed)
            {
                // This runs after notifyDataSetChanged so the replaced rows are in place before
                // the jump to the top.
                activity.schoolList.setSelection(0);
            }
        }
    }

    @Override
    public void failed(int errCode, Object obj)
    {
        activity.hideMiddleProgressBar();
        // A failed refresh closes the pull state and clears the flag. A failed load-more only
        // stops the footer.
        if (activity.searchPending)
        {
            activity.schoolList.stopRefresh();
            activity.searchPending = false;
        }
        else
        {
            activity.schoolList.stopLoadMore(true);
        }
        activity.showToastError("\u6ca1\u6709\u6570\u636e");
    }
}
