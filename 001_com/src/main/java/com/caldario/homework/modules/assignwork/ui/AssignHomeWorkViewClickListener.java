/*
 * Routes throttled clicks on the assign-homework screen to the view by comparing the clicked
 * view's id against the title bar's right id and four layout ids; an id that matches none of them
 * is ignored.
 */
package com.caldario.homework.modules.assignwork.ui;

import android.view.View;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.click.ThrottledClickListener;

class AssignHomeWorkViewClickListener extends ThrottledClickListener
{
    final AbsAssignHomeWorkView view;

    AssignHomeWorkViewClickListener(AbsAssignHomeWorkView view)
    {
        this.view = view;
    }

    @Override
    public void onThrottledClick(View v)
    {
        int id = v.getId();
        // getRightId is checked first, so if it ever equals one of the resource ids below, the
        // right-button action wins.
        if (id == view.getRightId())
        {
            view.openCheckWork();
        }
        else if (id == R.id.assign_homework)
        {
            view.submitAssign();
        }
        else if (id == R.id.deadline_layout)
        {
            view.wheelPicker.show(v);
        }
        else if (id == R.id.seletor_layout_obj_layout)
        {
            view.openSelectHomeWork();
        }
        else if (id == R.id.cencel_imgbtn)
        {
            view.initViewsState();
        }

    }
}
