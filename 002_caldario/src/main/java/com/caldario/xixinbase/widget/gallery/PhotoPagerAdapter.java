package com.caldario.xixinbase.widget.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.assist.ImageSize;
import com.caldario.libs.loader.image.listener.ImageLoadingListener;
import com.caldario.xixinbase.bean.PhotoViewInfo;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.util.ImageLoadManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * The pages of a GalleryPopupWindow: one zoomable PhotoView per picture (PhotoViewInfo or plain
 * address), loaded at the screen size. The window's tap/zoom listeners are put on each page.
 */
class PhotoPagerAdapter extends PagerAdapter {
	private final Context context;
	private final List<PhotoViewInfo> photos;
	private final List<String> urls;
	private final DisplayOptions options;
	private final int size;
	private final GalleryPopupWindow owner;
	private final Map<Integer, Bitmap> bitmaps = new HashMap<Integer, Bitmap>();
	private boolean active = true;
	private boolean firstLoad = true;

	PhotoPagerAdapter(Context context, List<PhotoViewInfo> photos, DisplayOptions options, int size,
			GalleryPopupWindow owner) {
		this.context = context;
		this.photos = photos;
		this.urls = null;
		this.options = options;
		this.size = size;
		this.owner = owner;
	}

	PhotoPagerAdapter(Context context, List<String> urls, DisplayOptions options, int size,
			GalleryPopupWindow owner, boolean unused) {
		this.context = context;
		this.photos = null;
		this.urls = urls;
		this.options = options;
		this.size = size;
		this.owner = owner;
	}

	void setActive(boolean active) {
		this.active = active;
	}

	void setFirstLoad(boolean firstLoad) {
		this.firstLoad = firstLoad;
	}

	boolean isFirstLoad() {
		return firstLoad;
	}

	Bitmap getBitmap(int position) {
		return bitmaps.get(position);
	}

	private String urlAt(int position) {
		String url = photos != null ? photos.get(position).getUrl() : urls.get(position);
		if (url != null && url.startsWith("/")) {
			return "file://" + url;
		}
		// a received chat picture ("key|path"): the file its row downloaded
		if (AddressDatabase.isCloudFile(url)) {
			return "file://" + ImageLoadManager.getInstance().getImagePath(url);
		}
		return url;
	}

	@Override
	public int getCount() {
		return photos != null ? photos.size() : (urls != null ? urls.size() : 0);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		PhotoView photoView = new PhotoView(context);
		photoView.setScaleType(owner.getScaleType());
		owner.attachPhotoListeners((PhotoViewAttacher) photoView.getIPhotoViewImplementation());
		container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		final String url = urlAt(position);
		final PhotoView target = photoView;
		if (url != null && ImageLoader.getInstance().isInited()
				&& (URLUtil.isNetworkUrl(url) || url.startsWith("file://"))) {
			ImageLoader.getInstance().loadImage(url, new ImageSize(size, size), options, new ImageLoadingListener() {
				@Override
				public void onLoadingComplete(String uri, Object view, Bitmap bitmap) {
					if (!active || bitmap == null) {
						return;
					}
					bitmaps.put(position, bitmap);
					target.setImageBitmap(bitmap);
					if (position == owner.currentPosition) {
						owner.setCurrentBitmap(bitmap);
					}
				}
			});
		}
		return photoView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		bitmaps.remove(position);
	}
}
