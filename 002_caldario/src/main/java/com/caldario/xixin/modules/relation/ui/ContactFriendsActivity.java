/*
 * Lists the device's phone book entries and matches them against the user's relations.
 * loadPhoneContacts reads name and number from the contacts provider and strips a +86 prefix. It
 * then joins the numbers into one comma-separated string, which queryFriendsByMobile hands with
 * the contacts to ContactFriendsGroupCallback. When no row has a number, ContactFriendsEmptyTask
 * runs on the UI thread instead. A chosen contact opens either a detail page or an invitation,
 * depending on its bind status.
 */
package com.caldario.xixin.modules.relation.ui;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;

import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.adapter.FriendContactAdapter;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixin.ui.SearchActivity;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.widget.SearchBox;
import com.caldario.xixinbase.widget.listview.PushTopListView;

import java.util.ArrayList;
import java.util.List;

public class ContactFriendsActivity extends SearchActivity {
    PushTopListView contactListView;
    FriendContactAdapter contactAdapter;

    /**
     * Column order matters: loadPhoneContacts reads index 0 as the name and index 1 as the number.
     */
    private static final String[] PHONE_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
    };

    ArrayList<UserInfo> phoneContacts = new ArrayList<UserInfo>();

    private ArrayList<UserInfo> friendList = new ArrayList<UserInfo>();

    @Override
    public void recycleResource() {
    }

    @Override
    protected int setView() {
        return R.layout.activity_contact_friends;
    }

    @Override
    protected void findViews() {
        super.findViews();
        contactListView = (PushTopListView) findViewById(R.id.contact_friends_list_view);
        View view = getLayoutInflater().inflate(R.layout.group_head_seach,
                null);

        contactListView.addHeaderView(view);
        searchBox = (SearchBox) findViewById(R.id.searchBox2);
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        searchBox.getInputView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Logger.e("ljp", "moveUp();");
                searchBox.activate();
                moveUp();
            }
        });

        contactListView
                .setOnItemClickListener(new ContactFriendsItemClickListener(
                        this));
    }

    void openContactDetail(ArrayList<UserInfo> phoneList, int position) {
        // Bind status 2 or 3 opens the detail page by user id. Every other status opens the
        // invitation screen with the contact itself.
        UserInfo selectedUserInfo = phoneList.get(position);
        if (selectedUserInfo.getBindStatus() == 3
                || selectedUserInfo.getBindStatus() == 2) {

            RelationNavigator.startDetailInfo(
                    ContactFriendsActivity.this, R.string.contact_friend,
                    selectedUserInfo.getUserId()
            );
        } else {
            RelationNavigator.startInviteAddressFriend(
                    ContactFriendsActivity.this, R.string.contact_friend,
                    selectedUserInfo
            );

        }
    }

    private final int pageSize = 3;

    @Override
    protected void init() {
        super.init();
        setTitleText(R.string.contact_friend);
    }

    @Override
    protected void loadData() {
        executeOtherThread(new ContactFriendsReloadTask(this), 10);
    }

    /**
     * load phone contacts data
     */
    final void loadPhoneContacts() {
        showMiddleProgressBar(getString(R.string.contact_friend));
        // Cleared first so that a repeated load does not append the same contacts twice.
        phoneContacts.clear();
        String strPhoneContacts = "";
        Cursor phones = getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                PHONE_PROJECTION, null, null, null
        );
        if (phones != null) {
            while (phones.moveToNext()) {
                UserInfo userInfo = new UserInfo();
                String phoneNumber = phones.getString(1);
                // Rows without a number are skipped entirely, so phoneContacts holds only entries
                // that have a mobile.
                if (!TextUtils.isEmpty(phoneNumber)) {
                    String name = phones.getString(0);//联系人
                    phoneNumber = stripCountryCode(phoneNumber);
                    userInfo.setUserName(name);
                    userInfo.setMobile(phoneNumber);
                    strPhoneContacts = strPhoneContacts + phoneNumber + ",";
                    phoneContacts.add(userInfo);
                }
            }
            phones.close();
        }

        // Drops the trailing comma: numbers 111 and 222 build 111,222, which is sent as 111,222.
        if (strPhoneContacts != "") {
            strPhoneContacts = strPhoneContacts.substring(0,
                    strPhoneContacts.length() - 1
            );
            queryFriendsByMobile(strPhoneContacts, phoneContacts);
        } else {
            runOnUiThread(new ContactFriendsEmptyTask(this));
        }

    }

    private void queryFriendsByMobile(
            final String phones, final List<UserInfo> phoneContacts
    ) {
        // Starts empty; the callback receives it together with the joined numbers and the contact
        // list, and the request is made with flags 5 and 9.
        final ArrayList<UserInfo> groupInfo = new ArrayList<UserInfo>();
        RelationDao.getInstance().requestByFlags(
                true,
                new ContactFriendsGroupCallback(
                        this, groupInfo, phones, phoneContacts
                ),
                new int[]{5, 9}
        );
    }

    boolean containsUser(UserInfo src, List<UserInfo> des) {
        // Linear scan by user id that stops at the first match. It returns false for an empty
        // list.
        boolean result = false;
        int srcUserId = src.getUserId();
        for (int i = 0; i < des.size(); i++) {
            int desUserId = des.get(i).getUserId();
            if (srcUserId == desUserId) {
                result = true;
                break;
            }
        }
        return result;
    }

    /***
     * 去除号码的+86前缀
     */
    private String stripCountryCode(String orgPhoneNum){
        String s = orgPhoneNum;
        // Only the first +86 is handled, and everything before it is dropped as well. For example,
        // +86123 becomes 123, and a number without the prefix is returned unchanged.
        int prefixIndex = s.indexOf("+86");
        if (prefixIndex != -1) {
            s = s.substring(prefixIndex + 3);
        }
        return s;
    }

}
