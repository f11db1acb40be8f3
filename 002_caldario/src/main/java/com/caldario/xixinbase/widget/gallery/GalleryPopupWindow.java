/*
 * Shows photos full screen in a pager over a black background, with an optional overlay from
 * getLayoutResId. It animates between each photo's on-screen source rectangle and the full popup.
 * showAt calls show, which builds the content and sets up the pager; it then places the popup at
 * the anchor's bottom, and 100 ms later StartLoadTask clears the adapter's first-load flag. The
 * package's listener classes share the fields currentPosition, currentBitmap, currentPhoto, zoomed
 * and bitmapCache. Leaving runs animateTransition backwards and ends in posted DismissRunnables,
 * which call dismissDirect so the overridden dismiss does not animate again.
 */
package com.caldario.xixinbase.widget.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.assist.ImageSize;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.xixinbase.bean.PhotoViewInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.util.ImageLoadManager;
import com.caldario.xixinbase.util.TaskExecutor;
import com.caldario.xixinbase.widget.viewpager.GalleryViewPager;
import uk.co.senab.photoview.PhotoViewAttacher;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public abstract class GalleryPopupWindow extends PopupWindow
{
	// 控件
	private GalleryViewPager viewPager;
	/**
	 * Root built by buildContentView; AnimationFinishListener hides it when the exit animation
	 * ends.
	 */
	RelativeLayout container;
	private View background;
	/**
	 * Null unless getLayoutResId returns a layout; hidden during each transition and shown again
	 * when an entering one ends.
	 */
	View customView;
	// 变量
	private Handler handler;
	/**
	 * Rebuilt by every setupPager; PageChangeListener takes each selected page's bitmap from it.
	 */
	PhotoPagerAdapter adapter;
	
	/**
	 * Position passed to show; animateTransition compares it with currentPosition to choose where
	 * a missing source rectangle goes.
	 */
	private int startIndex;
	/**
	 * Its size drives the exit animation; while it is null, dismiss and onPhotoClicked close
	 * without animating.
	 */
	Bitmap currentBitmap;
	PhotoViewInfo currentPhoto;
	// 定义常量
	private final int modeCenter = 1;
	private final int modeFitCenter = 2;
	private final int modeCropLeft = 3;
	private final int modeCropRight = 4;
	private final int modeCropTop = 5;
	private final int modeHorizontal = 6;
	private final int modeVertical = 7;
	
	int currentPosition = -1;
	private boolean animateEnabled = true;
	private final int animDuration = 250;
	/**
	 * Set by ViewTapListener when a tap starts zooming out, read by MatrixChangeListener and
	 * cleared by DismissRunnable.
	 */
	boolean zoomed = false;
	
	// 数据

	/** bitmap cache */
	HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
	
	private int screenWidth = 800;
	private int topOffset;
	// data参数
	private List<String> urls;
	List<PhotoViewInfo> photos;
	private View anchorView;
	private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
	private DisplayOptions displayOptions;
	/**
	 * True makes setupPager use photos; false uses urls, and a tap then dismisses instead of
	 * zooming out.
	 */
	boolean usePhotoInfo = true;
	Context context;
	
	public GalleryPopupWindow(Context context, View v, int topHeight)
	{
		// true makes the popup focusable. buildContentView replaces this
		// placeholder layout.
		super(new RelativeLayout(context), RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);

		this.context = context;
		this.anchorView = v;
		this.topOffset = topHeight;
		// Creates the Handler used by dismissDelayed, so this must run before any dismissal is
		// posted.
		initPopup();
	}

	public ImageView.ScaleType getScaleType()
	{
		return scaleType;
	}
	
	/**
	 * 初始化popup
	 */
	private void initPopup()
	{
		setBackgroundDrawable(new ColorDrawable(0));
		setFocusable(true);
		
		// 初始化options
		displayOptions = ImageLoadManager.getInstance().createDefaultOptions()
				.cacheInMemory(true).cacheOnDisc(true).showImageOnLoading(0)
				.showImageOnFail(0).resetViewBeforeLoading(false).build();
		// The device value is snapped: 1080 or more becomes 1080, 800 to 1079 becomes 800, and
		// smaller values stay. For example, 1920 gives 1080 and 960 gives 800.
		screenWidth = DeviceUtils.getScreenHeight();
		if (screenWidth >= 1080)
		{
			screenWidth = 1080;
		}
		else if (screenWidth >= 800 && screenWidth < 1080)
		{
			screenWidth = 800;
		}
		handler = new Handler();
	}
	
	public void buildContentView()
	{
		// The anchor must already be measured; its height minus topOffset is the popup height.
		this.setHeight(anchorView.getMeasuredHeight() - topOffset);
		LayoutInflater inflater = LayoutInflater.from(context);
		container = new RelativeLayout(context);
		
		// Children are added as background, pager, then overlay, so the overlay draws on top; -1
		// is MATCH_PARENT.
		background = new View(context);
		background.setBackgroundColor(Color.BLACK);
		container.addView(background, -1, -1);
		
		viewPager = new GalleryViewPager(context);
		container.addView(viewPager, -1, -1);
		
		if (getLayoutResId() != 0)
		{
			customView = inflater.inflate(getLayoutResId(), null);
			container.addView(customView, -1, -1);
		}
		
		setContentView(container);
	}
	
	protected abstract void onPhotoSelected(float scale, int position);

	/**
	 * 设置自定义布局
	 * @return 布局 Res Id
	 */
	protected int getLayoutResId()
	{
		return 0;
	}
	
	/**
	 * 在布局加载完成后会调用该方法 <br>
	 * @param contentView
	 * @param total 总大小
	 * @param currentPosition 当前位置
	 */
	protected void onPhotoReady(View contentView, int total, int currentPosition)
	{
		
	}
	
	/**
	 * 加载完成时回调 <br>
	 */
	protected void onContentReady()
	{
		
	}
	
	/**
	 * 点击图片回调
	 */
	void onPhotoClicked(View view, int currentPosition)
	{
		// A null currentBitmap throws here, and the popup then closes without the exit animation.
		try
		{
			adapter.setActive(false);
			animateTransition(currentBitmap.getWidth(),
					currentBitmap.getHeight(), false);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			dismissDirect();
		}
	}
	
	protected void onPhotoLongPressed(View view)
	{
		
	}
	
	protected void onPageChanged(int position)
	{
		
	}
	
	protected void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels)
	{
		
	}
	
	protected void onScrollStateChanged(int state)
	{
		
	}
	
	public void clearCacheLater()
	{
		// Hands RecycleCacheRunnable to TaskExecutor, which recycles every cached bitmap and
		// empties the map.
		TaskExecutor.getInstance().execute(new RecycleCacheRunnable(this), 10);
	}
	
	public void cacheBitmap(String url, Bitmap bitmap)
	{
		// Null bitmaps are ignored; an existing entry for the url is replaced without recycling
		// the old bitmap.
		if (bitmap != null)
		{
			if (bitmapCache.containsKey(url))
			{
				bitmapCache.remove(url);
			}
			bitmapCache.put(url, bitmap);
		}
	}
	
	/**
	 * Load photo
	 * 
	 * @param photoUrl
	 */
	public synchronized void loadPhoto(String photoUrl, ResultCallback called)
	{
		String path = ImageLoadManager.getInstance()
				.getImagePath(photoUrl);
		// Listed and http(s) urls load only when their mapped file exists and fitsScreen passes;
		// otherwise success is reported at once. Anything else is treated as a local path, and a
		// missing file reports failed.
		if (AddressDatabase.contains(photoUrl))
		{
			File file = new File(path);
			if (file.exists() && fitsScreen(path))
			{
				ImageLoadManager.getInstance().loadImage(
						photoUrl,
						new ImageSize(screenWidth, screenWidth),
						displayOptions,
						new CacheImageListener(this,
								called), null);
			}
			else
			{
				called.success();
			}
		}
		else if (URLUtil.isHttpUrl(photoUrl) || URLUtil.isHttpsUrl(photoUrl))
		{
			File file = new File(path);
			if (file.exists() && fitsScreen(path))
			{
				ImageLoader.getInstance().loadImage(photoUrl,
						new ImageSize(screenWidth, screenWidth),
						displayOptions,
						new HttpImageListener(this, called));
			}
			else
			{
				called.success();
			}
		}
		else
		{
			File file = new File(photoUrl);
			if (file.exists())
			{
				if (fitsScreen(photoUrl))
				{
					ImageLoader.getInstance().loadImage("file://" + photoUrl,
							new ImageSize(screenWidth, screenWidth),
							displayOptions,
							new FileImageListener(this, called));
				}
				else
				{
					called.success();
				}
			}
			else
			{
				called.failed("");
			}
		}
	}
	
	private boolean fitsScreen(String path)
	{
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Reads only the dimensions, without allocating pixels; on a decode error both stay -1,
		// which counts as fitting.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		// True when either side is at most screenWidth + 200. With 1080 the limit is 1280, so
		// 3000×1200 fits but 3000×2000 does not.
		return opts.outHeight <= screenWidth + 200
				|| opts.outWidth <= screenWidth + 200;
	}
	
	/**
	 * 初始化pager
	 */
	private void setupPager()
	{
		if (usePhotoInfo)
		{
			adapter = null;
			adapter = new PhotoPagerAdapter(context, photos,
					displayOptions, screenWidth, this);
		}
		else
		{
			adapter = null;
			adapter = new PhotoPagerAdapter(context, urls, displayOptions,
					screenWidth, this, false);
		}
		
		// Keeps two pages alive on each side. The start item is set before the listener is
		// attached, so PageChangeListener does not run for it.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(currentPosition);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		int size = urls != null ? urls.size() : photos.size();
		onPhotoReady(customView, size, currentPosition);
		onContentReady();
	}
	
	public void attachPhotoListeners(PhotoViewAttacher attacher)
	{
		attacher.setOnViewTapListener(new ViewTapListener(this,attacher));
		attacher.setOnLongClickListener(new LongClickListener(this));
		attacher.setOnMatrixChangeListener(new MatrixChangeListener(this,attacher));
	}
	
	public void show(List<PhotoViewInfo> list, int position)
	{
		// Builds the content first so viewPager exists for setupPager. currentPhoto is set only
		// when position is in range, and an exception is printed without being rethrown.
		buildContentView();
		startIndex = position;
		currentPosition = position;
		photos = list;
		try
		{
			if (photos.size() > position)
			{
				currentPhoto = photos.get(position);
			}
			setupPager();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void showAt(List<PhotoViewInfo> list, int position,
			ImageView.ScaleType type)
	{
		if (type != null)
		{
			scaleType = type;
		}
		show(list, position);
		try
		{
			showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
			// new Handler() binds to the calling thread's looper, so this must be called on a
			// looper thread; after 100 ms the adapter's first-load flag is cleared.
			new Handler().postDelayed(new StartLoadTask(this), 100l);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	// 动画效果
	
	public void animateTransition(int bitmapWidth, int bitmapHeight, boolean entering)
	{
		
		// animate background
		AlphaAnimation alphaAnimation;
		// The background fades in over 250 ms when entering and out when leaving.
		if (entering)
		{
			alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		}
		else
		{
			alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		}
		alphaAnimation.setDuration(animDuration);
		background.startAnimation(alphaAnimation);
		
		// hide custom view
		if (customView != null)
		{
			customView.setVisibility(View.GONE);
		}
		
		// animate viewPager
		Animation animation = null;
		int height = anchorView.getMeasuredHeight() - topOffset;
		int width = anchorView.getMeasuredWidth();
		
		// currentPhoto must be set; a null one throws here, and dismiss then closes without
		// animation.
		Rect rect = currentPhoto.getRect();
		
		// With no source rectangle, a half-width one is placed beside the popup: above it when the
		// user paged back past the start, else below. For example, 1080×1800 gives
		// (270,-900,810,0) or (270,1800,810,2700).
		if (rect == null)
		{
			rect = new Rect();
			if (currentPosition < startIndex)
			{
				rect.top = -height / 2;
				rect.left = width / 4;
				rect.right = width * 3 / 4;
				rect.bottom = 0;
			}
			else
			{
				rect.top = height;
				rect.left = width / 4;
				rect.right = width * 3 / 4;
				rect.bottom = height * 3 / 2;
			}
		}
		
		int rectWidth = rect.right - rect.left;
		int rectHeight = rect.bottom - rect.top;
		float centerX = rectWidth / 2.0f + rect.left;
		float centerY = rectHeight / 2.0f + rect.top;
		
		// A bitmap that fits inside the popup under CENTER_INSIDE slides from the rectangle's
		// centre when widths differ by under 2 px, and otherwise scales from it.
		if (bitmapWidth <= width && bitmapHeight <= height
				&& scaleType == ImageView.ScaleType.CENTER_INSIDE)
		{
			if (Math.abs(bitmapWidth -rectWidth)<2)
			{
				animation = createTranslateAnimation(centerX, centerY, width,
						height, entering);
			}
			else
			{
				float scale;
				// A square rectangle is matched to the bitmap's shorter side, e.g. rect 200×200
				// and bitmap 400×300 give 200/300 ≈ 0.67.
				if (rectWidth == rectHeight)
				{
					scale = (bitmapWidth >= bitmapHeight) ? rectHeight * 1.0f
							/ bitmapHeight : rectWidth * 1.0f / bitmapWidth;
				}
				else
				{
					scale = rectWidth * 1.0f / bitmapWidth;
				}
				animation = createScaleAnimation(scale, rect, width, height,
						centerX, centerY, modeCropRight, entering);
			}
		}
		else
		{
			float scale;
			int mode;
			// Otherwise the start scale depends on whether the bitmap is relatively wider than the
			// popup. For example, popup 1080×1800 (ratio 0.6), square rect 300 and bitmap 1600×900
			// (ratio 1.78) give 300 × 1.78 / 1080 ≈ 0.49 in modeFitCenter.
			float bitmapRatio = bitmapWidth * 1.0f / bitmapHeight;
			float screenRatio = width * 1.0f / height;
			if (rectWidth == rectHeight)
			{
				if (bitmapWidth >= bitmapHeight)
				{
					if (bitmapRatio >= screenRatio)
					{
						scale = rectHeight * 1.0f * bitmapWidth / bitmapHeight
								/ width;
						mode = modeFitCenter;
					}
					else
					{
						scale = rectHeight * 1.0f / height;
						mode = modeCenter;
					}
				}
				else
				{
					if (bitmapRatio >= screenRatio)
					{
						scale = rectWidth * 1.0f / width;
						mode = modeCropLeft;
					}
					else
					{
						scale = rectWidth * 1.0f * bitmapHeight / bitmapWidth
								/ height;
						mode = modeCropTop;
					}
				}
			}
			else
			{
				// For a non-square rectangle, a relatively wider bitmap matches the rectangle's
				// width, keeping its left and right edges and recentring top and bottom. A
				// narrower one does the reverse with height.
				if (bitmapRatio >= screenRatio)
				{
					scale = rectWidth * 1.0f / width;
					mode = modeVertical;
				}
				else
				{
					scale = rectHeight * 1.0f / height;
					mode = modeHorizontal;
				}
			}
			animation = createScaleAnimation(scale, rect, width, height,
					centerX, centerY, mode, entering);
		}
		
		animation.setDuration(animDuration);
		animation.setFillAfter(false);
		animation.setInterpolator(new LinearInterpolator());
		animation.setAnimationListener(new AnimationFinishListener(this,entering));
		// Leaving also posts a dismissal at 300 ms besides the one AnimationFinishListener posts;
		// DismissRunnable checks isShowing, so whichever runs second does nothing.
		if (!entering)
		{
			dismissDelayed(animDuration + 50);
		}
		viewPager.startAnimation(animation);
	}
	
	void dismissDelayed(long delayMillis)
	{
		handler.postDelayed(new DismissRunnable(this), delayMillis);
	}
	
	private Animation createTranslateAnimation(float centerX, float centerY,
			int width, int height, boolean entering)
	{
		// Offset of the rectangle's centre from the popup centre, e.g. centre (540,300) in
		// 1080×1800 gives (0,-600), so entering slides down from 600 px above.
		int yOffset = (int) (centerY - height / 2);
		int xOffset = (int) (centerX - width / 2);
		return entering ? new TranslateAnimation(xOffset, 0, yOffset, 0)
				: new TranslateAnimation(0, xOffset, 0, yOffset);
	}
	
	private Animation createScaleAnimation(float scale, Rect rect, int width,
			int height, float centerX, float centerY, int mode, boolean entering)
	{
		// Works on a copy so currentPhoto's rectangle is not changed.
		Rect rect2 = new Rect();
		rect2.left = rect.left;
		rect2.top = rect.top;
		rect2.right = rect.right;
		rect2.bottom = rect.bottom;
		adjustRect(rect2, mode, width, height, centerX, centerY, scale);

		float pivotX, pivotY;
		// The pivot fraction is left margin / (left + right margin), the point that stays fixed so
		// the scaled view lands on rect2. For example, left 100 and right margin 680 give 100/780
		// ≈ 0.13; a zero right margin uses 1 to avoid dividing by zero.
		if (width == rect2.right)
		{
			pivotX = 1.0f;
		}
		else
		{
			float ratio = rect2.left * 1.0f / (width - rect2.right);
			pivotX = ratio / (1.0f + ratio);
		}
		
		if (height == rect2.bottom)
		{
			pivotY = 1.0f;
		}
		else
		{
			float ratio = rect2.top * 1.0f / (height - rect2.bottom);
			pivotY = ratio / (1.0f + ratio);
		}
		
		return entering ? new ScaleAnimation(scale, 1.0f, scale, 1.0f,
				Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF,
				pivotY) : new ScaleAnimation(1.0f, scale, 1.0f, scale,
				Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF,
				pivotY);
	}
	
	/**
	 * Adjust rect.
	 * 
	 * @param mode
	 * @param width
	 * @param height
	 * @param centerX
	 * @param centerY
	 * @param scale
	 */
	private void adjustRect(Rect rect2, int mode, int width, int height,
			float centerX, float centerY, float scale)
	{
		// Half the scaled popup size: width 1080 at scale 0.5 gives rightAdd 270, so the
		// whole-rectangle modes produce a 540-wide rectangle centred on the source's centre.
		int bottomAdd = (int) (height * scale / 2.0f);
		int rightAdd = (int) (width * scale / 2.0f);
		switch (mode)
		{
			case modeCenter:
			case modeFitCenter:
			case modeCropLeft:
			case modeCropRight:
			case modeCropTop:
				rect2.left = Math.round(centerX) - rightAdd;
				rect2.top = Math.round(centerY) - bottomAdd;
				rect2.right = rightAdd + Math.round(centerX);
				rect2.bottom = bottomAdd + Math.round(centerY);
				break;
			case modeHorizontal:
				rect2.left = Math.round(centerX) - rightAdd;
				rect2.right = Math.round(centerX) + rightAdd;
				break;
			case modeVertical:
				rect2.top = Math.round(centerY) - bottomAdd;
				rect2.bottom = bottomAdd + Math.round(centerY);
				break;
		}
	}
	
	@Override
	public void dismiss()
	{
		try
		{
			// Every dismiss request runs the exit animation first, and a null bitmap or other
			// failure closes at once. The real close goes through dismissDirect, which skips this
			// override.
			animateTransition(currentBitmap.getWidth(),
					currentBitmap.getHeight(), false);
		}
		catch (Exception e)
		{
			super.dismiss();
		}
	}
	
	public void dismissDirect()
	{
		// Bypasses the animating override; used by DismissRunnable and hide.
		super.dismiss();
	}

	public void setCurrentBitmap(Bitmap currentBitmap)
	{
		this.currentBitmap = currentBitmap;
	}

	public int getCurrentPosition()
	{
		return currentPosition;
	}

	public String getCurrentUrl()
	{
		return urls != null ? urls.get(currentPosition) : photos
				.get(currentPosition).getUrl();
	}

	/** Same as showAt (the chat list opens its pictures with it). */
	public void showPhotos(List<PhotoViewInfo> list, int position, ImageView.ScaleType type)
	{
		showAt(list, position, type);
	}

	/** Closes at once, without the way-out animation. */
	public void hide()
	{
		if (isShowing())
		{
			dismissDirect();
		}
	}

	/** Closes and forgets the loaded pictures. */
	public void close()
	{
		hide();
		// Unlike DismissRunnable, which recycles only above five entries, this always schedules
		// recycling.
		clearCacheLater();
	}

	public String getCurrentPath()
	{
		return getCurrentUrl();
	}
}
