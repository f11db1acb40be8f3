/*
 * Stores the list returned by the request as CreateSchoolActivity's cachedSchoolDetails, which
 * CityItemClickListener later indexes by row position.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.xixinbase.callback.ResultCallback;

import java.util.List;

class CityListCallback extends ResultCallback
{
    CityListCallback(CreateSchoolActivity activity)
    {
        this.activity = activity;
    }

    final CreateSchoolActivity activity;

    @Override
    public void success(Object obj)
    {
        activity.cachedSchoolDetails = (List) obj;
    }
}
