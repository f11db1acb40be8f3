/*
 * Run later on CreateSchoolActivity: with locateFirst set it shows the change-school popup for
 * provinceLayout, otherwise it closes that popup if one exists.
 */
package com.caldario.xixin.modules.relation.ui;

class DelayedDismissRunnable implements Runnable
{
    DelayedDismissRunnable(CreateSchoolActivity activity)
    {
        this.activity = activity;
    }

    final CreateSchoolActivity activity;

    @Override
    public void run()
    {
        if (activity.locateFirst)
        {
            activity.showChangeSchoolPopup(activity.provinceLayout);
        }
        else
        {
            if (activity.changeSchoolPopup != null)
            {
                activity.changeSchoolPopup.dismiss();
            }
        }
    }
}
