package com.caldario.xixinbase.modules.relation.bean;

import java.io.Serializable;

/**
 * One change carried by a notice: its type (200 = role change) and the new value.
 */
public class MsgCh implements Serializable {

    private static final long serialVersionUID = 1L;
    private int type;
    private String einfo;

    public int getType() { return type; }
    public String getEinfo() { return einfo; }
}
