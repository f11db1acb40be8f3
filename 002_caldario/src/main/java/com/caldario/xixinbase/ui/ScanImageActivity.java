package com.caldario.xixinbase.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.xixinbase.R;
import com.caldario.xixinbase.adapter.ScanImagePagerAdapter;
import com.caldario.xixinbase.util.ActivityJumper;
import com.caldario.xixinbase.util.FileStorage;
import com.caldario.xixinbase.util.ImageLoadManager;
import com.caldario.xixinbase.widget.MenuDialog;
import com.caldario.xixinbase.widget.viewpager.GalleryViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Shows pictures (IMAGE_URLS, from CURRENT_INDEX) to page through, rotate and save. With
 * JUMP_CODE 1 it first takes a photo, with 2 picks one from the album; such a picture is then
 * confirmed and handed back (IMAGE_URLS = its path, type 1 send, 2 graffiti, 3 pai-yi-pai).
 * INTENT_FLAG_TYPE is the save button's mode: 1 confirms, 2 does nothing, else it saves.
 */
public class ScanImageActivity extends BaseActivity {
	static final int REQUEST_CAMERA = 1;
	static final int REQUEST_ALBUM = 2;

	ArrayList<String> images = new ArrayList<String>();
	TextView pageIndicator;
	GalleryViewPager imagePager;
	GalleryViewPager zoomControl;
	Panel topPanel;
	Panel bottomPanel;
	boolean topPanelEnabled = true;
	boolean bottomPanelEnabled = true;
	int saveMode;
	Bitmap currentImage;
	private int currentIndex;
	private int rotation;
	private int jumpCode;
	private int resultType = 1;
	private File cameraFile;
	private ScanImagePagerAdapter adapter;
	private final List<PhotoViewAttacher> attachers = new ArrayList<PhotoViewAttacher>();
	private MenuDialog menuDialog;

	/** A bar over the picture that taps show and hide. */
	static final class Panel {
		final View view;

		Panel(View view) {
			this.view = view;
		}

		boolean isShowing() {
			return view.getVisibility() == View.VISIBLE;
		}

		void show() {
			view.setVisibility(View.VISIBLE);
		}

		void hide() {
			view.setVisibility(View.GONE);
		}
	}

	@Override
	protected void preCreate() {
		setFlingFinish(false);
		Intent intent = getIntent();
		Object urls = intent.getSerializableExtra("IMAGE_URLS");
		if (urls instanceof String[])
			images.addAll(Arrays.asList((String[]) urls));
		else if (urls instanceof List)
			for (Object o : (List<?>) urls)
				images.add(String.valueOf(o));
		currentIndex = intent.getIntExtra("CURRENT_INDEX", 0);
		saveMode = intent.getIntExtra("INTENT_FLAG_TYPE", 0);
		jumpCode = intent.getIntExtra("JUMP_CODE", 0);
	}

	@Override
	protected int setView() {
		return R.layout.activity_scan_image;
	}

	@Override
	protected void findViews() {
		imagePager = (GalleryViewPager) findViewById(R.id.scan_image_pager);
		zoomControl = imagePager;
		pageIndicator = (TextView) findViewById(R.id.scan_image_indicator);
		topPanel = new Panel(findViewById(R.id.scan_image_top));
		bottomPanel = new Panel(findViewById(R.id.scan_image_bottom));
	}

	@Override
	protected void initEvent() {
		findViewById(R.id.scan_image_close).setOnClickListener(new FinishClickListener(this));
		findViewById(R.id.scan_image_rotate_left).setOnClickListener(new RotateLeftClickListener(this));
		findViewById(R.id.scan_image_rotate_right).setOnClickListener(new RotateRightClickListener(this));
		findViewById(R.id.scan_image_save).setOnClickListener(new SaveClickListener(this));
		ScanImageClickGuard guard = new ScanImageClickGuard(this);
		findViewById(R.id.scan_image_menu).setOnClickListener(guard);
		findViewById(R.id.scan_image_graffiti).setOnClickListener(guard);
		findViewById(R.id.scan_image_pat).setOnClickListener(guard);
		pageIndicator.setOnClickListener(new ToggleControlsClickListener(this));
		imagePager.setOnPageChangeListener(new ImagePageChangeListener(this));
	}

	@Override
	protected void init() {
		hideTitleBar();
		setUseCommonBG(false);
		setIsShowNetRl(false);
		showPickedButtons(saveMode == 1);
	}

