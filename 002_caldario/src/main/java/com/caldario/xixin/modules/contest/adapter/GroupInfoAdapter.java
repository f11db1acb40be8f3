/*
 * List adapter that shows each GroupInfo's class avatar and class name in a my_class_item row.
 * Avatars with a URL load through ImageLoader. Rows without one show a bitmap decoded once from
 * R.drawable.class_group in the constructor and shared by every such row. Row views are recycled
 * with a GroupInfoHolder kept as the view tag.
 */
package com.caldario.xixin.modules.contest.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.util.AppConfig;

import java.util.List;

public class GroupInfoAdapter extends BaseAdapter
{
    private Context context;

    private List<GroupInfo> groups;

    private Bitmap defaultBitmap;

    public GroupInfoAdapter(Context context, List<GroupInfo> groups)
    {
        this.context = context;
        this.groups = groups;
        // Decoding once here means getView never decodes the fallback drawable per row.
        defaultBitmap = AddressDatabase.decodeBitmap(context,
            R.drawable.class_group);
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        GroupInfoHolder holder;
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.my_class_item, null);
            holder = new GroupInfoHolder();
            holder.avatar = (ImageView) convertView
                .findViewById(R.id.img_class);
            holder.name = (TextView) convertView
                .findViewById(R.id.tx_class_name);
            convertView.setTag(holder);
        }
        else
        {
            holder = (GroupInfoHolder) convertView.getTag();
        }
        // A position past the list's end skips binding, so the row keeps whatever a recycled view
        // last showed.
        if (position < groups.size())
        {
            String imageUrl = groups.get(position).getClassAvatar();
            // Both null and empty URLs fall through to the default image instead of a load
            // request.
            if (null != imageUrl && !"".equals(imageUrl))
            {
                ImageLoader.getInstance().displayImage(imageUrl,
                    new ImageViewAware(holder.avatar),
                    AppConfig.displayOptions, AppConfig.getImageListener());
            }
            else
            {
                // Setting the default explicitly replaces any avatar a recycled row still shows.
                holder.avatar.setImageBitmap(defaultBitmap);
            }
            holder.name.setText(groups.get(position).getClassName());
        }

        return convertView;
    }
}
