package com.caldario.xixinbase.modules.relation.bean;

import com.caldario.xixinbase.model.BaseEvent;
import com.caldario.xixinbase.model.EditAction;

/**
 * The EventBus events of the relation part. Lists and groups travel in BaseEvent's data; the
 * ids of what was removed or changed travel in the fields below.
 */
public class RelationEventFactory {

    public static class RefreshFriendListEvent extends BaseEvent {
    }

    public static class RefreshFamilyListEvent extends BaseEvent {
    }

    public static class RefreshGroupListEvent extends BaseEvent {
    }

    public static class RefreshDiscussListEvent extends BaseEvent {
    }

    public static class RefreshClassListEvent extends BaseEvent {
    }

    public static class RefreshPublicAccountListEvent extends BaseEvent {
    }

    /**
     * A member list refreshed; id is the group's id.
     */
    public static class MemberListEvent extends BaseEvent {
        private Long id;

        public Long getId() { return id; }
        public void setId(Long id) { this.id = id; }
    }

    public static class RefreshGroupMemberEvent extends MemberListEvent {
    }

    public static class RefreshClassMemberEvent extends MemberListEvent {
    }

    public static class RefreshDiscussMemberEvent extends MemberListEvent {
    }

    public static class UpdateDiscussMemberEvent extends BaseEvent {
    }

    public static class AddFriendEvent extends BaseEvent {
    }

    public static class AddFamilyEvent extends BaseEvent {
    }

    public static class AddQunEvent extends BaseEvent {
    }

    public static class AddDiscussEvent extends BaseEvent {
    }

    public static class AddClassEvent extends BaseEvent {
    }

    public static class AddPublicAccountEvent extends BaseEvent {
    }

    public static class DeletePublicAccountEvent extends BaseEvent {
    }

    public static class ModifyDiscussEvent extends BaseEvent {
    }

    public static class DealNotificationEvent extends BaseEvent {
    }

    public static class AddQunMemberEvent extends BaseEvent {
        private long qunId;

        public long getQunId() { return qunId; }
        public void setQunId(long qunId) { this.qunId = qunId; }
    }

    public static class AddClassMemberEvent extends BaseEvent {
        private long classId;

        public long getClassId() { return classId; }
        public void setClassId(long classId) { this.classId = classId; }
    }

    public static class DeleteQunEvent extends BaseEvent {
        private long qunId;

        public long getQunId() { return qunId; }
        public void setQunId(long qunId) { this.qunId = qunId; }
    }

    public static class DeleteClassEvent extends BaseEvent {
        private long classId;

        public long getClassId() { return classId; }
        public void setClassId(long classId) { this.classId = classId; }
    }

    public static class DeleteDiscussEvent extends BaseEvent {
        private long discussId;

        public long getDiscussId() { return discussId; }
        public void setDiscussId(long discussId) { this.discussId = discussId; }
    }

    public static class DeleteFriendEvent extends BaseEvent {
        private int userId;

        public int getUserId() { return userId; }
        public void setUserId(int userId) { this.userId = userId; }
    }

    public static class DeleteFamilyEvent extends DeleteFriendEvent {
    }

    public static class DeleteQunMemberEvent extends DeleteQunEvent {
        private int userId;

        public int getUserId() { return userId; }
        public void setUserId(int userId) { this.userId = userId; }
    }

    public static class DeleteClassMemberEvent extends DeleteClassEvent {
        private int userId;

        public int getUserId() { return userId; }
        public void setUserId(int userId) { this.userId = userId; }
    }

    public static class DeleteDiscussMemberEvent extends DeleteDiscussEvent {
        private int userId;

        public int getUserId() { return userId; }
        public void setUserId(int userId) { this.userId = userId; }
    }

    public static class ModifyQunEvent extends BaseEvent {
        private int userId;
        private int role;

        public int getUserId() { return userId; }
        public void setUserId(int userId) { this.userId = userId; }
        public int getRole() { return role; }
        public void setRole(int role) { this.role = role; }
    }

    public static class HandleNotificationEvent extends BaseEvent {
        private int count;

        public int getCount() { return count; }
        public void setCount(int count) { this.count = count; }
    }

    public static class ClearQunNotificationEvent extends HandleNotificationEvent {
    }

    /**
     * Unread notices changed: count notices of one notice group were added or removed.
     */
    public static class RefreshMsgCountEvent extends BaseEvent {
        private final int count;
        private final int groupType;
        private final EditAction mode;

        public RefreshMsgCountEvent(int count, int groupType, EditAction mode) {
            this.count = count;
            this.groupType = groupType;
            this.mode = mode;
        }

        public int getCount() { return count; }
        public int getGroupType() { return groupType; }
        public EditAction getMode() { return mode; }
    }

    public static class UpdateMoreDetailClass extends BaseEvent {
        private int mclassId;
        private String className;
        private String mClassDesc;

        public int getMclassId() { return mclassId; }
        public void setMclassId(int mclassId) { this.mclassId = mclassId; }
        public String getClassName() { return className; }
        public void setClassName(String className) { this.className = className; }
        public String getmClassDesc() { return mClassDesc; }
        public void setmClassDesc(String mClassDesc) { this.mClassDesc = mClassDesc; }
    }

    public static class UpdateMoreDetailGroup extends BaseEvent {
        private String mGroupName;
        private String mGroupDesc;

        public String getmGroupName() { return mGroupName; }
        public void setmGroupName(String mGroupName) { this.mGroupName = mGroupName; }
        public String getmGroupDesc() { return mGroupDesc; }
        public void setmGroupDesc(String mGroupDesc) { this.mGroupDesc = mGroupDesc; }
    }
}
