package com.caldario.mobilepay.bean;

import java.io.Serializable;

/**
 * The pay service's answer about one order: payStatus 1 when paid, 0 when not (yet).
 */
public class UnionPayResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderNum;
    private String orderTime;
    private float orderAmount;
    private int payStatus;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public float getOrderAmount() {
        return orderAmount;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }
}
