package com.caldario.xixinbase.modules.relation.bean;

import com.caldario.xixinbase.bean.School;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group, discussion, class, or the friends (type 5, id 3) and family (type 9, id 2) pseudo
 * groups. Classes come from the server as classId/className/classDesc/classAvatar; they are the
 * same fields as groupId/groupName/groupDesc/groupAvatar, so both accessor names read one value.
 */
public class GroupInfo extends BaseGroupInfo {

    private static final long serialVersionUID = 1L;

    private Long id;
    @SerializedName(value = "groupId", alternate = {"classId", "qunId"})
    private Long groupId;
    @SerializedName(value = "groupName", alternate = {"className", "qunName"})
    private String groupName;
    @SerializedName(value = "groupDesc", alternate = {"classDesc"})
    private String groupDesc;
    @SerializedName(value = "groupAvatar", alternate = {"classAvatar", "qunAvatar"})
    private String groupAvatar;
    private Integer qunType;
    private Integer classType;
    private Integer role;
    private int groupType;
    private String groupArea;
    private int groupVerify;
    private int groupDues;
    private int maxMem;
    private int period;
    private School school;
    private List<UserInfo> members;
    private long createDate;
    private int count;
    private int classMemberNum;
    private int roomUserID;
    private int owner;
    private String ownerName;
    private List<InvateCodeBean> code;

    public GroupInfo() {
    }

    public GroupInfo(Long id, Long groupId, String groupName, String groupAvatar,
            Integer qunType, String groupDesc, Integer role) {
        this.id = id;
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupAvatar = groupAvatar;
        this.qunType = qunType;
        this.groupDesc = groupDesc;
        this.role = role;
    }

    /**
     * Member limits offered when a group is created.
     */
    public static class GroupScope implements Serializable {
        private final int size;

        public GroupScope(int size) {
            this.size = size;
        }

        public int getSize() {
            return size;
        }
    }

    public static List<GroupScope> getScopes() {
        List<GroupScope> scopes = new ArrayList<GroupScope>();
        scopes.add(new GroupScope(100));
        scopes.add(new GroupScope(200));
        scopes.add(new GroupScope(500));
        return scopes;
    }

    /**
     * Reply of the "may I join" check; the server's errcode carries the answer.
     */
    public static class VerifyGroupInfo implements Serializable {
        private static final long serialVersionUID = 1L;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public Long getGroupId() { return groupId; }
    public void setGroupId(long groupId) { this.groupId = groupId; }
    public Long getClassId() { return groupId; }
    public void setClassId(long classId) { this.groupId = classId; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public String getClassName() { return groupName; }
    public void setClassName(String className) { this.groupName = className; }
    public String getGroupDesc() { return groupDesc; }
    public void setGroupDesc(String groupDesc) { this.groupDesc = groupDesc; }
    public String getClassDesc() { return groupDesc; }
    public void setClassDesc(String classDesc) { this.groupDesc = classDesc; }
    public String getGroupAvatar() { return groupAvatar; }
    public void setGroupAvatar(String groupAvatar) { this.groupAvatar = groupAvatar; }
    public String getClassAvatar() { return groupAvatar; }
    public Integer getQunType() { return qunType; }
    public void setQunType(Integer qunType) { this.qunType = qunType; }
    public Integer getClassType() { return classType; }
    public void setClassType(Integer classType) { this.classType = classType; }
    public Integer getRole() { return role; }
    public void setRole(Integer role) { this.role = role; }
    public int getGroupType() { return groupType; }
    public void setGroupType(int groupType) { this.groupType = groupType; }
    public String getGroupArea() { return groupArea; }
    public void setGroupArea(String groupArea) { this.groupArea = groupArea; }
    public int getGroupVerify() { return groupVerify; }
    public void setGroupVerify(int groupVerify) { this.groupVerify = groupVerify; }
    public int getGroupDues() { return groupDues; }
    public void setGroupDues(int groupDues) { this.groupDues = groupDues; }
    public int getMaxMem() { return maxMem; }
    public void setMaxMem(int maxMem) { this.maxMem = maxMem; }
    public int getPeriod() { return period; }
    public void setPeriod(int period) { this.period = period; }
    public School getSchool() { return school; }
    public void setSchool(School school) { this.school = school; }
    public List<UserInfo> getMembers() { return members; }
    public void setMembers(List<UserInfo> members) { this.members = members; }
    public long getCreateDate() { return createDate; }
    public void setCreateDate(long createDate) { this.createDate = createDate; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public int getClassMemberNum() { return classMemberNum; }
    public int getRoomUserID() { return roomUserID; }
    public int getOwner() { return owner; }
    public void setOwner(int owner) { this.owner = owner; }
    public void setOwnerName(String ownerName) { this.ownerName = ownerName; }
    public List<InvateCodeBean> getCode() { return code; }

    @Override
    public long getBaseId() {
        return groupId == null ? 0 : groupId;
    }

    @Override
    public void setBaseId(long baseId) {
        this.groupId = baseId;
    }

    /**
     * The chat session type of the group: 2 discussion, 4 class, 1 any other group.
     */
    @Override
    public int getBaseType() {
        return SessionHistory.getSessionTypeByGroupType(qunType == null ? 0 : qunType);
    }

    @Override
    public String getBaseAvatar() {
        return groupAvatar;
    }

    @Override
    public String getBaseName() {
        return groupName;
    }

    /** One group is one id (a deleted class is looked up by the copy its details screen holds). */
    @Override
    public boolean equals(Object o) {
        return o instanceof GroupInfo && ((GroupInfo) o).getBaseId() == getBaseId();
    }

    @Override
    public int hashCode() {
        return Long.hashCode(getBaseId());
    }
}
