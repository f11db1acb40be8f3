package com.caldario.xixinbase.modules.contest.bean;


/**
 * A contest instance: name, icon, the page to take part in, and its dates (epoch ms) and daily times.
 */
public class ContestDetail extends ContestDetailBase {
    private static final long serialVersionUID = 1L;

    private String name;
    private String avatar;
    private String compUrl;
    private long startDate;
    private long endDate;
    private String startTime;
    private String endtime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCompUrl() {
        return compUrl;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndtime() {
        return endtime;
    }
}
