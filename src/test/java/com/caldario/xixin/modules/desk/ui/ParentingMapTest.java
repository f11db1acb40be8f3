package com.caldario.xixin.modules.desk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.caldario.tp.mobile.R;
import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixin.modules.chat.ui.ChooseFriendActivityGroup;
import com.caldario.xixin.modules.chat.ui.StartDiscussionGroupActivity;
import com.caldario.xixin.modules.desk.DeskLogin;
import com.caldario.xixin.ui.MainActivity;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.chat.ChatLogin;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.db.RelationDB;
import com.caldario.xixinbase.modules.tcp.TcpManager;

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
import java.util.Set;

import standin.StandIns;
import standin.server.ApiServer;

/** Job 3: the parent's GPS map: binding and unbinding a child, its latest place and its footprints of a day. */
@RunWith(RobolectricTestRunner.class)
public class ParentingMapTest {
    private static ApiServer server;

    @BeforeClass
    public static void servers() {
        server = StandIns.start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void parentBindsAChildSeesItsPlaceAndFootprintsThenUnbindsIt() {
        UserInfo parent = DeskLogin.as(server, "地图爸爸", 4);
        int childId = (Integer) server.addUser("139" + server.nextId(), "pw123456", "地图宝贝", 1).get("userId");
        long now = System.currentTimeMillis() / 1000;
        List<Map<String, Object>> places = new ArrayList<Map<String, Object>>();
        places.add(new java.util.HashMap<String, Object>(Map.of("latitude", 30.5, "longitude", 120.5,
                "address", "学校门口", "startTime", "" + now, "endTime", "" + now)));
        places.add(new java.util.HashMap<String, Object>(Map.of("latitude", 30.6, "longitude", 120.6,
                "address", "外婆家", "startTime", "" + (now - 2 * 86400), "endTime", "" + (now - 2 * 86400))));
        server.table("loc_positions").put(childId, places);

        ParentingGpsMainActivity map = Robolectric.buildActivity(ParentingGpsMainActivity.class).setup().get();
        StandIns.await(() -> server.requests().stream().anyMatch(r -> r.path.endsWith("/get_bind_child")));
        idle();
        // the child is in the parent's family (relation 104): the plus item's picker lists it
        server.<Integer, Map<Integer, Integer>>table("rel_family").put(parent.getUserId(), new java.util.HashMap<Integer, Integer>(Map.of(childId, 104)));
        RelationDao.getInstance().refreshFamilyList();
        StandIns.await(() -> RelationDB.getInstance().isExist(9, 2L, childId));
        StandIns.allowActivityGroups();
        ListView list = map.childListView;
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent choose = shadowOf(map).getNextStartedActivityForResult().intent;
        ChooseFriendActivityGroup picker = Robolectric.buildActivity(ChooseFriendActivityGroup.class, choose).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        StartDiscussionGroupActivity page = (StartDiscussionGroupActivity) picker.getLocalActivityManager().getActivity("mFamilyIdString");
        StandIns.await(() -> page.getMemberAdapter().getCount() == 1);
        ListView children = page.findViewById(R.id.start_discussion_select_member_list);
        children.performItemClick(null, children.getHeaderViewsCount(), 0);
        picker.findViewById(R.id.choose_friend_sure_btn).performClick();
        shadowOf(map).receiveResult(choose, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        StandIns.await(() -> map.currentLocation != null);
        assertEquals(30.5, map.currentLocation.latitude, 1e-9);
        assertEquals("地图宝贝", map.childList.get(0).getName());

        map.findViewById(R.id.ll_footmark).performClick();
        Intent open = shadowOf(map).getNextStartedActivity();
        ParentingGpsFootMarkActivity marks = Robolectric.buildActivity(ParentingGpsFootMarkActivity.class, open).setup().get();
        StandIns.await(() -> marks.footMarks.size() == 1);
        assertEquals("学校门口", marks.footMarks.get(0).getAddress());
        // the day before yesterday, from the list of the last seven days
        marks.findViewById(R.id.iv_select_date).performClick();
        ListView days = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.caldario.xixinbase.ViewIds.popMenuLV);
        assertEquals(7, days.getAdapter().getCount());
        days.performItemClick(null, 2, 2);
        StandIns.await(() -> marks.footMarks.size() == 1 && "外婆家".equals(marks.footMarks.get(0).getAddress()));

        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        idle();
        map.timestamp = 0; // taps closer than a second apart are dropped
        list.performItemClick(list.getChildAt(0), 0, 0);
        StandIns.await(() -> map.childList.isEmpty());
        assertTrue(((Set<?>) server.table("loc_binds").get(parent.getUserId())).isEmpty());
    }

    @Test
    public void aFootprintRowShowsWhenTheChildArrivedAndLeft() {
        UserInfo parent = DeskLogin.as(server, "足迹妈妈", 4);
        int childId = (Integer) server.addUser("139" + server.nextId(), "pw123456", "足迹宝贝", 1).get("userId");
        server.table("loc_binds").put(parent.getUserId(), new java.util.HashSet<Integer>(Set.of(childId)));
        long arrived = System.currentTimeMillis() / 1000;
        server.table("loc_positions").put(childId, List.of(new java.util.HashMap<String, Object>(Map.of("latitude", 30.5,
                "longitude", 120.5, "address", "图书馆", "startTime", "" + arrived, "endTime", "" + (arrived + 90)))));
        com.caldario.xixinbase.modules.desk.bean.ChildInfo child = new com.caldario.xixinbase.modules.desk.bean.ChildInfo();
        child.setId("" + childId);
        ArrayList<com.caldario.xixinbase.modules.desk.bean.ChildInfo> children = new ArrayList<>(List.of(child));
        ParentingGpsFootMarkActivity marks = Robolectric.buildActivity(ParentingGpsFootMarkActivity.class,
                new Intent().putExtra("INTENT_FLAG_OBJ_LIST", children)).setup().get();
        StandIns.await(() -> marks.footMarks.size() == 1);
        ListView rows = marks.findViewById(R.id.lv_footmark);
        android.view.View row = rows.getAdapter().getView(0, null, rows);
        java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("HH:mm:ss");
        assertEquals(time.format(new java.util.Date(arrived * 1000)),
                ((android.widget.TextView) row.findViewById(R.id.tv_arrival_time)).getText().toString());
        assertEquals(time.format(new java.util.Date((arrived + 90) * 1000)),
                ((android.widget.TextView) row.findViewById(R.id.tv_leave_time)).getText().toString());
    }

    @Test
    public void parentSetsAChildsSafeZoneAroundThePhonesPlace() {
        UserInfo parent = DeskLogin.as(server, "安全区妈妈", 4);
        com.caldario.xixinbase.modules.desk.bean.ChildInfo child = new com.caldario.xixinbase.modules.desk.bean.ChildInfo();
        child.setId("" + server.addUser("139" + server.nextId(), "pw123456", "安全区宝贝", 1).get("userId"));
        com.baidu.location.BDLocation here = new com.baidu.location.BDLocation();
        here.setLatitude(30.25);
        here.setLongitude(120.25);
        com.baidu.location.LocationClient.setSource(here);
        ParentingGpsSafeSpaceActivity zone = Robolectric.buildActivity(ParentingGpsSafeSpaceActivity.class,
                new Intent().putExtra("childInfo", child)).setup().get();
        StandIns.await(() -> zone.centerLatLng != null);
        idle();
        zone.findViewById(R.id.iv_radiu2).performClick();
        zone.findViewById(R.id.button_right).performClick();

        String key = parent.getUserId() + ":" + child.getId();
        StandIns.await(() -> server.table("loc_zones").containsKey(key));
        Map<?, ?> saved = (Map<?, ?>) server.table("loc_zones").get(key);
        assertEquals(500, saved.get("distance"));
        assertEquals(30.25, (Double) saved.get("latitude"), 1e-9);
    }

    @Test
    public void aChildsAlertReachesTheParentAndOpensThe110Screen() throws Exception {
        UserInfo parent = DeskLogin.as(server, "报警爸爸", 4);
        StandIns.allowActivityGroups();
        Robolectric.buildActivity(MainActivity.class).setup();
        TcpManager.getInstance().connect();
        StandIns.await(() -> TcpManager.getInstance().getStatus() == 2);
        // the child's phone leaves the safe zone and tells this parent
        Map<String, Object> childUser = server.addUser("" + server.nextId(), "pw123456", "小明", 1);
        childUser.put("bindMobile", "13612345678"); // bound under 账号与安全
        int childId = (Integer) childUser.get("userId");
        try (java.io.InputStream in = new java.net.URL(server.baseUrl() + "/location/upload?userId=" + childId
                + "&latitude=30.0&longitude=120.0&address=&type=2&addressType=0&termType=5&sendUserIds="
                + parent.getUserId()).openStream()) {
            in.readAllBytes();
        }
        StandIns.await(() -> StorageUtils.getIntPref("NOTIFY_COUNT", 0) == 1);
        com.caldario.xixinbase.modules.desk.bean.ChildInfo child = new com.caldario.xixinbase.modules.desk.bean.ChildInfo();
        child.setId("" + childId);
        child.setName("小明");
        ArrayList<com.caldario.xixinbase.modules.desk.bean.ChildInfo> children = new ArrayList<>();
        children.add(child);
        ParentingGpsNotifyCenterActivity center = Robolectric.buildActivity(ParentingGpsNotifyCenterActivity.class,
                new Intent().putExtra("INTENT_FLAG_OBJ_LIST", children)).setup().get();
        StandIns.await(() -> center.notifications != null && center.notifications.size() == 1);
        center.listView.getOnItemClickListener().onItemClick(center.listView, null, 1, 1);

        ParentingGps110Activity alarm = Robolectric.buildActivity(ParentingGps110Activity.class,
                shadowOf(center).getNextStartedActivity()).setup().get();
        android.widget.TextView content = alarm.findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().startsWith("小明在") && content.getText().toString().endsWith("超出了安全范围"));
        alarm.findViewById(R.id.tv_call110).performClick();
        assertEquals("tel:110", shadowOf(alarm).getNextStartedActivity().getDataString());
        idle();
        alarm.findViewById(R.id.tv_call_child).performClick();
        assertEquals("tel:13612345678", shadowOf(alarm).getNextStartedActivity().getDataString());
        idle();
        alarm.findViewById(R.id.tv_find_child).performClick();
        Intent map = shadowOf(alarm).getNextStartedActivity();
        assertEquals(ParentingGpsMainActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("" + childId, ((com.caldario.xixinbase.modules.desk.bean.ChildInfo) map.getSerializableExtra("INTENT_FLAG_OBJ")).getId());
    }
}
