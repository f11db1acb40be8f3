/*
 * Feeds a Gallery widget with one square ImageView per user and loads each user's avatar URL
 * through the shared ImageLoader. The constructor fixes the side length at 36dp converted to
 * pixels and takes the avatar display options from AppConfig. getView reuses a recycled view when
 * one is given, or else builds a new ImageView, and passes the avatar URL to the loader on every
 * call.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.util.AppConfig;

import java.util.List;

public class AvatarGalleryAdapter extends BaseAdapter {

    private Context context;
    private List<UserInfo> users;
    private int imageSize = 0;
    private DisplayOptions options;

    public AvatarGalleryAdapter(Context context, List<UserInfo> users) {
        this.context = context;
        this.users = users;
        // 36dp becomes pixels for the screen's density, for example 72 px at density 2.0, and both
        // width and height use this value.
        imageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, context.getResources()
                .getDisplayMetrics());
        options = AppConfig.getAvatarOptions();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the Gallery shows nothing.
        return users != null ? users.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (users != null && users.size() > position) {
            return users.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The item id is the user id, and an out-of-range position or a null list gives 0.
        if (users != null && users.size() > position) {
            return users.get(position).getUserId();
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ImageView imageView = null;

        if (convertView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new Gallery.LayoutParams(imageSize, imageSize));
            if (users != null && users.size() > position) {
                // The tag is set only when the view is first created, so a recycled view keeps the
                // user id of the row that built it.
                imageView.setTag(users.get(position).getUserId());
            }
            view = imageView;
        } else {
            view = convertView;
            imageView = (ImageView) view;
        }
        // Every bind reloads the avatar, even for a recycled view, so the image follows the
        // current position.
        if (position < users.size()) {
            ImageLoader.getInstance().displayImage(users.get(position).getAvatar(),
                    new ImageViewAware(imageView),
                    AppConfig.avatarImageSize,
                    options, null);
        }

        return view;
    }

}
