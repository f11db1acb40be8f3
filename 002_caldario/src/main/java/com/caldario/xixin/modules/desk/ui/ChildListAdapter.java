/*
 * Feeds the main screen's child list into a grid that always has one extra cell at the end, the
 * plus item. Views are recycled through a ChildViewHolder stored as the view tag. Each child cell
 * shows a name and an avatar. Its badge follows the activity's isExpanded flag: a small selection
 * mark when expanded, a larger unbind icon when collapsed.
 */
package com.caldario.xixin.modules.desk.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.desk.bean.ChildInfo;

class ChildListAdapter extends BaseAdapter {
    final ParentingGpsMainActivity activity;

    ChildListAdapter(ParentingGpsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The +1 is the plus item, so an empty list still yields one cell.
        return activity.childList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Not valid for the last position, which is past the end of childList; get would throw
        // IndexOutOfBoundsException there.
        return activity.childList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ChildViewHolder holder;
        if (view == null) {
            holder = new ChildViewHolder(activity);
            // Inflated with a null parent, so the inflater does not apply the root layout params
            // from the XML.
            view = LayoutInflater.from(activity).inflate(R.layout.adapter_parenting_child, null);
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.photo = (ImageView) view.findViewById(R.id.iv_baby_photo);
            holder.selected = (ImageView) view.findViewById(R.id.iv_selected);
            holder.pressed = (ImageView) view.findViewById(R.id.iv_pressed);
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }


        // A recycled view may come from either kind of cell, so each branch resets every
        // visibility and the pressed background it uses.
        if (position == activity.childList.size()) {//加号项的处理
            holder.pressed.setBackgroundResource(R.drawable.parenting_plus_pic);

            holder.photo.setVisibility(View.GONE);
            holder.selected.setVisibility(View.GONE);
            holder.name.setVisibility(View.GONE);
        } else {
            // Clears any plus background left over from a recycled plus cell.
            holder.pressed.setBackgroundResource(0);

            holder.photo.setVisibility(View.VISIBLE);
            holder.selected.setVisibility(View.VISIBLE);
            holder.name.setVisibility(View.VISIBLE);

            ChildInfo info = activity.childList.get(position);
            holder.name.setText(info.getName());
            ImageLoader.getInstance().displayImage(info.getAvatar(), holder.photo, activity.imageOptions);

            // In collapsed mode this visibility is overwritten below, and the unbind icon shows on
            // every child whether selected or not.
            if (info.isSelected()) {
                holder.selected.setVisibility(View.VISIBLE);
            } else {
                holder.selected.setVisibility(View.GONE);
            }

            // Badge size is set in dp: 12 dp when expanded, 24 dp when collapsed. The layout
            // params are changed in place and set again so a recycled view picks up the new size.
            if (activity.isExpanded) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.selected.getLayoutParams();
                layoutParams.width = DeviceUtils.dipToPx(12.0F);
                layoutParams.height = DeviceUtils.dipToPx(12.0F);
                holder.selected.setLayoutParams(layoutParams);
                holder.selected.setImageResource(R.drawable.parenting_selected);
            } else {
                holder.selected.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.selected.getLayoutParams();
                layoutParams.width = DeviceUtils.dipToPx(24.0F);
                layoutParams.height = DeviceUtils.dipToPx(24.0F);
                holder.selected.setLayoutParams(layoutParams);
                holder.selected.setImageResource(R.drawable.unbind_pic);
            }
        }
        return view;
    }
}
