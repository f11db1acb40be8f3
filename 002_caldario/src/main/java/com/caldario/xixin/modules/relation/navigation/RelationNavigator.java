/*
 * Builds launch intents for the relation screens (friends, groups, classes, schools, public
 * accounts, invitations) and starts them from a caller-supplied Activity. Every method follows the
 * same path: get a base intent from the inherited getBaseIntent with the caller's jumpExtra and
 * target class, attach extras under fixed string keys, then call startActivity or
 * startActivityForResult. The key strings and hard-coded request codes (10, 101, 1, 2) are shared
 * with the target activities and with the callers' onActivityResult handlers, so renaming a key or
 * code here silently breaks the other side. A few methods also record the target class name in the
 * ActivityInfoManager singleton before launching.
 */
package com.caldario.xixin.modules.relation.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.caldario.xixin.modules.relation.ui.AddClassActivity;
import com.caldario.xixin.modules.relation.ui.AddFriendActivity;
import com.caldario.xixin.modules.relation.ui.AddFriendSearchActivity;
import com.caldario.xixin.modules.relation.ui.AddGroupActivity;
import com.caldario.xixin.modules.relation.ui.AddPublicAccountActivity;
import com.caldario.xixin.modules.relation.ui.AddressBookActivity;
import com.caldario.xixin.modules.relation.ui.ChooseGradeActivity;
import com.caldario.xixin.modules.relation.ui.ChooseGroupTypeActivity;
import com.caldario.xixin.modules.relation.ui.ChooseRoleActivity;
import com.caldario.xixin.modules.relation.ui.ClassListActivity;
import com.caldario.xixin.modules.relation.ui.ClassMemberActivity;
import com.caldario.xixin.modules.relation.ui.ContactFriendsActivity;
import com.caldario.xixin.modules.relation.ui.CreateClassActivity;
import com.caldario.xixin.modules.relation.ui.CreateGroupTableActivity;
import com.caldario.xixin.modules.relation.ui.CreateSchoolActivity;
import com.caldario.xixin.modules.relation.ui.DetailInfoActivity;
import com.caldario.xixin.modules.relation.ui.EditClassNameActivity;
import com.caldario.xixin.modules.relation.ui.FamilyMemberActivity;
import com.caldario.xixin.modules.relation.ui.GroupActivity;
import com.caldario.xixin.modules.relation.ui.GroupMemberActivity;
import com.caldario.xixin.modules.relation.ui.GroupVerifyActivity;
import com.caldario.xixin.modules.relation.ui.IntoClassActivity;
import com.caldario.xixin.modules.relation.ui.InvitationActivity;
import com.caldario.xixin.modules.relation.ui.InviteAddressFriendActivity;
import com.caldario.xixin.modules.relation.ui.JoinClassQRCodeActivity;
import com.caldario.xixin.modules.relation.ui.MessageVerifyActivity;
import com.caldario.xixin.modules.relation.ui.MoreDetailClassActivity;
import com.caldario.xixin.modules.relation.ui.MoreDetailGroupActivity;
import com.caldario.xixin.modules.relation.ui.NewFriendActivity;
import com.caldario.xixin.modules.relation.ui.PublicAccountActivity;
import com.caldario.xixin.modules.relation.ui.PublicAccountInfoActivity;
import com.caldario.xixinbase.bean.School;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.chat.bean.base.MessageDataBase;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.bean.GroupMenu;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;
import com.caldario.xixinbase.util.ActivityInfoManager;
import com.caldario.xixinbase.util.ActivityJumper;

import java.io.Serializable;
import java.util.List;

public class RelationNavigator extends ActivityJumper {

    /**
     * Delegates with a null name, so the invitation screen receives "INTENT_FLAG_NAME" as null and
     * must cope with a missing organisation name.
     */
    public static void startInvitation(Activity activity, int jumpExtra, long orgId) {
        startInvitationWithName(activity, jumpExtra, orgId, null);
    }

    /**
     * Carries the organisation id as a long, so the receiver must read it with a long getter;
     * reading it as an int would return the default instead.
     */
    public static void startInvitationWithName(Activity activity, int jumpExtra, long orgId,
            String orgName) {
        Intent i = getBaseIntent(jumpExtra, activity, InvitationActivity.class);
        i.putExtra("INTENT_FLAG_ID", orgId);
        i.putExtra("INTENT_FLAG_NAME", orgName);
        activity.startActivity(i);
    }

