/*
 * Drawing screen where the user paints over a background image on a CWVideoPallete, with pen,
 * eraser and clear menus and a popup for brush color and size. The overridden BaseActivity hooks
 * find views, wire listeners and create the wake lock. saveStateCallBack runs once, restoring a
 * saved canvas snapshot and, for p1p_type 2, loading the image at p1p_path. loadImage decodes
 * local files into screenBitmap, and a full wake lock is held from onResume to onPause.
 * onSaveInstanceState writes the palette bitmap to a cache file and stores its path and the pen
 * settings in the bundle.
 */
package com.caldario.zuoyelib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.DisplayOptionsBuilder;
import com.caldario.libs.loader.image.assist.ImageSize;
import com.caldario.libs.media.CWVideoPallete;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.utils.BitmapUtil;
import com.caldario.zuoyelib.DrawableRes;
import com.caldario.zuoyelib.LayoutIds;
import com.caldario.zuoyelib.StringResources;
import com.caldario.zuoyelib.ViewIds;
import com.caldario.zuoyelib.bean.P1PSavedInfo;
import com.caldario.zuoyelib.utils.StorageUtils;
import com.caldario.zuoyelib.widget.CustomDialog;

import java.io.File;

public class P1PActivity extends BaseActivity {

	View menuContainer;
	RadioButton penButton;
	private RadioButton eraserButton, clearButton;
	public Button chooseTeacherButton;
	private int p1pSendType;
	public String sourceName;
	/**
	 * Mode read from the p1p_type extra, default 1; 2 loads the image at p1p_path and 3 hides the
	 * right progress bar.
	 */
	private int p1pType;
	private PopupWindow brushChoiceWindos;
	/**
	 * Color and size popup, built on the first call to toggleBrushMenu and reused after that.
	 */
	private PopupWindow brushColorWindow;
	private SeekBar seekBar;// 笔的粗细
	private String videoPath;
	public CWVideoPallete palette;
	/**
	 * Background bitmap last set by loadImage; a different old one is recycled when replaced, and
	 * the current one is recycled in onDestroy.
	 */
	Bitmap screenBitmap;
	/**
	 * Restored from the HAS_P1P_RECYCLED bundle flag, which onSaveInstanceState writes as true in
	 * every bundle.
	 */
	boolean hasRecycled;
	/**
	 * Pen settings restored from the bundle; onRestoreInstanceState takes its video path.
	 */
	private P1PSavedInfo p1pSavedInfo;
	/**
	 * Written into the saved-state info as the background selection.
	 */
	int selectedBg;
	private PowerManager pm;
	/**
	 * FULL_WAKE_LOCK created in init, acquired on each resume and released on each pause, so the
	 * screen stays on while drawing.
	 */
	private PowerManager.WakeLock wakeLock;
	/**
	 * Set from the p1p_path extra when p1p_type is 2; empty otherwise.
	 */
	public String imagePath = "";
	/**
	 * MAX_WIDTH and MAX_HEIGHT bound the target size that loadImage passes to the image loader.
	 */
	private final int MIN_PEN_SIZE = 3, MAX_WIDTH = 1800, MAX_HEIGHT = 1080;
	/**
	 * REQUEST_PICK_PHOTO is the request code that onActivityResult accepts for a picked photo.
	 */
	private final int REQUEST_PICK_PHOTO = 2, MAX_PEN_SIZE = 5;
	/**
	 * Starts at MIN_PEN_SIZE, 3; it is saved into the bundle and is the brush popup's initial seek
	 * bar progress.
	 */
	int penSize = MIN_PEN_SIZE;
	private boolean penActive;// 如果是true,就是选择画笔，如果是false，就是选择橡皮檫
	/**
	 * While false, loadImage keeps the decoded bitmap in screenBitmap without passing it to the
	 * palette.
	 */
	boolean paletteReady=false;
	/**
	 * Makes saveStateCallBack do its restore and load work only once per instance.
	 */
	private boolean firstCreate = true;
	@Override
	public int setView() {
		return LayoutIds.p1p_main;
	}

	@Override
	public void findViews() {
		menuContainer = findViewById(ViewIds.p1p_menu_container);
		clearButton = (RadioButton) findViewById(ViewIds.p1p_menus_clear);
		eraserButton = (RadioButton) findViewById(ViewIds.p1p_menus_eraser);
		penButton = (RadioButton) findViewById(ViewIds.p1p_menus_pen);
		chooseTeacherButton = (Button) findViewById(ViewIds.p1p_chose_teacher);
		palette = ((CWVideoPallete) findViewById(ViewIds.p1p_pallete));

	}

