package com.caldario.xixinbase.modules.relation.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Notices together with the groups (by date, sender and title) they were sorted into.
 */
public class NotificationBag implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<Notification> list;
    private List<NotificationGroup> groupList;

    public NotificationBag(List<Notification> list, List<NotificationGroup> groupList) {
        this.list = list;
        this.groupList = groupList;
    }

    public List<Notification> getList() { return list; }
    public List<NotificationGroup> getGroupList() { return groupList; }
}
