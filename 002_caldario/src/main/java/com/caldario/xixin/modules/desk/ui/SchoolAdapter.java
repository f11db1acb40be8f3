/*
 * List adapter that shows the activity's video tags as checkable rows and marks the row at the
 * selected index; the index is held here and starts at 0, so the first row is marked at first.
 */
package com.caldario.xixin.modules.desk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.caldario.tp.mobile.R;

class SchoolAdapter extends BaseAdapter {
    final AddVideoActivity activity;
    private int selectedIndex = 0;

    SchoolAdapter(AddVideoActivity activity) {
        this.activity = activity;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        // A null tag array yields an empty list instead of failing.
        return activity.videoTags == null ? 0 : activity.videoTags.length;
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
        SchoolViewHolder holder = null;
        // New rows are inflated once with a holder stored in the tag; recycled rows reuse that
        // holder and skip the view lookup.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.change_school_item,
                    null);
            holder = new SchoolViewHolder(this);
            holder.checkedText = (CheckedTextView) convertView
                    .findViewById(R.id.change_school_checked);
            convertView.setTag(holder);
        } else {
            holder = (SchoolViewHolder) convertView.getTag();
        }

        holder.checkedText.setText(activity.videoTags[position]);

        // Every row sets its selection explicitly, since a recycled view keeps the state of its
        // previous position.
        if (position == selectedIndex) {
            holder.checkedText.setSelected(true);
        } else {
            holder.checkedText.setSelected(false);
        }
        return convertView;
    }
}
