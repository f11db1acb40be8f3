/*
 * Handles taps on friend-circle posts and their picture grids within one activity. The constructor
 * builds a PhotoIndicatorPopup gallery over the content view and a two-item options menu wired to
 * PhotoMenuClickListener. A share tap passes the post's first resource URL to the openShareDetail
 * hook. A picture tap records each thumbnail's on-screen rectangle and asks the gallery to load
 * the tapped URL, and PhotoLoadCallback opens the gallery once loading succeeds. The helper
 * classes in this package read the package-private fields here directly.
 */
package com.caldario.xixinbase.modules.friendcircle.photo;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import com.caldario.xixinbase.DrawableRes;
import com.caldario.xixinbase.StringIds;
import com.caldario.xixinbase.ViewIds;
import com.caldario.xixinbase.bean.PhotoViewInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.bean.Resource;
import com.caldario.xixinbase.modules.friendcircle.widget.MultyPicView;
import com.caldario.xixinbase.modules.friendcircle.widget.PicClickListener;
import com.caldario.xixinbase.widget.FlowIndicator;
import com.caldario.xixinbase.widget.gallery.GalleryPopupWindow;
import com.caldario.xixinbase.widget.gallery.OptionsMenuPopup;

import java.util.ArrayList;
import java.util.List;

public class PhotoActionHandler extends RepeatSafeClickListener implements PicClickListener
{
    GalleryPopupWindow galleryPopup;
    
    /**
     * Set by PhotoIndicatorPopup when a photo is ready, so it stays null until the gallery first
     * shows.
     */
    FlowIndicator indicator;
    
    OptionsMenuPopup optionsMenu;
    
    Activity activity;
    
    public PhotoActionHandler(Activity activity)
    {
        this.activity = activity;
        
        // Sets the inherited duration field to 200 before any click can be handled.
        setDefaultDuration();
        
        initOptionsMenu();
    }
    
    private void setDefaultDuration()
    {
        duration = 200;
    }
    
    private void initOptionsMenu()
    {
        if (activity instanceof Activity)
        {
            View root = activity.getWindow().findViewById(android.R.id.content);
            
            galleryPopup = new PhotoIndicatorPopup(this, activity, root, 0);
            
            // Entries pair a drawable id, as a string, with a label; PhotoMenuClickListener treats
            // index 0 as favorite and 1 as save, so this order must stay in step with it.
            List<String[]> items = new ArrayList<String[]>();
            items.add(new String[] { DrawableRes.pic_collect + "", "收藏" });
            items.add(new String[] { DrawableRes.pic_save + "", "保存" });
            
            optionsMenu = new OptionsMenuPopup(activity, items, 2);
            optionsMenu.setOnItemSelectedListener(new PhotoMenuClickListener(this));
            
        }
    }
    
    // *********************** 点击事件处理
    // ************************************************************
    @Override
    public void avertRepeatOnClick(View v)
    {
        Object tag = v.getTag();
        // Only a view tagged with a FriendGroupMsg and carrying the public_share id acts; other
        // clicks are ignored.
        if (tag instanceof FriendGroupMsg)
        {
            int id = v.getId();
            FriendGroupMsg msg = (FriendGroupMsg) tag;
            if (id == ViewIds.public_share)
            {
                share(msg);
            }
        }
    }
    
    private void share(FriendGroupMsg msg)
    {
        if (msg != null)
        {
            Resource resource = msg.getResource();
            String url = null;
            String imgUrl = null;
            // A failure reading the first entry, such as an empty URL list, is printed and leaves
            // url null so nothing opens; if only the thumbnail read fails, sharing goes ahead with
            // a null icon.
            try
            {
                url = resource.getUrlList().get(0).getUrl();
                imgUrl = resource.getUrlList().get(0).getThumbnail();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            if (url != null)
            {
                openShareDetail(activity, StringIds.friend_circle, url, resource.getTitle(), imgUrl);
            }
        }
    }
    
    /**
     * Does nothing in this class; subclasses can override it to use the URL, title and thumbnail
     * that share collected.
     */
    protected void openShareDetail(Activity activity, int subject, String url, String title, String iconUrl)
    {
    }
    
    // *********************** // 加载图片
    // *************************************************************
    
    @Override
    public void onPicClick(int position, MultyPicView multyView)
    {
        List<PhotoViewInfo> photoInfos = buildPhotoInfos(multyView,
                activity.getWindow().findViewById(android.R.id.content).getTop());
        
        String url = multyView.getUrls()[position];
        // The gallery only opens if the load succeeds; PhotoLoadCallback then shows it at position
        // or reports the failure.
        ResultCallback callback = new PhotoLoadCallback(this, photoInfos, position);
        galleryPopup.loadPhoto(url, callback);
    }
    
    private List<PhotoViewInfo> buildPhotoInfos(MultyPicView picView, int topOffset)
    {
        List<PhotoViewInfo> photoInfos = new ArrayList<PhotoViewInfo>();
        String[] urls = picView.getUrls();
        int childCount = picView.getChildCount();
        // Only URLs with a matching child view get an entry, so 3 URLs over 2 children give 2.
        // Example: a thumbnail at screen (40, 300), 200 by 200, with offset 75, gives rect left
        // 40, top 225, right 240, bottom 425.
        for (int i = 0; i < urls.length; i++)
        {
            Rect rect = new Rect();
            
            if (childCount > i)
            {
                ImageView imageView = (ImageView) picView.getChildAt(i);
                
                int[] location = new int[2];
                imageView.getLocationOnScreen(location);
                
                rect.left = location[0];
                rect.top = location[1] - topOffset;
                
                rect.right = rect.left + imageView.getWidth();
                rect.bottom = rect.top + imageView.getHeight();
                
                PhotoViewInfo photoInfo = new PhotoViewInfo();
                photoInfo.setUrl(urls[i]);
                photoInfo.setRect(rect);
                photoInfos.add(photoInfo);
            }
        }
        
        return photoInfos;
    }
    
    public void hideGallery()
    {
        if (galleryPopup != null)
        {
            galleryPopup.clearCacheLater();
        }
    }
}
