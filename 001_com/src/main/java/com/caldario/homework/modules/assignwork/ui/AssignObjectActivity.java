/*
 * Lets the user choose who receives an assignment. Two radio buttons switch publicType between 1,
 * which hides the group name row, and 0, which shows it and uses a wheel of groups. loadData
 * restores a previous user list, type, groups and group index from the intent. It then checks a
 * radio button, and skipReload stops that first check from discarding the restored users. Users
 * and groups are fetched through ContentDataManager with callbacks bound to this activity. Those
 * callbacks can reach setGroups and filterStudents, which are package-visible.
 */
package com.caldario.homework.modules.assignwork.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.assignwork.adapter.GradeAdapter;
import com.caldario.zuoyelib.bean.AdapteBean;
import com.caldario.zuoyelib.click.CheckableItem;
import com.caldario.zuoyelib.click.ThrottledClickListener;
import com.caldario.zuoyelib.data.ContentDataManager;
import com.caldario.zuoyelib.modules.assignwork.bean.UserInfo;
import com.caldario.zuoyelib.modules.assignwork.widget.BeanWheelAdapter;
import com.caldario.zuoyelib.modules.assignwork.widget.OnBeanPositionListener;
import com.caldario.zuoyelib.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AssignObjectActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, OnBeanPositionListener {

    private RadioGroup groupRadio;
    private TextView nameText;
    BeanWheelAdapter selectorWidget;
    private View line;
    private ListView listView;
    private AdapteBean selectedItem;
    List<AdapteBean> groups;
    private ThrottledClickListener clickListener;
    /**
     * Defaults to 1 and is overwritten from the intent in loadData. The values 1 and 0 match the
     * first and second radio buttons.
     */
    int publicType = 1;
    int groupIndex = 0;
    /**
     * Set only when a user list was restored from the intent. The next onCheckedChanged consumes
     * it and resets it.
     */
    private boolean skipReload = false;
    GradeAdapter userAdapter;
    List<CheckableItem> users;

    /**
     * Created in the constructor, so the listener exists before initEvent assigns it.
     */
    public AssignObjectActivity() {
        clickListener = new AssignObjectClickListener(this);
    }

    @Override
    protected int setView() {
        return R.layout.activity_assign_object;
    }

    @Override
    protected void findViews() {
        groupRadio = (RadioGroup) findViewById(R.id.assignGroup);
        nameText = (TextView) findViewById(R.id.assignName);
        line = findViewById(R.id.assignLine);
        listView = (ListView) findViewById(R.id.assignLV);
    }

    @Override
    protected void initEvent() {
        setRightBtnListener(clickListener);
        groupRadio.setOnCheckedChangeListener(this);
        nameText.setOnClickListener(clickListener);
        listView.setOnItemClickListener(new AssignObjectItemClickListener(this));
    }

    @Override
    protected void init() {
        setTitleText(R.string.assign_obj);
        setRightBtnText(R.string.confirm);
        users = new ArrayList<CheckableItem>();
        // The adapter receives publicType's value at this moment, because an int is passed by
        // value and later changes to the field are not handed to it.
        userAdapter = new GradeAdapter(this, users, publicType);
        listView.setAdapter(userAdapter);
        groups = new ArrayList<AdapteBean>();
        selectorWidget = new BeanWheelAdapter(this, groups, this);
        selectorWidget.setVisibleItems(7);
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        publicType = intent.getIntExtra("INTENT_VALUE_PUBLIC_TYPE", 1);
        @SuppressWarnings("unchecked")
        List<CheckableItem> temp = (List<CheckableItem>) intent.getSerializableExtra("INTENT_ASSIGN_OBJECT_LIST");
        if (temp != null) {
            userAdapter.replaceItems(temp);
            // Checking a radio button below fires onCheckedChanged, which sees this flag and keeps
            // the restored list.
            skipReload = true;
        }
        if (publicType == 1) {
            RadioButton rb1 = (RadioButton) findViewById(R.id.assignRadio1);
            rb1.setChecked(true);
        } else if (publicType == 0) {
            @SuppressWarnings("unchecked")
            List<AdapteBean> tempGroups = (List<AdapteBean>) intent.getSerializableExtra("INTENT_ASSIGN_SELECT_GROUP");
            // Falls back to index 0 when no index was passed.
            groupIndex = intent.getIntExtra("INTENT_ASSIGN_OBJECT_LIST_INDEX", 0);
            if (tempGroups != null) {
                // reload is false so the group wheel and label are restored without fetching users
                // and replacing the restored list.
                setGroups(tempGroups, groupIndex, false);
            }
            RadioButton rb2 = (RadioButton) findViewById(R.id.assignRadio2);
            rb2.setChecked(true);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.assignRadio1) {
            nameText.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            publicType = 1;
        } else if (checkedId == R.id.assignRadio2) {
            nameText.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            publicType = 0;
        }
        // Trace: after a restored list, the first check keeps it and clears the flag. Any later
        // switch between the buttons clears the list and fetches again.
        if (!skipReload) {
            userAdapter.clearItems();
            // Both radio choices fetch through loadAllUsers here. Group-specific users are only
            // fetched when a group is picked on the wheel.
            loadAllUsers();
        }
        skipReload = false;
    }

    @Override
    public void onBeanSelected(AdapteBean item, int position) {
        selectGroup(item, position, true);
    }

    /**
     * Records the group and its index and updates the label. With reload true it also clears the
     * list and fetches that group's users.
     */
    private void selectGroup(AdapteBean item, int position, boolean reload) {
        selectedItem = item;
        groupIndex = position;
        nameText.setText(selectedItem.getName());
        if (reload) {
            userAdapter.clearItems();
            loadGroupUsers(item);
        }
    }

    /**
     * Replaces the wheel's data in place. The group is selected only when the index is within
     * range, e.g. index 3 with two groups selects nothing and leaves the label unchanged.
     */
    final void setGroups(List<AdapteBean> groups, int index, boolean reload) {
        this.groups.clear();
        this.groups.addAll(groups);
        selectorWidget.setData(this, this.groups);
        if (this.groups.size() > index && index >= 0) {
            selectGroup(this.groups.get(index), index, reload);
        }
    }

    private void loadAllUsers() {
        showMiddleProgressBar();
        ContentDataManager.getInstance().loadGroups(this, new AssignObjectResourceCallback(this));
    }

    private void loadGroupUsers(AdapteBean group) {
        showMiddleProgressBar();
        ContentDataManager.getInstance().loadUsers(this, group.getId(), new AssignObjectGroupLoadCallback(this));
    }

    /**
     * Keeps only users whose role is 1, preserving their order. An empty input returns an empty
     * list.
     */
    final List<CheckableItem> filterStudents(List<UserInfo> users) {
        List<CheckableItem> students = new ArrayList<CheckableItem>();
        for (UserInfo user : users) {
            if (user.getUserRole() == 1) {
                students.add(user);
            }
        }
        return students;
    }

}
