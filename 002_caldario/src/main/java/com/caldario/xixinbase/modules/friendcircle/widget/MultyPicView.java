/*
 * Shows a post's pictures as a grid of image children: three per row, or two per row when exactly
 * four are visible, and a lone picture can take its own scaled size. setItemCount builds the child
 * slots. setImages or setUrls feed URLs to showImages, which makes the first count slots visible,
 * starts each load with a size hint and hides the rest. onMeasure turns the visible count into
 * rows and a height, and onLayout places the children row by row. Every child gets the same
 * click-listener and long-click-listener instances.
 */
package com.caldario.xixinbase.modules.friendcircle.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.AppResourceIds;
import com.caldario.xixinbase.DrawableRes;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.friendcircle.api.FriendCircleRequests;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.util.ImageLoadManager;
import com.caldario.xixinbase.util.RequestHelper;
import com.caldario.xixinbase.widget.ImageViewCanChangeBg;

public class MultyPicView extends ViewGroup
{
    
    /**
     * Fraction of the smaller screen side that a single picture may occupy; see maxSize.
     */
    private float scaleRatio = 0.6F;
    
    public static DisplayOptions sOptions = ImageLoadManager.getInstance()
            .createDefaultOptions().considerExifParams(true).showImageOnFail(0).showImageOnLoading(0)
            .showStubImage(0).showImageForEmptyUri(0).bitmapConfig(Bitmap.Config.ARGB_8888).cacheOnDisk(true)
            .imageScaleType(com.caldario.libs.loader.image.assist.ImageScaleType.IN_SAMPLE_INT).build();
    
    String[] urls;
    
    PicClickListener picClickListener;
    
    ItemClickListener itemClickListener;
    
    /**
     * Appended by resolveUrl to URLs on the files path; showImages sets it to empty for one
     * picture and to defaultSuffix otherwise.
     */
    private String currentSuffix;
    
    private String defaultSuffix = AddressDatabase.getSizeSuffix(3);
    
    /**
     * Returned by onInterceptTouchEvent; when true, touch events go to this view instead of to its
     * image children.
     */
    private boolean interceptTouch = false;
    
    /**
     * Number of children not GONE at the last measure; onLayout uses it to choose single-size
     * placement and two or three per row.
     */
    private int visibleCount;
    
    /**
     * Added by resolveUrl to http URLs that contain imageHost but not the files path.
     */
    private static String thumbSuffix = "/150";
    
    /**
     * Number of child slots setItemCount created; showImages walks this many children.
     */
    private int maxCount = 1;
    
    /**
     * Scaled size of a lone picture; zero means square itemSize cells are used instead.
     */
    private int singleWidth;
    
    private int singleHeight;
    
    private float singleScale;
    
    /**
     * Decides whether unused slots become INVISIBLE, which still take grid space, or GONE, which
     * do not.
     */
    private DisplayMode displayMode = DisplayMode.GONE;
    
    static ImageLoader sImageLoader = ImageLoader.getInstance();
    
    private int count;
    
    /**
     * Side of one square cell, fixed the first time computeItemSize sees a width.
     */
    private int itemSize;
    
    /**
     * Largest side a single picture may have; only the attribute constructor sets it.
     */
    private int maxSize;
    
    /**
     * Gap in pixels between cells, both across and down.
     */
    int spacing = 5;
    
    private OnLongClickListener longClickListener;
    
    private RepeatSafeClickListener clickListener = new ThrottledClickListener(this, 1200);
    
    public MultyPicView(Context context)
    {
        super(context);
        
        this.longClickListener = new LongClickHandler(this);

    }
    
