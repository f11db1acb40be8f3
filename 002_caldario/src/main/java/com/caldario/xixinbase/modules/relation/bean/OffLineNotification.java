package com.caldario.xixinbase.modules.relation.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of offline notices: the notices, the time to ask from next, and how many remain.
 */
public class OffLineNotification implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<Notification> noticeLits;
    private long next_time;
    private int total;

    public List<Notification> getNoticeLits() { return noticeLits; }
    public long getNext_time() { return next_time; }
    public int getTotal() { return total; }
}
