/*
 * Shows a list of schools in a ListView as checkable rows, with at most one row checked as the
 * selected school. The adapter keeps a reference to the caller's list, so changes made to that
 * list appear once notifyDataSetChanged is called. setSelectedSchool records a school only if it
 * is in that list, and getView compares school ids to decide which row gets the check mark.
 */
package com.caldario.xixin.modules.settings.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.SchoolDetail;

import java.util.List;

public class SchoolAdapter extends BaseAdapter {
    private Context context;
    private SchoolDetail selectedSchool;
    private List<SchoolDetail> schools;

    public SchoolAdapter(Context context, List<SchoolDetail> schools) {
        this.context = context;
        this.schools = schools;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list instead of failing.
        return this.schools != null ? this.schools.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.schools.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelectedSchool(SchoolDetail school) {
        // A null school, a null list, or a school that equals no list entry is ignored, and the
        // earlier selection stays. Nothing in this class sets the selection back to null.
        if (school != null && this.schools != null && this.schools.indexOf(school) != -1) {
            this.selectedSchool = school;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses the holder cached in its tag, so findViewById runs only when a row
        // is first inflated.
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.change_school_item, null);
            holder = new ViewHolder();
            holder.checkedText = (CheckedTextView) convertView.findViewById(R.id.change_school_checked);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.checkedText.setText(this.schools.get(position).getSchoolName());
        // Rows are matched by school id, not by equals. For example, if the selected school has id
        // 12, every row whose school id is 12 is checked and all other rows are cleared.
        if (this.selectedSchool == null || this.selectedSchool.getSchoolId() != this.schools.get(position).getSchoolId()) {
            holder.checkedText.setChecked(false);
        } else {
            holder.checkedText.setChecked(true);
        }
        return convertView;
    }
}
