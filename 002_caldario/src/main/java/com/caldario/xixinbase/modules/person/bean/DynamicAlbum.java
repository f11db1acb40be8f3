package com.caldario.xixinbase.modules.person.bean;

import java.io.Serializable;

/**
 * An album named by a friend-circle item: owner (uin), album, class and source name.
 */
public class DynamicAlbum implements Serializable {

    private static final long serialVersionUID = 1L;
    private int uin;
    private long albumId;
    private long classId;
    private String sourceName;

    public int getUin() { return uin; }
    public long getAlbumId() { return albumId; }
    public long getClassId() { return classId; }
    public String getSourceName() { return sourceName; }
}
