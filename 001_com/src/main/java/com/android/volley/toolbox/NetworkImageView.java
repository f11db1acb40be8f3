/*
 * Shows an image fetched by URL through an ImageLoader, and cancels stale requests when the URL
 * changes or the view leaves the window. setImageUrl stores the URL and loader and tries to load.
 * onLayout tries again once the view has a size. While no URL is set, or while a new request
 * replaces an old one, the view shows the default resource or no bitmap.
 */
package com.android.volley.toolbox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NetworkImageView extends ImageView
{
  private String url;
  int defaultImageId;
  int errorImageId;
  private ImageLoader imageLoader;
  private ImageLoader.ImageContainer imageContainer;

  public NetworkImageView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public NetworkImageView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public void setImageUrl(String url, ImageLoader imageLoader)
  {
    this.url = url;
    this.imageLoader = imageLoader;
    loadImageIfNecessary(false);
  }

  public void setDefaultImageResId(int defaultImage)
  {
    this.defaultImageId = defaultImage;
  }

  public void setErrorImageResId(int errorImage)
  {
    this.errorImageId = errorImage;
  }

  private void loadImageIfNecessary(boolean isInLayoutPass)
  {
    int width = getWidth();
    int height = getHeight();
    // A view with zero width and height is skipped before layout. The exception is a view whose
    // width and height are both WRAP_CONTENT (-2), since its size may only come from the image.
    boolean wrapBoth = (getLayoutParams() != null) && (getLayoutParams().height == -2) && (getLayoutParams().width == -2);
    if ((width == 0) && (height == 0) && (!wrapBoth))
      return;
    if (TextUtils.isEmpty(this.url))
    {
      if (this.imageContainer != null)
      {
        this.imageContainer.cancelRequest();
        this.imageContainer = null;
      }
      setDefaultImageOrNull();
      return;
    }
    if ((this.imageContainer != null) && (this.imageContainer.getRequestUrl() != null))
    {
      // The same URL is already requested, so no second request is made.
      if (this.imageContainer.getRequestUrl().equals(this.url))
        return;
      this.imageContainer.cancelRequest();
      setDefaultImageOrNull();
    }
    // imageLoader must be non-null whenever the URL is non-empty. The returned container is kept
    // so later calls can compare it or cancel it.
    this.imageContainer = this.imageLoader.get(this.url, new x(this, isInLayoutPass));
  }

  private void setDefaultImageOrNull()
  {
    if (this.defaultImageId != 0)
    {
      setImageResource(this.defaultImageId);
      return;
    }
    setImageBitmap(null);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    loadImageIfNecessary(true);
  }

  @Override
  protected void onDetachedFromWindow()
  {
    if (this.imageContainer != null)
    {
      this.imageContainer.cancelRequest();
      setImageBitmap(null);
      this.imageContainer = null;
    }
    super.onDetachedFromWindow();
  }

  @Override
  protected void drawableStateChanged()
  {
    super.drawableStateChanged();
    invalidate();
  }
}
