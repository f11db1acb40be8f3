/*
 * List adapter that shows the activity's childList as rows with a name and an avatar. Count and
 * items are read straight from that list, so callers must call notifyDataSetChanged after changing
 * it. Rows are recycled through a view holder kept in each row's tag.
 */
package com.caldario.xixin.modules.desk.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.desk.bean.ChildInfo;

class ParentingGpsFootMarkChildAdapter extends BaseAdapter {
    private final ParentingGpsFootMarkActivity activity;

    ParentingGpsFootMarkChildAdapter(ParentingGpsFootMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.childList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.childList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ParentingGpsFootMarkChildViewHolder holder;
        // A new row is inflated and its views cached in the holder; a recycled row gets the holder
        // back from its tag.
        if (convertView == null) {
            holder = new ParentingGpsFootMarkChildViewHolder(activity);
            convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_parenting_child, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.photoView = (ImageView) convertView.findViewById(R.id.iv_baby_photo);
            holder.selectedView = (ImageView) convertView.findViewById(R.id.iv_selected);
            holder.pressedView = (ImageView) convertView.findViewById(R.id.iv_pressed);
            convertView.setTag(holder);
        } else {
            holder = (ParentingGpsFootMarkChildViewHolder) convertView.getTag();
        }

        // A recycled row may keep state from another child, so the pressed background and each
        // view's visibility are reset before binding.
        holder.pressedView.setBackgroundResource(0);
        holder.photoView.setVisibility(View.VISIBLE);
        holder.selectedView.setVisibility(View.VISIBLE);
        holder.nameView.setVisibility(View.VISIBLE);

        ChildInfo childInfo = activity.childList.get(position);
        holder.nameView.setText(childInfo.getName());
        // Avatar is loaded from the child's URL with the activity's shared imageOptions.
        ImageLoader.getInstance().displayImage(childInfo.getAvatar(), holder.photoView, activity.imageOptions);
        // selectedView is shown just above and hidden here, so no selection mark appears in this
        // list whatever the child's selected flag.
        holder.selectedView.setVisibility(View.GONE);
        return convertView;
    }
}
