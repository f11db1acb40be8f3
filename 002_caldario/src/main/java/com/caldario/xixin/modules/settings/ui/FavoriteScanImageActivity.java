/*
 * Extends the image viewer by placing three sharing entries at the top of its menu: send to a
 * friend, share to the friend circle, and share to the class circle. Each entry is a
 * RepeatSafeClickListener built with this activity. getImageUrls offers only the image currently
 * shown. sendToFriend turns image paths into MediaInfo message contents and opens the friend
 * picker with them.
 */
package com.caldario.xixin.modules.settings.ui;

import android.graphics.BitmapFactory;
import android.webkit.URLUtil;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.chat.bean.MediaInfo;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;
import com.caldario.xixinbase.modules.chat.content.MsgContentFactory;
import com.caldario.xixinbase.modules.chat.dao.MessageUtil;
import com.caldario.xixinbase.ui.ScanImageActivity;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.widget.MenuDialog;

import java.util.ArrayList;
import java.util.List;

public class FavoriteScanImageActivity extends ScanImageActivity {
    private RepeatSafeClickListener sendToFriendListener = new FavoriteScanShareClickListener(this);
    private RepeatSafeClickListener shareToFriendCircleListener = new FavoriteScanFriendCircleClickListener(this);
    private RepeatSafeClickListener shareToClassCircleListener = new FavoriteScanClassCircleClickListener(this);
    private MenuDialog menuDialog;

    @Override
    public void showMenuDialog() {
        // The base class builds the menu first. The three items are then inserted at positions 0,
        // 1 and 2, so they appear above the base entries.
        super.showMenuDialog();
        this.menuDialog = getMenuDialog();
        this.menuDialog.insertItem(0, getString(R.string.send_to_friend), this.sendToFriendListener);
        this.menuDialog.insertItem(1, getString(R.string.shared_to_friend_circle), this.shareToFriendCircleListener);
        this.menuDialog.insertItem(2, getString(R.string.shared_to_class_circle), this.shareToClassCircleListener);
        this.menuDialog.show();
    }

    public ArrayList<String> getImageUrls() {
        ArrayList<String> imageList = new ArrayList<>();
        imageList.add(getCurrentImageUrl());
        return imageList;
    }

    final void sendToFriend(ArrayList<String> images) {
        List<MsgContent> contentList = new ArrayList<>();
        for (String image : images) {
            // A null path adds a null entry to the list.
            contentList.add(buildMediaInfo(image));
        }
        XiXinJumpActivityManager.jumpToSelectFriend(this, R.string.favorite, 1007, contentList, 0);
    }

    private MediaInfo buildMediaInfo(String image) {
        if (image == null) {
            return null;
        }
        String path = image;
        // Local files and http URLs are turned into a path through MessageUtil.resolveAvatarPath
        // with argument 1. Any other string is used as given.
        if (AddressDatabase.isLocalFile(image) || URLUtil.isHttpUrl(image)) {
            path = MessageUtil.resolveAvatarPath(image, 1);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the image bounds are decoded, so no bitmap is allocated. The width and height come
        // from the options after the decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The cast assumes that createContent(1) returns a MediaInfo. The same path is stored as
        // both the local path and the media URL.
        MediaInfo content = (MediaInfo) MsgContentFactory.createContent(1);
        content.setLocalPath(path);
        content.setMediaUrl(path);
        content.setHeight(options.outHeight);
        content.setWidth(options.outWidth);
        return content;
    }
}
