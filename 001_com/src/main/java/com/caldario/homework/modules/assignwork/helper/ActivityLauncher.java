/*
 * Static helpers that build an Intent through the inherited createIntent and open one of the
 * homework-assignment screens. Each helper puts in the extras that its target screen reads. All
 * but the assign-homework screen are opened for a result, and the request code comes back in
 * onActivityResult. Extra keys are matched by exact string, so a key changed here must be changed
 * where it is read.
 */
package com.caldario.homework.modules.assignwork.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.caldario.homework.modules.assignwork.bean.QrCodeNewspaper;
import com.caldario.homework.modules.assignwork.ui.AssignHomeWorkActivity;
import com.caldario.homework.modules.assignwork.ui.AssignObjectActivity;
import com.caldario.homework.modules.assignwork.ui.EPaperActivity;
import com.caldario.homework.modules.assignwork.ui.HomeWorkQuicklySpreadActivity;
import com.caldario.homework.modules.assignwork.ui.SelectWordActivity;
import com.caldario.homework.navigation.ScrawlLauncher;
import com.caldario.zuoyelib.bean.AdapteBean;
import com.caldario.zuoyelib.click.CheckableItem;
import com.caldario.zuoyelib.click.CheckableText;

import java.io.Serializable;
import java.util.List;

public class ActivityLauncher extends ScrawlLauncher {

	/**
	 * Opened with startActivity rather than for a result, so the caller gets nothing back from
	 * this screen.
	 */
	public static void startAssignHomeWork(int requestFlag, Activity activity, QrCodeNewspaper qrCode) {
		Intent intent = createIntent(requestFlag, activity, AssignHomeWorkActivity.class);
		intent.putExtra("INTENT_FLAG_OBJ", qrCode);
		activity.startActivity(intent);
    }

	/**
	 * Passes a null QrCodeNewspaper, so the e-paper screen receives the extra with no object.
	 */
	public static void startEPaper(int requestFlag, Activity activity, int requestCode) {
		startEPaper(requestFlag, activity, null, requestCode);
	}

	public static void startEPaper(int requestFlag, Activity activity, QrCodeNewspaper qrCode, int requestCode) {
		Intent intent = createIntent(requestFlag, activity, EPaperActivity.class);
		// The request code is sent twice: as the "ativity_type" extra, so the target can branch on
		// it, and as the result request code.
		intent.putExtra("ativity_type", requestCode);
		intent.putExtra("INTENT_FLAG_OBJ", qrCode);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startHomeWorkQuicklySpread(int requestFlag, Activity activity, int requestCode) {
		Intent intent = createIntent(requestFlag, activity, HomeWorkQuicklySpreadActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Sets "into_seleted_type" to 0; the overload below sets it to 1 and adds "speekType", and the
	 * target can tell the two entries apart by that flag.
	 */
	public static void startSelectWord(int requestFlag, Activity activity, int requestCode,
			List<CheckableText> workOrSentences, String speekTypeGroup) {
		Intent intent = createIntent(requestFlag, activity, SelectWordActivity.class);
		Bundle bundle = new Bundle();
		// The key contains a space and must match the reader exactly. The cast throws
		// ClassCastException if the list passed in is not Serializable.
		bundle.putSerializable("work_or_ sentence", (Serializable) workOrSentences);
		intent.putExtras(bundle);
		intent.putExtra("into_seleted_type", 0);
		intent.putExtra("speek_type_radioGroup", speekTypeGroup);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startSelectWord(int requestFlag, Activity activity, int requestCode,
			List<CheckableText> workOrSentences, String speekTypeGroup, int speekType) {
		Intent intent = createIntent(requestFlag, activity, SelectWordActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("work_or_ sentence", (Serializable) workOrSentences);
		intent.putExtras(bundle);
		intent.putExtra("into_seleted_type", 1);
		intent.putExtra("speek_type_radioGroup", speekTypeGroup);
		intent.putExtra("speekType", speekType);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * The four extra keys and their defaults (public type 1, index 0) match those read back by
	 * AbsAssignHomeWorkModel.initObjectListFromIntent. The same list and groups can therefore go
	 * out and come back unchanged.
	 */
	public static void startAssignObject(int requestFlag, Activity activity, int publicType, List<CheckableItem> list,
			List<AdapteBean> selectGroups, int objectListIndex, int requestCode) {
		Intent intent = createIntent(requestFlag, activity, AssignObjectActivity.class);
		intent.putExtra("INTENT_VALUE_PUBLIC_TYPE", publicType);
		intent.putExtra("INTENT_ASSIGN_OBJECT_LIST", (Serializable) list);
		intent.putExtra("INTENT_ASSIGN_SELECT_GROUP", (Serializable) selectGroups);
		intent.putExtra("INTENT_ASSIGN_OBJECT_LIST_INDEX", objectListIndex);
		activity.startActivityForResult(intent, requestCode);
	}

}
