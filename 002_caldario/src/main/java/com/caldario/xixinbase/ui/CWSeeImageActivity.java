/*
 * Full-screen image viewer whose source depends on the JUMP_CODE extra: 3 shows the path given in
 * the intent, 2 opens the system album picker, and 1 opens the camera. Picker and camera results
 * come back through onActivityResult. All three paths end in loadImage, which fills the PhotoView
 * at a 600x800 target size. returnResult sends a path and type back to the caller, then frees the
 * bitmap. Once the opening animation completes, the activity registers itself as the Movable that
 * the swipe handling asks through canMove.
 */
package com.caldario.xixinbase.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.assist.ImageSize;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.xixinbase.DrawableRes;
import com.caldario.xixinbase.LayoutRes;
import com.caldario.xixinbase.ViewIds;
import com.caldario.xixinbase.util.ActivityJumper;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.util.ImageLoadManager;
import com.caldario.xixinbase.util.MediaUtil;
import com.caldario.xixinbase.util.Movable;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class CWSeeImageActivity extends BaseActivity implements
		Movable {
	private PhotoView photoView;
	private RelativeLayout rootLayout;
	Bitmap bitmap;
	private ImageView closeButton;
	private LinearLayout bottomLayout;
	private ImageView patImage;
	private ImageView graffitiImage;
	private ImageView sendImage;
	String imagePath;
	String localPath;
	private int sourceType;
	/**
	 * Defaults to 3 when the extra is missing, so a plain intent with only a path extra shows that
	 * image.
	 */
	private int jumpCode;
	private DisplayOptions displayOptions;
	private File cameraFile;
	private final String TAG = "CWSeeImageActivity";
	/**
	 * Package-visible so helper classes in this package, such as the zoom listener, can change it.
	 */
	boolean canMove = true;

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	private void loadIntentImage() {
		// 3: show the given image, 2: pick from the album, 1: take a photo
		jumpCode = getIntent().getIntExtra("JUMP_CODE", 3);
		if (jumpCode == 3) {
			imagePath = getIntent().getStringExtra("path");
			loadImage(imagePath);
		} else if (jumpCode == 2) {
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
					2);
		} else if (jumpCode == 1) {
			Intent intent = new Intent(this, CameraActivity.class);
			cameraFile = MediaUtil.createMediaFile(0);
			ActivityJumper.jumpToSystemCamera(this, cameraFile, 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, such as a cancelled picker or camera, closes the
		// viewer.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				String path = null;
				// If no file was written, path stays null, and loadImage then hides the bottom bar
				// instead of loading anything.
				if (cameraFile != null && cameraFile.exists()) {
					path = cameraFile.getPath();
					cameraFile = null;
				}
				loadImage(path);
			} else if (requestCode == 2) {
				Uri u = data.getData();
				Cursor actualimagecursor = this.getContentResolver().query(
						u,
						new String[] { MediaStore.Images.Media.DATA },
						null,
						null,
						null);
				String filePath = null;
				// Reads the file path from the media DATA column; if the cursor is null or empty,
				// the Uri's own path is used. The cursor is closed on both branches.
				if (actualimagecursor != null && actualimagecursor.moveToNext()) {
					filePath = actualimagecursor.getString(0);
					actualimagecursor.close();
				} else {
					if (actualimagecursor != null) {
						actualimagecursor.close();
					}
					filePath = u.getPath();
				}
				loadImage(filePath);
			}
		} else {
			finish();
		}
	}

	private void loadImage(String path) {
		if (path != null && !"".equals(path)) {
			this.imagePath = path;
			// 1: local file, 2: image on the server
			sourceType = new File(imagePath).exists() ? 1 : 2;
			Log.i(TAG, "albumPath:" + imagePath);
			Log.i(TAG, "type:" + sourceType);
			if (sourceType == 1) {
				localPath = this.imagePath;
				// The value returned by displayImage is kept in bitmap, so recycleAndFinish can
				// free it later.
				bitmap = ImageLoader.getInstance()
						.displayImage("file://" + this.imagePath, new ImageViewAware(photoView),
								new ImageSize(600, 800), displayOptions,
								new SeeImageLoadListener(this));
			} else if (sourceType == 2) {
				if (this.imagePath != null && !"".equals(this.imagePath)) {
					localPath = this.imagePath;
					bitmap = ImageLoadManager.getInstance()
							.displayImage(localPath, photoView,
									new ImageSize(600, 800), displayOptions,
									new SeeImageFallbackLoadListener(this));
				}
			}
		} else {
			photoView.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.GONE);
		}
	}

	final boolean checkStoragePermission() {
		return AddressDatabase.check(this, new SeeImageCallback(this));
	}

	final void returnResult(String path, int type) {
		Intent intent = new Intent();
		intent.putExtra("path", path);
		intent.putExtra("type", type);
		setResult(RESULT_OK, intent);
		recycleAndFinish();
	}

	final void recycleAndFinish() {
		// The PhotoView is switched to the transparent icon before the bitmap is recycled, so the
		// view no longer holds the bitmap being freed.
		finish();
		rootLayout.removeAllViews();
		if (bitmap != null && !bitmap.isRecycled()) {
			photoView.setImageResource(DrawableRes.trans_icon);
			bitmap.recycle();
			bitmap = null;
		}
	}

	@Override
	public int setView() {
		return LayoutRes.see_photo;
	}

	@Override
	protected void findViews() {
		rootLayout = (RelativeLayout) findViewById(ViewIds.see_photo_layout);
		photoView = (PhotoView) findViewById(ViewIds.show_image_large);
		closeButton = (ImageView) findViewById(ViewIds.close_see_photo);
		bottomLayout = (LinearLayout) findViewById(ViewIds.send_graff_layout);
		patImage = (ImageView) findViewById(ViewIds.pat_pat_iv);
		graffitiImage = (ImageView) findViewById(ViewIds.graff_iv);
		sendImage = (ImageView) findViewById(ViewIds.send_iv);
	}

	@Override
	protected void initEvent() {
		PhotoViewAttacher attacher = (PhotoViewAttacher) photoView.getIPhotoViewImplementation();
		attacher.setOnMatrixChangeListener(new SeeImageScaleListener(this, attacher));
		closeButton.setOnClickListener(clickListener);
		patImage.setOnClickListener(clickListener);
		graffitiImage.setOnClickListener(clickListener);
		sendImage.setOnClickListener(clickListener);
		photoView.setOnClickListener(clickListener);
	}

	/**
	 * Set when the object is constructed, so it exists before initEvent attaches it to the buttons
	 * and the photo.
	 */
	private View.OnClickListener clickListener = new SeeImageClickListener(this);

	@Override
	protected void init() {
		// The options must be built before loadIntentImage, because loadImage passes them straight
		// to both loaders.
		displayOptions = ImageLoadManager.getInstance().createDefaultOptions()
				.cacheInMemory(true).cacheOnDisk(true)
				.showImageOnLoading(DrawableRes.trans_icon)
				.resetViewBeforeLoading(true)
				.showImageOnFail(android.R.color.transparent).build();
		loadIntentImage();
		// The extra defaults to true; only an explicit false hides the bottom action bar.
		boolean showMenu = getIntent().getBooleanExtra(
				"INTENT_FLAG_SHOW_MENU", true);
		if (!showMenu) {
			bottomLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void preCreate() {
	}

	@Override
	public boolean canMove() {
		return canMove;
	}

	@Override
	public void activityAnimationComplete() {
		super.activityAnimationComplete();
		// The activity is handed to the swipe handling only after the opening animation finishes,
		// so canMove is consulted from then on.
		setActivityCanMoveHandler(this);
	}
}
