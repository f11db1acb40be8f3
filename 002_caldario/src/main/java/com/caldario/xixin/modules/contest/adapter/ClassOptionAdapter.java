/*
 * List adapter that shows one row per GroupInfo with its class name. Rows are inflated from
 * class_options_item only when no recycled view is offered. The ClassOptionHolder stored as the
 * view tag keeps the TextView, so recycled rows skip findViewById and only get new text.
 */
package com.caldario.xixin.modules.contest.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

import java.util.List;

public class ClassOptionAdapter extends BaseAdapter
{
    private Context context;

    private List<GroupInfo> groups;

    /**
     * The list is stored as passed, so later changes to it show after notifyDataSetChanged; a null
     * list makes getCount throw.
     */
    public ClassOptionAdapter(Context context, List<GroupInfo> groups)
    {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getCount()
    {
        return groups.size();
    }

    @Override
    public Object getItem(int position)
    {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are just positions, so an id follows the slot, not the GroupInfo, when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ClassOptionHolder holder;
        // A null convertView means no recycled row is available, so one is inflated and its holder
        // is attached as the tag.
        if (convertView == null)
        {
            holder = new ClassOptionHolder(this);
            convertView = View.inflate(context, R.layout.class_options_item,
                null);
            holder.text = (TextView) convertView.findViewById(R.id.item_text);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ClassOptionHolder) convertView.getTag();
        }

        holder.text.setText(groups.get(position).getClassName());

        return convertView;
    }
}
