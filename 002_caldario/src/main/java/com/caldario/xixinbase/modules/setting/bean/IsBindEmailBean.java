package com.caldario.xixinbase.modules.setting.bean;

import java.io.Serializable;

/**
 * The email bound to an account (search/email); empty when none.
 */
public class IsBindEmailBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
