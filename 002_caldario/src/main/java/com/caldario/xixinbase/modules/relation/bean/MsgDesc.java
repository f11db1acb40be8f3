package com.caldario.xixinbase.modules.relation.bean;

import java.io.Serializable;

/**
 * Details of a relation notice: the group it is about, the role asked for and the verify text.
 */
public class MsgDesc implements Serializable {

    private static final long serialVersionUID = 1L;
    private long qunId;
    private Integer qunType;
    private String qunName;
    private String qunAvatar;
    private Integer role;
    private int sex;
    private String verifyMsg;

    public long getQunId() { return qunId; }
    public Integer getQunType() { return qunType; }
    public String getQunName() { return qunName; }
    public String getQunAvatar() { return qunAvatar; }
    public Integer getRole() { return role; }
    public int getSex() { return sex; }
    public String getVerifyMsg() { return verifyMsg; }
}
