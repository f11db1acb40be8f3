/*
 * Grid adapter for the photo picker. Items are file names inside imageDir, and bindView joins each
 * name with imageDir to get the full path used for selection. selectedPaths is the caller's own
 * list, shared with PhotoClickListener, so the caller sees selections made here.
 */
package com.caldario.zuoyelib.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.caldario.zuoyelib.DrawableRes;
import com.caldario.zuoyelib.ViewIds;
import com.caldario.zuoyelib.utils.ViewHolder;

import java.util.List;

public class PhotoSelectAdapter extends BaseItemAdapter<String> {

    public List<String> selectedPaths;
    private String imageDir;

    public PhotoSelectAdapter(Context context, List<String> list, List<String> selectedList, int layoutId, String imageDir) {
        super(context, list, layoutId);
        this.imageDir = imageDir;
        this.selectedPaths = selectedList;
    }

    @Override
    public void bindView(ViewHolder holder, String obj) {
        // Example: imageDir "/pics" and item "a.jpg" give "/pics/a.jpg", the value stored in and
        // matched against selectedPaths.
        final String imagePath = imageDir + "/" + obj;
        // 先恢复默认图片,避免复用的视图显示旧状态
        holder.setImageResource3(ViewIds.iv_item_image, DrawableRes.pictures_no);
        holder.setImageResource3(ViewIds.iv_item_select, DrawableRes.picture_unselected);
        holder.setImageUrl(ViewIds.iv_item_image, imagePath);
        final ImageView imageView = (ImageView) holder.findView(ViewIds.iv_item_image);
        final ImageView selectView = (ImageView) holder.findView(ViewIds.iv_item_select);
        imageView.setColorFilter(null);

        imageView.setOnClickListener(new PhotoClickListener(this, imagePath, selectView, imageView));

        // The tint and check icon are set again only for selected paths; the other cells rely on
        // the reset above to clear what a reused view showed before.
        if (selectedPaths.contains(imagePath)) {
            selectView.setImageResource(DrawableRes.pictures_selected);
            imageView.setColorFilter(Color.parseColor("#77000000"));
        }

    }

}