    public MultyPicView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.longClickListener = new LongClickHandler(this);
        
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AppResourceIds.multy_pic_view, 0, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++)
        {
            int index = a.getIndex(i);
            if (index == AppResourceIds.multy_pic_view_picSpace)
            {
                // picSpace is read in dp, with a default of 1.0, and converted to pixels; without
                // the attribute, spacing stays 5.
                spacing = DeviceUtils.dipToPx(a.getFloat(index, 1.0F));
            }
        }
        // Example: a 1080 by 1920 screen gives 1080 times 0.6, or 648.
        maxSize = Math.min(DeviceUtils.getScreenHeight(), DeviceUtils.getScreenWidth());
        maxSize = (int) (maxSize * scaleRatio);
        a.recycle();
    }
    
    public void setItemCount(int len)
    {
        // Accepts 0 through 9 inclusive and throws otherwise; every call removes all current
        // children before adding len new ones.
        if (len < 0 || len > 9)
        {
            throw new RuntimeException("len is > 0 && <9");
        }
        
        removeAllViews();
        this.maxCount = len;
        for (int i = 0; i < len; i++)
        {
            ImageViewCanChangeBg imageView = new ImageViewCanChangeBg(getContext());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(clickListener);
            imageView.setOnLongClickListener(longClickListener);
            // Each child's tag is its index in the grid.
            imageView.setTag(i);
            addView(imageView, layoutParams);
        }
    }
    
    public void setDisplayMode(DisplayMode mode)
    {
        this.displayMode = mode;
    }
    
    public String[] getUrls()
    {
        return urls;
    }
    
    private boolean isSingle(String[] images)
    {
        return images != null && images.length == 1;
    }
    
    public void setImages(String[] images, int singleSrcWidth, int singleSrcHeight)
    {
        
        if (isSingle(images))
        {
            // Shrinks by the longer side so the picture fits within maxSize while keeping its
            // aspect ratio: with maxSize 648, 1296 by 972 gives scale 2 and a size of 648 by 486,
            // while 400 by 300 stays as it is.
            int maxSrcSize = Math.max(singleSrcWidth, singleSrcHeight);
            singleScale = 1.0f;
            if (maxSrcSize > maxSize)
            {
                singleScale = maxSrcSize * 1.0f / maxSize;
            }
            this.singleWidth = (int) (singleSrcWidth / singleScale);
            this.singleHeight = (int) (singleSrcHeight / singleScale);
            
            Logger.e("mul", "sigleSrcWidth =" + singleWidth + " sigleSrcHeight=" + singleHeight);
            boolean requestLayout = false;
            this.urls = images;
            if (this.urls != null && this.urls.length == 1)
            {
                requestLayout = true;
            }
            
            showImages(images);
            if (requestLayout)
            {
                // A single picture sets its own height, so the view must be measured again.
                requestLayout();
            }
        }
        else
        {
            setUrls(images);
        }
        
    }
    
    public void setUrls(String[] images)
    {
        // images must not be null, since its length is logged first. Clearing the single size
        // makes onMeasure and onLayout use square cells.
        Logger.e("mul", "setimgs len = " + images.length);
        this.singleWidth = 0;
        this.singleHeight = 0;
        this.singleScale = 1.0f;
        this.currentSuffix = AddressDatabase.getSizeSuffix(3);
        
        showImages(images);
    }
    
    private void showImages(String[] images)
    {
        if (images == null || images.length == 0)
        {
            return;
        }
        
        // A lone picture loads without a size suffix; several pictures use defaultSuffix.
        if (isSingle(images))
        {
            this.currentSuffix = "";
        }
        else
        {
            this.currentSuffix = defaultSuffix;
        }
        this.urls = images;
        this.count = urls.length;
        int count = this.count;
        
        // Children may not exist yet if no measure has happened, so create them here as well.
        if (getChildCount() == 0)
        {
            setItemCount(maxCount);
        }
        
        DisplayMode mode = this.displayMode;
        int maxCount_ = maxCount;
        for (int i = 0; i < maxCount_; i++)
        {
            ImageView imageView = (ImageView) getChildAt(i);
            if (i < count)
            {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(DrawableRes.grey);
                String url = resolveUrl(images[i]);
                
                com.caldario.libs.loader.image.assist.ImageSize imageSize;
                // Only a lone picture with a known size asks the loader for that size; the others
                // ask for 250 by 250.
                if (i == 0 && this.count == 1 && this.singleWidth != 0)
                {
                    imageSize = new com.caldario.libs.loader.image.assist.ImageSize(singleWidth, singleHeight);
                }
                else
                {
                    imageSize = new com.caldario.libs.loader.image.assist.ImageSize(250, 250);
                }
                sImageLoader.displayImage(url, new com.caldario.libs.loader.image.aware.ImageViewAware(imageView), imageSize, sOptions, null);
            }
            else
            {
                // INVISIBLE slots still count in countVisible, so they keep their row and cell.
                if (mode == DisplayMode.INVISIBLE)
                {
                    imageView.setVisibility(View.INVISIBLE);
                }
                else
                {
                    imageView.setVisibility(View.GONE);
                }
            }
        }
        
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (getChildCount() == 0)
        {
            setItemCount(maxCount);
        }
        
        computeItemSize(widthMeasureSpec);
        
        visibleCount = countVisible();
        
        int rows = rowsFor(visibleCount); // count 个图片 占几行
        
        // Example: itemSize 100, spacing 5 and five visible children give 2 rows, so the height is
        // 2 times 100 plus 5, or 205, plus vertical padding.
        int measureHeight = (rows - 1) * spacing + (rows * itemSize + getPaddingTop() + getPaddingBottom());
        if (count == 1 && this.singleHeight != 0)
        {
            // A lone scaled picture sets the height by itself, without padding.
            measureHeight = this.singleHeight;
        }
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        
        Logger.e("mul", "widthSize =" + measureWidth + " viewHeight =" + measureHeight);
        setMeasuredDimension(measureWidth, measureHeight);
        
        int childMeasureWidth = itemSize;
        int childMeasureHeight = itemSize;
        
        if (count == 1 && this.singleWidth != 0)
        {
            childMeasureHeight = this.singleHeight;
            childMeasureWidth = this.singleWidth;
        }
        
        Logger.e("mul", "chld size = widthSize =" + childMeasureWidth + " viewHeight =" + measureHeight);
        
        // measureChildren skips GONE children; the rest are measured exactly to one cell or to the
        // single size.
        measureChildren(MeasureSpec.makeMeasureSpec(childMeasureWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(childMeasureHeight, MeasureSpec.EXACTLY));
    }
    
    protected void computeItemSize(int widthMeasureSpec)
    {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (itemSize == 0)
        {
            // Three cells and two gaps fill the width: 320 wide with spacing 5 and no padding
            // gives (320 - 10) / 3 = 103.
            itemSize = (width - spacing * 2 - getPaddingLeft() - getPaddingRight()) / 3;
        }
    }
    
    public void setInterceptTouch(boolean intercept)
    {
        this.interceptTouch = intercept;
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        return interceptTouch;
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        View child;
        
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        
        int childCount = getChildCount();
        
        int visibleCount_ = visibleCount;
        
        int perRow = 3;
        if (visibleCount_ == 4)
        {
            perRow = 2;
        }
        
        int left = paddingLeft;
        int top = paddingTop;
        
        // i counts every child, GONE ones included. This matches the slot index because showImages
        // hides only trailing children, so row breaks fall after every perRow-th picture.
        for (int i = 0; i < childCount; i++)
        {
            child = getChildAt(i);
            if (child.getVisibility() == View.GONE)
            {
                continue;
            }
            if (visibleCount_ == 1) // 1x1
            {
                if (singleWidth != 0 && singleHeight != 0)
                {
                    child.layout(left, top, left + singleWidth, top + singleHeight);
                }
                else
                {
                    child.layout(left, top, left + itemSize, top + itemSize);
                }
            }
            else
            {
                child.layout(left, top, left + itemSize, top + itemSize);
                
                left = left + (spacing + itemSize); // 左偏移一个 宽度 + 间隔
               
                if ((i + 1) % perRow == 0) // 每排 最多perRow个
                {
                    top = top + (itemSize + spacing);
                    left = paddingLeft;
                }
            }
        }
        
    }
    
    private int countVisible()
    {
        int count = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            if (getChildAt(i).getVisibility() != View.GONE)
            {
                count++;
            }
        }
        return count;
    }
    
    public void setItemClickListener(ItemClickListener listener)
    {
        this.itemClickListener = listener;
    }
    
    public void setPicClickListener(PicClickListener listener)
    {
        this.picClickListener = listener;
    }
    
    public static int rowsFor(int num)
    {
        // Zero still gives one row, so an empty view keeps one cell's height.
        if (num == 0)
        {
            return 1;
        }
        
        return (num + 3 - 1) / 3; // 每行3个 相当于按3的倍数向上取整
    }
    
    public int getCount()
    {
        return count;
    }
    
    private String resolveUrl(String url)
    {
        // The files-path check comes first, so a URL matching both gets currentSuffix rather than
        // thumbSuffix; every http or https URL then passes through RequestHelper.identity.
        if (URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url))
        {
            if (url.contains(FriendCircleRequests.noNeedDelFilesPath))
            {
                url = url + this.currentSuffix;
            }
            else if (url.contains(FriendCircleRequests.imageHost))
            {
                url = url + thumbSuffix;
            }
            url = RequestHelper.identity(url);
        }
        else
        // 本地
        {
            if (url.indexOf("file://") == -1)
            {
                url = "file://" + url;
            }
        }
        return url;
    }
    
}
