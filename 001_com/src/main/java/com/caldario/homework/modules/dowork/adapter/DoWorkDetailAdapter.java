/*
 * Binds a list of work detail records to a list view, one row per record. getItemViewType splits
 * rows into two layouts by work status. getView inflates the matching layout once, caches its
 * views in a DoWorkDetailViewHolder tag and refills the text on each bind. Status 0 rows show only
 * the name; all other rows also show an optional comment and a score.
 */
package com.caldario.homework.modules.dowork.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkDetail;
import com.caldario.zuoyelib.widget.ProgressButton;

import java.util.List;

public class DoWorkDetailAdapter extends BaseAdapter
{
    private Context              context;
    /**
     * Holds the caller's list by reference, so count and rows follow that list's current contents.
     */
    private List<DoWorkDetail>   details;

    public DoWorkDetailAdapter(Context context, List<DoWorkDetail> details)
    {
        this.context = context;
        this.details = details;
    }

    public int getCount()
    {
        return details.size();
    }

    public Object getItem(int position)
    {
        return details.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public synchronized int getItemViewType(int position)
    {
        // Positions past the end fall back to BaseAdapter's default type 0 instead of throwing on
        // get.
        if (position >= details.size()) {
            return super.getItemViewType(position);
        }

        int status = details.get(position).getWorkStatus();
        // Any other status, for example 2, maps to type 1, so only types 0 and 1 come out.
        switch (status)
        {
        // status 0: layout without comment and score
        case 0:
            return 0;

        default:
            return 1;
        }
    }

    @Override
    public int getViewTypeCount()
    {
        // Must match the range of getItemViewType; a type at or above this count breaks view
        // recycling.
        return 2;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        int type = getItemViewType(position);
        DoWorkDetailViewHolder holder;
        if (convertView == null)
        {
            holder = new DoWorkDetailViewHolder();
            switch (type)
            {
            case 0:
                convertView = View.inflate(context, R.layout.do_work_detail_none_item, null);
                break;
            default:
                convertView = View.inflate(context, R.layout.do_work_detail_other_item, null);
                holder.commentText = (TextView) convertView.findViewById(R.id.doWorkDetailComment);
                holder.audioButton = (ProgressButton) convertView.findViewById(R.id.doWorkDetailAudio);
                holder.seeText = (TextView) convertView.findViewById(R.id.doWorkDetailSee);
                holder.scoreText = (TextView) convertView.findViewById(R.id.doWorkDetailScore);
                break;
            }
            // Both layouts contain the name view, so it is looked up after the type-specific
            // views.
            holder.nameText = (TextView) convertView.findViewById(R.id.doWorkDetailName);
            convertView.setTag(holder);
        }
        else
        {
            // The list recycles a view only into a row of the same type, so the tag's holder
            // already has the fields this type uses.
            holder = (DoWorkDetailViewHolder) convertView.getTag();
        }

        DoWorkDetail detail = (DoWorkDetail) getItem(position);
        holder.nameText.setText(detail.getResourceName());
        switch (type)
        {
        case 0:
            break;
        default:
            // Comment type 1 shows the teacher comment through a format string; any other value
            // hides the view so a recycled row keeps no old text.
            if (detail.getCommentType() == 1)
            {
                holder.commentText.setVisibility(View.VISIBLE);
                holder.commentText.setText(context.getString(R.string.teacher_comment, detail.getComment()));
            }
            else
            {
                holder.commentText.setVisibility(View.GONE);
            }
            // module 7 shows no score
            if (detail.getModuleId() == 7)
            {
                holder.scoreText.setVisibility(View.GONE);
            }
            else
            {
                holder.scoreText.setVisibility(View.VISIBLE);
                // The score number is followed by the read_cent string, so a score of 85 shows 85
                // and then that suffix.
                holder.scoreText.setText(detail.getActualScore() + context.getString(R.string.read_cent));
            }
            break;
        }
        return convertView;
    }
}
