package com.caldario.xixinbase.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.xixinbase.R;
import com.caldario.xixinbase.bean.ImageAlbum;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.util.TaskExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Picks pictures from the device's albums (folders holding pictures), at most nine, handed back
 * as path_list. Opened to choose a head image (is_seletor_head_img) it takes one picture and
 * hands it back as INTENT_SELETER_IMAGE_PATH.
 */
public class SelectPhotoActivity extends BaseActivity {
	static final int MAX_SELECTION = 9;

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
	private final List<String> photos = new ArrayList<String>();
	private PhotoAdapter photoAdapter;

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
		photoAdapter = new PhotoAdapter();
		photoGrid.setAdapter(photoAdapter);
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
		photos.clear();
		String[] names = new File(album.getDir()).list(new ImageFileNameFilter(this));
		if (names != null)
			for (String name : names)
				photos.add(album.getDir() + "/" + name);
		albumName.setText(new File(album.getDir()).getName());
		photoAdapter.notifyDataSetChanged();
	}

	private void onPhotoClick(String path, CheckBox check) {
		if (headMode) {
			Intent result = new Intent();
			result.putExtra("INTENT_SELETER_IMAGE_PATH", path);
			setResult(RESULT_OK, result);
			finish();
		} else if (selectedPaths.remove(path)) {
			check.setChecked(false);
		} else if (selectedPaths.size() < MAX_SELECTION) {
			selectedPaths.add(path);
			check.setChecked(true);
		} else {
			showToastAlert(getString(R.string.base_select_max, MAX_SELECTION));
		}
	}

	private final class PhotoAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return photos.size();
		}

		@Override
		public Object getItem(int position) {
			return photos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FrameLayout cell = (FrameLayout) convertView;
			if (cell == null) {
				cell = new FrameLayout(SelectPhotoActivity.this);
				int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 240;
				cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
				ImageView image = new ImageView(SelectPhotoActivity.this);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT));
				CheckBox check = new CheckBox(SelectPhotoActivity.this);
				check.setClickable(false);
				cell.addView(check);
			}
			final String path = photos.get(position);
			ImageView image = (ImageView) cell.getChildAt(0);
			final CheckBox check = (CheckBox) cell.getChildAt(1);
			check.setVisibility(headMode ? View.GONE : View.VISIBLE);
			check.setChecked(selectedPaths.contains(path));
			ImageLoader.getInstance().displayImage("file://" + path, image, AppConfig.displayOptions);
			cell.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onPhotoClick(path, check);
				}
			});
			return cell;
		}
	}
}
