package com.caldario.xixinbase.modules.person.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a user's albums and how many albums the user has.
 */
public class Album implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<AlbumInfo> albumList;
    private int albumCount;

    public List<AlbumInfo> getAlbumList() { return albumList; }
    public int getAlbumCount() { return albumCount; }
}
