package com.caldario.xixin.modules.desk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceStore;
import com.baidu.mapapi.search.core.PoiInfo;
import com.caldario.libs.utils.StorageUtils;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.desk.DeskLogin;
import com.caldario.xixin.service.ParentingService;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.desk.bean.ChildInfo;
import com.caldario.xixinbase.modules.desk.location.db.LocationDbHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.StandIns;
import standin.server.ApiServer;

/** Job 3: GPS parenting: the child's phone, alerts and sharing settings, the alert list. */
@RunWith(RobolectricTestRunner.class)
public class ParentingTest {
    private static ApiServer server;

    @BeforeClass
    public static void servers() {
        server = StandIns.start();
    }

    private static BDLocation at(double lat, double lng) {
        BDLocation l = new BDLocation();
        l.setLatitude(lat);
        l.setLongitude(lng);
        return l;
    }

    @Test
    public void childPhoneUploadsItsPlaceAndWarnsTheParentOnLeavingTheZone() {
        UserInfo parent = DeskLogin.as(server, "爸爸", 4);
        UserInfo child = DeskLogin.as(server, "孩子", 1);
        server.table("loc_zones").put(parent.getUserId() + ":" + child.getUserId(), Map.of("parentId", parent.getUserId(),
                "childId", child.getUserId(), "latitude", 30.0, "longitude", 120.0, "distance", 500));
        LocationClient.setSource(at(30.0, 120.0));
        Robolectric.buildService(ParentingService.class).create();
        StandIns.await(() -> server.table("loc_positions").containsKey(child.getUserId()));

        LocationClient.setSource(at(30.1, 120.0));
        // the first fix, inside, was told as an entry (1): the leaving one follows it
        StandIns.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            List<?> told = (List<?>) server.table("loc_alerts").get(parent.getUserId());
            return told != null && Integer.valueOf(2).equals(((Map<?, ?>) told.get(told.size() - 1)).get("actionType"));
        });
        List<?> alerts = (List<?>) server.table("loc_alerts").get(parent.getUserId());
        // staying outside raises no second alert
        int raised = alerts.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        StandIns.await(() -> true);
        assertEquals(raised, alerts.size());
    }

    /** A place whose upload failed (no network) is sent again at the next fix, its address as written. */
    @Test
    public void aPlaceThatFailedToUploadIsSentAgainWithItsAddress() throws Exception {
        UserInfo child = DeskLogin.as(server, "孩子三", 1);
        PoiInfo home = new PoiInfo();
        home.name = "家";
        home.address = "幸福路12号";
        home.location = new LatLng(41.5, 111.5);
        PlaceStore.add(home);
        LocationClient.setSource(at(41.0, 111.0));
        Robolectric.buildService(ParentingService.class).create();
        StandIns.await(() -> server.table("loc_positions").containsKey(child.getUserId()));

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        LocationClient.setSource(at(41.5, 111.5));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60)); // the tenth fix: moved, not uploaded
        CountDownLatch tried = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(tried::countDown); // after the failed request
        assertTrue(tried.await(10, TimeUnit.SECONDS));
        shadowOf(network).setActiveNetworkInfo(connected);

        List<?> places = (List<?>) server.table("loc_positions").get(child.getUserId());
        StandIns.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            return "幸福路12号".equals(((Map<?, ?>) places.get(0)).get("address"));
        });
    }

    @Test
    public void alertAndSharingSettingsAreSavedAndBroadcast() {
        UserInfo user = DeskLogin.as(server, "孩子二", 1);
        ParentingGpsSettingActivity screen = Robolectric.buildActivity(ParentingGpsSettingActivity.class).setup().get();
        screen.findViewById(R.id.iv_is_receive_notify).performClick();
        screen.findViewById(R.id.iv_is_share_location).performClick();

        StandIns.await(() -> StorageUtils.getBooleanPref("PARENTING_SHARE_LOCATION", false));
        assertEquals("0", server.table("loc_config").get(user.getUserId() + ":0"));
        assertEquals(1, server.table("loc_auth").get(user.getUserId()));
        assertFalse(StorageUtils.getBooleanPref("PARENTING_MESSAGE_ISNOTIFY", true));
        Intent shared = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertTrue(shared.getBooleanExtra("ACTION_SHARE_LOCATION", false));
    }

    @Test
    public void alertsAreListedAndCleared() {
        DeskLogin.as(server, "妈妈", 4);
        ContentValues row = new ContentValues();
        row.put("action_type", 3);
        row.put("latitude", 30.0);
        row.put("longitude", 120.0);
        row.put("phone", "13900000000");
        row.put("senderId", 77);
        row.put("createTime", 1700000000L);
        new LocationDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("location_data_table", null, row);
        ChildInfo child = new ChildInfo();
        child.setId("77");
        child.setName("小宝");
        ArrayList<ChildInfo> children = new ArrayList<ChildInfo>();
        children.add(child);
        Intent open = new Intent().putExtra("INTENT_FLAG_OBJ_LIST", children);
        ParentingGpsNotifyCenterActivity center = Robolectric.buildActivity(ParentingGpsNotifyCenterActivity.class, open).setup().get();
        StandIns.await(() -> center.notifications != null && center.notifications.size() == 1);

        center.clearNotifications();
        StandIns.await(() -> center.notifications.isEmpty());
    }
}
