/*
 * Shows the photos of one album in a grid, filling it first from a disk cache and then from the
 * network. Entry data arrives either as a serialized album object or as separate extras.
 * AlbumDetailsLoadCallback stores each result in loadedPhotos and calls refreshAdapter, and the
 * scroll listener asks for the next page when the grid is scrolled to its end. The helper classes
 * read and change the package-visible paging fields.
 */
package com.caldario.xixin.modules.person.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.caldario.libs.utils.AsyncLoadData;
import com.caldario.libs.utils.StorageUtils;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.person.adapter.AlbumImageAdapter;
import com.caldario.xixinbase.modules.person.bean.AlbumImage;
import com.caldario.xixinbase.modules.person.bean.AlbumImagenfo;
import com.caldario.xixinbase.modules.person.bean.DynamicAlbum;
import com.caldario.xixinbase.modules.person.bean.TinyPatSeriBean;
import com.caldario.xixinbase.modules.person.album.AlbumLoader;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.widget.CwDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AlbumDetailsActivity extends BaseActivity {
    private GridView gridView;
    private AlbumImageAdapter adapter;
    private int userId;
    private long albumId;
    private long classId;
    private String sourceName;
    private DynamicAlbum dynamicAlbum;

    AlbumImage albumImage;
    List<AlbumImagenfo> photoList;
    List<AlbumImagenfo> loadedPhotos;
    private String classAlbumName;
    private ImageView noDataImage;
    /**
     * Matches the full-page test in AlbumDetailsScrollListener, which checks for a page of at
     * least 1000.
     */
    private final int pageSize = 1000;
    int page = 1;
    boolean loading;
    boolean firstLoad;
    private AsyncLoadData loadTask;
    private long lastModifyTime;
    /**
     * Stays -1 when the count is unknown, so only an explicit 0 skips loading.
     */
    private int photoCount = -1;

    {
        albumImage = new AlbumImage();
        photoList = new ArrayList<AlbumImagenfo>();
        loading = true;
        firstLoad = true;
    }

    @Override
    protected void preCreate() {

    }

    @Override
    public int setView() {
        return R.layout.activity_album_details;
    }

    @Override
    public void findViews() {
        classAlbumName = getResources().getString(R.string.class_album);
        noDataImage = (ImageView) findViewById(R.id.iv_no_data_bg);
        gridView = (GridView) findViewById(R.id.gv_album);
    }

    @Override
    public void initEvent() {
        Intent i = getIntent();
        // In the extras path classId stays 0 and sourceName stays null, so the cache keys then use
        // the user id.
        dynamicAlbum = (DynamicAlbum) i.getSerializableExtra("dynamic_dynamic");
        if (dynamicAlbum != null) {
            userId = dynamicAlbum.getUin();
            albumId = dynamicAlbum.getAlbumId();
            classId = dynamicAlbum.getClassId();
            sourceName = dynamicAlbum.getSourceName();
            this.setTitleText(sourceName);
        } else {
        	userId = i.getIntExtra("dynamic_userId", -1);
        	albumId = i.getLongExtra("dynamic_albumId", -1);
            photoCount = i.getIntExtra("dynamic_photoCount", -1);
            setTitleText(i.getStringExtra("dynamic_name"));
        }
    }

    @Override
    public void init() {
        gridView.setOnItemClickListener(new AlbumDetailsItemClickListener(this));
        gridView.setOnScrollListener(new AlbumDetailsScrollListener(this));
    }

    @Override
    public void loadData() {
        // A known count of 0 shows the empty image and makes no request.
        if (photoCount == 0) {
        	noDataImage.setVisibility(View.VISIBLE);
        	gridView.setVisibility(View.GONE);
        } else {
        	loadFromCache();
        	loadFromNetwork();
        }
    }

    /**
     * The key joins the album id and the owner id; for example, album 42 in class 7 gives
     * "ALBUM_DETAILS42_7". Any exception, including a NullPointerException if loadObject returns
     * null, is printed and ignored, which leaves the grid for the network load to fill.
     */
    private void loadFromCache() {
        TinyPatSeriBean bean;
        try {
            // Class albums are cached per class, personal albums per user
            if (classAlbumName.equals(sourceName)) {
                bean = (TinyPatSeriBean) StorageUtils
                        .loadObject("ALBUM_DETAILS"
                                + albumId + "_" + classId);
            } else {
                bean = (TinyPatSeriBean) StorageUtils
                        .loadObject("ALBUM_DETAILS"
                                + albumId + "_" + userId);
            }
            lastModifyTime = bean.getLastModifyTime();
            loadedPhotos = bean.getList();
            // The cached firstLoad flag is false once saved, and it is passed on to the next
            // network request.
            firstLoad = bean.isFirstLoad();
            refreshAdapter();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends page, pageSize and firstLoad to the loader, and the results come back through the
     * callback. A reload from the loader repeats this call with the fields as they are at that
     * time.
     */
    final void loadFromNetwork() {
        loadTask = AlbumLoader.loadAlbumPhotos(classAlbumName,
                sourceName, classId, userId, albumId, page, pageSize,
                null, this, firstLoad, new AlbumDetailsReloadListener(this),
                new AlbumDetailsLoadCallback(this));
    }

    final void refreshAdapter() {
    	// Only an entry through the album object shows the empty dialog on an empty result.
    	if (dynamicAlbum != null && loadedPhotos.size() == 0){
    		noDataImage.setVisibility(View.VISIBLE);
        	gridView.setVisibility(View.GONE);
        	showEmptyDialog();
    	}
        // On page 1, photoList becomes the loaded list itself, so later pages are appended into
        // that same list object.
        if (page == 1)
            photoList = loadedPhotos;
        else {
            photoList.addAll(loadedPhotos);
        }
        if (adapter == null) {
            adapter = new AlbumImageAdapter(this, photoList);
            gridView.setAdapter(adapter);
        } else {
            adapter.setPhotos(photoList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called only after a page-1 success, so the cache holds just the first page, with firstLoad
     * false and the save time.
     */
    final void saveToCache() {
        TinyPatSeriBean bean;
        try {
            bean = new TinyPatSeriBean();
            bean.setFirstLoad(false);
            bean.setLastModifyTime(System.currentTimeMillis());

            bean.setList(loadedPhotos);
            if (classAlbumName.equals(sourceName)) {
                StorageUtils
                        .saveObject(
                                "ALBUM_DETAILS"
                                        + albumId + "_" + classId, bean);
            } else {
                StorageUtils.saveObject(
                        "ALBUM_DETAILS" + albumId
                                + "_" + userId, bean);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (loadTask != null)
            loadTask.cancel(true);
    }
    
    /**
     * The confirm button closes the screen through AlbumDetailsExitListener. The dialog is
     * cancelable, so dismissing it leaves the screen open.
     */
    private void showEmptyDialog(){
		CwDialog cd = new CwDialog(this, false, false);
        cd.setTitle(R.string.tips);
        cd.setTitleTextColor(Color.BLACK);
        cd.setCancelable(true);
        cd.setMessageText(getString(R.string.album_null), 16, Color.BLACK);
        cd.setOkButtonWithBackground(getString(R.string.confirm), new AlbumDetailsExitListener(this), true,
                getResources().getDrawable(R.drawable.dialog_floor_selector));
        cd.show();
	}
}