	/**
	 * One P1PBackClickListener serves all three menu buttons, and palette events go to
	 * P1PPlayerListener.
	 */
	@Override
	public void initEvent() {
		P1PBackClickListener listener = new P1PBackClickListener(this);
		clearButton.setOnClickListener(listener);
		eraserButton.setOnClickListener(listener);
		penButton.setOnClickListener(listener);
		palette.setCallback(new P1PPlayerListener(this));
	}

	/**
	 * Each resume installs the go-back callback and acquires the wake lock, and the release in
	 * onPause balances it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Logger.logDebug("P1PActivity", "onResume");
		setGoBackListener(new P1PAnimationEndCallback(this));
		wakeLock.acquire();
	}

	/**
	 * A non-null bundle gives back the recycled flag, the snapshot and the pen info before the
	 * intent mode is read.
	 */
	@Override
	protected void saveStateCallBack(Bundle savedInstanceState) {
		Logger.logDebug("P1PActivity", "saveStateCallBack" + " time=" + System.currentTimeMillis());
		Logger.logDebug("P1PActivity", "saveStateCallBack" + " firstTakePhoto=" + firstCreate);
		if (firstCreate) {
			if (savedInstanceState != null) {
				hasRecycled = savedInstanceState.getBoolean("HAS_P1P_RECYCLED");
				// Reloads the snapshot file written by onSaveInstanceState, with init false.
				loadImage(savedInstanceState.getString("LAST_SCREEN_PIC"), false);
				p1pSavedInfo = (P1PSavedInfo) savedInstanceState.getSerializable("SAVED_INFO_FLAG");
			}
			Logger.logDebug("ttt", "saveStateCallBack:" + hasRecycled);
			p1pType = getIntent().getIntExtra(
					"p1p_type", 1);
			Logger.logDebug("P1PActivity", "saveStateCallBack" + " p1pType=" + p1pType);
			Logger.logDebug("P1PActivity", "saveStateCallBack" + " p1pSendType=" + p1pSendType);
			// Type 3 only hides the progress bar, type 2 loads the image from p1p_path with init
			// true, and type 1 loads nothing.
			if (p1pType == 3) {
				hideRightProgressBar();
			} else if (p1pType == 2 ||p1pType== 3) {
				imagePath = getIntent().getStringExtra("p1p_path");
				loadImage(imagePath, true);
			}
			// Resets the stored flag that onSaveInstanceState sets to true.
			StorageUtils.saveBoolean("HAS_P1P_RECYCLED", false);
			firstCreate = false;
		}
	}

	/**
	 * Takes the video path only when p1pSavedInfo is already non-null at this point.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		Logger.logDebug("ttt", "p1pactivity   onRestoreInstanceState");
		super.onRestoreInstanceState(savedInstanceState);
		if (p1pSavedInfo != null) {
			videoPath = p1pSavedInfo.getVideoPath();
		}
	}

	/**
	 * Creates the wake lock that onResume acquires, sets the title, blanks the right button text
	 * and starts with the pen tool active.
	 */
	@Override
	public void init() {
		penActive = true;
		pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
		setTitleText(StringResources.tuya_remark);
		setRightBtnText("");
		//默认的笔的颜色是红色
		palette.setColor(Color.RED);
	}

	/**
	 * The recycled flag is always written, but only a measured palette (height above 0) is
	 * snapshotted, together with pen checked state, size, color and background choice.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Logger.logDebug("ttt", "p1pactivity  onSaveInstanceState");
		
		outState.putBoolean("HAS_P1P_RECYCLED", true);
		if (palette != null && palette.getMeasuredHeight() > 0) {
			String file = StorageUtils.getCacheDir() + File.separator + "tmpSave";
			// The same tmpSave file is overwritten on each save, and the bundle carries only its
			// path, not the bitmap.
			BitmapUtil.saveBitmapToFile(palette.getBitmap(),file);
			outState.putString("LAST_SCREEN_PIC", file);
			P1PSavedInfo savedInfo = new P1PSavedInfo();
			savedInfo.setChoosePen(penButton.isChecked());
			savedInfo.setPenSize(penSize);
			savedInfo.setPenColor(palette.getPenColor());
			savedInfo.setIvSelBg(selectedBg);
			outState.putSerializable("SAVED_INFO_FLAG", savedInfo);
		}
		super.onSaveInstanceState(outState);
		// Also stores the flag outside the bundle; saveStateCallBack resets it to false.
		StorageUtils.saveBoolean("HAS_P1P_RECYCLED", true);
	}


	/**
	 * Replaces the button's top compound drawable with the given resource at the old icon's
	 * bounds; id 0 means the red brush selector, and a button with no top icon is left as it is.
	 */
	final void setButtonIcon(RadioButton button, int id) {
		Drawable d = button.getCompoundDrawables()[1];
		if (d != null) {
			id = (id == 0) ? DrawableRes.red_brush_selector : id;
			Drawable icon = getResources().getDrawable(id);
			icon.setBounds(d.getBounds());
			button.setCompoundDrawables(null, icon, null, null);
		}
	}

