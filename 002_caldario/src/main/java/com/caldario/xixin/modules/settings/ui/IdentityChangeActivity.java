/*
 * Lets the user choose which of their roles is active. loadData shows a progress bar and asks
 * RelationDao for all classes, passing an IdentityChangeCallback bound to this activity. setupList
 * fills roleIds from the role mask cached under "USER_ROLE" plus the user id, settles the current
 * identity and attaches the adapter, so init and initEvent must have run first. The identity is
 * saved under "IDENTITY_CHANGE" plus the user id, the key MeActivity reads for its role label, and
 * a true LOCK_BACK extra makes the back key do nothing.
 */
package com.caldario.xixin.modules.settings.ui;

import android.widget.ListView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.ui.XiXinBaseActivity;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.util.FileStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换身份
 */
public final class IdentityChangeActivity extends XiXinBaseActivity {
    private ListView listView;
    IdentityListAdapter adapter;
    List<Integer> roleIds;
    /**
     * Static, so every instance shares it and each init overwrites it; the index is the role id (0
     * none, 1 student, 2 teacher, 4 parent), and index 3 stays null.
     */
    static String[] roleNames;
    //强制修改身份
    private boolean lockBack = false;
    /**
     * -1 means not yet resolved; resolveIdentity replaces it with the stored or default value.
     */
    int identity = -1;

    @Override
    protected void preCreate() {
        super.preCreate();
        lockBack = getIntent().getBooleanExtra("LOCK_BACK", false);
    }

    @Override
    protected int setView() {
        return R.layout.activity_settings_identity_change;
    }

    @Override
    protected void findViews() {
        super.findViews();
        listView = (ListView) findViewById(R.id.listview);
    }

    @Override
    protected void initEvent() {
        adapter = new IdentityListAdapter(this);
        listView.setOnItemClickListener(new IdentityChangeItemClickListener(this));
    }

    @Override
    protected void init() {
        // loadRoles only appends, so each setupList call on the same instance adds more entries to
        // this list.
        roleIds = new ArrayList<Integer>(5);
        roleNames = new String[5];
        roleNames[0] = getString(R.string.none_role);
        roleNames[2] = getString(R.string.teacher);
        roleNames[1] = getString(R.string.students);
        roleNames[4] = getString(R.string.parent);
        setTitleText(R.string.me_change_identity);
    }

    @Override
    protected void loadData() {
        UserInfo userInfo = this.getUserInfo();
        userInfo.getUserId();
        userInfo.getUserRole();
        showMiddleProgressBar(getString(R.string.me_change_identity));
        RelationDao.getInstance().requestAllClasses(this.getUserInfo(), new IdentityChangeCallback(this));
    }

    final void setupList(int role) {
        loadRoles();
        resolveIdentity(role);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Saved on every stop; an exception from the user lookup or the storage call is
            // printed and swallowed.
            FileStorage.putInt("IDENTITY_CHANGE" + this.getUserInfo().getUserId(), identity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The stored role is a bit mask: 1 student, 2 teacher, 4 parent
    private void loadRoles() {
        // A missing key gives -1, which falls to the default branch just like 0 or any value above
        // 7 and leaves only role 0. Example: a stored 6 yields roleIds [2, 4], teacher then
        // parent.
        int role = FileStorage.getInt("USER_ROLE" + this.getUserInfo().getUserId(), -1);
        switch (role) {
            case 1:
                roleIds.add(1);
                break;
            case 2:
                roleIds.add(2);
                break;
            case 3:
                roleIds.add(1);
                roleIds.add(2);
                break;
            case 4:
                roleIds.add(4);
                break;
            case 5:
                roleIds.add(1);
                roleIds.add(4);
                break;
            case 6:
                roleIds.add(2);
                roleIds.add(4);
                break;
            case 7:
                roleIds.add(1);
                roleIds.add(2);
                roleIds.add(4);
                break;
            default:
                roleIds.add(0);
                break;
        }
    }

    public void resolveIdentity(int role) {
        UserInfo userInfo = getUserInfo();
        // A stored -1 (absent) or 0 counts as unset; the default for the given role mask is then
        // computed and written back, so later reads find it.
        identity = FileStorage.getInt("IDENTITY_CHANGE" + userInfo.getUserId(), -1);
        if (identity == -1 || identity == 0) {
            identity = UserInfo.getDefaultRole(role);
            FileStorage.putInt("IDENTITY_CHANGE" + userInfo.getUserId(), identity);
        }

    }

    @Override
    public void onBackPressed() {
        if (!lockBack)
            super.onBackPressed();
    }
}
