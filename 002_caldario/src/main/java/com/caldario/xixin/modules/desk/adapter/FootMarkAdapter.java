/*
 * Lists foot marks; each row shows an address with arrival and leave times in HH:mm:ss, formatted
 * from timestamps in seconds. The divider under the last row is hidden. A null list from the
 * constructor or setFootMarks is replaced by an empty one, so the adapter never holds null.
 * setFootMarks swaps the list by reference and redraws.
 */
package com.caldario.xixin.modules.desk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.desk.bean.FootMarkInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FootMarkAdapter extends BaseAdapter
{
    private Context context = null;

    private LayoutInflater inflater = null;

    private ArrayList<FootMarkInfo> footMarks = null;

    /**
     * The timestamps are in seconds and Date takes milliseconds, hence this multiplier.
     */
    private final long millisPerSecond = 1000;

    public FootMarkAdapter(Context context, ArrayList<FootMarkInfo> footMarks)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (footMarks == null)
        {
            this.footMarks = new ArrayList<FootMarkInfo>();
        }
        else
        {
            this.footMarks = footMarks;
        }
    }

    public void setFootMarks(ArrayList<FootMarkInfo> footMarks)
    {
        if (footMarks == null)
        {
            this.footMarks = new ArrayList<FootMarkInfo>();
        }
        else
        {
            this.footMarks = footMarks;
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        if (null != footMarks)
        {
            return footMarks.size();
        }
        else
        {
            return 0;
        }
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position itself, not the FootMarkInfo, so getItem cannot be used to fetch
        // the record.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        FootMarkViewHolder holder = null;

        // Views are looked up once per inflated row and cached in its tag.
        if (null == convertView)
        {
            holder = new FootMarkViewHolder(this);
            convertView = inflater.inflate(R.layout.adapter_parenting_foot_mark, null);
            holder.arrivalTime = (TextView) convertView.findViewById(R.id.tv_arrival_time);
            holder.leaveTime = (TextView) convertView.findViewById(R.id.tv_leave_time);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.bottomLine = convertView.findViewById(R.id.view_bottom_line);
            convertView.setTag(holder);
        }
        else
        {
            holder = (FootMarkViewHolder) convertView.getTag();
        }

        FootMarkInfo info = footMarks.get(position);
        
        holder.name.setText(info.getAddress());
        // Start and end times must be numeric strings of epoch seconds, and Long.parseLong throws
        // on null or other text. For example, "3600" becomes 3,600,000 ms, shown in the device's
        // default time zone, which is 01:00:00 under UTC.
        holder.arrivalTime.setText(new SimpleDateFormat("HH:mm:ss").format(new Date(Long.parseLong(info.getStartTime()) * millisPerSecond)));
        holder.leaveTime.setText(new SimpleDateFormat("HH:mm:ss").format(new Date(Long.parseLong(info.getEndTime()) * millisPerSecond)));
        
        // Only the last row hides its bottom line; the others set it visible again, because a
        // recycled view may still have it set to GONE.
        if(position == footMarks.size() - 1)
        {
            holder.bottomLine.setVisibility(View.GONE);
        }
        else
        {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }

        return convertView;

    }
}