	/**
	 * Keeps pen and eraser exclusive: the pen id checks pen, and any other id checks eraser.
	 */
	private void selectMenu(int id) {
		if (id == ViewIds.p1p_menus_pen) {
			penButton.setChecked(true);
			eraserButton.setChecked(false);
		} else {
			penButton.setChecked(false);
			eraserButton.setChecked(true);
		}
	}

	/**
	 * For a successful photo pick, resolves the returned URI to a file path through the MediaStore
	 * DATA column and loads it as the new background.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.logDebug("P1PActivity", "onActivityResult" + " requestCode=" + requestCode + " resultCode=" + resultCode);
		if (REQUEST_PICK_PHOTO == requestCode && resultCode== Activity.RESULT_OK) {
			if(data!=null){
			Uri selectedImage = data.getData();
			Cursor cursor = getContentResolver().query(selectedImage, new String[] { MediaStore.Images.Media.DATA },
					 null, null, null);
			if(cursor!=null&&cursor.moveToNext()){
				String uriPath = cursor.getString(0);
				cursor.close();
				loadImage(uriPath, true);
			}else{
				if (cursor != null) {
					cursor.close();
				}
				loadImage(selectedImage.getPath(), true);
			}
			}
		} 
	}

	private void loadImage(String path, boolean init) {
		if(path!=null){
		File tmpfile = new File(path);
		if (tmpfile.exists()) {
			String uri = "file://" + path;
			ImageSize imageSize = new ImageSize(MAX_WIDTH, MAX_HEIGHT);
			Bitmap bitmap=ImageLoader.getInstance().loadImage(uri, imageSize, new DisplayOptionsBuilder().cacheInMemory(false).cacheOnDisk(false)
					.resetViewBeforeLoading(true).build(), new P1PImageLoadListener(this,init), uri);
			// The old bitmap is recycled only when it is a different object, so a returned bitmap
			// that is the current one survives.
			if (screenBitmap != null && !screenBitmap.isRecycled()) {
				if (screenBitmap != bitmap) {
					screenBitmap.recycle();
				}
				screenBitmap = null;
			}
				screenBitmap = bitmap;
			if (paletteReady) {
				palette.addBitmap(bitmap,init);
			}
		} else {
			ImageSize imageSize1 = new ImageSize(MAX_WIDTH, MAX_HEIGHT);
			ImageLoader.getInstance().loadImage(path, imageSize1, new DisplayOptionsBuilder().cacheInMemory(true).cacheOnDisk(true).build(),
					new P1PRemoteImageLoadListener(this,init), path);

		}
	}
	}
	
	/**
	 * Cancel just closes the dialog; confirm is handled by P1PExitDialogListener.
	 */
	final void showGiveUpDialog(boolean isBack) {
		final CustomDialog dialog = new CustomDialog(this, false, false);
		dialog.setTitle(StringResources.hint);
		dialog.setTitleColor(Color.BLACK);
		dialog.setContentText(StringResources.giveup_tuya);
		dialog.setCancelButton(StringResources.cancel, null, true);
		dialog.setOkButton(StringResources.confirm, new P1PExitDialogListener(this));
		dialog.show();
	}

	/**
	 * Landscape and portrait both request portrait, which keeps the screen upright; any failure is
	 * only printed.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void loadData() {
	}

	/**
	 * Releases the lock taken in onResume; acquire and release must stay paired.
	 */
	@Override
	protected void onPause() {
		Logger.logDebug("ttt", "onpause");
		super.onPause();
		wakeLock.release();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		Logger.logDebug("ttt", "p1pactivity onDestroy");
		if (screenBitmap != null && !screenBitmap.isRecycled()) {
			screenBitmap.recycle();
			screenBitmap = null;
		}
		super.onDestroy();
	}

