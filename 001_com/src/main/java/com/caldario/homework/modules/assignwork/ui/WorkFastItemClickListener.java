/*
 * Opens a picture preview when an item in the fast-work list is tapped, passing the view's
 * picPaths and the tapped position along with a title resource, the value 3 and false.
 */
package com.caldario.homework.modules.assignwork.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.utils.IntentHelper;

class WorkFastItemClickListener implements AdapterView.OnItemClickListener
{
    final AbsAssignHomeWorkView view;

    WorkFastItemClickListener(AbsAssignHomeWorkView view)
    {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id)
    {
        IntentHelper.openPreviewPicture(R.string.work_fast, view, view.picPaths, position, 3, false);
    }
}
