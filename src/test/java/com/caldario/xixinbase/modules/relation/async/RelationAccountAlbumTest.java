package com.caldario.xixinbase.modules.relation.async;

import static com.caldario.xixinbase.modules.relation.async.RelationSyncTest.activity;
import static com.caldario.xixinbase.modules.relation.async.RelationSyncTest.call;
import static com.caldario.xixinbase.modules.relation.async.RelationSyncTest.login;
import static com.caldario.xixinbase.modules.relation.async.RelationSyncTest.user;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.person.ui.AlbumDetailsActivity;
import com.caldario.xixinbase.modules.person.album.AlbumLoader;
import com.caldario.xixinbase.modules.person.bean.Album;
import com.caldario.xixinbase.modules.person.bean.AlbumImage;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountMenu;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandIns;

/** Jobs 8 and 9: following a public account brings its chat menu; a user's albums and photos. */
@RunWith(RobolectricTestRunner.class)
public class RelationAccountAlbumTest {

    @BeforeClass
    public static void servers() {
        RelationSyncTest.servers();
    }

    @Before
    public void freshSession() {
        RelationDao.getInstance().cancelRequests();
    }

    @Test
    public void followedAccountIsStoredWithItsMenu() {
        Map<String, Object> account = new LinkedHashMap<String, Object>();
        account.put("publicId", 77L);
        account.put("publicName", "校园新闻");
        account.put("type", 1);
        account.put("menuJson", "[{\"name\":\"官网\",\"type\":\"view\",\"url\":\"http://news\"}]");
        RelationSyncTest.server.<Long, Map<String, Object>>table("rel_publicnum").put(77L, account);
        user("13200000001", "读者");
        login("13200000001");

        List<PublicAccountInfo> found = (List<PublicAccountInfo>) call(cb -> RelationDao.getInstance()
                .searchPublicAccounts(activity(), "新闻", 0, 1, 20, null, cb));
        RelationDao.getInstance().requestPublicAccountFollow(activity(), found.get(0), new ResultCallback() {
        });
        StandIns.await(() -> RelationDB.getInstance().queryPublicAccountInfoByPublicId(77) != null
                && RelationDB.getInstance().queryPublicAccountInfoByPublicId(77).getMenuJson() != null);

        List<PublicAccountMenu> menu = PublicAccountMenu.getAccountMenuByJsonStr(
                RelationDB.getInstance().queryPublicAccountInfoByPublicId(77).getMenuJson());
        assertEquals("http://news", menu.get(0).getUrl());
    }

    @Test
    public void albumsAndPhotosOfAUser() {
        int owner = user("13200000002", "摄影师");
        Map<String, Object> photo = new LinkedHashMap<String, Object>();
        photo.put("photoUrl", "http://p/1.jpg");
        Map<String, Object> album = new LinkedHashMap<String, Object>();
        album.put("albumId", 5);
        album.put("albumName", "春游");
        album.put("photoCount", 1);
        album.put("photoList", List.of(photo));
        RelationSyncTest.server.<Integer, List<Map<String, Object>>>table("rel_albums").put(owner, List.of(album));
        login("13200000002");

        Album albums = (Album) call(cb -> AlbumLoader.loadAlbums(true, owner, 1, 15, activity(), null, null,
                new ResultCallback() {
                    @Override
                    public void success(Object data, int key) {
                        cb.success(data);
                    }
                }));
        AlbumImage photos = (AlbumImage) call(cb -> AlbumLoader.loadAlbumPhotos("class", "mine", 0, owner, 5, 1,
                1000, null, activity(), true, null, new ResultCallback() {
                    @Override
                    public void success(Object data, int key) {
                        cb.success(data);
                    }
                }));

        assertEquals("春游", albums.getAlbumList().get(0).getAlbumName());
        assertEquals("http://p/1.jpg", photos.getPhotoList().get(0).getPhotoUrl());
    }

    @Test
    public void reopenedAlbumShowsThePhotoAddedSinceItsCache() {
        int owner = user("13200000003", "摄影师");
        List<Map<String, Object>> photoList = new ArrayList<Map<String, Object>>();
        photoList.add(Map.of("photoUrl", "http://p/1.jpg"));
        Map<String, Object> album = new LinkedHashMap<String, Object>();
        album.put("albumId", 6);
        album.put("albumName", "秋游");
        album.put("photoList", photoList);
        RelationSyncTest.server.<Integer, List<Map<String, Object>>>table("rel_albums").put(owner, List.of(album));
        login("13200000003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumDetailsActivity.class)
                .putExtra("dynamic_userId", owner).putExtra("dynamic_albumId", 6L).putExtra("dynamic_name", "秋游");
        GridView first = (GridView) Robolectric.buildActivity(AlbumDetailsActivity.class, intent).setup().get()
                .findViewById(R.id.gv_album);
        StandIns.await(() -> first.getCount() == 1);

        // the second open shows the cached photo first, then the album as the server has it now
        photoList.add(Map.of("photoUrl", "http://p/2.jpg"));
        GridView again = (GridView) Robolectric.buildActivity(AlbumDetailsActivity.class, intent).setup().get()
                .findViewById(R.id.gv_album);
        StandIns.await(() -> again.getCount() == 2);
    }
}
