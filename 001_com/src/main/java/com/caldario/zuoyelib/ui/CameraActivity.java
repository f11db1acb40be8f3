package com.caldario.zuoyelib.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.caldario.zuoyelib.LayoutIds;
import com.caldario.zuoyelib.StringResources;
import com.caldario.zuoyelib.ViewIds;
import com.caldario.zuoyelib.utils.IntentHelper;
import com.caldario.zuoyelib.utils.StorageUtils;
import com.caldario.zuoyelib.widget.CameraManager;
import com.caldario.zuoyelib.widget.ToucheFocusCameraPreview;

/**
 * Takes one photo (or picks the last ones from the album) and returns its path under
 * PAHT_FLAG_PATH.
 */
public class CameraActivity extends BaseActivity implements View.OnClickListener {

	private static final int REQUEST_ALBUM = 1;

	private ToucheFocusCameraPreview preview;
	View captureButton;
	ImageView lastPhotoView;
	private View cancelButton;
	private View switchButton;
	private boolean frontCamera;

	@Override
	protected int setView() {
		return LayoutIds.camera;
	}

	@Override
	protected void findViews() {
		preview = (ToucheFocusCameraPreview) findViewById(ViewIds.camera_camera);
		captureButton = findViewById(ViewIds.camera_take_photo);
		lastPhotoView = (ImageView) findViewById(ViewIds.camera_source);
		cancelButton = findViewById(ViewIds.camera_cancel);
		switchButton = findViewById(ViewIds.selectCamera);
	}

	@Override
	protected void initEvent() {
		captureButton.setOnClickListener(this);
		lastPhotoView.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		switchButton.setOnClickListener(this);
	}

	@Override
	protected void init() {
		hideTitleBar();
		switchButton.setVisibility(CameraManager.getInstance().hasMultipleCameras() ? View.VISIBLE : View.GONE);
		if (!CameraManager.getInstance().openCamera()) {
			StorageUtils.showConfirmDialog(this, StringResources.hint, StringResources.no_camera_permission,
					StringResources.confirm_finish, new CameraFinishListener(this));
		}
	}

	@Override
	protected void loadData() {
		executeOtherThread(new LastPhotoLoadTask(this), 5);
	}

	@Override
	protected void onResume() {
		super.onResume();
		preview.startSensor();
	}

	@Override
	protected void onPause() {
		super.onPause();
		preview.stopSensor();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CameraManager.getInstance().release();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ViewIds.camera_take_photo) {
			captureButton.setEnabled(false);
			CameraManager.getInstance().setCallback(new CameraCaptureCallback(this));
			CameraManager.getInstance().takePicture();
		} else if (id == ViewIds.camera_source) {
			IntentHelper.openImagePicker(this, REQUEST_ALBUM);
		} else if (id == ViewIds.camera_cancel) {
			finish();
		} else if (id == ViewIds.selectCamera) {
			CameraManager.getInstance().release();
			frontCamera = !frontCamera;
			if (frontCamera ? CameraManager.getInstance().openFrontCamera() : CameraManager.getInstance().openCamera()) {
				CameraManager.getInstance().startPreviewAsync(this);
			}
		}
	}

	public boolean isFrontCamera() {
		return frontCamera;
	}

	/** Returns the photo to the caller; a null path (capture failed) keeps the screen open. */
	public void choosePhotoPath(String path) {
		if (path != null) {
			Intent data = new Intent();
			data.putExtra("PAHT_FLAG_PATH", path);
			setResult(Activity.RESULT_OK, data);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null && data.getData() != null) {
			choosePhotoPath(pathOf(data.getData()));
		}
	}

	private String pathOf(Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
