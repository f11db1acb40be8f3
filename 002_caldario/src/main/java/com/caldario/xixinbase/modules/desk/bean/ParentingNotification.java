package com.caldario.xixinbase.modules.desk.bean;

import java.io.Serializable;

/**
 * A safe-zone alert (action 1 enter, 2 leave, 3 SOS) or, from get_safe_scope, a child's safe zone (userId, centre, distance in metres).
 */
public class ParentingNotification implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private int actionType;
    private double latitude;
    private double longitude;
    private String phone;
    private int distance;
    private long userId;
    private long createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
