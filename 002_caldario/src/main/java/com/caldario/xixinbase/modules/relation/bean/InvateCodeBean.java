package com.caldario.xixinbase.modules.relation.bean;

import java.io.Serializable;

/**
 * An invite code of a class for one role.
 */
public class InvateCodeBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private int userRole;
    private String applyCode;

    public int getUserRole() { return userRole; }
    public String getApplyCode() { return applyCode; }
}
