package com.caldario.xixinbase.modules.person.bean;

import java.io.Serializable;

/**
 * One album of a user: id, name, cover and photo count.
 */
public class AlbumInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private long albumId;
    private String albumName;
    private String coverUrl;
    private int photoCount;

    public long getAlbumId() { return albumId; }
    public String getAlbumName() { return albumName; }
    public String getCoverUrl() { return coverUrl; }
    public int getPhotoCount() { return photoCount; }
}