    /**
     * Shares its target with startCreateGroupTableForInfo, but the menu travels under
     * "INTENT_STRING_GROUPMENU" while the group uses "INTENT_FLAG_OBJ". The receiving screen can
     * tell which case it was given by which key is present.
     */
    public static void startCreateGroupTableForMenu(Activity activity, int jumpExtra, GroupMenu menu,
            int requestCode) {
        Intent i = getBaseIntent(jumpExtra, activity, CreateGroupTableActivity.class);
        // Putting the menu in a Bundle with putSerializable requires GroupMenu to be Serializable,
        // or this call does not compile.
        Bundle b = new Bundle();
        b.putSerializable("INTENT_STRING_GROUPMENU", menu);
        i.putExtras(b);
        activity.startActivityForResult(i, requestCode);
    }

    public static void startCreateGroupTableForInfo(Activity activity, int jumpExtra, GroupInfo group,
            int requestCode) {
        Intent i = getBaseIntent(jumpExtra, activity, CreateGroupTableActivity.class);
        Bundle b = new Bundle();
        // GroupInfo must likewise be Serializable for putSerializable to accept it.
        b.putSerializable("INTENT_FLAG_OBJ", group);
        i.putExtras(b);
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * Returns through the caller's requestCode. No extras are added beyond what getBaseIntent
     * supplies.
     */
    public static void startChooseGroupType(Activity activity, int jumpExtra, int requestCode) {
        Intent i = getBaseIntent(jumpExtra, activity, ChooseGroupTypeActivity.class);
        activity.startActivityForResult(i, requestCode);
    }

    public static void startAddGroup(Activity activity, int jumpExtra) {
        Intent i = getBaseIntent(jumpExtra, activity, AddGroupActivity.class);
        activity.startActivity(i);
    }

    /**
     * The user travels in a Bundle under "INTENT_FLAG_USER_INFO", a key no other method here uses,
     * so the role screen reads it separately from the usual "INTENT_FLAG_OBJ".
     */
    public static void startChooseRole(Activity activity, int jumpExtra, UserInfo userInfo) {
        Intent i = getBaseIntent(jumpExtra, activity, ChooseRoleActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("INTENT_FLAG_USER_INFO", userInfo);
        i.putExtras(b);
        activity.startActivity(i);
    }

    /**
     * Always uses request code 10 whatever jumpType is, so a caller that also launches other
     * code-10 screens must inspect the returned data to tell them apart.
     */
    public static void startPublicAccount(Activity activity, int jumpExtra, int jumpType) {
        Intent i = getBaseIntent(jumpExtra, activity, PublicAccountActivity.class);
        i.putExtra("INTENT_FLAG_JUMP_TYPE", jumpType);
        activity.startActivityForResult(i, 10);
    }

    /**
     * Two ways into the same screen: this one passes the whole account object under
     * "INTENT_FLAG_OBJ"; startPublicAccountInfoForResult passes only an id and type and expects a
     * result.
     */
    public static void startPublicAccountInfo(Activity activity, int jumpExtra, PublicAccountInfo info) {
        Intent i = getBaseIntent(jumpExtra, activity, PublicAccountInfoActivity.class);
        i.putExtra("INTENT_FLAG_OBJ", info);
        activity.startActivity(i);
    }

    /**
     * orgId is a long under "INTENT_FLAG_ID" and accountType an int under "INTENT_FLAG_TYPE"; the
     * result comes back on the caller's requestCode.
     */
    public static void startPublicAccountInfoForResult(Activity activity, int jumpExtra, long orgId, int accountType,
            int requestCode) {
        Intent i = getBaseIntent(jumpExtra, activity, PublicAccountInfoActivity.class);
        i.putExtra("INTENT_FLAG_ID", orgId);
        i.putExtra("INTENT_FLAG_TYPE", accountType);
        activity.startActivityForResult(i, requestCode);
    }

    public static void startAddPublicAccount(Activity activity, int jumpExtra) {
        Intent i = getBaseIntent(jumpExtra, activity, AddPublicAccountActivity.class);
        activity.startActivity(i);
    }

    public static void startNewFriend(Activity activity, int jumpExtra) {
        Intent i = getBaseIntent(jumpExtra, activity, NewFriendActivity.class);
        activity.startActivity(i);
    }

    /**
     * Forwards a pending message payload (text content, a path type and a long path duration, plus
     * a MessageDataBase) to the group screen along with routing flags, and expects a result on
     * code 10.
     */
    public static void startGroup(Activity activity, int jumpExtra, int type, int jumpToGroupType,
            int jumpType, String content, int pathType, long pathDuration,
            MessageDataBase msgDB) {
        Intent i = getBaseIntent(jumpExtra, activity, GroupActivity.class);
        i.putExtra("INTENT_FLAG_TYPE", type);
        // This key is lowercase, unlike the "INTENT_FLAG_" keys beside it; the receiver must use
        // exactly this spelling.
        i.putExtra("jump_to_group_type", jumpToGroupType);
        i.putExtra("INTENT_FLAG_JUMP_TYPE", jumpType);
        i.putExtra("INTENT_FLAG_CONTENT", content);
        // Duration is put as a long and pathType as an int, so the receiver needs getLongExtra and
        // getIntExtra respectively to read them back.
        i.putExtra("INTENT_FLAG_PATH_DURATION", pathDuration);
        i.putExtra("INTENT_FLAG_PATH_TYPE", pathType);
        i.putExtra("INTENT_FLAG_OBJ", msgDB);
        activity.startActivityForResult(i, 10);
    }

    /**
     * classType is stored under "jump_to_group_type" and jumpFlag under "INTENT_FLAG_JUMP_TYPE",
     * so the parameter names do not match their keys; check the keys when changing either side.
     */
    public static void startClassList(Activity activity, int jumpExtra, int type, int jumpFlag,
            int classType) {
        Intent i = getBaseIntent(jumpExtra, activity, ClassListActivity.class);
        i.putExtra("jump_to_group_type", classType);
        i.putExtra("INTENT_FLAG_JUMP_TYPE", jumpFlag);
        i.putExtra("INTENT_FLAG_TYPE", type);
        activity.startActivityForResult(i, 10);
    }

    /**
     * Sets the same seven extras under the same keys as startGroup and differs only in launching
     * the class list, so a change to the message extras normally has to be made in both.
     */
    public static void startClassListWithMessage(Activity activity, int jumpExtra, int type, int jumpToGroupType,
            int jumpType, String content, int pathType, long pathDuration,
            MessageDataBase msgDB) {
        Intent i = getBaseIntent(jumpExtra, activity, ClassListActivity.class);
        i.putExtra("INTENT_FLAG_TYPE", type);
        i.putExtra("jump_to_group_type", jumpToGroupType);
        i.putExtra("INTENT_FLAG_JUMP_TYPE", jumpType);
        i.putExtra("INTENT_FLAG_CONTENT", content);
        i.putExtra("INTENT_FLAG_PATH_DURATION", pathDuration);
        i.putExtra("INTENT_FLAG_PATH_TYPE", pathType);
        i.putExtra("INTENT_FLAG_OBJ", msgDB);
        activity.startActivityForResult(i, 10);
    }

    /**
     * Passes the count of pending verifications as an int and does not wait for a result.
     */
    public static void startGroupVerify(Activity activity, int jumpExtra, int verifyCount) {
        Intent i = getBaseIntent(jumpExtra, activity, GroupVerifyActivity.class);
        i.putExtra("INTENT_FLAG_COUNT", verifyCount);
        activity.startActivity(i);
    }

    /**
     * Registers the target class name with ActivityInfoManager before starting it.
     * startMoreDetailGroupWithType does not register, so the two entry points leave different
     * state behind.
     */
    public static void startMoreDetailGroup(Activity activity, int jumpExtra, GroupInfo group) {
        Intent i = getBaseIntent(jumpExtra, activity, MoreDetailGroupActivity.class);
        i.putExtra("INTENT_FLAG_OBJ", group);
        ActivityInfoManager.getInstance().addActivityName(MoreDetailGroupActivity.class.getName());
        activity.startActivity(i);
    }

    public static void startMoreDetailGroupWithType(Activity activity, int jumpExtra, GroupInfo group,
            int jumpType) {
        Intent i = getBaseIntent(jumpExtra, activity, MoreDetailGroupActivity.class);
        i.putExtra("INTENT_FLAG_OBJ", group);
        i.putExtra("INTENT_FLAG_JUMP_TYPE", jumpType);
        activity.startActivity(i);
    }

    /**
     * Same extras as startMoreDetailGroupWithType but aimed at the class detail screen; no
     * registration with ActivityInfoManager is made here.
     */
    public static void startMoreDetailClass(Activity activity, int jumpExtra, GroupInfo group, int jumpType) {
        Intent i = getBaseIntent(jumpExtra, activity, MoreDetailClassActivity.class);
        i.putExtra("INTENT_FLAG_OBJ", group);
        i.putExtra("INTENT_FLAG_JUMP_TYPE", jumpType);
        activity.startActivity(i);
    }

    /**
     * The user id goes under "user_id", which differs from "INTENT_FLAG_ID" used by other screens.
     * This variant neither registers the class name nor waits for a result.
     */
    public static void startDetailInfo(Activity activity, int jumpExtra, int userId) {
        Intent i = getBaseIntent(jumpExtra, activity, DetailInfoActivity.class);
        i.putExtra("user_id", userId);
        activity.startActivity(i);
    }

    public static void startDetailInfoForResult(Activity activity, int jumpExtra, int userId, int requestCode) {
        Intent i = getBaseIntent(jumpExtra, activity, DetailInfoActivity.class);
        i.putExtra("user_id", userId);
        // The name is recorded before startActivityForResult, so it is in place by the time the
        // new screen is created.
        ActivityInfoManager.getInstance().addActivityName(DetailInfoActivity.class.getName());
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * Adds a type under "INTENT_FLAG_TYPE" and registers with ActivityInfoManager, like
     * startDetailInfoForResult, but does not expect a result.
     */
    public static void startDetailInfoWithType(Activity activity, int jumpExtra, int userId, int type) {
        Intent i = getBaseIntent(jumpExtra, activity, DetailInfoActivity.class);
        i.putExtra("user_id", userId);
        i.putExtra("INTENT_FLAG_TYPE", type);
        ActivityInfoManager.getInstance().addActivityName(DetailInfoActivity.class.getName());
        activity.startActivity(i);
    }

    /**
     * Passes the full UserInfo under "INTENT_FLAG_OBJ" instead of "user_id", so the detail screen
     * has to handle either key being the one supplied.
     */
    public static void startDetailInfoForUser(Activity activity, int jumpExtra, UserInfo user) {
        Intent i = getBaseIntent(jumpExtra, activity, DetailInfoActivity.class);
        i.putExtra("INTENT_FLAG_OBJ", user);
        activity.startActivity(i);
    }

    /**
     * Both member screens receive the group under "INTENT_FLAG_OBJ" and its type under
     * "INTENT_FLAG_TYPE", and both report back on request code 10.
     */
    public static void startGroupMember(Activity activity, int jumpExtra, GroupInfo infoGroup,
            int groupType) {
        Intent i = getBaseIntent(jumpExtra, activity, GroupMemberActivity.class);
        i.putExtra("INTENT_FLAG_TYPE", groupType);
        i.putExtra("INTENT_FLAG_OBJ", infoGroup);
        activity.startActivityForResult(i, 10);
    }

    public static void startClassMember(Activity activity, int jumpExtra, GroupInfo clazz,
            int groupType) {
        Intent i = getBaseIntent(jumpExtra, activity, ClassMemberActivity.class);
        i.putExtra("INTENT_FLAG_TYPE", groupType);
        i.putExtra("INTENT_FLAG_OBJ", clazz);
        activity.startActivityForResult(i, 10);
    }

    public static void startAddFriend(Activity activity, int jumpExtra) {
        Intent i = getBaseIntent(jumpExtra, activity, AddFriendActivity.class);
        activity.startActivity(i);
    }

    /**
     * Carries the same message payload keys as startGroup minus the type and group-type flags, and
     * also returns on code 10.
     */
    public static void startFamilyMember(Activity activity, int jumpExtra, int jumpType, String content,
            int pathType, long pathDuration, MessageDataBase msgDB) {
        Intent i = getBaseIntent(jumpExtra, activity, FamilyMemberActivity.class);
        i.putExtra("INTENT_FLAG_JUMP_TYPE", jumpType);
        i.putExtra("INTENT_FLAG_CONTENT", content);
        i.putExtra("INTENT_FLAG_PATH_DURATION", pathDuration);
        i.putExtra("INTENT_FLAG_PATH_TYPE", pathType);
        i.putExtra("INTENT_FLAG_OBJ", msgDB);
        activity.startActivityForResult(i, 10);
    }

    public static void startContactFriends(Activity activity, int jumpExtra) {
        Intent i = getBaseIntent(jumpExtra, activity, ContactFriendsActivity.class);
        activity.startActivity(i);
    }

    /**
     * Adds a long id under "INTENT_FLAG_ID" on top of what startMessageVerify sends; when the id
     * is absent the receiver sees its default value.
     */
    public static void startMessageVerifyWithId(Activity activity, int jumpExtra, UserInfo user, int type,
            long id) {
        Intent i = getBaseIntent(jumpExtra, activity, MessageVerifyActivity.class);
        i.putExtra("INTENT_FLAG_OBJ", user);
        i.putExtra("INTENT_FLAG_TYPE", type);
        i.putExtra("INTENT_FLAG_ID", id);
        activity.startActivity(i);
    }

    public static void startMessageVerify(Activity activity, int jumpExtra, UserInfo user, int type) {
        Intent i = getBaseIntent(jumpExtra, activity, MessageVerifyActivity.class);
        i.putExtra("INTENT_FLAG_OBJ", user);
        i.putExtra("INTENT_FLAG_TYPE", type);
        activity.startActivity(i);
    }

    public static void startAddressBook(Activity activity, int jumpExtra, int jumpType) {
        Intent i = getBaseIntent(jumpExtra, activity, AddressBookActivity.class);
        i.putExtra("INTENT_FLAG_JUMP_TYPE", jumpType);
        activity.startActivityForResult(i, 10);
    }

    /**
     * The list is cast to Serializable, so the caller must pass a Serializable List implementation
     * such as ArrayList; a list that is not Serializable throws ClassCastException here before
     * anything starts.
     */
    public static void startAddFriendSearch(Activity activity, int jumpExtra, List<UserInfo> searchRes,
            String searchName) {
        Intent i = getBaseIntent(jumpExtra, activity, AddFriendSearchActivity.class);
        i.putExtra("INTENT_FLAG_OBJ_LIST", (Serializable) searchRes);
        i.putExtra("INTENT_FLAG_NAME", searchName);
        activity.startActivity(i);
    }

    public static void startInviteAddressFriend(Activity activity, int jumpExtra, UserInfo user) {
        Intent i = getBaseIntent(jumpExtra, activity, InviteAddressFriendActivity.class);
        i.putExtra("INTENT_FLAG_OBJ", user);
        activity.startActivity(i);
    }

    public static void startAddClass(Activity activity, int jumpExtra) {
        Intent i = getBaseIntent(jumpExtra, activity, AddClassActivity.class);
        activity.startActivity(i);
    }

    /**
     * Request code 101 is used only by this method, so a caller can recognise the create-class
     * result by code alone.
     */
    public static void startCreateClass(Activity activity, int jumpExtra) {
        Intent i = getBaseIntent(jumpExtra, activity, CreateClassActivity.class);
        activity.startActivityForResult(i, 101);
    }

    /**
     * Parameter order differs from its neighbours (type before jumpExtra), and the type is stored
     * under "INTENT_FLAG_PATH_TYPE", the key other methods use for a message path type.
     */
    public static void startIntoClass(Activity activity, int type, int jumpExtra) {
        Intent i = getBaseIntent(jumpExtra, activity, IntoClassActivity.class);
        i.putExtra("INTENT_FLAG_PATH_TYPE", type);
        activity.startActivity(i);
    }

    /**
     * Returns on request code 1; the school chosen or created is expected back in the result.
     */
    public static void startCreateSchool(Activity activity, int jumpExtra) {
        Intent i = getBaseIntent(jumpExtra, activity, CreateSchoolActivity.class);
        activity.startActivityForResult(i, 1);
    }

    /**
     * The school goes under "INTENT_FLAG_OBJ" with jumpExtra as the last parameter; the result
     * returns on code 2.
     */
    public static void startChooseGrade(Activity activity, School school, int jumpExtra) {
        Intent i = getBaseIntent(jumpExtra, activity, ChooseGradeActivity.class);
        i.putExtra("INTENT_FLAG_OBJ", school);
        activity.startActivityForResult(i, 2);
    }

    /**
     * Uses its own uppercase keys, and the admin flag is an int under "JOIN_CLASS_QRCODE", so the
     * receiver reads it with getIntExtra.
     */
    public static void startJoinClassQRCode(Activity activity, int jumpExtra, String qrCodeStr,
            String className, int isAdminTwoDimensionalCode) {
        Intent i = getBaseIntent(jumpExtra, activity, JoinClassQRCodeActivity.class);
        i.putExtra("QRCODE_STR", qrCodeStr);
        i.putExtra("CLASS_NAME", className);
        i.putExtra("JOIN_CLASS_QRCODE", isAdminTwoDimensionalCode);
        activity.startActivity(i);
    }

    /**
     * Shares request code 2 with startChooseGrade, so a single activity launching both cannot
     * separate their results by request code alone.
     */
    public static void startEditClassName(Activity activity, GroupInfo infoGroup, int jumpExtra) {
        Intent i = getBaseIntent(jumpExtra, activity, EditClassNameActivity.class);
        i.putExtra("INTENT_FLAG_OBJ", infoGroup);
        activity.startActivityForResult(i, 2);
    }
}
