package com.caldario.xixinbase.modules.relation.bean;

import java.io.Serializable;

/**
 * The object a notice acts on (a group): id, name and avatar.
 */
public class OptObject implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id;
    private String name;
    private String avatar;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getAvatar() { return avatar; }
}