	@Override
	protected void loadData() {
		if (jumpCode == 1) {
			cameraFile = new File(FileStorage.getImageDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
			ActivityJumper.jumpToSystemCamera(this, cameraFile, REQUEST_CAMERA);
		} else if (jumpCode == 2) {
			ActivityJumper.jumpToAlbum(this, REQUEST_ALBUM, R.string.base_close);
		} else {
			showImages();
		}
	}

	private void showImages() {
		if (images.isEmpty())
			return;
		currentIndex = Math.max(0, Math.min(currentIndex, images.size() - 1));
		adapter = new ScanImagePagerAdapter(this, images);
		imagePager.setOffscreenPageLimit(1);
		imagePager.setAdapter(adapter);
		imagePager.setCurrentItem(currentIndex);
		imagePager.setCurrentPosition(currentIndex);
		pageIndicator.setText((currentIndex + 1) + "/" + images.size());
		updateImageInfo(currentIndex);
	}

	/** A photo taken or picked for this screen is shown to be confirmed. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			if (requestCode == REQUEST_CAMERA || requestCode == REQUEST_ALBUM)
				finish();
			return;
		}
		String path = null;
		if (requestCode == REQUEST_CAMERA)
			path = cameraFile.getAbsolutePath();
		else if (requestCode == REQUEST_ALBUM && data != null)
			path = data.getStringExtra("INTENT_SELETER_IMAGE_PATH");
		if (path != null) {
			images.clear();
			images.add(path);
			currentIndex = 0;
			saveMode = 1;
			showPickedButtons(true);
			showImages();
		}
	}

	private void showPickedButtons(boolean picked) {
		int v = picked ? View.VISIBLE : View.GONE;
		findViewById(R.id.scan_image_graffiti).setVisibility(v);
		findViewById(R.id.scan_image_pat).setVisibility(v);
		((TextView) findViewById(R.id.scan_image_save)).setText(picked ? R.string.base_send : R.string.base_save);
	}

	public void bindPhotoView(PhotoViewAttacher attacher) {
		attacher.setOnViewTapListener(new ScanImageTapListener(this));
		attacher.setOnMatrixChangeListener(new ScanImageMatrixListener(this, attacher));
		attachers.add(attacher);
	}

	public void onImageLoaded(Bitmap bitmap) {
		Bitmap shown = adapter == null ? null : adapter.bitmapCache.get(currentIndex);
		if (shown != null)
			currentImage = shown;
		else if (currentImage == null)
			currentImage = bitmap;
	}

	void updateImageInfo(int position) {
		currentIndex = position;
		rotation = 0;
		currentImage = adapter == null ? null : adapter.bitmapCache.get(position);
	}

	/** After the panels changed; subclasses react to a tap on the picture here. */
	void updateLayout() {
		onImageClick();
	}

	protected void onImageClick() {
	}

	void toggleControls() {
		if (topPanel.isShowing()) {
			topPanel.hide();
			bottomPanel.hide();
		} else {
			topPanel.show();
			bottomPanel.show();
		}
	}

	void rotateLeft() {
		rotation -= 90;
	}

	void rotateRight() {
		rotation += 90;
	}

	/** Shows the current picture turned by the pending rotation. */
	void updateDisplay() {
		if (currentImage == null || rotation % 360 == 0)
			return;
		Matrix matrix = new Matrix();
		matrix.postRotate(rotation);
		Bitmap rotated = Bitmap.createBitmap(currentImage, 0, 0, currentImage.getWidth(), currentImage.getHeight(),
				matrix, true);
		for (PhotoViewAttacher attacher : attachers) {
			ImageView view = attacher.getImageView();
			Drawable d = view == null ? null : view.getDrawable();
			if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() == currentImage)
				view.setImageBitmap(rotated);
		}
		if (adapter != null)
			adapter.bitmapCache.put(currentIndex, rotated);
		currentImage = rotated;
		rotation = 0;
	}

	/** Hands the shown picture back to the screen that asked for it. */
	void confirmSelection() {
		Intent result = new Intent();
		result.putExtra("IMAGE_URLS", getCurrentImageUrl());
		result.putExtra("type", resultType);
		setResult(RESULT_OK, result);
		finish();
	}

	/** Writes the shown picture to the pictures folder (on a background thread). */
	void saveImage() throws Exception {
		Bitmap image = currentImage;
		File file = new File(FileStorage.getPictureDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
		FileOutputStream out = new FileOutputStream(file);
		try {
			image.compress(Bitmap.CompressFormat.JPEG, 95, out);
		} finally {
			out.close();
		}
	}

	void onClick(View v) {
		int id = v.getId();
		if (id == R.id.scan_image_menu) {
			showMenuDialog();
		} else if (id == R.id.scan_image_graffiti) {
			resultType = 2;
			confirmSelection();
		} else if (id == R.id.scan_image_pat) {
			resultType = 3;
			confirmSelection();
		}
	}

	/** The menu of the shown picture: save it. */
	public void showMenuDialog() {
		menuDialog = new MenuDialog(this);
		ArrayList<String> labels = new ArrayList<String>();
		labels.add(getString(R.string.base_save));
		ArrayList<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
		listeners.add(new SaveClickListener(this));
		menuDialog.setLabels(labels);
		menuDialog.setClickListeners(listeners);
		menuDialog.show();
	}

	public MenuDialog getMenuDialog() {
		return menuDialog;
	}

	public void dismissMenu() {
		if (menuDialog != null)
			menuDialog.dismiss();
	}

	public String getCurrentImageUrl() {
		return images.isEmpty() ? null : images.get(currentIndex);
	}

	/** The local file of the shown picture (a downloaded one's cache file). */
	public String getImagePath() {
		String url = getCurrentImageUrl();
		if (url == null || url.startsWith("/"))
			return url;
		return ImageLoadManager.getInstance().getImagePath(url);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adapter != null)
			adapter.recycleBitmaps();
	}
}
