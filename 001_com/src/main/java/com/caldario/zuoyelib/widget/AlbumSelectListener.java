/*
 * Callback that receives the album a user taps in the album popup.
 */
package com.caldario.zuoyelib.widget;

import com.caldario.zuoyelib.bean.ImageAlbum;

public interface AlbumSelectListener {
	public void onAlbumSelected(ImageAlbum album);
}
