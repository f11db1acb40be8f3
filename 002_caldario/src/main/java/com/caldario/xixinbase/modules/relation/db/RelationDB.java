package com.caldario.xixinbase.modules.relation.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;
import com.caldario.xixinbase.modules.relation.db.helper.RelationChainsHelper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The logged-in user's relation data (relationDB + user id): groups of every qun type (1 group, 2
 * discussion, 4 class, 5 friends with id 3, 9 family with id 2), their members with the member's
 * role, and the followed public accounts. Each row keeps its bean as JSON.
 */
public class RelationDB {

    private static Context context;
    private static RelationDB instance;
    private final Gson gson = new Gson();
    private RelationChainsHelper helper;
    private int helperUser;
    private Context helperContext;

    public static void initContext(Context ctx) {
        context = ctx;
    }

    public static synchronized RelationDB getInstance() {
        if (instance == null) {
            instance = new RelationDB();
        }
        return instance;
    }

    /**
     * The file of the user logged in now: a new login or a new application context reopens it.
     */
    private SQLiteDatabase db() {
        int user = StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0);
        if (helper == null || helperUser != user || helperContext != context) {
            if (helper != null) {
                helper.close();
            }
            helper = new RelationChainsHelper(context);
            helperUser = user;
            helperContext = context;
        }
        return helper.getWritableDatabase();
    }

    /**
     * Closes this user's database; the next getInstance opens the file of the user then logged in.
     */
    public synchronized void logOut() {
        if (helper != null) {
            helper.close();
        }
        helper = null;
        instance = null;
    }

    // ======================= groups =======================

    public synchronized void insertGroupInfo(GroupInfo group) {
        List<UserInfo> members = group.getMembers();
        group.setMembers(null);
        ContentValues cv = new ContentValues();
        cv.put("qunType", group.getQunType());
        cv.put("groupId", group.getBaseId());
        cv.put("data", gson.toJson(group));
        group.setMembers(members);
        db().insertWithOnConflict("qun", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void deleteGroupInfos(int qunType) {
        db().delete("qun", "qunType = ?", args(qunType));
    }

    public synchronized void deleteGroupInfo(int qunType, long groupId) {
        db().delete("qun", "qunType = ? and groupId = ?", args(qunType, groupId));
    }

    public synchronized GroupInfo queryGroupInfo(int qunType, long groupId) {
        List<GroupInfo> groups = queryGroups("qunType = ? and groupId = ?", args(qunType, groupId));
        return groups.isEmpty() ? null : groups.get(0);
    }

    public synchronized boolean isExistGroup(int qunType, long groupId) {
        return queryGroupInfo(qunType, groupId) != null;
    }

    public synchronized List<GroupInfo> queryGroupsByType(int qunType) {
        return queryGroups("qunType = ?", args(qunType));
    }

    public synchronized List<GroupInfo> queryGroupsByTypes(int[] qunTypes) {
        List<GroupInfo> groups = new ArrayList<GroupInfo>();
        for (int type : qunTypes) {
            groups.addAll(queryGroupsByType(type));
        }
        return groups;
    }

    /**
     * The groups of the given types whose class type is one of classTypes.
     */
    public synchronized List<GroupInfo> queryGroupsByTypes(Integer[] classTypes, int[] qunTypes) {
        List<Integer> types = Arrays.asList(classTypes);
        List<GroupInfo> groups = new ArrayList<GroupInfo>();
        for (GroupInfo group : queryGroupsByTypes(qunTypes)) {
            if (types.contains(group.getClassType())) {
                groups.add(group);
            }
        }
        return groups;
    }

    public synchronized void modifyGroup(int qunType, long groupId, String name, String avatar,
            String desc) {
        GroupInfo group = queryGroupInfo(qunType, groupId);
        if (group != null) {
            if (name != null) {
                group.setGroupName(name);
            }
            if (avatar != null) {
                group.setGroupAvatar(avatar);
            }
            if (desc != null) {
                group.setGroupDesc(desc);
            }
            insertGroupInfo(group);
        }
    }

    public synchronized void updataGroupAvatar(long groupId, String avatar) {
        for (GroupInfo group : queryGroups("groupId = ?", args(groupId))) {
            group.setGroupAvatar(avatar);
            insertGroupInfo(group);
        }
    }

    private List<GroupInfo> queryGroups(String where, String[] whereArgs) {
        List<GroupInfo> groups = new ArrayList<GroupInfo>();
        Cursor cursor = db().query("qun", new String[]{"data"}, where, whereArgs, null, null, null);
        while (cursor.moveToNext()) {
            groups.add(gson.fromJson(cursor.getString(0), GroupInfo.class));
        }
        cursor.close();
        return groups;
    }

    // ======================= members =======================

    public synchronized void insertGroupDetails(GroupInfo group, boolean replace) {
        if (group.getMembers() == null) {
            return;
        }
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (UserInfo user : group.getMembers()) {
                db.insertWithOnConflict("member", null,
                        memberValues(group.getQunType(), group.getBaseId(), user),
                        replace ? SQLiteDatabase.CONFLICT_REPLACE : SQLiteDatabase.CONFLICT_IGNORE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized void addMember(int qunType, long groupId, UserInfo user) {
        db().insertWithOnConflict("member", null, memberValues(qunType, groupId, user),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void deleteGroupDetail(int qunType, long groupId) {
        db().delete("member", "qunType = ? and groupId = ?", args(qunType, groupId));
    }

    public synchronized void deleteMember(int qunType, long groupId, int userId) {
        db().delete("member", "qunType = ? and groupId = ? and userId = ?",
                args(qunType, groupId, userId));
    }

    /**
     * Fills each group's members from the database.
     */
    public synchronized void setMembers(List<GroupInfo> groups) {
        for (GroupInfo group : groups) {
            group.setMembers(queryGroupAllUser(group.getQunType(), group.getBaseId()));
        }
    }

    public synchronized List<UserInfo> queryGroupAllUser(int qunType, long groupId) {
        return queryMembers("qunType = ? and groupId = ?", args(qunType, groupId));
    }

    /**
     * The members of one group whose role is one of roles (all members when roles is empty).
     */
    public synchronized List<UserInfo> queryUserInfoByUserRole(int qunType, long groupId,
            int[] roles) {
        List<UserInfo> users = new ArrayList<UserInfo>();
        for (UserInfo user : queryGroupAllUser(qunType, groupId)) {
            if (roles == null || roles.length == 0 || contains(roles, user.getUserRole())) {
                users.add(user);
            }
        }
        return users;
    }

    /**
     * The rows of one user in the group(s) with this id.
     */
    public synchronized List<UserInfo> queryUserInfo(int groupId, int userId) {
        return queryMembers("groupId = ? and userId = ?", args(groupId, userId));
    }

    public synchronized BaseUserInfo queryUserInfoAll(int userId) {
        List<UserInfo> users = queryMembers("userId = ?", args(userId));
        return users.isEmpty() ? null : users.get(0);
    }

    public synchronized List<BaseUserInfo> queryUserInfosAll(List<Integer> userIds) {
        List<BaseUserInfo> users = new ArrayList<BaseUserInfo>();
        for (Integer userId : userIds) {
            BaseUserInfo user = queryUserInfoAll(userId);
            if (user != null) {
                users.add(user);
            }
        }
        return users;
    }

    /**
     * Up to count different users, picked at random among the members of the given qun types.
     */
    public synchronized List<UserInfo> queryRandomUserInfo(int count, int[] qunTypes) {
        List<UserInfo> users = new ArrayList<UserInfo>();
        Cursor cursor = db().rawQuery("select data from member where qunType in (" + marks(qunTypes.length)
                + ") group by userId order by random() limit ?", args(qunTypes, count));
        while (cursor.moveToNext()) {
            users.add(gson.fromJson(cursor.getString(0), UserInfo.class));
        }
        cursor.close();
        return users;
    }

    /**
     * Stores new details of a user in every group he is in; his role in each group stays.
     */
    public synchronized void updateUserInfo(UserInfo user, boolean keepRoles) {
        JsonObject fresh = gson.toJsonTree(user).getAsJsonObject();
        for (String[] row : memberRows(user.getUserId())) {
            JsonObject data = fresh.deepCopy();
            if (keepRoles) {
                JsonObject old = JsonParser.parseString(row[3]).getAsJsonObject();
                for (String key : new String[]{"role", "relationRole", "userRole"}) {
                    if (old.has(key)) {
                        data.add(key, old.get(key));
                    }
                }
            }
            updateMember(row, data);
        }
    }

    public synchronized void updataUserAvatar(long userId, String avatar) {
        for (String[] row : memberRows((int) userId)) {
            JsonObject data = JsonParser.parseString(row[3]).getAsJsonObject();
            data.addProperty("avatar", avatar);
            updateMember(row, data);
        }
    }

    public synchronized void modifyGroupRole(int qunType, int groupId, int userId, int role) {
        for (String[] row : memberRows(userId)) {
            if (row[0].equals(qunType + "") && row[1].equals(groupId + "")) {
                JsonObject data = JsonParser.parseString(row[3]).getAsJsonObject();
                data.addProperty("role", role);
                updateMember(row, data);
            }
        }
    }

    public synchronized boolean isExist(int qunType, long groupId, int userId) {
        return !queryMembers("qunType = ? and groupId = ? and userId = ?",
                args(qunType, groupId, userId)).isEmpty();
    }

    /**
     * The qun types, among qunTypes, of the groups the user is in; null when he is in none.
     */
    public synchronized int[] isExist(int userId, int... qunTypes) {
        List<Integer> found = new ArrayList<Integer>();
        for (int type : qunTypes) {
            if (!queryMembers("qunType = ? and userId = ?", args(type, userId)).isEmpty()) {
                found.add(type);
            }
        }
        if (found.isEmpty()) {
            return null;
        }
        int[] types = new int[found.size()];
        for (int i = 0; i < types.length; i++) {
            types[i] = found.get(i);
        }
        return types;
    }

    /**
     * Whether the user is in the group with one of roles (any role when roles is empty).
     */
    public synchronized boolean isUserSomeRoleInGroup(int userId, int qunType, long groupId,
            int[] roles) {
        for (UserInfo user : queryUserInfoByUserRole(qunType, groupId, roles)) {
            if (user.getUserId() == userId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the user is a teacher (role 2, 3, 6 or 7) in one of the classes.
     */
    public synchronized boolean isTeacher(int userId) {
        for (UserInfo user : queryMembers("qunType = 4 and userId = ?", args(userId))) {
            if (UserInfo.getDefaultRole(user.getUserRole()) == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * The user's relation role in the family group, or -1.
     */
    public synchronized int queryFamilyRelation(int userId, int groupId) {
        List<UserInfo> users = queryMembers("qunType = 9 and groupId = ? and userId = ?",
                args(groupId, userId));
        return users.isEmpty() ? -1 : users.get(0).getUserRole();
    }

    /**
     * The ids of the members of the family group with the given relation role.
     */
    public synchronized List<Integer> queryFamilys(int groupId, int relation) {
        List<Integer> ids = new ArrayList<Integer>();
        for (UserInfo user : queryUserInfoByUserRole(9, groupId, new int[]{relation})) {
            ids.add(user.getUserId());
        }
        return ids;
    }

    private ContentValues memberValues(int qunType, long groupId, UserInfo user) {
        ContentValues cv = new ContentValues();
        cv.put("qunType", qunType);
        cv.put("groupId", groupId);
        cv.put("userId", user.getUserId());
        cv.put("role", user.getUserRole());
        cv.put("data", gson.toJson(user));
        return cv;
    }

    private List<UserInfo> queryMembers(String where, String[] whereArgs) {
        List<UserInfo> users = new ArrayList<UserInfo>();
        Cursor cursor = db().query("member", new String[]{"data"}, where, whereArgs, null, null,
                null);
        while (cursor.moveToNext()) {
            users.add(gson.fromJson(cursor.getString(0), UserInfo.class));
        }
        cursor.close();
        return users;
    }

    /**
     * Rows of one user as {qunType, groupId, userId, data}.
     */
    private List<String[]> memberRows(int userId) {
        List<String[]> rows = new ArrayList<String[]>();
        Cursor cursor = db().query("member", new String[]{"qunType", "groupId", "userId", "data"},
                "userId = ?", args(userId), null, null, null);
        while (cursor.moveToNext()) {
            rows.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3)});
        }
        cursor.close();
        return rows;
    }

    private void updateMember(String[] row, JsonObject data) {
        ContentValues cv = new ContentValues();
        cv.put("role", gson.fromJson(data, UserInfo.class).getUserRole());
        cv.put("data", data.toString());
        db().update("member", cv, "qunType = ? and groupId = ? and userId = ?",
                new String[]{row[0], row[1], row[2]});
    }

    // ======================= public accounts =======================

    public synchronized void insertPublicAccount(PublicAccountInfo account) {
        ContentValues cv = new ContentValues();
        cv.put("publicId", account.getPublicId());
        cv.put("type", account.getType());
        cv.put("data", gson.toJson(account));
        db().insertWithOnConflict("public_account", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void insertPublicAccountInfo(List<PublicAccountInfo> accounts) {
        for (PublicAccountInfo account : accounts) {
            insertPublicAccount(account);
        }
    }

    /** Updates a stored (followed) account; one only looked at is not stored. */
    public synchronized void modifyPublicAccount(PublicAccountInfo account) {
        if (queryPublicAccountInfoByPublicId(account.getPublicId()) != null)
            insertPublicAccount(account);
    }

    public synchronized void delPublicAccountInfoAll() {
        db().delete("public_account", null, null);
    }

    public synchronized void deletePublicAccountByPublicId(long publicId) {
        db().delete("public_account", "publicId = ?", args(publicId));
    }

    public synchronized PublicAccountInfo queryPublicAccountInfoByPublicId(long publicId) {
        List<PublicAccountInfo> accounts = queryAccounts("publicId = ?", args(publicId));
        return accounts.isEmpty() ? null : accounts.get(0);
    }

    public synchronized List<PublicAccountInfo> queryPublicAccounts(int type) {
        return queryAccounts("type = ?", args(type));
    }

    public synchronized void modifyPublicAccountMsgStus(long publicId, int msgStus) {
        modifyAccount(publicId, "msgStus", gson.toJsonTree(msgStus));
    }

    public synchronized void updatePublicAccountMenu(long publicId, String menuJson) {
        modifyAccount(publicId, "menuJson", gson.toJsonTree(menuJson));
    }

    private void modifyAccount(long publicId, String field, JsonElement value) {
        PublicAccountInfo account = queryPublicAccountInfoByPublicId(publicId);
        if (account != null) {
            JsonObject data = gson.toJsonTree(account).getAsJsonObject();
            data.add(field, value);
            insertPublicAccount(gson.fromJson(data, PublicAccountInfo.class));
        }
    }

    private List<PublicAccountInfo> queryAccounts(String where, String[] whereArgs) {
        List<PublicAccountInfo> accounts = new ArrayList<PublicAccountInfo>();
        Cursor cursor = db().query("public_account", new String[]{"data"}, where, whereArgs, null,
                null, null);
        while (cursor.moveToNext()) {
            accounts.add(gson.fromJson(cursor.getString(0), PublicAccountInfo.class));
        }
        cursor.close();
        return accounts;
    }

    // ======================= for the homework app's provider =======================

    /**
     * The logged-in user's classes with his role in each.
     */
    public synchronized Cursor queryClasses() {
        MatrixCursor cursor = new MatrixCursor(new String[]{"GROUP_ID", "GROUP_NAME",
                "GROUP_AVATAR", "CLASS_TYPE", "USER_ROLE"});
        int me = StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0);
        for (GroupInfo group : queryGroupsByType(4)) {
            List<UserInfo> mine = queryMembers("qunType = 4 and groupId = ? and userId = ?",
                    args(group.getBaseId(), me));
            cursor.addRow(new Object[]{group.getBaseId(), group.getGroupName(),
                    group.getGroupAvatar(), group.getClassType() == null ? 0 : group.getClassType(),
                    mine.isEmpty() ? 0 : mine.get(0).getUserRole()});
        }
        return cursor;
    }

    public synchronized Cursor queryClassMembers(long classId) {
        return usersCursor(queryGroupAllUser(4, classId));
    }

    /**
     * The logged-in user's family (his children among them).
     */
    public synchronized Cursor queryFamily() {
        return usersCursor(queryGroupAllUser(9, 2L));
    }

    private static Cursor usersCursor(List<UserInfo> users) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"USER_ID", "USER_NAME", "AVATAR",
                "USER_ROLE"});
        for (UserInfo user : users) {
            cursor.addRow(new Object[]{user.getUserId(), user.getUserName(), user.getAvatar(),
                    user.getUserRole()});
        }
        return cursor;
    }

    // ======================= helpers =======================

    private static String[] args(Object... values) {
        String[] strings = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            strings[i] = String.valueOf(values[i]);
        }
        return strings;
    }

    private static String[] args(int[] values, int last) {
        String[] strings = new String[values.length + 1];
        for (int i = 0; i < values.length; i++) {
            strings[i] = String.valueOf(values[i]);
        }
        strings[values.length] = String.valueOf(last);
        return strings;
    }

    private static String marks(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.toString();
    }

    private static boolean contains(int[] values, int value) {
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }
}
