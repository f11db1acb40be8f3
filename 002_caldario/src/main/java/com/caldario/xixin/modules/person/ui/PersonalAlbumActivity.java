/*
 * Lists a user's albums in a pull-to-refresh list, 15 per page, first from a disk cache and then
 * from the network. loadFromNetwork starts a request, and PersonalAlbumLoadCallback stores the
 * page in albums and calls refreshAdapter. That method builds, replaces or extends the adapter
 * depending on the refreshing flag. Pull-to-refresh and load-more go through onRefresh and
 * onLoadMore, and each is ignored while loading is true.
 */
package com.caldario.xixin.modules.person.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.caldario.libs.utils.AsyncLoadData;
import com.caldario.libs.utils.StorageUtils;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.person.adapter.AlbumAdapter;
import com.caldario.xixinbase.modules.person.bean.AlbumInfo;
import com.caldario.xixinbase.modules.person.bean.TinyPatSeriBean;
import com.caldario.xixinbase.modules.person.album.AlbumLoader;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.widget.listview.PullRefreshListView;
import com.caldario.xixinbase.widget.listview.RefreshListener;

import java.io.IOException;
import java.util.List;

public class PersonalAlbumActivity extends BaseActivity implements
        RefreshListener {
    PullRefreshListView listView;
    AlbumAdapter adapter;
    int userId;
    boolean refreshing;
    boolean loading;
    private boolean firstLoad = true;
    private AsyncLoadData loadTask;
    List<AlbumInfo> albums;
    private long lastModifyTime;
    private ImageView noDataImage;
    int page = 1;

    @Override
    protected void preCreate() {

    }

    @Override
    public int setView() {
        return R.layout.activity_person_blog;
    }

    @Override
    public void findViews() {
        listView = (PullRefreshListView) findViewById(R.id.person_blog_listView);
        noDataImage = (ImageView) findViewById(R.id.iv_no_data_bg);
    }

    @Override
    public void initEvent() {
        Intent intent = getIntent();
        userId = intent.getIntExtra("user_id", -1);
    }

    @Override
    public void init() {
        listView.setRefreshListener(this);
        listView.setLoadMoreEnabled(true);
        listView.setOnItemClickListener(new PersonalAlbumItemClickListener(this));
        setTitleText(R.string.album);       
    }

    @Override
    public void loadData() {
        loadFromCache();
        // With refreshing set, the first network page replaces what the cache showed instead of
        // being appended.
        refreshing = true;
        loadFromNetwork();
    }

    /**
     * Any exception, including a NullPointerException if loadObject returns null, is printed and
     * ignored, which leaves the list to the network load.
     */
    private void loadFromCache() {
        TinyPatSeriBean bean;
        try {
            bean = (TinyPatSeriBean) StorageUtils
                    .loadObject("PERSONAL_ALBUM_DATAS"
                            + userId);
            lastModifyTime = bean.getLastModifyTime();
            albums = bean.getList();
            firstLoad = bean.isFirstLoad();
            refreshAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void loadFromNetwork() {
        // Set before the request and cleared by the callback on success or failure.
        loading = true;
        loadTask = AlbumLoader.loadAlbums(firstLoad, userId,
                page, 15, this, null, new PersonalAlbumReloadListener(this),
                new PersonalAlbumLoadCallback(this));
    }

    final void refreshAdapter() {
        // On pages after the first, an empty result still passes so load-more can be switched off.
        // On page 1, a null or empty list shows the empty image instead. For example, a page of 9
        // albums turns load-more off, while a page of 15 leaves it on.
        if (albums != null && (albums.size() > 0 || page >= 2)) {
            // A page smaller than the page size means there is nothing more to load
            if (albums.size() < 15)
                listView.setLoadMoreEnabled(false);
            // Only a first build or a refresh saves the cache, so it holds just page 1.
            if (adapter == null) {
                adapter = new AlbumAdapter(this, albums);
                listView.setAdapter(adapter);
                saveToCache();
            } else {
                if (refreshing) {
                    adapter.replaceAlbums(albums);
                    listView.stopRefresh();
                    listView.resetHeader();
                    saveToCache();
                } else {
                    adapter.appendAlbums(albums);
                    listView.stopLoadMore();
                }
            }
        } else {
			noDataImage.setVisibility(View.VISIBLE);
		}
    }

    /**
     * Stores the current page with the save time and firstLoad false, so later visits pass false
     * to the loader.
     */
    private void saveToCache() {
        TinyPatSeriBean bean;
        try {
            bean = new TinyPatSeriBean();
            bean.setLastModifyTime(System.currentTimeMillis());
            bean.setList(albums);
            bean.setFirstLoad(false);
            StorageUtils.saveObject("PERSONAL_ALBUM_DATAS"
                    + userId, bean);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts from page 1 and turns load-more back on, since a short page may have turned it off.
     */
    @Override
    public void onRefresh() {
        if (!loading) {
            refreshing = true;
            firstLoad = false;
            page = 1;
            listView.setLoadMoreEnabled(true);
            loadFromNetwork();
        }
    }

    @Override
    public void onLoadMore() {
        if (!loading) {
            page++;
            firstLoad = false;
            loadFromNetwork();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (loadTask != null)
            loadTask.cancel(true);
    }
}
