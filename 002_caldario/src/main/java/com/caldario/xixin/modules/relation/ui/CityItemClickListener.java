/*
 * Ends CreateSchoolActivity with the tapped entry of its cached list as the result: the entry goes
 * into a bundle under INTENT_FLAG_CITY, is returned with RESULT_OK, any open popup is closed, and
 * the activity finishes.
 */
package com.caldario.xixin.modules.relation.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class CityItemClickListener implements AdapterView.OnItemClickListener
{
    CityItemClickListener(CreateSchoolActivity activity)
    {
        this.activity = activity;
    }

    final CreateSchoolActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The row position indexes cachedSchoolDetails directly, so that list, filled by
        // CityListCallback, must hold a Serializable entry at each tapped position.
        bundle.putSerializable("INTENT_FLAG_CITY", (Serializable) activity.cachedSchoolDetails.get(position));
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        // The popup may never have been created, hence the null check.
        if (activity.changeSchoolPopup != null)
        {
            activity.changeSchoolPopup.dismiss();
        }
        activity.finish();
    }
}
