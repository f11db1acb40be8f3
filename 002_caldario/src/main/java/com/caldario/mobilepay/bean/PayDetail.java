package com.caldario.mobilepay.bean;

import java.io.Serializable;
import com.caldario.libs.utils.DataBean;

/**
 * An order to pay at the checkout: what is bought, by whom, and the URL that the pay service calls back when it is paid.
 */
public class PayDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private String icon;
    private String name;
    private int number;
    private float price;
    private DataBean verifyInfo;
    private long userId;
    private String username;
    private String notifyUrl;
    private String desc;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public DataBean getVerifyInfo() {
        return verifyInfo;
    }

    public void setVerifyInfo(DataBean verifyInfo) {
        this.verifyInfo = verifyInfo;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
