package com.caldario.xixinbase.modules.setting.bean;

import java.io.Serializable;

/**
 * The mobile number bound to an account (search/mobile); empty when none.
 */
public class IsBindPhoneBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
