package com.caldario.xixinbase.modules.relation.bean;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the choose-friend screen is opened for: the data to list (dataType), the purpose
 * (intoPurpose), the group it works on, and the users already chosen.
 */
public class DiscussionParam implements Serializable {

    private static final long serialVersionUID = 1L;
    private int dataType;
    private int intoPurpose;
    private long groupId;
    private GroupInfo groupInfo;
    private List<UserInfo> existlist = new ArrayList<UserInfo>();
    private List<UserInfo> checklist = new ArrayList<UserInfo>();
    private List<Integer> userIds = new ArrayList<Integer>();
    private int userId;
    private int userType;
    private int contentType;
    private int jumpType;
    private String shareContent;
    private long duration;
    private MessageData messageData;
    private List<MsgContent> msgContentList;

    public DiscussionParam(int dataType, int intoPurpose) {
        this.dataType = dataType;
        this.intoPurpose = intoPurpose;
    }

    public DiscussionParam(int dataType, GroupInfo groupInfo, int intoPurpose) {
        this(dataType, intoPurpose);
        this.groupInfo = groupInfo;
        if (groupInfo != null && groupInfo.getGroupId() != null) {
            this.groupId = groupInfo.getGroupId();
        }
    }

    public DiscussionParam(int dataType, int intoPurpose, List<UserInfo> checklist) {
        this(dataType, intoPurpose);
        if (checklist != null) {
            this.checklist = checklist;
        }
    }

    /** The children picker of GPS parenting: the checked users come back as the result (purpose 4). */
    public DiscussionParam(List<UserInfo> checklist, int dataType) {
        this(dataType, 4, checklist);
    }

    public int getDataType() { return dataType; }
    public int getIntoPurpose() { return intoPurpose; }
    public long getGroupId() { return groupId; }
    public GroupInfo getGroupInfo() { return groupInfo; }
    public List<UserInfo> getExistlist() { return existlist; }
    public List<UserInfo> getChecklist() { return checklist; }
    public List<Integer> getUserIds() { return userIds; }
    public int getUserId() { return userId; }
    public int getUserType() { return userType; }
    public int getContentType() { return contentType; }
    public int getJumpType() { return jumpType; }
    public String getShareContent() { return shareContent; }
    public long getDuration() { return duration; }
    public MessageData getMessageData() { return messageData; }
    public List<MsgContent> getMsgContentList() { return msgContentList; }
}
