package com.caldario.xixinbase.modules.relation.bean;

import java.io.Serializable;

/**
 * An avatar change pushed by the server: type 5 is a user, the group types a group.
 */
public class AvatarBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private int avatarType;
    private int objectId;
    private String avatar;

    public int getAvatarType() { return avatarType; }
    public int getObjectId() { return objectId; }
    public String getAvatar() { return avatar; }
}
