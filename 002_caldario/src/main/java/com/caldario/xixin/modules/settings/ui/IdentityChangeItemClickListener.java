/*
 * Handles a tap in the identity list by mapping the row position to a role id through
 * activity.roleIds and storing it in activity.identity. Role id 0 starts the add-class flow. Any
 * other id is reported on the default EventBus as a SettingItem, and the screen then closes.
 */
package com.caldario.xixin.modules.settings.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.modules.setting.bean.SettingItem;
import com.caldario.xixinbase.util.ActivityInfoManager;
import com.caldario.xixinbase.util.ActivityRecord;

class IdentityChangeItemClickListener implements AdapterView.OnItemClickListener {

    final IdentityChangeActivity activity;

    IdentityChangeItemClickListener(IdentityChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.identity = activity.roleIds.get(position);
        // Role id 0 selects no role; the activity is recorded in ActivityInfoManager before the
        // add-class screen starts, then closed through finishActivity.
        if (activity.identity == 0) {
            ActivityInfoManager.getInstance().add(new ActivityRecord(activity, null));
            RelationNavigator.startAddClass(activity, R.string.go_back);
            activity.finishActivity();
        } else {
            // Redraws the check marks so the adapter shows the new selection before the screen
            // closes.
            activity.adapter.notifyDataSetChanged();
            SettingItem item = new SettingItem();
            item.setValue(activity.identity == 0 ? "" : IdentityChangeActivity.roleNames[activity.identity]);
            item.setType(activity.identity);
            // The posted SettingItem carries the role name as its value and the role id as its
            // type, for any EventBus subscriber.
            de.greenrobot.event.EventBus.getDefault().post(item);
            activity.finish();
        }
    }
}
