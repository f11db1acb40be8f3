/*
 * Photo picker. loadData measures the screen height and, if external storage is mounted, scans
 * albums on a background task, and the popup built by initDirPopup lets the user choose a
 * directory. onAlbumSelected lists that directory's image files in reverse order into a grid whose
 * adapter receives selectedPaths, and updateCompleteButton reflects the selection count. In
 * head-image mode one selection ends the activity with that path; otherwise the title button shows
 * the count out of 9, and paths passed in under path_list start in selectedPaths.
 */
package com.caldario.zuoyelib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caldario.libs.widget.CustomToast;
import com.caldario.zuoyelib.LayoutIds;
import com.caldario.zuoyelib.StringResources;
import com.caldario.zuoyelib.ViewIds;
import com.caldario.zuoyelib.adapter.PhotoSelectAdapter;
import com.caldario.zuoyelib.bean.ImageAlbum;
import com.caldario.zuoyelib.utils.TaskExecutor;
import com.caldario.zuoyelib.widget.AlbumListView;
import com.caldario.zuoyelib.widget.AlbumSelectListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class SelectPhotoActivity extends BaseActivity implements AlbumSelectListener
{
	/**
	 * Chosen image paths, handed to each grid adapter; prefilled from path_list unless picking a
	 * head image.
	 */
	ArrayList<String> selectedPaths;
	private GridView gridView;
	private PhotoSelectAdapter gridAdapter;
	RelativeLayout bottomView;
	private TextView dirNameView;
	private TextView totalCountView;
	private boolean isHeadImage = false;
	AlbumListView dirPopup;
	/**
	 * Directory of the album now shown in the grid.
	 */
	File currentDir;
	private int screenHeight;
	HashSet<String> selectedSet = new HashSet<>();
	/**
	 * Album list handed to the directory popup when it is built.
	 */
	List<ImageAlbum> albums = new ArrayList<>();
	int imageCount = 0;
	int dirImageCount;
	private List<String> imageNames;
	Handler handler = new SelectPhotoHandler(this);

	/**
	 * Popup height is 70% of screenHeight, for example 1920 px gives 1344 px, so screenHeight must
	 * be measured before this runs.
	 */
	final void initDirPopup()
	{
		dirPopup = new AlbumListView(-1, (int) (screenHeight * 0.7), albums,
				LayoutInflater.from(getApplicationContext()).inflate(LayoutIds.list_dir, null));
		dirPopup.setOnDismissListener(new SelectPhotoDismissListener(this));
		dirPopup.setAlbumSelectListener(this);
	}

	/**
	 * Without mounted external storage only a toast appears; otherwise a progress bar shows and
	 * AlbumScanTask is submitted through submitLarge.
	 */
	private void loadImages()
	{
		if (!Environment.getExternalStorageState().equals("mounted"))
		{
			CustomToast.buildToast(this, "\u6682\u65e0\u5916\u90e8\u5b58\u50a8", Toast.LENGTH_SHORT, true).setIconType(1).show();
		}
		else
		{
			showMiddleProgressBar(getTitleText());
			// 在后台扫描图片
			TaskExecutor.getInstance().submitLarge(new AlbumScanTask(this), 10);
		}
	}
	
	@Override
	protected int setView() {
		return LayoutIds.activity_select_photo;
	}

	@Override
	protected void findViews()
	{
		gridView = (GridView) findViewById(ViewIds.gv_gridView);
		dirNameView = (TextView) findViewById(ViewIds.tv_choose_dir);
		totalCountView = (TextView) findViewById(ViewIds.tv_total_count);
		bottomView = (RelativeLayout) findViewById(ViewIds.rl_bottom_view);
	}

	/**
	 * Builds selectedPaths before the base preCreate; head-image mode ignores any path_list.
	 */
	@Override
	protected void preCreate()
	{
		Intent intent = getIntent();
		selectedPaths = new ArrayList<>();
		
		// 是否是选择头像
		isHeadImage = intent.getBooleanExtra("is_seletor_head_img", false);
		
		if (!isHeadImage && intent != null)
		{
			ArrayList<String> list = intent.getStringArrayListExtra("path_list");
			if(list != null){
				selectedPaths.addAll(list);
			}
		}
		super.preCreate();
	}


	@Override
	protected void init()
	{

	}

	/**
	 * Records the screen height in pixels for the popup, starts the scan and shows the initial
	 * button state.
	 */
	@Override
	protected void loadData()
	{
		// 获取屏幕高度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;
		loadImages();
		updateCompleteButton();
	}


	@Override
	protected void initEvent()
	{
		bottomView.setOnClickListener(new AlbumPopupClickListener(this));
		setRightBtnListener(new SelectPhotoConfirmListener(this));
		gridView.setOnItemClickListener(new SelectPhotoItemClickListener(this));
	}

	/**
	 * 选择相册目录的回调函数
	 * 
	 * @param album
	 */
	@Override
	public void onAlbumSelected(ImageAlbum album)
	{
		// An unreadable directory gives an empty list. Names are reversed and the first one after
		// that becomes the album cover, for example [a.jpg, b.jpg] gives dir/b.jpg; each selection
		// builds a new adapter.
		currentDir = new File(album.getDir());
		String[] filterNames = currentDir.list(new ImageFileFilter());
		imageNames = Arrays.asList(filterNames != null ? filterNames : new String[0]);
		if (imageNames != null)
		{
			// 目录下的图片倒序排列
			Collections.reverse(imageNames);
			if (imageNames.size() > 0)
			{
				album.setFirstImagePath(album.getDir() + "/" + imageNames.get(0));
			}
		}
		gridAdapter = new PhotoSelectAdapter(this, imageNames, selectedPaths, LayoutIds.item_image_grid,
				currentDir.getAbsolutePath());
		gridView.setAdapter(gridAdapter);
		// The count shown comes from the album's own count, not from the listed files.
		totalCountView.setText(album.getCount() + getString(StringResources.piece));
		dirNameView.setText(album.getName());
		dirPopup.dismiss();

	}

	/**
	 * Normal mode shows, for example, 3/9; head-image mode finishes as soon as exactly one path is
	 * selected.
	 */
	public void updateCompleteButton()
	{
		int count = selectedPaths.size();
		if (!isHeadImage)
		{
			setRightBtnText(getString(StringResources.complete) + "(" + count + "/9" + ")");
		}
		else if (count == 1)
		{
			finishWithSelection();
		}
	}
	
	/**
	 * Returns the first selected path under INTENT_SELETER_IMAGE_PATH; it is called only when
	 * exactly one path is selected.
	 */
	private void finishWithSelection() {
		Intent intent = new Intent();
		intent.putExtra("INTENT_SELETER_IMAGE_PATH", selectedPaths.get(0));
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
}
