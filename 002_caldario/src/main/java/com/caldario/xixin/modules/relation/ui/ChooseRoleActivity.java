/*
 * Lists roles for the user to choose from. With INTENT_FLAG_TYPE 3, which is also the default, it
 * is the family-binding variant: the list comes from string-array resources chosen by the sex of
 * the UserInfo in the intent. Otherwise it offers student, teacher and parent for a GroupInfo from
 * the intent. findViews reads the intent and must run before init, which builds the name-to-value
 * map and the adapter. Taps are handled by ChooseRoleItemClickListener, and any child screen that
 * returns RESULT_OK closes this one.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.Intent;
import android.widget.ListView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.adapter.RoleAdapter;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class ChooseRoleActivity extends BaseActivity {
    private ListView roleList;
    private UserInfo userInfo;
    private GroupInfo groupInfo;
    private int sex;
    String[] roles;
    int flagType;
    int pendingRole;
    private String[] allFamilyNames = null;
    private String[] allFamilyValues = null;
    private String[] manRoles = null;
    private String[] womanRoles = null;
    /**
     * Maps each entry of all_family_array to the entry at the same index of
     * all_family_array_value.
     */
    Map<String, String> roleValueMap = new HashMap<String, String>();

    @Override
    protected int setView() {
        return R.layout.activity_choose_role;
    }

    @Override
    protected void findViews() {
        Intent intent = getIntent();
        roleList = (ListView) findViewById(R.id.role_list);
        flagType = intent.getIntExtra("INTENT_FLAG_TYPE", 3);
        if (flagType == 3) {
            userInfo = (UserInfo) intent.getSerializableExtra("INTENT_FLAG_USER_INFO");
            // In this branch the UserInfo extra is required, since its sex is read immediately.
            sex = userInfo.getSex();
            setTitleText(R.string.binding_family);
        } else {
            groupInfo = (GroupInfo) intent.getSerializableExtra("INTENT_FLAG_OBJ");
        }
        // The UserInfo extra is read again for every type, so non-family screens also get it when
        // it is present.
        userInfo = (UserInfo) intent.getSerializableExtra("INTENT_FLAG_USER_INFO");
    }

    @Override
    protected void init() {
        allFamilyNames = getResources().getStringArray(R.array.all_family_array);
        allFamilyValues = getResources().getStringArray(R.array.all_family_array_value);
        manRoles = getResources().getStringArray(R.array.family_array_man);
        womanRoles = getResources().getStringArray(R.array.family_array_woman);
        // The loop is bounded by the names array, so the values array needs at least as many
        // entries.
        for (int i = 0; i < allFamilyNames.length; i++) {
            roleValueMap.put(allFamilyNames[i], allFamilyValues[i]);
        }
        if (flagType == 3) {
            // Sex 0 selects the woman role list, 1 the man list and 2 all family names.
            if (sex == 0) {
                roles = womanRoles;
            } else if (sex == 1) {
                roles = manRoles;
            } else if (sex == 2) {
                roles = allFamilyNames;
            }
        } else {
            // Non-family screens use three fixed roles in the order student, teacher, parent.
            roles = new String[] {
                    getString(R.string.student), getString(R.string.teacher), getString(R.string.parent)
            };
        }
        RoleAdapter roleAdapter = new RoleAdapter(this, roles);
        roleList.setAdapter(roleAdapter);
    }

    @Override
    protected void initEvent() {
        roleList.setOnItemClickListener(new ChooseRoleItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is ignored, and any child returning RESULT_OK also closes this screen
        // without passing data back.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void loadData() {

    }
}
