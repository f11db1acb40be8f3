/*
 * Returns the tapped school to the caller of CreateSchoolActivity under INTENT_FLAG_CITY with
 * RESULT_OK, then finishes the activity.
 */
package com.caldario.xixin.modules.relation.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class SchoolItemClickListener implements AdapterView.OnItemClickListener
{
    SchoolItemClickListener(CreateSchoolActivity activity)
    {
        this.activity = activity;
    }

    final CreateSchoolActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The position is shifted by one, e.g. row 3 reads schools.get(2); the header's own
        // position 0 gives index -1.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // the list has a header view at position 0
        bundle.putSerializable("INTENT_FLAG_CITY",
                (Serializable) activity.schools.get(position - 1));
        intent.putExtras(bundle);
        // Unlike CityItemClickListener, this path does not dismiss the change-school popup before
        // finishing.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
