package com.caldario.xixinbase.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldario.xixinbase.R;
import com.caldario.xixinbase.bean.ImageAlbum;
import com.caldario.xixinbase.modules.friendcircle.adapter.LocalImageAdapter;
import com.caldario.xixinbase.util.TaskExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Picks pictures from the device's albums (folders holding pictures) in LocalImageAdapter's grid,
 * at most nine, handed back as path_list. Opened to choose a head image (is_seletor_head_img) it
 * takes one picture and hands it back as INTENT_SELETER_IMAGE_PATH.
 */
public class SelectPhotoActivity extends BaseActivity {
	ArrayList<String> selectedPaths = new ArrayList<String>();
	PopupWindow albumPopup;
	View anchorView;
	Set<String> scannedDirs = new HashSet<String>();
	int totalCount;
	List<ImageAlbum> albums = new ArrayList<ImageAlbum>();
	int maxCount;
	File maxDirectory;
	Handler handler = new AlbumLoadHandler(this);
	private boolean headMode;
	private GridView photoGrid;
	private TextView albumName;
	private ListView albumList;

	@Override
	protected void preCreate() {
		Intent intent = getIntent();
		headMode = intent.getBooleanExtra("is_seletor_head_img", false);
		ArrayList<String> given = intent.getStringArrayListExtra("path_list");
		if (given != null)
			selectedPaths.addAll(given);
	}

	@Override
	protected int setView() {
		return R.layout.activity_select_photo;
	}

	@Override
	protected void findViews() {
		photoGrid = (GridView) findViewById(R.id.select_photo_grid);
		albumName = (TextView) findViewById(R.id.select_photo_album);
		anchorView = findViewById(R.id.select_photo_bar);
	}

	@Override
	protected void initEvent() {
		albumName.setOnClickListener(new AlbumPopupClickListener(this));
		findViewById(R.id.select_photo_confirm).setOnClickListener(new ConfirmSelectClickGuard(this));
	}

	@Override
	protected void init() {
		setTitleText(R.string.base_all_albums);
		findViewById(R.id.select_photo_confirm).setVisibility(headMode ? View.GONE : View.VISIBLE);
	}

	/** The albums are found in the background; AlbumLoadHandler shows them. */
	@Override
	protected void loadData() {
		showMiddleProgressBar(null);
		TaskExecutor.getInstance().execute(new ScanAlbumsRunnable(this), 10);
	}

	/** Builds the album list shown over the bottom bar. */
	void initViews() {
		List<String> names = new ArrayList<String>();
		for (ImageAlbum album : albums)
			names.add(new File(album.getDir()).getName() + " (" + album.getCount() + ")");
		albumList = new ListView(this);
		albumList.setBackgroundColor(Color.WHITE);
		albumList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		albumList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, names));
		albumList.setOnItemClickListener(new AlbumItemClickListener(this));
		albumPopup = new PopupWindow(albumList, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		albumPopup.setOnDismissListener(new AlbumPopupDismissListener(this));
	}

	/** Shows the album chosen in the album list. */
	void showAlbumList() {
		int position = albumList.getCheckedItemPosition();
		if (position >= 0 && position < albums.size())
			showAlbum(albums.get(position));
		albumPopup.dismiss();
	}

	void showAlbum(ImageAlbum album) {
		List<String> names = new ArrayList<String>();
		String[] found = new File(album.getDir()).list(new ImageFileNameFilter(this));
		if (found != null)
			names.addAll(Arrays.asList(found));
		albumName.setText(new File(album.getDir()).getName());
		photoGrid.setAdapter(new LocalImageAdapter(this, names, selectedPaths, R.layout.item_image_grid, album.getDir()));
	}

	/** Called by the grid after each tap on a picture: a head image is handed back at once. */
	public void onSelectionChanged() {
		if (headMode && !selectedPaths.isEmpty()) {
			Intent result = new Intent();
			result.putExtra("INTENT_SELETER_IMAGE_PATH", selectedPaths.get(selectedPaths.size() - 1));
			setResult(RESULT_OK, result);
			finish();
		}
	}
}
