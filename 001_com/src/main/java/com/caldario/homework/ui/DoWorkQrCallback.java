/*
 * Completion callback for the student's scanned-code work request started in MainActivity. onEvent
 * and onSelect open the work screen without a work. onDefault reads the returned DoWorkInfo list
 * and does one of three things: it opens the bookcase, opens the first work directly, or requests
 * that work's resources and hands off to DoWorkResourceCallback, which finishes the activity
 * later.
 */
package com.caldario.homework.ui;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.assignwork.bean.QrCodeNewspaper;
import com.caldario.homework.modules.bookcase.cache.BookcaseNavigator;
import com.caldario.homework.modules.dowork.navigation.WorkNavigator;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkInfo;
import com.caldario.zuoyelib.modules.dowork.upload.WorkUploadManager;

import java.util.List;

class DoWorkQrCallback extends ItemCallback {
	final MainActivity activity;
	final QrCodeNewspaper newspaper;

	DoWorkQrCallback(MainActivity activity, QrCodeNewspaper newspaper)
	{
		this.activity = activity;
		this.newspaper = newspaper;
	}

	@Override public void onEvent(int event, Object object)
	{
		WorkNavigator.startDoWorkActivity1(R.string.study_desk, activity, null);
		activity.finish();
	}

	@Override public void onSelect(Object object)
	{
		WorkNavigator.startDoWorkActivity1(R.string.study_desk, activity, null);
		activity.finish();
	}

	@SuppressWarnings("unchecked")
	@Override public void onDefault(Object object)
	{
		List<DoWorkInfo> infos = (List<DoWorkInfo>)object;
		// With no work found, the bookcase opens for the scanned newspaper.
		if (infos == null || infos.isEmpty()) {
			BookcaseNavigator.openBookcase(R.string.study_desk,
					activity, true, newspaper);
			activity.finish();
		} else {
			DoWorkInfo work = infos.get(0);
			// Work of type 103 opens directly; other types load their resources first, so
			// MainActivity stays open until DoWorkResourceCallback runs.
			if (work.getWorkType() == 103) {
				WorkNavigator.startDoWorkActivity1(R.string.study_desk,
						activity, work);
			} else {
				WorkUploadManager.getInstance().submitContent(work.getDoworkId(),
						work.getRecordId(),
						new DoWorkResourceCallback(this, work));
			}
		}
	}
}
