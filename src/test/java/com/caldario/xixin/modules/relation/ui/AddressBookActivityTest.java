package com.caldario.xixin.modules.relation.ui;

import static com.caldario.xixinbase.modules.relation.async.RelationSyncTest.login;
import static com.caldario.xixinbase.modules.relation.async.RelationSyncTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.person.launcher.AlbumLauncher;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.async.RelationSyncTest;
import com.caldario.xixinbase.modules.relation.bean.DiscussionParam;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.db.RelationDB;
import com.caldario.xixinbase.widget.listview.SlideView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.StandIns;

/**
 * Job 1: the contacts tab lists my friends; a friend opens his profile, or is picked. Jobs 3 to 9
 * through their screens, from the tab and the add-friend screen its title button opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressBookActivityTest {

    @BeforeClass
    public static void servers() {
        RelationSyncTest.servers();
    }

    @Test
    public void listsFriendsAndOpensOrPicksOne() {
        int me = user("13100000001", "甲");
        int friend = user("13100000002", "乙");
        RelationSyncTest.server.<Integer, Set<Integer>>table("rel_friends").put(me, new HashSet<Integer>(List.of(friend)));
        login("13100000001");
        RelationDao.getInstance().refreshFriendList();
        StandIns.await(() -> RelationDB.getInstance().isExist(5, 3L, friend));

        AddressBookActivity tab = Robolectric.buildActivity(AddressBookActivity.class).setup().get();
        StandIns.await(() -> tab.users.size() == 1);
        tab.onItemClick(0);
        Intent profile = shadowOf(tab).getNextStartedActivity();
        assertEquals(DetailInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(friend, profile.getIntExtra("user_id", -1));
        // the search entry opens the contact search, which finds him in the app's contact cache
        StandIns.await(() -> RelationDao.getInstance().getUsers().size() == 1);
        ((com.caldario.xixinbase.widget.SearchBox) tab.findViewById(R.id.address_book_search)).getEditView().performClick();
        com.caldario.xixin.ui.SearchResultActivity search = open(tab, com.caldario.xixin.ui.SearchResultActivity.class);
        search.searchEditText.setText("乙");
        ((ViewGroup) search.searchEditText.getParent()).getChildAt(2).performClick(); // the panel's search button
        StandIns.await(() -> withText(search.resultList, "乙") != null);
        assertTrue(search.resultList.isShown());

        Intent pick = new Intent().putExtra("INTENT_FLAG_JUMP_TYPE", 1003);
        AddressBookActivity picker = Robolectric.buildActivity(AddressBookActivity.class, pick).setup().get();
        StandIns.await(() -> picker.users.size() == 1);
        picker.onItemClick(0);
        assertEquals(friend, ((com.caldario.xixinbase.bean.UserInfo) shadowOf(picker).getResultIntent()
                .getSerializableExtra("INTENT_FLAG_OBJ")).getUserId());
    }

    /** A finger on a row: down at x, moved to toX, up. */
    static void touch(View row, float x, float toX) {
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, 5, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, 5, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Swipes a row open and taps its visible button. */
    static void pressButton(SlideView row) {
        touch(row, row.getWidth() - 10, 10);
        touch(row, row.getWidth() - 1, row.getWidth() - 1);
    }

    /** The swipe row of a list's item, scrolled to the top. */
    static SlideView row(ListView list, int item) {
        list.setSelection(list.getHeaderViewsCount() + item);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View child = list.getChildAt(list.getHeaderViewsCount() + item - list.getFirstVisiblePosition());
        return child instanceof SlideView ? (SlideView) child : child.findViewById(R.id.addressBookItem_slideView);
    }

    @Test
    public void aTappedRowOpensItsOwnPersonAndItsSwipeButtonActsOnIt() {
        int me = user("13100000101", "我");
        int a = user("13100000102", "阿");
        int b = user("13100000103", "博");
        RelationSyncTest.server.<Integer, Set<Integer>>table("rel_friends").put(me, new HashSet<Integer>(List.of(a, b)));
        login("13100000101");
        RelationDao.getInstance().refreshFriendList();
        StandIns.await(() -> RelationDB.getInstance().isExist(5, 3L, b));
        AddressBookActivity tab = tab();
        StandIns.await(() -> tab.users.size() == 2);
        int second = tab.users.get(1).getUserId();
        SlideView slide = row(tab.listView, 1);
        touch(slide, 10, 10);
        assertEquals(second, shadowOf(tab).getNextStartedActivity().getIntExtra("user_id", -1));
        pressButton(slide);
        Intent chat = shadowOf(tab).getNextStartedActivity();
        assertEquals(second, ((com.caldario.xixinbase.bean.BaseUserInfo) chat.getSerializableExtra("_object")).getUserId());
    }

    /** Builds the screen that the last one started. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String name(DetailInfoActivity profile) {
        return ((TextView) profile.findViewById(R.id.detail_info_name_tx)).getText().toString();
    }

    static AddressBookActivity tab() {
        return Robolectric.buildActivity(AddressBookActivity.class).setup().get();
    }

    @Test
    public void addFriendFindsAUserByIdAndPagesUsersByName() {
        int first = user("13100000011", "钱学友0");
        for (int i = 1; i <= 20; i++)
            user("131000001" + (10 + i), "钱学友" + i);
        user("13100000012", "陈");
        login("13100000012");
        AddressBookActivity tab = tab();
        tab.findViewById(tab.getRightId()).performClick();
        AddFriendActivity add = open(tab, AddFriendActivity.class);
        EditText search = (EditText) add.findViewById(R.id._et_search);

        shadowOf(add).setCurrentFocus(search);
        search.setText(String.valueOf(first));
        add.findViewById(R.id.search_iv).performClick();
        StandIns.await(() -> shadowOf(add).peekNextStartedActivity() != null);
        assertEquals("钱学友0", name(open(add, DetailInfoActivity.class)));

        search.setText("钱学友");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        StandIns.await(() -> shadowOf(add).peekNextStartedActivity() != null);
        AddFriendSearchActivity results = open(add, AddFriendSearchActivity.class);
        assertEquals(20, results.userList.size());
        new SearchLoadMoreListener(results).onLoadMore();
        StandIns.await(() -> results.userList.size() == 21);
        results.listView.performItemClick(null, results.listView.getHeaderViewsCount(), 0);
        assertEquals("钱学友0", name(open(results, DetailInfoActivity.class)));
    }

    static void ok() {
        ShadowDialog.getLatestDialog().findViewById(R.id.cw_dialog_button_ok).performClick();
    }

    /** Waits for the screen to start another and builds it. */
    static <T extends Activity> T awaitOpen(Activity from, Class<T> type) {
        StandIns.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return open(from, type);
    }

    @Test
    public void phoneIsBoundThenContactsOnTheAppAreFoundAndOthersInvitedBySms() {
        int zhou = user("13100000021", "周");
        user("13100000022", "吴");
        login("13100000022");
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
                MatrixCursor contacts = new MatrixCursor(p);
                contacts.addRow(new Object[] {"小周", "+8613100000021"});
                contacts.addRow(new Object[] {"小郑", "13500000000"});
                return contacts;
            }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        AddressBookActivity tab = tab();
        tab.findViewById(tab.getRightId()).performClick();
        AddFriendActivity add = open(tab, AddFriendActivity.class);
        add.findViewById(R.id.add_friend_add_contacts_rl).performClick();
        ok();
        BindingPhoneNumberActivity bind = awaitOpen(add, BindingPhoneNumberActivity.class);
        ((EditText) bind.findViewById(R.id.phone_number)).setText("13811112222");
        bind.findViewById(R.id.bt_confirm_banding).performClick();
        ContactFriendsActivity contacts = awaitOpen(bind, ContactFriendsActivity.class);
        assertEquals("13811112222", RelationSyncTest.server.users().get(RelationSyncTest.server
                .<String, Integer>table("accounts").get("13100000022")).get("bindMobile"));

        StandIns.await(() -> contacts.contactAdapter != null);
        int onApp = contacts.contactListView.getHeaderViewsCount() + (contacts.phoneContacts.get(0).getBindStatus() == 3 ? 0 : 1);
        contacts.contactListView.performItemClick(null, onApp, 0);
        assertEquals(zhou, open(contacts, DetailInfoActivity.class).getIntent().getIntExtra("user_id", -1));
        contacts.contactListView.performItemClick(null, 2 * contacts.contactListView.getHeaderViewsCount() + 1 - onApp, 0);
        InviteAddressFriendActivity invite = open(contacts, InviteAddressFriendActivity.class);
        invite.findViewById(R.id.invite_send_btn).performClick();
        assertEquals("smsto:13500000000", shadowOf(invite).getNextStartedActivity().getDataString());

        AlbumLauncher.startBindingPhoneNumberWithObj(tab, R.string.set_security, 3, "13811112222");
        BindingPhoneNumberActivity unbind = open(tab, BindingPhoneNumberActivity.class);
        unbind.findViewById(R.id.bt_confirm_banding).performClick();
        StandIns.await(unbind::isFinishing);
        assertEquals(null, RelationSyncTest.server.users().get(RelationSyncTest.server
                .<String, Integer>table("accounts").get("13100000022")).get("bindMobile"));
    }

    /** The view under root that shows the text, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
            return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** From a profile that the tab opens: a friend request (role null), or a family request with that relation. */
    static void request(AddressBookActivity tab, int userId, String role) {
        RelationNavigator.startDetailInfo(tab, R.string.address_book, userId);
        DetailInfoActivity profile = open(tab, DetailInfoActivity.class);
        StandIns.await(() -> profile.pageNo == 7 && profile.userInfo != null);
        profile.addFriendButton.performClick();
        MessageVerifyActivity verify = open(profile, MessageVerifyActivity.class);
        if (role != null) {
            View tabView = verify.findViewById(R.id.msgVerify_checkFamily_rl);
            tabView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
            StandIns.await(() -> verify.roleList.getAdapter() != null && verify.roleList.getCount() > 0);
            verify.roleList.performItemClick(null, java.util.Arrays.asList(verify.roleNames).indexOf(role), 0);
        }
        verify.findViewById(verify.getRightId()).performClick();
        StandIns.await(verify::isFinishing);
    }

    /** The new-friends screen of the tab accepts the request there, then deletes it. */
    static void accept(String account) {
        login(account);
        RelationDao.getInstance().refreshAll(true);
        AddressBookActivity tab = tab();
        tab.openEntry(R.id.address_book_new_friend);
        NewFriendActivity news = open(tab, NewFriendActivity.class);
        StandIns.await(() -> {
            news.refreshData();
            return news.groups.size() == 1;
        });
        news.adapter.getView(0, null, news.listView).findViewById(R.id.newfriend_status).performClick();
        StandIns.await(() -> news.groups.get(0).getFirstNotification().getIsHandeln() != 0);
        String id = news.groups.get(0).getFirstNotification().getMsgId();
        SlideView request = row(news.listView, 0);
        assertTrue(withText(request, news.getString(R.string.del_request)) != null);
        pressButton(request);
        StandIns.await(() -> news.groups.isEmpty() && !RelationSyncTest.server.table("rel_notices").containsKey(id));
    }

    /** The profile's menu item and its confirm dialog. */
    static void delete(DetailInfoActivity profile, int item) {
        String label = profile.getString(item);
        StandIns.await(() -> withText(profile.progressDialog.getWindow().getDecorView(), label) != null);
        profile.findViewById(profile.getRightId()).performClick();
        withText(profile.progressDialog.getWindow().getDecorView(), label).performClick();
        ok();
    }

    @Test
    public void friendAndFamilyRequestsAreAcceptedAndClearedThenTheFriendDeletedAndTheFamilyUnbound() {
        user("13100000031", "甲");
        int yi = user("13100000032", "乙");
        int bing = user("13100000033", "丙");
        login("13100000031");
        AddressBookActivity tab = tab();
        request(tab, yi, null);
        request(tab, bing, "妈妈");
        accept("13100000032");
        accept("13100000033");

        login("13100000031");
        RelationDao.getInstance().refreshAll(true);
        StandIns.await(() -> RelationDB.getInstance().isExist(5, 3L, yi) && RelationDB.getInstance().isExist(9, 2L, bing));
        AddressBookActivity mine = tab();
        StandIns.await(() -> mine.users.size() == 1);
        mine.onItemClick(0);
        delete(open(mine, DetailInfoActivity.class), R.string.del_friend);
        StandIns.await(() -> !RelationDB.getInstance().isExist(5, 3L, yi) && mine.users.isEmpty());
        mine.openEntry(R.id.address_book_family);
        FamilyMemberActivity family = open(mine, FamilyMemberActivity.class);
        StandIns.await(() -> family.mList.size() == 1);
        family.onItemClick(0);
        delete(open(family, DetailInfoActivity.class), R.string.del_family);
        StandIns.await(() -> !RelationDB.getInstance().isExist(9, 2L, bing) && family.mList.isEmpty());
        assertTrue(RelationSyncTest.server.<Integer, Set<Integer>>table("rel_friends").get(yi).isEmpty());
    }

    /** A son bound on another phone while my family list is empty shows on a pull-down. */
    @Test
    public void aFamilyMemberBoundWhileTheListIsEmptyShowsOnRefresh() {
        int father = user("13100000034", "爸爸");
        int son = user("13100000039", "儿子");
        login("13100000034");
        RelationDao.getInstance().refreshFamilyList();
        StandIns.await(() -> RelationDB.getInstance().isExistGroup(9, 2L));
        AddressBookActivity tab = tab();
        tab.openEntry(R.id.address_book_family);
        FamilyMemberActivity family = open(tab, FamilyMemberActivity.class);
        StandIns.await(() -> family.mListView.getVisibility() == View.GONE);
        RelationSyncTest.server.<Integer, Map<Integer, Integer>>table("rel_family").put(father, new java.util.HashMap<Integer, Integer>(Map.of(son, 104)));
        family.onRefresh();
        StandIns.await(() -> family.mList.size() == 1);
        assertEquals(View.VISIBLE, family.mListView.getVisibility());
        assertEquals(View.GONE, family.mNodataBg.getVisibility());
    }

    /** A pull on the empty family list's layout stops spinning once the refresh has come back. */
    @Test
    public void aPullOnTheEmptyFamilyLayoutEndsWhenTheRefreshComesBack() {
        int father = user("13100000121", "父亲");
        int son = user("13100000122", "儿子");
        login("13100000121");
        RelationDao.getInstance().refreshFamilyList();
        StandIns.await(() -> RelationDB.getInstance().isExistGroup(9, 2L));
        FamilyMemberActivity family = Robolectric.buildActivity(FamilyMemberActivity.class).setup().get();
        StandIns.await(() -> family.mListView.getVisibility() == View.GONE);
        RelationSyncTest.server.<Integer, Map<Integer, Integer>>table("rel_family").put(father, new java.util.HashMap<Integer, Integer>(Map.of(son, 104)));
        float y = family.mNodataBg.getHeight() - 1; // below its add button
        family.mNodataBg.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        family.mNodataBg.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 5, y + 2000, 0));
        family.mNodataBg.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 5, y + 2000, 0));
        assertTrue(family.mNodataBg.isRefreshing());
        StandIns.await(() -> family.mList.size() == 1);
        assertTrue(!family.mNodataBg.isRefreshing());
    }

    /**
     * A parent binds her daughter (加为家人 → 女儿); once the daughter accepts, her family read from the server on
     * another phone holds the parent as her mother (2), and the GPS children picker (选择孩子) lists the daughter.
     */
    @Test
    public void aBoundDaughterHoldsHerMotherAndIsListedAmongTheChildren() {
        int mother = user("13100000035", "母亲");
        int daughter = user("13100000036", "小女");
        login("13100000035");
        request(tab(), daughter, "女儿");
        accept("13100000036");

        login("13100000036");
        RelationDB.getInstance().deleteGroupDetail(9, 2L); // as on another phone
        RelationDao.getInstance().refreshFamilyList();
        StandIns.await(() -> RelationDB.getInstance().isExist(9, 2L, mother));
        assertEquals(2, RelationDB.getInstance().queryFamilyRelation(mother, 2));

        login("13100000035");
        RelationDao.getInstance().refreshAll(true);
        StandIns.await(() -> RelationDB.getInstance().isExist(9, 2L, daughter));
        StandIns.allowActivityGroups();
        Activity children = Robolectric.buildActivity(com.caldario.xixin.modules.chat.ui.ChooseFriendActivityGroup.class, new Intent().putExtra("INTENT_FLAG_OBJ",
                new DiscussionParam(new java.util.ArrayList<com.caldario.xixinbase.bean.UserInfo>(), 222))).setup().get();
        StandIns.await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return withText(children.getWindow().getDecorView(), "小女") != null;
        });
    }

    /** A picked result goes back to the screen that asked for it. */
    static void back(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** My classes, as the add-friend screen opens them. */
    static ClassListActivity classList() {
        AddressBookActivity tab = tab();
        tab.findViewById(tab.getRightId()).performClick();
        AddFriendActivity add = open(tab, AddFriendActivity.class);
        add.findViewById(R.id.add_friend_add_class_rl).performClick();
        return open(add, ClassListActivity.class);
    }

    /** The school search lists every school that has a name on a row of its own; a nameless one is left out. */
    @Test
    public void theSchoolSearchListsEachNamedSchoolOnItsOwnRow() {
        user("13100000350", "教务主任");
        login("13100000350");
        Map<Integer, Map<String, Object>> stored = RelationSyncTest.server.table("rel_schools");
        for (String name : new String[] {"育才一小", " ", "育才二小"}) {
            int id = (int) RelationSyncTest.server.nextId();
            stored.put(id, new java.util.HashMap<String, Object>(Map.of("schoolId", id, "schoolName", name)));
        }
        CreateSchoolActivity search = Robolectric.buildActivity(CreateSchoolActivity.class).setup().get();
        StandIns.await(() -> search.schools.stream().anyMatch(school -> "育才二小".equals(school.getSchoolName())));
        // the stand-in layout leaves the list no height: lay it out high enough for every row
        search.schoolList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        search.schoolList.layout(0, 0, 480, 4000);
        assertTrue(withText(search.schoolList, "育才二小") != null);
    }

    /** A class edit that the server refuses, the class being dissolved meanwhile, says that it failed. */
    @Test
    public void aClassEditTheServerRefusesSaysItFailed() {
        user("13100000360", "班长");
        login("13100000360");
        GroupInfo created = (GroupInfo) RelationSyncTest.call(cb -> RelationDao.getInstance().requestClassCreate("九班", 1, 3, 0, cb));
        AddressBookActivity tab = tab();
        RelationNavigator.startEditClassName(tab, created, R.string.go_back);
        EditClassNameActivity edit = open(tab, EditClassNameActivity.class);
        RelationSyncTest.call(cb -> RelationDao.getInstance().requestDestroyClass(created.getClassId(), cb));
        ((EditText) edit.findViewById(R.id.edit_name_et)).setText("十班");
        edit.findViewById(edit.getRightId()).performClick();
        StandIns.await(edit::isFinishing);
        android.widget.Toast said = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertTrue(said != null && withText(said.getView(), "修改失败") != null);
    }

    static Map<Integer, Integer> members(long groupId) {
        return RelationSyncTest.server.<Long, Map<Integer, Integer>>table("rel_members").get(groupId);
    }

    @Test
    public void teacherCreatesASchoolAndAClassAStudentJoinsByCodeThenItIsEditedTrimmedAndDissolved() {
        int teacher = user("13100000041", "老师");
        int student = user("13100000042", "学生");
        int parent = user("13100000043", "家长");
        login("13100000041");
        ClassListActivity classes = classList();
        StandIns.await(() -> classes.mAddClassView.getVisibility() == View.VISIBLE);
        classes.findViewById(R.id.ll_teacher).performClick();
        CreateClassActivity create = open(classes, CreateClassActivity.class);
        assertEquals("选择学校", ((TextView) create.findViewById(R.id.tv_choose_school)).getHint().toString());
        create.findViewById(R.id.ll_choose_shcool).performClick();
        CreateSchoolActivity school = open(create, CreateSchoolActivity.class);
        school.findViewById(R.id.tv_create_school).performClick();
        ((EditText) school.findViewById(R.id.et_shcool_name)).setText("实验小学");
        ((EditText) school.findViewById(R.id.et_principal_name)).setText("王校长");
        ((EditText) school.findViewById(R.id.et_your_phone)).setText("01062345678");
        school.findViewById(R.id.school_area_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wheel_chooser_confirm).performClick();
        school.findViewById(R.id.school_type_layout).performClick();
        school.menuDialog.findViewById(R.id.xiaoxue_btn).performClick();
        school.menuDialog.findViewById(R.id.confirm_button).performClick();
        school.findViewById(R.id.confirm_btn).performClick();
        StandIns.await(school::isFinishing);
        back(create, school);
        create.findViewById(R.id.ll_choose_class).performClick();
        ChooseGradeActivity grade = open(create, ChooseGradeActivity.class);
        ((ListView) grade.findViewById(R.id.lv_grade_data)).performItemClick(null, 0, 0);
        back(create, grade);
        create.findViewById(R.id.ll_choose_shcool).performClick();
        CreateSchoolActivity schools = open(create, CreateSchoolActivity.class);
        ((EditText) schools.findViewById(R.id.choose_school_school_name)).setText("实验");
        schools.findViewById(R.id.choose_school_school_search_btn).performClick();
        StandIns.await(() -> schools.schools.size() == 1);
        schools.schoolList.performItemClick(null, schools.schoolList.getHeaderViewsCount(), 0);
        back(create, schools);
        ((EditText) create.findViewById(R.id.tv_class_name)).setText("一班");
        create.findViewById(create.getRightId()).performClick();
        StandIns.await(() -> create.groupInfo != null);
        long classId = create.groupInfo.getClassId();
        String code = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sutdent_number)).getText().toString();
        ok();

        login("13100000042");
        ClassListActivity joining = classList();
        StandIns.await(() -> joining.mAddClassView.getVisibility() == View.VISIBLE);
        joining.findViewById(R.id.ll_student).performClick();
        IntoClassActivity into = open(joining, IntoClassActivity.class);
        ((TextView) into.findViewById(R.id.tv_input_inviteId)).setText(code);
        into.findViewById(into.getRightId()).performClick();
        StandIns.await(into::isFinishing);
        assertEquals(Integer.valueOf(1), members(classId).get(student));

        login("13100000041");
        ClassListActivity taught = classList();
        StandIns.await(() -> taught.mClassInfos.size() == 1);
        taught.mClassLV.performItemClick(null, 1, 0);
        MoreDetailClassActivity details = open(taught, MoreDetailClassActivity.class);
        StandIns.await(() -> details.owner == teacher);
        details.findViewById(R.id.auth_code_layout).performClick();
        InvitationActivity invite = open(details, InvitationActivity.class);
        StandIns.await(() -> code.equals(((TextView) invite.findViewById(R.id.invate_student_code_value)).getText().toString()));
        invite.findViewById(R.id.student_invate_rqcode).performClick();
        assertEquals(code, open(invite, JoinClassQRCodeActivity.class).getIntent().getStringExtra("QRCODE_STR"));
        ((EditText) invite.findViewById(R.id.invate_input_id_et)).setText(String.valueOf(parent));
        invite.findViewById(R.id.invate_send_btn).performClick();
        StandIns.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.invate_role_parent) != null);
        assertEquals("邀请家长（ID：" + parent + "）加入班级",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.invate_msg)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.invate_role_parent).performClick();
        ok();
        StandIns.await(() -> Integer.valueOf(4).equals(members(classId).get(parent)));

        details.findViewById(details.getRightId()).performClick();
        withText(details.bottonChooseMenu.getWindow().getDecorView(), details.getString(R.string.edit_class_data)).performClick();
        EditClassNameActivity edit = open(details, EditClassNameActivity.class);
        ((EditText) edit.findViewById(R.id.edit_name_et)).setText("二班");
        edit.findViewById(edit.getRightId()).performClick();
        StandIns.await(() -> "二班".equals(((TextView) details.findViewById(R.id.mored_detail_class_name)).getText().toString()));

        details.findViewById(R.id.mored_detail_class_member_layout).performClick();
        ClassMemberActivity people = open(details, ClassMemberActivity.class);
        StandIns.await(() -> people.mList.size() == 2);
        people.onRefresh();
        StandIns.await(() -> people.mList.size() == 3);
        int at = 0;
        while (people.mList.get(at).getUserId() != student)
            at++;
        final int row = at;
        SlideView slide = (SlideView) people.mAdapter.getView(row, null, null).findViewById(R.id.group_list_del_notifications_btn);
        StandIns.await(() -> people.mAdapter.isSlideEnable(slide, row, 0));
        assertTrue(withText(slide, "移出班级") != null);
        people.mAdapter.performFirstViewOnClick(row, slide, false);
        StandIns.await(() -> !members(classId).containsKey(student));

        details.findViewById(details.getRightId()).performClick();
        withText(details.bottonChooseMenu.getWindow().getDecorView(), "解散班级").performClick();
        ok();
        StandIns.await(details::isFinishing);
        assertTrue(members(classId) == null);
    }

    @Test
    public void aClassFromTheContactsTabListsItsMembersWithTheCreatorAsTeacherAndScrolls() {
        int teacher = user("13100000300", "班主任");
        login("13100000300");
        GroupInfo created = (GroupInfo) RelationSyncTest.call(cb -> RelationDao.getInstance().requestClassCreate("六班", 1, 3, 0, cb));
        // the creation's own member sync has stored the creator before the others join on the server
        StandIns.await(() -> RelationDB.getInstance().queryGroupAllUser(4, created.getClassId()).size() == 1);
        for (int i = 0; i < 12; i++)
            members(created.getClassId()).put(user("131000003" + (10 + i), "学生" + i), 1);
        AddressBookActivity tab = tab();
        tab.openEntry(R.id.address_book_class);
        ClassListActivity classes = open(tab, ClassListActivity.class);
        StandIns.await(() -> classes.mClassLV.getCount() == 3); // the refresh header, the class and the footer
        classes.mClassLV.performItemClick(null, 1, 0);
        MoreDetailClassActivity details = open(classes, MoreDetailClassActivity.class);
        details.findViewById(R.id.mored_detail_class_member_layout).performClick();
        ClassMemberActivity people = open(details, ClassMemberActivity.class);
        StandIns.await(() -> people.mList.size() == 1);
        people.onRefresh();
        StandIns.await(() -> people.mList.size() == 13);
        int at = 0;
        while (people.mList.get(at).getUserId() != teacher)
            at++;
        assertEquals("老师", ((TextView) people.mAdapter.getView(at, null, null).findViewById(R.id.family_member_relation_tv)).getText().toString());
        ListView list = people.findViewById(R.id.class_member_list);
        list.setSelection(list.getHeaderViewsCount() + 12); // the pinned section title follows the scroll
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(list.getFirstVisiblePosition() > 2);
    }

    /** A class whose type the server left out still opens its member list. */
    @Test
    public void aClassWithoutAClassTypeOpensItsMemberList() {
        user("13100000320", "辅导员");
        login("13100000320");
        GroupInfo created = (GroupInfo) RelationSyncTest.call(cb -> RelationDao.getInstance().requestClassCreate("八班", 1, 3, 0, cb));
        StandIns.await(() -> RelationDB.getInstance().queryGroupAllUser(4, created.getClassId()).size() == 1);
        created.setClassType(null);
        AddressBookActivity tab = tab();
        RelationNavigator.startClassMember(tab, R.string.go_back, created, 4);
        ClassMemberActivity people = open(tab, ClassMemberActivity.class);
        StandIns.await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return people.mList.size() == 1;
        });
    }

    /** A pull on the class list stops spinning when the refresh finds no class left (its last one was left elsewhere). */
    @Test
    public void aPullOnTheClassListEndsWhenNoClassIsLeft() {
        int teacher = user("13100000341", "班主任");
        login("13100000341");
        GroupInfo created = (GroupInfo) RelationSyncTest.call(cb -> RelationDao.getInstance().requestClassCreate("七班", 1, 3, 0, cb));
        AddressBookActivity tab = tab();
        tab.openEntry(R.id.address_book_class);
        ClassListActivity classes = open(tab, ClassListActivity.class);
        StandIns.await(() -> classes.mClassLV.getCount() == 3);
        members(created.getClassId()).remove(teacher);
        View spinner = ((ViewGroup) classes.mClassLV.getChildAt(0)).getChildAt(0);
        classes.mClassLV.startRefresh();
        assertEquals(View.VISIBLE, spinner.getVisibility());
        StandIns.await(() -> spinner.getVisibility() == View.GONE);
    }

    /** The class list opened with a group type other than classes still shows, under its class title. */
    @Test
    public void theClassListOpensForAnotherGroupType() {
        user("13100000340", "教务");
        login("13100000340");
        ClassListActivity classes = Robolectric.buildActivity(ClassListActivity.class,
                new Intent().putExtra("INTENT_FLAG_TYPE", 1)).setup().get();
        assertEquals("年级", classes.getString(classes.titleTextId));
    }

    /** A join request's row names the applicant and the group, without their ids. */
    @Test
    public void aGroupJoinRequestIsTitledWithTheApplicantAndTheGroup() throws Exception {
        user("13100000431", "剪纸社长");
        int joiner = user("13100000432", "Amy");
        login("13100000431");
        GroupInfo group = new GroupInfo();
        group.setClassName("剪纸社");
        group.setClassDesc("窗花");
        group.setGroupVerify(2);
        long groupId = ((GroupInfo) RelationSyncTest.call(cb -> RelationDao.getInstance().requestCreateGroup(group, cb))).getGroupId();
        AddressBookActivity tab = tab();
        RelationNavigator.startGroupVerify(tab, R.string.address_book, 0);
        GroupVerifyActivity requests = open(tab, GroupVerifyActivity.class);
        RelationSyncTest.as(joiner, "/v2/groups/join?groupId=" + groupId + "&verifymsg=hi");
        RelationDao.getInstance().refreshAll(true);
        StandIns.await(() -> requests.mNotityData.size() == 1);
        assertEquals("Amy 申请加入群 剪纸社", ((TextView) row(requests.mGroupVerifyLV, 0).findViewById(R.id.newfriend_name)).getText().toString());
    }

    @Test
    public void aGroupJoinRequestShowsItsDetailOnATapAndIsDeletedFromItsVisibleButton() throws Exception {
        user("13100000401", "书法社长");
        int joiner = user("13100000402", "申请人");
        login("13100000401");
        GroupInfo group = new GroupInfo();
        group.setClassName("书法社");
        group.setClassDesc("练字");
        group.setGroupVerify(2);
        long groupId = ((GroupInfo) RelationSyncTest.call(cb -> RelationDao.getInstance().requestCreateGroup(group, cb))).getGroupId();
        RelationSyncTest.as(joiner, "/v2/groups/join?groupId=" + groupId + "&verifymsg=hi");
        RelationDao.getInstance().refreshAll(true);
        AddressBookActivity tab = tab();
        tab.openEntry(R.id.address_book_group);
        GroupActivity groups = open(tab, GroupActivity.class);
        StandIns.await(() -> groups.mCount == 1);
        groups.mGroupVerify.performClick();
        GroupVerifyActivity requests = open(groups, GroupVerifyActivity.class);
        StandIns.await(() -> requests.mNotityData.size() == 1);
        SlideView request = row(requests.mGroupVerifyLV, 0);
        touch(request, 10, 10);
        assertEquals("申请人", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_notification_detail_name_tv)).getText().toString());
        assertTrue(withText(request, requests.getString(R.string.del_request)) != null);
        pressButton(request);
        StandIns.await(requests.mNotityData::isEmpty);
    }

    static AddFriendActivity addFriend() {
        AddressBookActivity tab = tab();
        tab.findViewById(tab.getRightId()).performClick();
        return open(tab, AddFriendActivity.class);
    }

    @Test
    public void verifiedGroupIsCreatedJoinedApprovedManagedEditedAndDissolved() {
        int owner = user("13100000051", "群主");
        int joiner = user("13100000052", "入群");
        login("13100000051");
        AddFriendActivity add = addFriend();
        add.findViewById(R.id.add_friend_create_group_rl).performClick();
        ChooseGroupTypeActivity type = open(add, ChooseGroupTypeActivity.class);
        ((GridView) type.findViewById(R.id.create_group_menus)).performItemClick(null, 0, 0);
        CreateGroupTableActivity form = open(type, CreateGroupTableActivity.class);
        ((EditText) form.findViewById(R.id.create_group_table_group_name)).setText("集邮社");
        ((EditText) form.findViewById(R.id.create_group_table_group_desc)).setText("每周一书");
        ((RadioButton) form.findViewById(R.id.create_group_table_need_vertify)).setChecked(true);
        form.findViewById(R.id.create_group_table_complete).performClick();
        StandIns.await(() -> form.completeDialog != null);
        long groupId = RelationSyncTest.server.<Long, Map<String, Object>>table("rel_groups").entrySet().stream()
                .filter(e -> "集邮社".equals(e.getValue().get("groupName"))).findFirst().get().getKey();

        login("13100000052");
        add = addFriend();
        add.findViewById(R.id.add_friend_search_group_rl).performClick();
        AddGroupActivity search = open(add, AddGroupActivity.class);
        StandIns.await(() -> search.groupList.stream().anyMatch(g -> g.getGroupId() == groupId));
        int row = 0;
        while (search.groupList.get(row).getGroupId() != groupId)
            row++;
        search.groupListView.performItemClick(null, search.groupListView.getHeaderViewsCount() + row, 0);
        MoreDetailGroupActivity join = open(search, MoreDetailGroupActivity.class);
        StandIns.await(() -> join.findViewById(R.id.more_add_group_btn).getVisibility() == View.VISIBLE);
        join.findViewById(R.id.more_add_group_btn).performClick();
        MessageVerifyActivity verify = awaitOpen(join, MessageVerifyActivity.class);
        verify.findViewById(verify.getRightId()).performClick();
        StandIns.await(verify::isFinishing);

        login("13100000051");
        RelationDao.getInstance().refreshAll(true);
        AddressBookActivity tab = tab();
        tab.openEntry(R.id.address_book_group);
        GroupActivity groups = open(tab, GroupActivity.class);
        StandIns.await(() -> groups.mCount == 1 && groups.groupInfos.size() == 1);
        groups.mGroupVerify.performClick();
        GroupVerifyActivity requests = open(groups, GroupVerifyActivity.class);
        StandIns.await(() -> requests.mNotityData.size() == 1);
        requests.mGVerifyAdapter.getView(0, null, null).findViewById(R.id.newfriend_status).performClick();
        StandIns.await(() -> members(groupId).containsKey(joiner));

        groups.groupLV.performItemClick(null, groups.groupLV.getHeaderViewsCount(), 0);
        MoreDetailGroupActivity details = open(groups, MoreDetailGroupActivity.class);
        String edit = details.getString(R.string.edit_group_data);
        StandIns.await(() -> withText(details.bottonChooseMenu.getWindow().getDecorView(), edit) != null);
        details.findViewById(R.id.mored_detail_class_member_layout).performClick();
        GroupMemberActivity people = open(details, GroupMemberActivity.class);
        StandIns.await(() -> people.mList.size() == 2);
        Object stored = people.mList.get(0);
        people.onRefresh();
        StandIns.await(() -> people.mList.size() == 2 && people.mList.get(0) != stored);
        int at = people.mList.get(0).getUserId() == joiner ? 0 : 1;
        View joinerRow = people.mAdapter.getView(at, null, null);
        assertTrue(withText(joinerRow, people.getString(R.string.group_admin)) == null);
        SlideView slide = (SlideView) joinerRow.findViewById(R.id.group_list_del_notifications_btn);
        StandIns.await(() -> people.mAdapter.isSlideEnable(slide, at, 0));
        people.mAdapter.performFirstViewOnClick(at, slide, false);
        StandIns.await(() -> Integer.valueOf(1).equals(members(groupId).get(joiner)));

        user("13100000053", "又来");
        login("13100000053");
        MoreDetailGroupActivity again = scan("http://qr.vendor.example/qr/card?type=2&id=" + groupId, MoreDetailGroupActivity.class);
        StandIns.await(() -> again.findViewById(R.id.more_add_group_btn).getVisibility() == View.VISIBLE);
        again.findViewById(R.id.more_add_group_btn).performClick();
        MessageVerifyActivity asking = awaitOpen(again, MessageVerifyActivity.class);
        asking.findViewById(asking.getRightId()).performClick();
        StandIns.await(asking::isFinishing);
        login("13100000052");
        RelationDao.getInstance().refreshAll(true);
        AddressBookActivity adminTab = tab();
        adminTab.openEntry(R.id.address_book_group);
        GroupActivity adminGroups = open(adminTab, GroupActivity.class);
        StandIns.await(() -> adminGroups.mCount == 1);
        adminGroups.mGroupVerify.performClick();
        GroupVerifyActivity adminRequests = open(adminGroups, GroupVerifyActivity.class);
        StandIns.await(() -> adminRequests.mNotityData.size() == 1);
        login("13100000051");
        people.mAdapter.performSecondViewOnClick(at, slide);
        StandIns.await(() -> !members(groupId).containsKey(joiner));

        details.findViewById(details.getRightId()).performClick();
        withText(details.bottonChooseMenu.getWindow().getDecorView(), edit).performClick();
        CreateGroupTableActivity change = open(details, CreateGroupTableActivity.class);
        ((EditText) change.findViewById(R.id.create_group_table_group_name)).setText("集邮会");
        change.findViewById(change.getRightId()).performClick();
        StandIns.await(() -> "集邮会".equals(RelationSyncTest.server.<Long, Map<String, Object>>table("rel_groups").get(groupId).get("groupName")));
        details.findViewById(R.id.mored_detail_class_member_layout).performClick();
        details.findViewById(details.getRightId()).performClick();
        withText(details.bottonChooseMenu.getWindow().getDecorView(), details.getString(R.string.dismiss_group)).performClick();
        ok();
        StandIns.await(details::isFinishing);
        assertTrue(members(groupId) == null);
    }

    /** The period picked in the create form (高中, the fourth) is the one the server gets. */
    @Test
    public void createdGroupHasThePickedPeriod() {
        user("13100000131", "社长");
        login("13100000131");
        AddFriendActivity add = addFriend();
        add.findViewById(R.id.add_friend_create_group_rl).performClick();
        ChooseGroupTypeActivity type = open(add, ChooseGroupTypeActivity.class);
        ((GridView) type.findViewById(R.id.create_group_menus)).performItemClick(null, 0, 0);
        CreateGroupTableActivity form = open(type, CreateGroupTableActivity.class);
        ((EditText) form.findViewById(R.id.create_group_table_group_name)).setText("高中社");
        ((EditText) form.findViewById(R.id.create_group_table_group_desc)).setText("学期");
        form.findViewById(R.id.create_group_table_group_period_container).performClick();
        ((ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.cw_dialog_container)).getChildAt(0))
                .performItemClick(null, 3, 0);
        form.findViewById(R.id.create_group_table_complete).performClick();
        StandIns.await(() -> form.completeDialog != null);
        assertEquals(Integer.valueOf(8), RelationSyncTest.server.<Long, Map<String, Object>>table("rel_groups").values().stream()
                .filter(g -> "高中社".equals(g.get("groupName"))).findFirst().get().get("period"));
    }

    /** The public account's profile, from the add-friend screen's account search. */
    static PublicAccountInfoActivity account(String name) {
        AddFriendActivity add = addFriend();
        add.findViewById(R.id.add_friend_search_public_num_rl).performClick();
        AddPublicAccountActivity search = open(add, AddPublicAccountActivity.class);
        StandIns.await(() -> search.accountList.stream().anyMatch(a -> name.equals(a.getPublicName())));
        int row = 0;
        while (!name.equals(search.accountList.get(row).getPublicName()))
            row++;
        search.listView.performItemClick(null, search.listView.getHeaderViewsCount() + row, 0);
        PublicAccountInfoActivity profile = open(search, PublicAccountInfoActivity.class);
        StandIns.await(() -> name.equals(((TextView) profile.findViewById(R.id.publicInfo_name_tv)).getText().toString()));
        return profile;
    }

    @Test
    public void publicAccountIsFollowedMutedListedAndUnfollowed() {
        Map<String, Object> news = new java.util.LinkedHashMap<String, Object>();
        news.put("publicId", 78L);
        news.put("publicName", "校园广播");
        news.put("type", 2);
        news.put("msgStus", 0);
        RelationSyncTest.server.<Long, Map<String, Object>>table("rel_publicnum").put(78L, news);
        int reader = user("13100000061", "听众");
        login("13100000061");
        PublicAccountInfoActivity profile = account("校园广播");
        assertEquals(profile.getString(R.string.public_info_addAttention),
                ((TextView) profile.findViewById(R.id.publicInfo_attention_btn)).getText().toString());
        profile.findViewById(R.id.publicInfo_attention_btn).performClick();
        StandIns.await(() -> !profile.notFollowed);
        assertTrue(RelationSyncTest.server.<Integer, Set<Long>>table("rel_follows").get(reader).contains(78L));
        ((android.widget.CompoundButton) profile.findViewById(R.id.publicInfo_receiveMsg_iv)).setChecked(false);
        StandIns.await(() -> Integer.valueOf(1).equals(news.get("msgStus")));

        AddressBookActivity tab = tab();
        tab.openEntry(R.id.address_book_public_account);
        PublicAccountActivity mine = open(tab, PublicAccountActivity.class);
        StandIns.await(() -> mine.subList.size() == 1 && mine.subList.get(0).getPublicId() == 78L);
        news.put("menuJson", "[{\"name\":\"课表\",\"type\":\"click\",\"key\":\"k1\"}]"); // its chat refreshes the menu
        profile.findViewById(R.id.publicInfo_LookMsg_rl).performClick();
        open(profile, com.caldario.xixin.modules.chat.ui.ChatActivity.class);
        StandIns.await(() -> String.valueOf(RelationDB.getInstance().queryPublicAccountInfoByPublicId(78L).getMenuJson()).contains("课表"));

        PublicAccountInfoActivity followed = account("校园广播");
        StandIns.await(() -> !followed.notFollowed);
        followed.findViewById(R.id.publicInfo_attention_btn).performClick();
        followed.cancelDialog.findViewById(R.id.cancel_attention_dialog_btn1).performClick();
        StandIns.await(followed::isFinishing);
        assertTrue(RelationSyncTest.server.<Integer, Set<Long>>table("rel_follows").get(reader).isEmpty());
    }

    @Test
    public void friendsAlbumsAndAnAlbumsPhotosOpenFromHisProfile() {
        int me = user("13100000071", "看客");
        int owner = user("13100000072", "摄影师");
        Map<String, Object> photo = new java.util.LinkedHashMap<String, Object>();
        photo.put("photoUrl", "http://p/9.jpg");
        Map<String, Object> album = new java.util.LinkedHashMap<String, Object>();
        album.put("albumId", 9);
        album.put("albumName", "秋游");
        album.put("photoCount", 1);
        album.put("photoList", List.of(photo));
        RelationSyncTest.server.<Integer, List<Map<String, Object>>>table("rel_albums").put(owner, List.of(album));
        RelationSyncTest.server.<Integer, Set<Integer>>table("rel_friends").put(me, new HashSet<Integer>(List.of(owner)));
        login("13100000071");
        RelationDao.getInstance().refreshFriendList();
        StandIns.await(() -> RelationDB.getInstance().isExist(5, 3L, owner));
        AddressBookActivity tab = tab();
        StandIns.await(() -> tab.users.size() == 1);
        tab.onItemClick(0);
        DetailInfoActivity profile = open(tab, DetailInfoActivity.class);
        profile.findViewById(R.id.detail_info_ablum_ll).performClick();
        com.caldario.xixin.modules.person.ui.PersonalAlbumActivity albums = open(profile,
                com.caldario.xixin.modules.person.ui.PersonalAlbumActivity.class);
        ListView list = (ListView) albums.findViewById(R.id.person_blog_listView);
        StandIns.await(() -> list.getAdapter() != null && list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        com.caldario.xixin.modules.person.ui.AlbumDetailsActivity photos = open(albums,
                com.caldario.xixin.modules.person.ui.AlbumDetailsActivity.class);
        GridView grid = (GridView) photos.findViewById(R.id.gv_album);
        StandIns.await(() -> grid.getAdapter() != null && grid.getCount() == 1);
        grid.performItemClick(null, 0, 0);
        assertEquals("http://p/9.jpg", ((List<?>) shadowOf(photos).getNextStartedActivity()
                .getSerializableExtra("IMAGE_URLS")).get(0));
    }

    /** What the app's scanner does with a scanned code: the screen it opens, built. */
    static <T extends Activity> T scan(String code, Class<T> type) {
        ((android.media.AudioManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(
                android.content.Context.AUDIO_SERVICE)).setRingerMode(
                android.media.AudioManager.RINGER_MODE_SILENT); // no beep
        com.caldario.xixin.ui.CaptureActivityImp capture = Robolectric.buildActivity(com.caldario.xixin.ui.CaptureActivityImp.class).setup().get();
        capture.handleDecode(new com.google.zxing.Result(code, null, null, com.google.zxing.BarcodeFormat.QR_CODE), null);
        return awaitOpen(capture, type);
    }

    /** The text of the QR code that an image view shows, once it shows one. */
    static String qrText(android.widget.ImageView view) {
        String[] text = new String[1];
        StandIns.await(() -> {
            if (!(view.getDrawable() instanceof android.graphics.drawable.BitmapDrawable))
                return false;
            android.graphics.Bitmap image = ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap();
            int[] pixels = new int[image.getWidth() * image.getHeight()];
            image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
            try {
                text[0] = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                        new com.google.zxing.RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
            } catch (Exception e) {
                return false;
            }
            return true;
        });
        return text[0];
    }

    @Test
    public void scannedGroupAndClassCodesJoinThemAndAMemberQuitsBothFromTheirDetails() {
        int owner = user("13100000081", "群主");
        int member = user("13100000082", "扫码");
        login("13100000081");
        GroupInfo group = new GroupInfo();
        group.setClassName("棋社");
        group.setClassDesc("周末对弈");
        group.setGroupVerify(1);
        long groupId = ((GroupInfo) RelationSyncTest.call(cb -> RelationDao.getInstance().requestCreateGroup(group, cb))).getGroupId();
        GroupInfo created = (GroupInfo) RelationSyncTest.call(cb -> RelationDao.getInstance().requestClassCreate("三班", 1, 3, 0, cb));
        long classId = created.getClassId();

        login("13100000082");
        MoreDetailGroupActivity join = scan("http://qr.vendor.example/qr/card?type=2&id=" + groupId, MoreDetailGroupActivity.class);
        StandIns.await(() -> join.findViewById(R.id.more_add_group_btn).getVisibility() == View.VISIBLE);
        join.findViewById(R.id.more_add_group_btn).performClick();
        StandIns.await(() -> members(groupId).containsKey(member));
        String quit = join.getString(R.string.exit_group);
        StandIns.await(() -> withText(join.bottonChooseMenu.getWindow().getDecorView(), quit) != null);
        join.findViewById(join.getRightId()).performClick();
        withText(join.bottonChooseMenu.getWindow().getDecorView(), quit).performClick();
        ok();
        StandIns.await(() -> join.isFinishing() && !RelationDB.getInstance().isExistGroup(1, groupId));
        assertTrue(!members(groupId).containsKey(member));

        String code = code(created, 1);
        JoinClassQRCodeActivity shown = Robolectric.buildActivity(JoinClassQRCodeActivity.class, new Intent()
                .putExtra("JOIN_CLASS_QRCODE", 1).putExtra("CLASS_NAME", "三班").putExtra("QRCODE_STR", code)).setup().get();
        scan(qrText((android.widget.ImageView) shown.findViewById(R.id.iv_join_class_qr_code)), ClassListActivity.class);
        assertEquals(Integer.valueOf(1), members(classId).get(member));
        ClassListActivity classes = classList();
        StandIns.await(() -> classes.mClassInfos.size() == 1);
        classes.mClassLV.performItemClick(null, 1, 0);
        MoreDetailClassActivity details = open(classes, MoreDetailClassActivity.class);
        String leave = details.getString(R.string.exit_class_group);
        StandIns.await(() -> withText(details.bottonChooseMenu.getWindow().getDecorView(), leave) != null);
        details.findViewById(details.getRightId()).performClick();
        withText(details.bottonChooseMenu.getWindow().getDecorView(), leave).performClick();
        ok();
        StandIns.await(details::isFinishing);
        assertTrue(!members(classId).containsKey(member) && members(classId).containsKey(owner));
        StandIns.await(classes.mClassInfos::isEmpty);
    }

    /** The invite code of a class for a role. */
    static String code(GroupInfo created, int role) {
        return created.getCode().stream().filter(c -> c.getUserRole() == role).findFirst().get().getApplyCode();
    }

    /** A class made in a school of two levels (小学 and 初中) is of its grade's level: 初一 is 初中 (4). */
    @Test
    public void aClassInATwoLevelSchoolIsOfItsGradesLevel() {
        user("13100000123", "年级组长");
        login("13100000123");
        int id = (int) RelationSyncTest.server.nextId();
        RelationSyncTest.server.table("rel_schools").put(id, new java.util.HashMap<String, Object>(
                Map.of("schoolId", id, "schoolName", "九年一贯制学校", "period", 6)));
        CreateClassActivity create = Robolectric.buildActivity(CreateClassActivity.class).setup().get();
        create.findViewById(R.id.ll_choose_shcool).performClick();
        CreateSchoolActivity schools = open(create, CreateSchoolActivity.class);
        ((EditText) schools.findViewById(R.id.choose_school_school_name)).setText("九年一贯");
        schools.findViewById(R.id.choose_school_school_search_btn).performClick();
        StandIns.await(() -> schools.schools.size() == 1);
        schools.schoolList.performItemClick(null, schools.schoolList.getHeaderViewsCount(), 0);
        back(create, schools);
        create.findViewById(R.id.ll_choose_class).performClick();
        ChooseGradeActivity grade = open(create, ChooseGradeActivity.class);
        ((ListView) grade.findViewById(R.id.lv_grade_data)).performItemClick(null, 6, 0); // 初一, after the six 小学 grades
        back(create, grade);
        ((EditText) create.findViewById(R.id.tv_class_name)).setText("初一一班");
        create.findViewById(create.getRightId()).performClick();
        StandIns.await(() -> create.groupInfo != null);
        assertEquals(Integer.valueOf(4), RelationSyncTest.server.<Long, Map<String, Object>>table("rel_groups")
                .get(create.groupInfo.getClassId()).get("period"));
    }

    @Test
    public void aTeacherWhoIsAlsoAParentIsShownAsATeacher() {
        user("13100000111", "班主任");
        user("13100000112", "师亦父");
        login("13100000111");
        int school = (int) RelationSyncTest.server.nextId();
        RelationSyncTest.server.table("rel_schools").put(school, new java.util.HashMap<String, Object>(Map.of("schoolId", school, "schoolName", "南校")));
        GroupInfo taught = (GroupInfo) RelationSyncTest.call(cb -> RelationDao.getInstance().requestClassCreate("四班", 1, 3, school, cb));
        GroupInfo childs = (GroupInfo) RelationSyncTest.call(cb -> RelationDao.getInstance().requestClassCreate("五班", 1, 3, school, cb));
        login("13100000112");
        RelationSyncTest.call(cb -> RelationDao.getInstance().requestJoinByCode(code(taught, 2), 2, cb));
        RelationSyncTest.call(cb -> RelationDao.getInstance().requestJoinByCode(code(childs, 4), 4, cb));

        com.caldario.xixin.modules.settings.ui.MeActivity me = Robolectric.buildActivity(com.caldario.xixin.modules.settings.ui.MeActivity.class).setup().get();
        me.findViewById(R.id.me_change_school_layout).performClick();
        com.caldario.xixin.modules.settings.ui.ChangeSchoolActivity change = Robolectric.buildActivity(com.caldario.xixin.modules.settings.ui.ChangeSchoolActivity.class,
                shadowOf(me).getNextStartedActivityForResult().intent).setup().get();
        ListView schools = change.findViewById(R.id.change_school_lv);
        StandIns.await(() -> schools.getAdapter() != null && schools.getAdapter().getCount() == 1);
        schools.performItemClick(null, 0, 0);
        TextView identity = Robolectric.buildActivity(com.caldario.xixin.modules.settings.ui.MeActivity.class).setup().get().findViewById(R.id.tv_id_name);
        StandIns.await(() -> "老师".equals(identity.getText().toString()));
    }

    @Test
    public void groupFoundByKeywordIsJoinedAndMyGroupsShowDiscussionsAndRecommendedGroups() {
        int owner = user("13100000091", "社长");
        int me = user("13100000092", "新人");
        long talk = RelationSyncTest.server.nextId();
        RelationSyncTest.server.<Long, Map<String, Object>>table("rel_groups").put(talk, new java.util.HashMap<String, Object>(
                Map.of("groupId", talk, "qunType", 2, "groupName", "周末约球", "owner", owner, "createDate", 0L)));
        RelationSyncTest.server.<Long, Map<Integer, Integer>>table("rel_members").put(talk,
                new java.util.concurrent.ConcurrentHashMap<Integer, Integer>(Map.of(owner, 3, me, 1)));
        login("13100000091");
        GroupInfo group = new GroupInfo();
        group.setClassName("围棋社" + talk);
        group.setClassDesc("手谈");
        group.setGroupVerify(1);
        long groupId = ((GroupInfo) RelationSyncTest.call(cb -> RelationDao.getInstance().requestCreateGroup(group, cb))).getGroupId();

        login("13100000092");
        RelationDao.getInstance().refreshAll(true);
        AddFriendActivity add = addFriend();
        add.findViewById(R.id.add_friend_search_group_rl).performClick();
        AddGroupActivity groups = open(add, AddGroupActivity.class);
        groups.searchBox.getSearchInput().performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the search box slides up
        com.caldario.xixin.ui.SearchResultActivity search = open(groups, com.caldario.xixin.ui.SearchResultActivity.class);
        search.searchEditText.setText("围棋社" + talk);
        ((ViewGroup) search.searchEditText.getParent()).getChildAt(2).performClick(); // the panel's search button
        StandIns.await(() -> search.results.size() == 1);
        search.resultList.performItemClick(null, search.resultList.getHeaderViewsCount(), 0);
        MoreDetailGroupActivity join = open(search, MoreDetailGroupActivity.class);
        StandIns.await(() -> join.findViewById(R.id.more_add_group_btn).getVisibility() == View.VISIBLE);
        join.findViewById(R.id.more_add_group_btn).performClick();
        StandIns.await(() -> members(groupId).containsKey(me));

        AddressBookActivity tab = tab();
        tab.openEntry(R.id.address_book_group);
        GroupActivity mine = open(tab, GroupActivity.class);
        StandIns.await(() -> mine.groupInfos.size() == 1 && mine.groupInfos.get(0).getGroupId() == groupId);
        mine.findViewById(R.id.discuz_btn).performClick();
        StandIns.await(() -> mine.discussInfos.size() == 1);
        mine.discussLV.performItemClick(null, mine.discussLV.getHeaderViewsCount(), 0);
        assertEquals(talk, ((com.caldario.xixinbase.listener.BaseItem) shadowOf(mine).getNextStartedActivity()
                .getSerializableExtra("_object")).getBaseId());
        mine.findViewById(R.id.recommend_btn).performClick();
        StandIns.await(() -> mine.recommendInfos.stream().anyMatch(g -> g.getGroupId() == groupId));
        mine.recommendLV.performItemClick(null, mine.recommendLV.getHeaderViewsCount(), 0);
        open(mine, MoreDetailGroupActivity.class);
    }
}
