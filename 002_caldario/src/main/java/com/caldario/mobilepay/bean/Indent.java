package com.caldario.mobilepay.bean;

import java.io.Serializable;

/**
 * An order created by the pay service: its number and time, and the UnionPay transaction number (tn).
 */
public class Indent implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderNum;
    private String orderTime;
    private String tn;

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

    public String getTn() {
        return tn;
    }
}
