/*
 * Binds EpaperInfo items to three-column grid cells that show a cover, a name, a recent-study
 * marker and, for some users, an add-to-homework control. The constructor derives cover sizes from
 * the screen width and prepares cached image options and a LayoutInflater. getView reuses cells
 * through HomeworkGridHolder. The isTeacher flag and the user's role decide whether the add
 * control appears. bindPublishState routes taps on unpublished items through
 * HomeworkAddClickListener to the OnHomeworkAddListener given at construction.
 */
package com.caldario.homework.modules.bookcase.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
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

public class HomeworkGridAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private DisplayOptions imageOptions;
    private List<EpaperInfo> epaperList;
    /**
     * These sizes are static, so all HomeworkGridAdapter instances share them and each constructor
     * overwrites them; they are separate from BookcaseGridAdapter's copies.
     */
    private static int THUMB_WIDTH = 110;
    private static int THUMB_HEIGHT = 108;
    private static int thumbHeight = 90;
    private int columnCount = 3;
    private boolean isTeacher = false;
    private UserInfoBean userInfo;
    private boolean showAddItem = false;
    /**
     * Package-visible so HomeworkAddClickListener can call it through its adapter reference.
     */
    OnHomeworkAddListener listener;

    public HomeworkGridAdapter(boolean isTeacher, UserInfoBean userInfo, Context context, List<EpaperInfo> epaperList,
            OnHomeworkAddListener listener) {
        this.isTeacher = isTeacher;
        this.userInfo = userInfo;
        this.context = context;
        this.epaperList = epaperList;
        this.listener = listener;
        // Created once from the Context and reused for every inflate in getView.
        inflater = LayoutInflater.from(this.context);
        // Integer math: a 720 px wide screen gives (720 - 45) / 3 = 225, then THUMB_HEIGHT 225 * 7
        // / 3 = 525 and thumbHeight 525 * 3 / 5 = 315.
        THUMB_WIDTH = (context.getResources().getDisplayMetrics().widthPixels - columnCount * 15) / columnCount;
        THUMB_HEIGHT = THUMB_WIDTH * 7 / 3;
        thumbHeight = THUMB_HEIGHT * 3 / 5;

        // Uses memory and disk caching, whole-number subsampling and ARGB_8888 decoding, and shows
        // the failed drawable for both load errors and empty URIs.
        imageOptions = new DisplayOptionsBuilder().cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .showImageOnFail(R.drawable.lib_default_rect_failed)
                .showImageForEmptyUri(R.drawable.lib_default_rect_failed)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }

    @Override
    public int getCount() {
        // A null list gives zero items; while showAddItem is false, the count equals the list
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
        HomeworkGridHolder holder;
        // Child views are inflated and looked up once per new cell, and the holder is kept in the
        // tag for recycled cells.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bookcase_gridv_layout, null);

            holder = new HomeworkGridHolder(this);

            holder.layout = (LinearLayout) convertView.findViewById(R.id.item_bookcase_llayout);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.item_bookcase_icon_imgv);
            holder.coverImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    thumbHeight));
            holder.nameText = (TextView) convertView.findViewById(R.id.item_bookcase_name_tv);
            holder.addText = (TextView) convertView.findViewById(R.id.item_add_quicklywork_tv);
            holder.readedIcon = (ImageView) convertView.findViewById(R.id.item_bookcase_readed_icon_imgv);

            holder.addLayout = (ViewGroup) convertView.findViewById(R.id.item_add_quicklywork_rlayout);
            holder.addIcon = (ImageView) convertView.findViewById(R.id.item_add_quicklywork_imgv);

            convertView.setTag(holder);
        } else {
            holder = (HomeworkGridHolder) convertView.getTag();
        }

        final EpaperInfo info = epaperList.get(position);

        // The marker is visible only for the package matching the user's latest study record;
        // getPackageId must be non-null since equals is called on it.
        if (info.getPackageId().equals(BookcaseLocalCache.getInstance().getLatelyStudy(userInfo.getUserId()))) {
            holder.readedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.readedIcon.setVisibility(View.GONE);
        }

        // The control is hidden when isTeacher is true or the role is anything other than 2; only
        // role 2 with isTeacher false reaches bindPublishState.
        if (isTeacher || userInfo.getRole() != 2) {
            holder.addLayout.setVisibility(View.GONE);

        } else {
            bindPublishState(position, holder, info);
        }

        holder.nameText.setText(info.getProductName());

        ImageLoader.getInstance().displayImage(info.getCover(), new ImageViewAware(holder.coverImage), imageOptions);

        return convertView;
    }

    /**
     * Each branch sets text, icon, colour, background and click handler, so a recycled cell keeps
     * nothing from its prior item.
     */
    private void bindPublishState(final int position, HomeworkGridHolder holder,
            final EpaperInfo info) {
        holder.addLayout.setVisibility(View.VISIBLE);
        int resResd = -1;
        // Only 0 renders the add state; every other value renders as already added.
        if (info.getIsPublish() == 0) {
            resResd = R.string.add_quickly_work;
            holder.addText.setTextColor(context.getResources().getColor(R.color.blue));
            holder.addIcon.setImageResource(R.drawable.ico_add);
            holder.addText.setTextColor(context.getResources().getColor(R.color.blue));
            holder.addLayout.setBackgroundResource(R.drawable.item_bookcase_add_homework_selector);
            holder.addLayout.setOnClickListener(new HomeworkAddClickListener(this,info, position));
        } else {
            resResd = R.string.added_quickly_work;
            holder.addIcon.setImageResource(R.drawable.ico_ok);
            holder.addText.setTextColor(context.getResources().getColor(R.color.green));
            holder.addLayout.setBackgroundColor(context.getResources().getColor(R.color.bookcase_grid_bg));
            // Removing the handler keeps a recycled cell from forwarding taps for an item that is
            // already published.
            holder.addLayout.setOnClickListener(null);
        }
        holder.addText.setText(context.getString(resResd));
    }
}
