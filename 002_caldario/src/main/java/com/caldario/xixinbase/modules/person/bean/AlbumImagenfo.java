package com.caldario.xixinbase.modules.person.bean;

import java.io.Serializable;

/**
 * One photo of an album.
 */
public class AlbumImagenfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String photoUrl;

    public String getPhotoUrl() { return photoUrl; }
}
