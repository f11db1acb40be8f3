package com.caldario.xixinbase.modules.person.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of an album's photos.
 */
public class AlbumImage implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<AlbumImagenfo> photoList;

    public List<AlbumImagenfo> getPhotoList() { return photoList; }
    public void setPhotoList(List<AlbumImagenfo> photoList) { this.photoList = photoList; }

    /**
     * The photo URLs, in list order, for the image viewer.
     */
    public String[] getAlbumImages() {
        String[] urls = new String[photoList == null ? 0 : photoList.size()];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = photoList.get(i).getPhotoUrl();
        }
        return urls;
    }
}