	/**
	 * Back opens the give-up dialog and consumes the key instead of finishing; other keys go to
	 * the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showGiveUpDialog(false);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Anchors the popup at the bottom left of p1p_container, offset 30dp right and 60dp up.
	 */
	private void showBrushPopup(PopupWindow popup) {
		popup.showAtLocation((View) findViewById(ViewIds.p1p_container), Gravity.BOTTOM | Gravity.LEFT, DeviceUtils.dipToPx(30.0F),
				DeviceUtils.dipToPx(60.0F));
	}
	/**
	 * The first call inflates, shows and wires the popup: all eight swatches share one
	 * BrushColorClickListener and the size bar uses P1PSeekBarListener. Later calls only show the
	 * stored popup again.
	 */
	private void toggleBrushMenu(View parent) {
		
		if (brushColorWindow == null) {
			View view = LayoutInflater.from(this).inflate(LayoutIds.brush_color, null);
			PopupWindow popup = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			popup.setOutsideTouchable(true);
			popup.setFocusable(true);
			// A background drawable lets the outside-touchable popup close on outside taps.
			popup.setBackgroundDrawable(new BitmapDrawable());
			showBrushPopup(popup);
			ImageView rad = (ImageView) view
					.findViewById(ViewIds.brush_rad);
			ImageView black = (ImageView) view
					.findViewById(ViewIds.brush_black);
			ImageView green = (ImageView) view
					.findViewById(ViewIds.brush_green);
			ImageView yellow = (ImageView) view
					.findViewById(ViewIds.brush_yellow);
			ImageView blue = (ImageView) view
					.findViewById(ViewIds.brush_blue);
			ImageView white = (ImageView) view
					.findViewById(ViewIds.brush_white);
			ImageView orange = (ImageView) view
					.findViewById(ViewIds.brush_orange);
			ImageView purple = (ImageView) view
					.findViewById(ViewIds.brush_purple);
			
			BrushColorClickListener colorClickListener = new BrushColorClickListener(this, rad, DrawableRes.brush_rad);
			rad.setOnClickListener(colorClickListener);
			green.setOnClickListener(colorClickListener);
			black.setOnClickListener(colorClickListener);
			yellow.setOnClickListener(colorClickListener);
			blue.setOnClickListener(colorClickListener);
			white.setOnClickListener(colorClickListener);
			orange.setOnClickListener(colorClickListener);
			purple.setOnClickListener(colorClickListener);
			
			seekBar = (SeekBar) view
					.findViewById(ViewIds.brush_choice_size);
			// Starts at the current pen size, for example 3 on first open.
			seekBar.setProgress(penSize);
			seekBar.setOnSeekBarChangeListener(new P1PSeekBarListener(this));
			brushColorWindow = popup;
		} else {
			showBrushPopup(brushColorWindow);
		}

	}
	/**
	 * Dismisses whichever of the two popups exists and is showing.
	 */
	final void dismissPopups() {
		if (brushChoiceWindos != null && brushChoiceWindos.isShowing()) {
			brushChoiceWindos.dismiss();
		}
		if (brushColorWindow != null && brushColorWindow.isShowing()) {
			brushColorWindow.dismiss();
		}
	}
	/**
	 * Maps pen size to width, for example size 3 gives (3+1)*2 = 8.
	 */
	final int computeBrushWidth(int penSize) {
		return (penSize + 1) * 2;
	}
	/**
	 * Same formula as computeBrushWidth, for example size 5 gives 12.
	 */
	final int computeStrokeWidth(int penSize) {
		return (penSize + 1) * 2;
	}
	/**
	 * Pen tapped while already active opens the brush popup, otherwise it selects pen; either way
	 * the canvas is cleared and painting stops. Eraser clears the canvas and starts painting.
	 * Clear also resets the canvas and checks pen again.
	 */
	final void onMenuClick(View view) {
		int id = view.getId();
		if (id == ViewIds.p1p_menus_pen) {
			if (penActive) {
				toggleBrushMenu(penButton);
			} else {
				selectMenu(ViewIds.p1p_menus_pen);
			}
			palette.clearCanvas();
			palette.stopPainting();
			penActive = true;
		} else if (id == ViewIds.p1p_menus_eraser) {
			penActive = false;
			palette.clearCanvas();
			selectMenu(ViewIds.p1p_menus_eraser);
			palette.startPainting();
		} else if (id == ViewIds.p1p_menus_clear ) {
			palette.clearCanvas();
			palette.resetCanvas();
			palette.stopPainting();
			penButton.setChecked(true);
			penActive = true;
		} 
	}
	
}
