/*
 * Pages through a list of image paths or URLs. Each page is a RelativeLayout holding a PhotoView
 * and a centred spinner. The page at currentPosition loads at once; other pages are posted to a
 * Handler and load one second later. Every load asks for a square target of the capped screen
 * width, and ScanImageLoadListener caches each loaded bitmap by position and passes it to the
 * hosting activity. destroyItem drops a page's cache entry and recycles its bitmap, and
 * recycleBitmaps empties the whole cache. The context must be a ScanImageActivity, because page
 * creation and the load listener cast it.
 */
package com.caldario.xixinbase.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.caldario.xixinbase.AppColorIds;
import com.caldario.xixinbase.LayoutRes;
import com.caldario.xixinbase.ui.ScanImageActivity;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.util.ImageLoadManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ScanImagePagerAdapter extends PagerAdapter {
   /**
    * Keyed by page position. ScanImageLoadListener adds entries, and destroyItem or recycleBitmaps
    * remove them.
    */
   public Map<Integer, Bitmap> bitmapCache;
   Context context;
   /**
    * Stays -1 until setCurrentPosition is called, so no page matches it and every page takes the
    * delayed load.
    */
   private int currentPosition = -1;
   /**
    * Used as both sides of the target image size. For example, a screen width of 1440 becomes
    * 1080, 900 becomes 800, and 720 stays 720.
    */
   private int imageSize = 800;
   private List<String> imageUrls = null;
   private int lastPosition = -1;
   private DisplayOptions options;

   public ScanImagePagerAdapter() {
      this.bitmapCache = new HashMap<Integer, Bitmap>();
      this.options = ImageLoadManager.getInstance().createDefaultOptions().cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(0).showImageOnFail(0).resetViewBeforeLoading(false).build();
      this.imageSize = DeviceUtils.getScreenWidth();
      // Widths of 1080 or more are capped at 1080, widths from 800 to 1079 drop to 800, and
      // narrower screens keep their own width.
      if(this.imageSize >= 1080) {
         this.imageSize = 1080;
      } else if(this.imageSize >= 800 && this.imageSize < 1080) {
         this.imageSize = 800;
      }

   }

   public ScanImagePagerAdapter(Context context, List<String> imageUrls) {
      this();
      this.imageUrls = imageUrls;
      this.context = context;
      // Applies the same size rule that this() already applied, so imageSize ends with the same
      // value.
      this.imageSize = DeviceUtils.getScreenWidth();
      if(this.imageSize >= 1080) {
         this.imageSize = 1080;
      } else if(this.imageSize >= 800 && this.imageSize < 1080) {
         this.imageSize = 800;
      }

   }

   private void attachPhotoViewer(PhotoView view) {
      ((ScanImageActivity)this.context).bindPhotoView((PhotoViewAttacher) view.getIPhotoViewImplementation());
   }

   private View createPageView(ViewGroup container, int position) {
      Log.i("curTime", System.currentTimeMillis() + "instantiateItem" + position);
      RelativeLayout page = new RelativeLayout(this.context);
      PhotoView photoView = new PhotoView(this.context);
      // The page shows the scan_image_color drawable until the bitmap arrives.
      photoView.setImageDrawable(this.context.getResources().getDrawable(AppColorIds.scan_image_color));
      // The attacher is handed to the activity as each page is built, which can be a neighbour of
      // the visible page.
      this.attachPhotoViewer(photoView);
      RelativeLayout.LayoutParams photoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      photoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      // The photo must stay child 0 and the spinner child 1, because recycleBitmapOf reads child 0
      // as the PhotoView.
      page.addView(photoView, 0, photoParams);
      ProgressBar bar = (ProgressBar)LayoutInflater.from(this.context).inflate(LayoutRes.layout_widget_progresssbar, (ViewGroup)null);
      bar.setVisibility(View.VISIBLE);
      RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      barParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      page.addView(bar, 1, barParams);
      // The page is added at the end of the container, with -1 for both sizes, which is
      // MATCH_PARENT.
      container.addView(page, -1, -1);
      // Pages other than the current one load after a delay
      if(position != this.currentPosition) {
         (new Handler()).postDelayed(new DelayedLoadTask(this, photoView, bar, position), 1000L);
      } else {
         // The current page loads at once, with no Handler post.
         this.loadImage(photoView, bar, position);
      }

      return page;
   }

   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      // The cache entry is removed before recycleBitmapOf runs, so a bitmap cached only under this
      // position counts as unused and is recycled, while one still cached under another position
      // is kept.
      this.bitmapCache.remove(Integer.valueOf(position));
      this.recycleBitmapOf((RelativeLayout)object);
      container.removeView((View)object);
   }

   @Override
   public int getCount() {
      return this.imageUrls.size();
   }

   public int getCurrentPosition() {
      return this.currentPosition;
   }

   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      return this.createPageView(container, position);
   }

   @Override
   public boolean isViewFromObject(View view, Object object) {
      // instantiateItem returns the page view itself as its key, so equality of the view and the
      // key is the match.
      return view.equals(object);
   }

   public void loadImage(PhotoView view, ProgressBar bar, int position) {
      String path = this.imageUrls.get(position);
      // Non-empty paths that are not http URLs are local files
      if(!AddressDatabase.isEmpty(path) && !URLUtil.isHttpUrl(path)) {
         ImageLoader.getInstance().displayScaledImage("file://" + path, new ImageViewAware(view), new ImageSize(this.imageSize, this.imageSize), this.options, new ScanImageLoadListener(this, bar, position));
      } else {
         ImageLoadManager.getInstance().displayCachedImage(path, null, view, new ImageSize(this.imageSize, this.imageSize), this.options, new ScanImageLoadListener(this, bar, position));
      }

   }

   public void recycleBitmaps() {
      // Recycles every cached bitmap that is not already recycled, then empties the map, all while
      // holding the map's lock.
      synchronized(this.bitmapCache) {
         for(Integer key : this.bitmapCache.keySet()) {
            Bitmap bitmap = this.bitmapCache.get(key);
            if(bitmap != null && !bitmap.isRecycled()) {
               bitmap.recycle();
            }
         }

         this.bitmapCache.clear();
      }
   }

   // Recycles the page's bitmap unless a cached entry still holds it
   private void recycleBitmapOf(RelativeLayout page) {
      PhotoView photoView = (PhotoView)page.getChildAt(0);
      if(photoView != null) {
         Drawable drawable = photoView.getDrawable();
         if(drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
            // Compares each cached entry with this exact bitmap by reference. A match ends the
            // loop with no recycle. Running out of keys recycles the bitmap if it is not already
            // recycled, so with an empty cache it is recycled on the first check.
            Iterator<Integer> keys = this.bitmapCache.keySet().iterator();

            Integer key;
            do {
               if(!keys.hasNext()) {
                  if(bitmap != null && !bitmap.isRecycled()) {
                     bitmap.recycle();
                  }
                  break;
               }

               key = keys.next();
            } while(this.bitmapCache.get(key) != bitmap);
         }
      }

   }

   /**
    * Must be set before a page is built for that page to load without delay; createPageView only
    * compares against it.
    */
   public void setCurrentPosition(int currentPosition) {
      this.currentPosition = currentPosition;
   }
}
