/*
 * List adapter for a contest ranking. Each ContestRank row shows a medal icon or a rank number,
 * plus an avatar, user name, high score and elapsed time. The medal depends on list position:
 * positions 0, 1 and 2 show the golden, silver and copper icons. Later positions show getRank as
 * text instead. Rows are recycled through a ContestRankHolder kept as the view tag, and formatTime
 * turns the millisecond time into minute and second marks.
 */
package com.caldario.xixin.modules.contest.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.libs.widget.MarqueeTextView;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.contest.bean.ContestRank;
import com.caldario.xixinbase.util.AppConfig;

import java.util.List;

public class ContestRankAdapter extends BaseAdapter
{
    private List<ContestRank> ranks;

    private LayoutInflater inflater;

    private String timeText;

    public ContestRankAdapter(Context context, List<ContestRank> ranks)
    {
        this.ranks = ranks;
        // The context must be an Activity, or this cast throws ClassCastException.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount()
    {

        // A null list reports zero rows, so getView is never asked for a row in that case.
        return ranks == null ? 0 : ranks.size();
    }

    @Override
    public Object getItem(int position)
    {
        // An empty list yields null; a non-empty list still throws for a position past its end.
        return ranks.isEmpty() ? null : ranks.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // The rank is read before the row is prepared, so an out-of-range position fails before
        // any inflation.
        ContestRank rank = ranks.get(position);
        ContestRankHolder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.adapter_contest_rank_item,
                null);
            holder = new ContestRankHolder();
            holder.golden = (ImageView) convertView.findViewById(R.id.golden);
            holder.silver = (ImageView) convertView.findViewById(R.id.silver);
            holder.copper = (ImageView) convertView.findViewById(R.id.copper);
            holder.classRank = (TextView) convertView
                .findViewById(R.id.tx_class_rank);
            holder.avatar = (ImageView) convertView.findViewById(R.id.img_stu);
            holder.stuName = (MarqueeTextView) convertView
                .findViewById(R.id.tx_stu_name);
            holder.stuGrade = (TextView) convertView
                .findViewById(R.id.tx_stu_grade);
            holder.useTime = (TextView) convertView
                .findViewById(R.id.tx_use_time);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ContestRankHolder) convertView.getTag();
        }
        // The first three places get a medal, the rest show their rank number
        if (position == 0)
        {
            // Every branch sets all four indicator views, because a recycled row may still show
            // the previous row's medal or number.
            holder.golden.setVisibility(View.VISIBLE);
            holder.copper.setVisibility(View.GONE);
            holder.silver.setVisibility(View.GONE);
            holder.classRank.setVisibility(View.GONE);
        }
        else if (position == 1)
        {
            holder.silver.setVisibility(View.VISIBLE);
            holder.copper.setVisibility(View.GONE);
            holder.golden.setVisibility(View.GONE);
            holder.classRank.setVisibility(View.GONE);
        }
        else if (position == 2)
        {
            holder.copper.setVisibility(View.VISIBLE);
            holder.golden.setVisibility(View.GONE);
            holder.silver.setVisibility(View.GONE);
            holder.classRank.setVisibility(View.GONE);
        }
        else
        {
            // From position 3 on, the shown number comes from getRank, not from the list position.
            holder.classRank.setVisibility(View.VISIBLE);
            holder.classRank.setText(String.valueOf(rank.getRank()));
            holder.copper.setVisibility(View.GONE);
            holder.golden.setVisibility(View.GONE);
            holder.silver.setVisibility(View.GONE);
        }
        // The avatar URL is passed as is, without the null or empty check the hall and group
        // adapters make.
        ImageLoader.getInstance().displayImage(rank.getAvatar(),
            new ImageViewAware(holder.avatar), AppConfig.displayOptions,
            AppConfig.getImageListener());
        holder.stuName.setText(rank.getUserName());
        // The high score is shown as plain String.valueOf text, with no format resource.
        holder.stuGrade.setText(String.valueOf(rank.getHighScore()));
        holder.useTime.setText(formatTime(rank.getTime()));

        return convertView;
    }

    /**
     * Formats a duration in milliseconds as minutes' seconds".
     */
    private String formatTime(long time)
    {
        // The shared field is cleared first so text from an earlier row is never appended to.
        timeText = "";
        // Splits into whole minutes and leftover seconds: 125000 ms gives 125 s, so minute 2 and
        // second 5, shown as 2'5". Milliseconds below a second are dropped.
        int minute = (int) (time / 1000 / 60);
        int second = (int) (time / 1000 % 60);
        // Zero parts are left out: 60000 ms gives only 1', and anything under 1000 ms gives an
        // empty string.
        if (minute != 0)
        {
            timeText += String.valueOf(minute) + "'";
        }
        if (second != 0)
        {
            timeText += String.valueOf(second) + "\"";
        }
        return timeText;
    }
}
