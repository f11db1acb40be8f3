/*
 * List adapter for SchoolContest entries. Each row shows the entry's name and five numeric values,
 * each turned into text with String.valueOf. Rows inflated from contestquery_item are recycled
 * through a SchoolContestHolder stored as the view tag, so the six TextViews are looked up only
 * once per row view.
 */
package com.caldario.xixin.modules.contest.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.SchoolContest;

import java.util.List;

public class SchoolContestAdapter extends BaseAdapter
{
    private Context context;

    private List<SchoolContest> schoolContests;

    private LayoutInflater inflater;

    public SchoolContestAdapter(Context context,
        List<SchoolContest> schoolContests)
    {
        this.context = context;
        this.schoolContests = schoolContests;
        // The context must be an Activity, or this cast throws ClassCastException.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount()
    {
        // A null list reports zero rows, so getView is not asked for any.
        return schoolContests == null ? 0 : schoolContests.size();
    }

    @Override
    public Object getItem(int position)
    {
        // An empty list yields null; a non-empty list still throws for a position past its end.
        return schoolContests.isEmpty() ? null : schoolContests.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        SchoolContestHolder holder;
        if (convertView == null)
        {
            // Inflated only when no recycled row is offered; all six views are then cached in the
            // holder.
            convertView = inflater.inflate(R.layout.contestquery_item, null);
            holder = new SchoolContestHolder();
            holder.name = (TextView) convertView.findViewById(R.id.contest_name);
            holder.yestNum = (TextView) convertView.findViewById(R.id.yestnum);
            holder.number = (TextView) convertView.findViewById(R.id.number);
            holder.studNum = (TextView) convertView.findViewById(R.id.studnum);
            holder.teachNum = (TextView) convertView
                .findViewById(R.id.teachnum);
            holder.partNum = (TextView) convertView.findViewById(R.id.partnum);
            convertView.setTag(holder);
        }
        else
        {
            holder = (SchoolContestHolder) convertView.getTag();
        }
        // Each line reads schoolContests.get(position) again; all refer to the same entry.
        holder.name.setText(schoolContests.get(position).getName());
        // String.valueOf makes setText receive text; a bare int would select the resource-id
        // overload of setText.
        holder.yestNum.setText(String.valueOf(schoolContests.get(position)
            .getYestNum()));
        holder.number.setText(String.valueOf(schoolContests.get(position)
            .getNumber()));
        holder.studNum.setText(String.valueOf(schoolContests.get(position)
            .getStudNum()));
        holder.teachNum.setText(String.valueOf(schoolContests.get(position)
            .getTeachNum()));
        holder.partNum.setText(String.valueOf(schoolContests.get(position)
            .getPartNum()));
        return convertView;
    }
}
