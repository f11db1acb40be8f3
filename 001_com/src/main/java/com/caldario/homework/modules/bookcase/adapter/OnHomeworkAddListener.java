/*
 * Receives add-to-homework taps for unpublished items from HomeworkGridAdapter.
 */
package com.caldario.homework.modules.bookcase.adapter;

import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;

public interface OnHomeworkAddListener {

	public void onHomeworkAdd(int position, EpaperInfo info);
}
