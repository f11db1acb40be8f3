/*
 * Receives add-to-shelf taps for items not yet on the shelf.
 */
package com.caldario.homework.modules.bookcase.adapter;

import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;

public interface OnBookcaseAddListener {

	public void onBookcaseAdd(int position, EpaperInfo info);
}
