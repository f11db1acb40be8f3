/*
 * Full-screen image pager in which each page is a RelativeLayout holding a zoomable PhotoView and
 * a centered spinner. One second after a page is created, a posted task calls loadImage. loadImage
 * picks a listener by path type, and each listener hides the spinner and caches the bitmap by
 * position. destroyItem and recycleBitmaps use that cache to decide what to recycle. The host must
 * be a ScanImageActivity, and only the two-argument constructor sets paths and activity.
 */
package com.caldario.zuoyelib.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.assist.ImageSize;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.zuoyelib.ColorResources;
import com.caldario.zuoyelib.LayoutIds;
import com.caldario.zuoyelib.ui.ScanImageActivity;
import com.caldario.zuoyelib.utils.ContentProviderConfig;
import com.caldario.zuoyelib.utils.DisplayUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ScanImagePagerAdapter extends PagerAdapter {

    /**
     * Starts at -1, so until setCurrentPosition is called every page takes the DelayedLoadTask
     * branch in createPage.
     */
    private int currentPosition = -1;
    private int lastPosition = -1;
    /**
     * Maps page position to its loaded bitmap: the load listeners fill it, destroyItem trims it,
     * and recycleBitmaps empties it.
     */
    Map<Integer, Bitmap> bitmapCache = new HashMap<Integer, Bitmap>();
    private int maxImageSize = 1100;

    private List<String> paths = null;
    private DisplayOptions imageOptions = ContentProviderConfig.createBaseOptions().build();
    private Activity activity;

    public ScanImagePagerAdapter() {
        // The decode size is the screen width capped at 1100. A screen 1440 pixels wide gives
        // 1100, and one 720 pixels wide gives 720.
        maxImageSize = DeviceUtils.getScreenWidth();
        if (maxImageSize >= 1100) {
            maxImageSize = 1100;
        }
    }

    public ScanImagePagerAdapter(Activity activity,List<String> paths) {
        this();
        this.paths = paths;
        this.activity = activity;
        maxImageSize = DeviceUtils.getScreenWidth();
        if (maxImageSize >= 1100) {
            maxImageSize = 1100;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPage(container, position);
    }

    private View createPage(ViewGroup container, int position) {
        Log.i("curTime", System.currentTimeMillis() + "instantiateItem" + position);
        RelativeLayout rlItem = new RelativeLayout(activity);
        PhotoView photoView = new PhotoView(activity);
        photoView.setImageDrawable(activity.getResources().getDrawable(ColorResources.scan_image_color));
        attachPhoto(photoView);
        
        RelativeLayout.LayoutParams photoLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        photoLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The PhotoView must stay at child index 0, because recycleBitmap reads child 0 as the
        // PhotoView.
        rlItem.addView(photoView, 0, photoLayoutParams);
        ProgressBar progressBar = (ProgressBar) activity.getLayoutInflater().inflate(LayoutIds.layout_widget_progress_bar, null);
        progressBar.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams loadLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        loadLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlItem.addView(progressBar, 1, loadLayoutParams);
        container.addView(rlItem, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // Both branches post to a Handler on the calling thread's Looper and start one second
        // later, after the page has already been added to the container.
        if (position != currentPosition) {
            new Handler().postDelayed(new DelayedLoadTask(this, photoView, progressBar, position), 1000);
        } else {
            new Handler().postDelayed(new CurrentPageLoadTask(this, photoView, progressBar, position), 1000);
        }
        return rlItem;
    }

    public void loadImage(PhotoView photoView, ProgressBar pb, int position) {

        String imagePath = paths.get(position);

        if (!DisplayUtils.isEmpty(imagePath) && !URLUtil.isHttpUrl(imagePath) && !URLUtil.isHttpsUrl(imagePath)) {
            imagePath = "file://" + imagePath;

            ImageLoader.getInstance().displayImage(imagePath, new ImageViewAware(photoView),new ImageSize(maxImageSize, maxImageSize), imageOptions, new PhotoPreloadListener(this, pb, position));
        } else {
            ImageLoader.getInstance().displayImage(imagePath, photoView, imageOptions, new PhotoLoadListener(this, pb, position));
        }
    }

    /**
     * 释放bitmapCache中缓存的图片资源
     * 
     */
    public void recycleBitmaps() {
        // Locks on the map itself, recycles each cached bitmap that is not already recycled, then
        // clears the map so no leftover entry blocks later recycling.
        synchronized (bitmapCache) {
            Set<Integer> keySet = bitmapCache.keySet();
            for (Integer key : keySet) {
                Bitmap bitmap = bitmapCache.get(key);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            bitmapCache.clear();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This page's entry must be removed first. Otherwise recycleBitmap would find this page's
        // own bitmap in the cache and return without recycling it.
        bitmapCache.remove(position);
        // 释放bitmap
        recycleBitmap((RelativeLayout) object);
        container.removeView((View) object);

    }

    private void recycleBitmap(RelativeLayout viewpageItem) {
        View child = viewpageItem.getChildAt(0);
        if (child != null) {
            PhotoView photoView = (PhotoView) child;
            Drawable drawable = photoView.getDrawable();
            if (drawable != null && drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

                // 仍在缓存中的图片不回收
                Set<Integer> keyset = bitmapCache.keySet();
                // A bitmap still cached under some position belongs to a live page, so returning
                // here keeps it usable. The check compares by identity, not equals.
                for (Integer key : keyset) {
                    if (bitmapCache.get(key) == bitmap) {
                        return;
                    }
                }
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }

            }
        }
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so the view and the key are the
        // same object.
        return view.equals(object);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    private void attachPhoto(PhotoView photoView) {
        // Casts the host to ScanImageActivity, so this adapter only works inside that activity;
        // each new page's attacher is handed to it.
        PhotoViewAttacher attacher = (PhotoViewAttacher) photoView.getIPhotoViewImplementation();
        ((ScanImageActivity) activity).attachPhotoView(attacher);
    }

}
