/*
 * List adapter with one row per role id in activity.roleIds. Each call reads roleIds, identity and
 * the static roleNames from the activity, so the activity must call notifyDataSetChanged after
 * changing them. Each row shows the role name, with a check mark on the selected role.
 */
package com.caldario.xixin.modules.settings.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.tp.mobile.R;

final class IdentityListAdapter extends BaseAdapter {

    final IdentityChangeActivity activity;

    IdentityListAdapter(IdentityChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null roleIds yields an empty list instead of an exception.
        return activity.roleIds == null ? 0 : activity.roleIds.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IdentityViewHolder viewHolder;
        // View recycling: a new row is inflated and its views cached in an IdentityViewHolder
        // stored as the tag, and a recycled row reuses that holder.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.adapter_settings_identity_item, null);
            viewHolder = new IdentityViewHolder(this);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_id);
            viewHolder.checkImage = (ImageView) convertView.findViewById(R.id.iv_check);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (IdentityViewHolder) convertView.getTag();
        }
        int identity = activity.roleIds.get(position);
        viewHolder.nameText.setText(IdentityChangeActivity.roleNames[identity]);
        // Role id 0 never shows the check, even when it is the current identity; with identity 2,
        // only the row whose id is 2 is checked.
        if (identity == activity.identity && identity != 0) {
            viewHolder.checkImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkImage.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
