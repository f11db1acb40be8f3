package com.caldario.zuoyelib.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;

import com.caldario.zuoyelib.LayoutIds;
import com.caldario.zuoyelib.StringResources;
import com.caldario.zuoyelib.ViewIds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import uk.co.senab.photoview.PhotoView;

/**
 * Shows a picture (extra imagePath) to move, zoom and turn; OK saves the visible part as a PNG
 * and returns its path under cropedImagePath.
 */
public class CropImgActivity extends BaseActivity implements View.OnClickListener {

	CropView cropView;
	String sourcePath;
	String outputPath;
	int quality = 100;

	@Override
	protected void preCreate() {
		sourcePath = getIntent().getStringExtra("imagePath");
	}

	@Override
	protected int setView() {
		return LayoutIds.crop_headimg_layout;
	}

	@Override
	protected void findViews() {
		cropView = (CropView) findViewById(ViewIds.cropImg);
	}

	@Override
	protected void initEvent() {
		findViewById(ViewIds.corp_ok).setOnClickListener(this);
		findViewById(ViewIds.corp_cancel).setOnClickListener(this);
		findViewById(ViewIds.tv_turn_left).setOnClickListener(this);
		findViewById(ViewIds.tv_turn_right).setOnClickListener(this);
	}

	@Override
	protected void init() {
		setTitleText(StringResources.move_and_zoom);
		showMiddleProgressBar(getString(StringResources.move_and_zoom));
	}

	@Override
	protected void loadData() {
		executeOtherThread(new CropImgSaveTask(this), 5);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ViewIds.corp_ok) {
			showMiddleProgressBar(getString(StringResources.move_and_zoom));
			executeOtherThread(new CropImgResultTask(this), 5);
		} else if (id == ViewIds.corp_cancel) {
			finish();
		} else if (id == ViewIds.tv_turn_left) {
			cropView.setRotationBy(-90);
		} else if (id == ViewIds.tv_turn_right) {
			cropView.setRotationBy(90);
		}
	}

	/** Decodes the picture at 1/sampleSize of its size. */
	final Bitmap decodeScaled(String path, int sampleSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	final void onSaved() {
		runOnUiThread(new CropImgHideProgressTask(this));
	}

	final void saveCroppedImage(Bitmap bitmap, String path, int quality) {
		if (bitmap == null) {
			return;
		}
		File file = new File(path);
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The picture being cropped: it can be moved and zoomed; the crop is what is visible.
	 */
	public static class CropView extends PhotoView {

		public CropView(Context context) {
			super(context);
		}

		public CropView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		/** Shows the picture (from any thread); outputPath and quality are the activity's. */
		public void setImage(final Bitmap bitmap, String outputPath, int quality) {
			post(new Runnable() {
				@Override
				public void run() {
					setImageBitmap(bitmap);
				}
			});
		}

		public Bitmap getCropImage() {
			return getVisibleRectangleBitmap();
		}
	}
}
