/*
 * Builds intents for the check-work screens and starts them from a calling activity. Each method
 * gets a base intent from the inherited createIntent, using a title resource and the target class.
 * It then adds extras under string keys that the target activity reads back, and starts it. The
 * remark and doodle screens are started for a result, so the caller gets their data back in
 * onActivityResult under the given request code. The key strings here must stay identical to the
 * ones the receiving activities read.
 */
package com.caldario.homework.modules.checkwork.launcher;

import android.app.Activity;
import android.content.Intent;

import com.caldario.homework.modules.checkwork.ui.CheckWorkActivity;
import com.caldario.homework.modules.checkwork.ui.FamilyCheckWorkActivity;
import com.caldario.homework.modules.checkwork.ui.RemarkActivity;
import com.caldario.homework.modules.checkwork.ui.WorkDetailActivity;
import com.caldario.homework.navigation.ScrawlLauncher;
import com.caldario.homework.ui.TuyaActivity;
import com.caldario.zuoyelib.modules.checkwork.bean.CheckWorkInfo;
import com.caldario.zuoyelib.modules.checkwork.bean.QuickWorkDetail;
import com.caldario.zuoyelib.modules.checkwork.bean.WorkDetailBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckWorkLauncher extends ScrawlLauncher {

	/**
	 * CheckWorkActivity reads INTENT_FLAG_OBJ in preCreate and, when it is non-null, opens the
	 * work detail screen at once.
	 */
	public static void startCheckWork(int titleId, Activity context,
			CheckWorkInfo workInfo) {
		Intent intent = createIntent(titleId, context, CheckWorkActivity.class);
		intent.putExtra("INTENT_FLAG_OBJ", workInfo);
		context.startActivity(intent);
	}

	public static void startFamilyCheckWork(int titleId, Activity context) {
		context.startActivity(createIntent(titleId, context,
				FamilyCheckWorkActivity.class));
	}

	public static void startWorkDetail(int titleId, Activity context,
			CheckWorkInfo workInfo) {
		Intent intent = createIntent(titleId, context, WorkDetailActivity.class);
		intent.putExtra("INTENT_FLAG_OBJ", workInfo);
		context.startActivity(intent);
	}

	/**
	 * isSelect travels under INTENT_FLAG_TYPE. RemarkActivity treats a WORK_TYPE of 103 as record
	 * work and reads RECORD_ID only in that case.
	 */
	public static void startRemarkWithRecord(int titleId, int requestCode,
			Activity context, boolean isSelect, String workId, String recordId,
			int workType, List<WorkDetailBase> members) {
		Intent intent = createIntent(titleId, context, RemarkActivity.class);
		// The cast picks the Serializable overload of putExtra, so the list passed in must be
		// serializable at runtime or the cast throws.
		intent.putExtra("MEMBER_LIST", (Serializable) members);
		intent.putExtra("INTENT_FLAG_TYPE", isSelect);
		intent.putExtra("WORK_TYPE", workType);
		intent.putExtra("WORK_ID", workId);
		intent.putExtra("RECORD_ID", recordId);
		context.startActivityForResult(intent, requestCode);
	}

	/**
	 * No INTENT_FLAG_TYPE is sent here, so RemarkActivity falls back to its default of true and
	 * opens in select mode.
	 */
	public static void startRemarkWithContent(int titleId, int requstCode,
			Activity context, String workId, String cId, int workType,
			List<WorkDetailBase> members) {
		Intent intent = createIntent(titleId, context, RemarkActivity.class);
		intent.putExtra("MEMBER_LIST", (Serializable) members);
		intent.putExtra("WORK_ID", workId);
		intent.putExtra("WORK_TYPE", workType);
		intent.putExtra("CONTENT_ID", cId);
		context.startActivityForResult(intent, requstCode);
	}

	/**
	 * The URL list, detail list and id list go in as separate extras, and CURRENT_INDEX selects
	 * the starting item.
	 */
	public static void startTuya(int titleId, Activity context,
			int requestCode, ArrayList<QuickWorkDetail> workDetails,
			ArrayList<Integer> sIds, ArrayList<String> urls, int mCurrentIndex,
			boolean isRecord, String remark) {
		Intent intent = createIntent(titleId, context, TuyaActivity.class);
		intent.putStringArrayListExtra("IMAGE_URLS", urls);
		intent.putExtra("INTENT_FLAG_OBJ_LIST", workDetails);
		intent.putExtra("S_ID", sIds);
		intent.putExtra("CURRENT_INDEX", mCurrentIndex);
		intent.putExtra("REMARK", remark);
		intent.putExtra("IS_SHOWREMARK", isRecord);
		context.startActivityForResult(intent, requestCode);
	}
}
