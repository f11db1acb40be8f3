package com.caldario.xixinbase.modules.relation.bean;

import java.io.Serializable;

/**
 * One row of a member search: name, description, avatar and user id.
 */
public class AddressBookSearchBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String name;
    private String dectribe;
    private String headPath;
    private int userId;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDectribe() { return dectribe; }
    public String getHeadPath() { return headPath; }
    public void setHeadPath(String headPath) { this.headPath = headPath; }
    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
}
