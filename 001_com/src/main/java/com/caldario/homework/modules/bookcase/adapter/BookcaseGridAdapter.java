/*
 * Binds a list of EpaperInfo items to three-column grid cells that show a cover image, a product
 * name, a recent-study marker and an add-to-shelf control. The constructor sizes cover thumbnails
 * from the screen width and builds the image options. getView reuses cells through
 * BookcaseGridHolder and hands the add control to bindAddState. Taps on items not yet added travel
 * through BookcaseAddClickListener to the OnBookcaseAddListener given here, which that class reads
 * through the package-visible field.
 */
package com.caldario.homework.modules.bookcase.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.bookcase.cache.BookcaseLocalCache;
import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.DisplayOptionsBuilder;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.assist.ImageScaleType;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.zuoyelib.bean.UserInfoBean;
import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;

import java.util.List;

public class BookcaseGridAdapter extends BaseAdapter {
    private Context context;
    private DisplayOptions imageOptions;
    private List<EpaperInfo> epaperList;
    /**
     * These sizes are static, so every BookcaseGridAdapter shares them and each new instance
     * overwrites them from its own Context.
     */
    private static int THUMB_WIDTH = 110;
    private static int THUMB_HEIGHT = 108;
    private static int thumbHeight = 90;
    private int columnCount = 3;
    private UserInfoBean userInfo;
    private boolean showAddItem = false;
    /**
     * Package-visible so BookcaseAddClickListener can reach it through its adapter reference.
     */
    OnBookcaseAddListener listener;

    public BookcaseGridAdapter(UserInfoBean userInfo, Context context,
            List<EpaperInfo> epaperList, OnBookcaseAddListener listener) {
        this.userInfo = userInfo;
        this.context = context;
        this.epaperList = epaperList;
        this.listener = listener;
        // Splits the screen width across columnCount after removing 15 px per column, in integer
        // math; for a 1080 px screen, (1080 - 45) / 3 = 345.
        THUMB_WIDTH = (context.getResources().getDisplayMetrics().widthPixels - columnCount * 15)
                / columnCount;
        // Continuing the example, 345 * 7 / 3 = 805, and thumbHeight becomes 805 * 3 / 5 = 483 px,
        // the height given to each cover image.
        THUMB_HEIGHT = THUMB_WIDTH * 7 / 3;
        thumbHeight = THUMB_HEIGHT * 3 / 5;

        // Images are cached in memory and on disk, subsampled by whole-number factors and decoded
        // as ARGB_8888; the failed-load drawable is shown both for load errors and for empty URIs.
        imageOptions = new DisplayOptionsBuilder().cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .showImageOnFail(R.drawable.lib_default_rect_failed)
                .showImageForEmptyUri(R.drawable.lib_default_rect_failed)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }

    @Override
    public int getCount() {
        // A null list yields an empty grid; while showAddItem is false, the count equals the list
        // size.
        if (epaperList != null) {
            return showAddItem ? epaperList.size() + 1 : epaperList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return epaperList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookcaseGridHolder holder;
        // A new cell is inflated and its child views are looked up once, then the holder rides in
        // the view tag so recycled cells skip findViewById.
        if (null == convertView) {
            convertView = View
                    .inflate(context, R.layout.item_bookcase_gridv_layout, null);

            holder = new BookcaseGridHolder(this);

            holder.layout = (LinearLayout) convertView
                    .findViewById(R.id.item_bookcase_llayout);
            holder.coverImage = (ImageView) convertView
                    .findViewById(R.id.item_bookcase_icon_imgv);
            // The fixed height from the constructor keeps every cover the same height whatever the
            // image's dimensions.
            holder.coverImage.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, thumbHeight));
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.item_bookcase_name_tv);
            holder.addText = (TextView) convertView
                    .findViewById(R.id.item_add_quicklywork_tv);
            holder.readedIcon = (ImageView) convertView
                    .findViewById(R.id.item_bookcase_readed_icon_imgv);

            holder.addLayout = (ViewGroup) convertView
                    .findViewById(R.id.item_add_quicklywork_rlayout);
            holder.addIcon = (ImageView) convertView
                    .findViewById(R.id.item_add_quicklywork_imgv);

            convertView.setTag(holder);
        } else {
            holder = (BookcaseGridHolder) convertView.getTag();
        }

        final EpaperInfo info = epaperList.get(position);

        // The marker shows only for the item whose package id matches this user's latest study
        // record; getPackageId must be non-null because equals is called on it.
        if (info.getPackageId().equals(
                BookcaseLocalCache.getInstance().getLatelyStudy(userInfo.getUserId()))) {
            holder.readedIcon.setVisibility(View.VISIBLE);
        } else {
            // Set in both branches because a recycled cell may still show the marker from another
            // item.
            holder.readedIcon.setVisibility(View.GONE);
        }

        bindAddState(position, holder, info);

        holder.nameText.setText(info.getProductName());
        ImageLoader.getInstance().displayImage(info.getCover(), new ImageViewAware(holder.coverImage),
                imageOptions);

        return convertView;
    }

    /**
     * Every branch sets icon, text colour, background and click handler, so a recycled cell
     * carries no state from its previous item.
     */
    private void bindAddState(final int position, BookcaseGridHolder holder,
            final EpaperInfo info) {
        holder.addLayout.setVisibility(View.VISIBLE);
        int resResd = -1;
        // Only 1 counts as added; any other value, including 0, renders the add state.
        if (info.getIsAddShelf() == 1) {
            resResd = R.string.added_quickly_work;
            holder.addIcon.setImageResource(R.drawable.ico_ok);
            holder.addText.setTextColor(context.getResources().getColor(
                    R.color.green));
            holder.addLayout.setBackgroundColor(context.getResources()
                    .getColor(R.color.bookcase_grid_bg));
            // Clearing the handler stops a recycled cell from forwarding taps for an item that is
            // already added.
            holder.addLayout.setOnClickListener(null);
        } else {
            resResd = R.string.add_bookcase;
            holder.addIcon.setImageResource(R.drawable.ico_add);
            holder.addText.setTextColor(context.getResources().getColor(R.color.blue));
            holder.addLayout
                    .setBackgroundResource(R.drawable.item_bookcase_add_homework_selector);
            holder.addLayout.setOnClickListener(new BookcaseAddClickListener(this, info, position));
        }
        holder.addText.setText(context.getString(resResd));
    }
}
