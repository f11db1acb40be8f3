package com.caldario.xixinbase.modules.desk.bean;

import java.io.Serializable;

/**
 * One app of the study desk or the app center. appType: 1 personal, 2 school, 3 fixed, 4 added;
 * type: "Apk" or "Web". Two apps are equal when their appIds are.
 */
public class AppInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int appId;
    private String appName;
    private int appType;
    private String type;
    private String url;
    private String icon;
    private String appStartName;
    private float charge;
    // 0 没有购买, 1 已经购买, 2 延迟支付, 3 免费
    private int payStatus;
    private int resId = -1;
    private transient Class<?> clzz;
    private int unreadCount;

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAppStartName() {
        return appStartName;
    }

    public void setAppStartName(String appStartName) {
        this.appStartName = appStartName;
    }

    public float getCharge() {
        return charge;
    }

    public void setCharge(float charge) {
        this.charge = charge;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public Class<?> getClzz() {
        return clzz;
    }

    public void setClzz(Class<?> clzz) {
        this.clzz = clzz;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AppInfo && ((AppInfo) o).appId == appId;
    }

    @Override
    public int hashCode() {
        return appId;
    }
}
