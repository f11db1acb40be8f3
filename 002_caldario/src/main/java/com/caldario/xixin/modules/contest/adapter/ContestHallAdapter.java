/*
 * Expandable list adapter for contests. Each ContestInfo is a group titled by its name, and each
 * ContestDetail in its getCompMembers list is a child row with avatar, name, number and high
 * score. Group and child rows are recycled through ContestGroupHolder and ContestItemHolder kept
 * as view tags. After filling the standard child fields, the adapter hands the holder and detail
 * to ContestHallCallback for the rest. notifyDataSetChanged also expands every group on the stored
 * ExpandableListView, so groups stay open after each refresh.
 */
package com.caldario.xixin.modules.contest.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.contest.bean.ContestDetail;
import com.caldario.xixinbase.modules.contest.bean.ContestInfo;
import com.caldario.xixinbase.util.AppConfig;

import java.util.List;

public class ContestHallAdapter extends BaseExpandableListAdapter
{
    private Context context;

    private List<ContestInfo> contests;

    /**
     * Called once per child row bind, after the adapter has set avatar, name, number and score.
     */
    private ContestHallCallback callback;

    /**
     * Read only in notifyDataSetChanged, to re-expand groups.
     */
    private ExpandableListView listView;

    public ContestHallAdapter(Context context, List<ContestInfo> contests,
        ContestHallCallback callback, ExpandableListView listView)
    {
        this.context = context;
        this.contests = contests;
        this.callback = callback;
        this.listView = listView;
    }

    @Override
    public int getGroupCount()
    {
        return contests.size();
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        // The child count comes straight from the contest's member list, so that list must be
        // non-null for every group.
        return contests.get(groupPosition).getCompMembers().size();
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return contests.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        return contests.get(groupPosition).getCompMembers().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        // Group ids are positions, so they change when contests are inserted or removed.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        // Child ids only have to be unique within a group, which the child position satisfies even
        // though every group has a child with id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds()
    {
        // Ids are positions that shift when data changes, so they are reported as unstable.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
        View convertView, ViewGroup parent)
    {
        ContestGroupHolder holder;
        // Inflates contest_group_item only when no recycled group view is offered; otherwise the
        // cached holder is reused.
        if (convertView == null)
        {
            holder = new ContestGroupHolder();
            convertView = View.inflate(context, R.layout.contest_group_item,
                null);
            holder.name = (TextView) convertView
                .findViewById(R.id.contest_group_name);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ContestGroupHolder) convertView.getTag();
        }
        holder.name.setText(contests.get(groupPosition).getCompName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
        boolean isLastChild, View convertView, ViewGroup parent)
    {
        ContestItemHolder holder;
        // Inflates contest_child_item and caches all five child views in the holder once, so
        // recycled rows skip the lookups.
        if (convertView == null)
        {
            holder = new ContestItemHolder();

            convertView = View.inflate(context, R.layout.contest_child_item,
                null);
            holder.avatar = (ImageView) convertView
                .findViewById(R.id.contest_child_avatar);
            holder.name = (TextView) convertView
                .findViewById(R.id.contest_child_name);
            holder.number = (TextView) convertView
                .findViewById(R.id.contest_child_number);
            holder.score = (TextView) convertView
                .findViewById(R.id.contest_child_score);
            holder.participate = (Button) convertView
                .findViewById(R.id.contest_child_participate);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ContestItemHolder) convertView.getTag();
        }
        // Reads the same ContestDetail that getChild would return for these positions.
        ContestDetail detail = contests.get(groupPosition).getCompMembers()
            .get(childPosition);
        String url = detail.getAvatar();
        // A null or empty URL skips the load and clears the avatar.
        if (url != null && !url.equals(""))
        {
            // The loader draws into the avatar through an ImageViewAware wrapper, using the shared
            // display options and listener from AppConfig.
            ImageLoader.getInstance().displayImage(url,
                new ImageViewAware(holder.avatar),
                AppConfig.displayOptions, AppConfig.getImageListener());
        }
        else
        {
            holder.avatar.setImageDrawable(null);
        }
        holder.name.setText(detail.getName());
        // contest_number is a format string filled with the detail's number.
        holder.number.setText(context.getString(R.string.contest_number,
            detail.getNumber()));
        // The high score is narrowed to int before being formatted into contest_score.
        holder.score.setText(context.getString(R.string.contest_score,
            (int) detail.getHighScore()));
        // The participate button is set up by the caller
        callback.bindChild(holder, detail);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        // Children are reported selectable so the list can dispatch child clicks.
        return true;
    }

    @Override
    public void notifyDataSetChanged()
    {
        // The base call notifies observers first; the loop then reads the current group count, so
        // newly added contests are expanded too.
        super.notifyDataSetChanged();
        // Keep every group expanded after a data change
        for (int i = 0; i < getGroupCount(); ++i)
        {
            listView.expandGroup(i);
        }
    }
}
