/*
 * Wraps one inflated item layout and caches its child views by id, so a recycled convertView can
 * be reused and its text and images set through chained calls. get either inflates a new holder,
 * which tags its root with itself, or recovers the holder from a recycled view's tag.
 */
package com.caldario.xixinbase.modules.friendcircle.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.xixinbase.util.ImageLoadManager;

public class ViewHolder
{
    private final SparseArray<View> views;
    
    private View rootView;
    
    private int spacing;
    
    private static int sDefaultSize = 0;
    
    static ImageLoader sImageLoader = ImageLoader.getInstance();
    
    static DisplayOptions sDisplayOptions = ImageLoadManager.getInstance()
            .createDefaultOptions().considerExifParams(true).showImageOnFail(0)
            .bitmapConfig(Bitmap.Config.ARGB_8888).cacheOnDisk(true)
            .imageScaleType(com.caldario.libs.loader.image.assist.ImageScaleType.EXACTLY_STRETCHED).build();
    
    private ViewHolder(Context context, ViewGroup parent, int layoutId, int spacing)
    {
        this.spacing = spacing;
        this.views = new SparseArray<View>();
        rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Lets get recover this holder later from the recycled root view.
        rootView.setTag(this);
    }
    
    public static void setDefaultSize(int sDefaultSize)
    {
        ViewHolder.sDefaultSize = sDefaultSize;
    }
    
    /**
     * On reuse, context and layoutId are not used, so convertView must have been created by this
     * class with the same layout; only spacing is refreshed.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int spacing)
    {
        
        ViewHolder holder = null;
        if (convertView == null)
        {
            holder = new ViewHolder(context, parent, layoutId, spacing);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
            holder.spacing = spacing;
        }
        return holder;
    }
    
    public View getRootView()
    {
        return rootView;
    }
    
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId)
    {
        // A missing id stores null, and because get then returns null again, the lookup repeats on
        // every call.
        View view = views.get(viewId);
        if (view == null)
        {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
    
    public ViewHolder setText(int viewId, String text)
    {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
    
    public ViewHolder setImageResource(int viewId, int resId)
    {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }
    
    public ViewHolder setImageUrl(int viewId, String url)
    {
        ImageView view = getView(viewId);
        sImageLoader.displayImage("file://" + url, view);
        return this;
    }
}
