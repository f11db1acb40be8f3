/*
 * Starts the homework screens through static helpers, each of which builds an Intent with the
 * inherited createIntent(flag, activity, target) and then attaches extras. The extra keys are the
 * contract with each target screen: INTENT_FLAG_OBJ carries the main bean, VERSION_ID a package
 * id, WORK_NAME a package name, and DO_WORK_ID a work id. Methods ending in ForResult, and most
 * others that take a requestCode, return a result to the caller's onActivityResult. The create
 * methods only build the Intent, so callers can start it themselves or with other options.
 */
package com.caldario.homework.modules.dowork.navigation;

import android.app.Activity;
import android.content.Intent;

import com.caldario.homework.modules.dowork.ui.ArithmeticHomeWorkAnswerActivity;
import com.caldario.homework.modules.dowork.ui.BaseDoWorkActivity;
import com.caldario.homework.modules.dowork.ui.BuyBookActivity;
import com.caldario.homework.modules.dowork.ui.DoArithmeticHomeWorkActivity;
import com.caldario.homework.modules.dowork.ui.DoWorkActivity1;
import com.caldario.homework.modules.dowork.ui.DoWorkDetailActivity;
import com.caldario.homework.modules.dowork.ui.DoWorkQuickDetailActivity;
import com.caldario.homework.modules.dowork.ui.DuLiActivity;
import com.caldario.homework.modules.dowork.ui.ListenSpeakWorkActivity;
import com.caldario.homework.modules.dowork.ui.OpenVIPActivity;
import com.caldario.homework.modules.dowork.ui.SubmitTextWorkActivity;
import com.caldario.homework.modules.dowork.ui.SubmitTuyaActivity;
import com.caldario.homework.modules.dowork.ui.SubmitWorkActivity;
import com.caldario.homework.modules.dowork.ui.WordReadActivity;
import com.caldario.homework.modules.dowork.ui.WorkMainActivity;
import com.caldario.homework.modules.dowork.ui.XuanDuanActivity;
import com.caldario.homework.modules.dowork.ui.ZhujuActivity;
import com.caldario.homework.navigation.ScrawlLauncher;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkDetail;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkInfo;
import com.caldario.zuoyelib.modules.dowork.bean.ServiceInfo;
import com.caldario.zuoyelib.modules.dowork.bean.WorkPackageInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkNavigator extends ScrawlLauncher
{
	/**
	 * Sends the int type under INTENT_FLAG_ID; startBuyBook sends a String under the same key, so
	 * each receiver must read it with the matching getter or it gets the default value.
	 */
	public static void startBaseDoWork(int flag, Activity activity, int type,
			DoWorkInfo doWorkInfo, int requestCode)
	{
		Intent it = createIntent(flag, activity, BaseDoWorkActivity.class);
		it.putExtra("INTENT_FLAG_ID", type);
		it.putExtra("INTENT_FLAG_OBJ", doWorkInfo);

		activity.startActivityForResult(it, requestCode);
	}

	public static void startDoWorkActivity1(int flag, Activity activity,
			DoWorkInfo doWorkInfo)
	{
		Intent it = createIntent(flag, activity, DoWorkActivity1.class);
		it.putExtra("INTENT_FLAG_OBJ", doWorkInfo);
		activity.startActivity(it);
	}

	/**
	 * Same extras as startWordReadForResult, but started without asking for a result.
	 */
	public static void startWordRead(int flag, Activity activity, int type,
			String packageId, String packageName)
	{
		Intent it = createIntent(flag, activity, WordReadActivity.class);
		it.putExtra("INTENT_FLAG_TYPE", type);
		it.putExtra("WORK_NAME", packageName);
		it.putExtra("VERSION_ID", packageId);
		activity.startActivity(it);
	}

	public static void startWordReadForResult(int flag, Activity activity,
			int type, String packageId, String packageName, int requestCode)
	{
		Intent it = createIntent(flag, activity, WordReadActivity.class);
		it.putExtra("INTENT_FLAG_TYPE", type);
		it.putExtra("WORK_NAME", packageName);
		it.putExtra("VERSION_ID", packageId);
		activity.startActivityForResult(it, requestCode);
	}

	/**
	 * Uses the same extras as the word reading start, aimed at the main work screen and returning
	 * a result.
	 */
	public static void startWorkMainForResult(int flag, Activity activity,
			int type, String packageId, String packageName, int requestCode)
	{
		Intent it = createIntent(flag, activity, WorkMainActivity.class);
		it.putExtra("INTENT_FLAG_TYPE", type);
		it.putExtra("WORK_NAME", packageName);
		it.putExtra("VERSION_ID", packageId);
		activity.startActivityForResult(it, requestCode);
	}

	/**
	 * Builds the Intent through createListenSpeakIntent so both entry points set the same extras.
	 */
	public static void startListenSpeakForResult(int flag, Activity activity,
			int type, String packageId, String packageName, String doWorkId,
			String doWorkName, int requestCode)
	{
		activity.startActivityForResult(createListenSpeakIntent(flag, activity,
				type, packageId, packageName, doWorkId, doWorkName),
				requestCode);
	}

	public static Intent createListenSpeakIntent(int flag, Activity activity,
			int type, String packageId, String packageName, String doWorkId,
			String doWorkName)
	{
		Intent it = createIntent(flag, activity, ListenSpeakWorkActivity.class);
		it.putExtra("INTENT_FLAG_TYPE", type);
		it.putExtra("VERSION_ID", packageId);
		it.putExtra("WORK_NAME", packageName);
		it.putExtra("DO_WORK_ID", doWorkId);
		// The doWorkName argument travels under CONTENT_ID, not under a name key, so the receiver
		// reads it from there.
		it.putExtra("CONTENT_ID", doWorkName);
		return it;
	}

	/**
	 * Passes null work id and name and request code 0; 0 is not negative, so a result is still
	 * delivered with request code 0.
	 */
	public static void startListenSpeak(int flag, Activity activity, int type,
			String packageId, String packageName)
	{
		startListenSpeakForResult(flag, activity, type, packageId, packageName,
				null, null, 0);
	}

	/**
	 * Same four extras as the DuLi, Zhuju and XuanDuan builders; only the target screen differs,
	 * and isAlreadyLook is sent as IS_SHOW_SCORE.
	 */
	public static Intent createWordReadIntent(int flag, Activity activity,
			String doWorkId, DoWorkDetail doWorkDetail, boolean isSubmit,
			boolean isAlreadyLook)
	{
		Intent it = createIntent(flag, activity, WordReadActivity.class);
		it.putExtra("DO_WORK_ID", doWorkId);
		it.putExtra("INTENT_FLAG_OBJ", doWorkDetail);
		it.putExtra("IS_SUBMIT", isSubmit);
		it.putExtra("IS_SHOW_SCORE", isAlreadyLook);
		return it;
	}

	public static Intent createDuLiIntent(int flag, Activity activity,
			String doWorkId, DoWorkDetail doWorkDetail, boolean isSubmit,
			boolean isAlreadyLook)
	{
		Intent it = createIntent(flag, activity, DuLiActivity.class);
		it.putExtra("DO_WORK_ID", doWorkId);
		it.putExtra("INTENT_FLAG_OBJ", doWorkDetail);
		it.putExtra("IS_SUBMIT", isSubmit);
		it.putExtra("IS_SHOW_SCORE", isAlreadyLook);
		return it;
	}

	public static Intent createZhujuIntent(int flag, Activity activity,
			String doWorkId, DoWorkDetail doWorkDetail, boolean isSubmit,
			boolean isAlreadyLook)
	{
		Intent it = createIntent(flag, activity, ZhujuActivity.class);
		it.putExtra("DO_WORK_ID", doWorkId);
		it.putExtra("INTENT_FLAG_OBJ", doWorkDetail);
		it.putExtra("IS_SUBMIT", isSubmit);
		it.putExtra("IS_SHOW_SCORE", isAlreadyLook);
		return it;
	}

	public static Intent createXuanDuanIntent(int flag, Activity activity,
			String doWorkId, DoWorkDetail doWorkDetail, boolean isSubmit,
			boolean isAlreadyLook)
	{
		Intent it = createIntent(flag, activity, XuanDuanActivity.class);
		it.putExtra("DO_WORK_ID", doWorkId);
		it.putExtra("INTENT_FLAG_OBJ", doWorkDetail);
		it.putExtra("IS_SUBMIT", isSubmit);
		it.putExtra("IS_SHOW_SCORE", isAlreadyLook);
		return it;
	}

	/**
	 * Passes the whole work info bean as INTENT_FLAG_OBJ; the quick detail start below uses the
	 * same extra.
	 */
	public static void startDoWorkDetail(int flag, Activity activity,
			DoWorkInfo doWorkInfo, int requestCode)
	{
		Intent it = createIntent(flag, activity, DoWorkDetailActivity.class);
		it.putExtra("INTENT_FLAG_OBJ", doWorkInfo);
		activity.startActivityForResult(it, requestCode);
	}

	public static void startDoWorkQuickDetail(int flag, Activity activity,
			DoWorkInfo doWorkInfo, int requestCode)
	{
		Intent it = createIntent(flag, activity, DoWorkQuickDetailActivity.class);
		it.putExtra("INTENT_FLAG_OBJ", doWorkInfo);
		activity.startActivityForResult(it, requestCode);
	}

	/**
	 * Adds a type next to the work info so the submit screen can pick its mode.
	 */
	public static void startSubmitWork(int flag, Activity activity,
			DoWorkInfo doWorkInfo, int type, int requestCode)
	{
		Intent it = createIntent(flag, activity, SubmitWorkActivity.class);
		it.putExtra("INTENT_FLAG_OBJ", doWorkInfo);
		it.putExtra("INTENT_FLAG_TYPE", type);
		activity.startActivityForResult(it, requestCode);
	}

	public static void startSubmitTextWork(int flag, Activity activity,
			DoWorkInfo doWorkInfo, int requestCode)
	{
		Intent it = createIntent(flag, activity, SubmitTextWorkActivity.class);
		it.putExtra("INTENT_FLAG_OBJ", doWorkInfo);
		activity.startActivityForResult(it, requestCode);
	}

	public static void startBuyBook(int flag, Activity activity, String type,
			WorkPackageInfo wpInfo, int requestCode)
	{
		Intent it = createIntent(flag, activity, BuyBookActivity.class);
		it.putExtra("INTENT_FLAG_ID", type);
		it.putExtra("INTENT_FLAG_OBJ", wpInfo);
		activity.startActivityForResult(it, requestCode);
	}

	/**
	 * The service list is cast to Serializable for putExtra; a list type that is not Serializable
	 * makes the cast throw ClassCastException, while an ArrayList passes.
	 */
	public static void startOpenVip(int flag, Activity activity,
			String doWorkId, DoWorkDetail doWorkDetail,
			List<ServiceInfo> serviceInfos, int requestCode)
	{
		Intent it = createIntent(flag, activity, OpenVIPActivity.class);
		it.putExtra("DO_WORK_ID", doWorkId);
		it.putExtra("INTENT_FLAG_OBJ", doWorkDetail);
		it.putExtra("INTENT_FLAG_OBJ_LIST",
				(Serializable) serviceInfos);
		activity.startActivityForResult(it, requestCode);
	}

	/**
	 * Starts the arithmetic screen with no extras and no result.
	 */
	public static void startArithmeticHomeWork(int flag, Activity activity)
	{
		activity.startActivity(createIntent(flag, activity,
				DoArithmeticHomeWorkActivity.class));
	}

	public static void startArithmeticHomeWorkAnswer(int flag, Activity activity)
	{
		activity.startActivity(createIntent(flag, activity,
				ArithmeticHomeWorkAnswerActivity.class));
	}
	
	/**
	 * Sends the image URL list, the start index, the remark with its show flag, and the work info,
	 * and returns a result to the caller.
	 */
	public static void startSubmitTuya(int flag, Activity activity,
			ArrayList<String> imageUrls, int currentIndex, boolean isShowRemark,
			String remark, DoWorkInfo doWorkInfo, int requestCode)
	{
		Intent it = createIntent(flag, activity, SubmitTuyaActivity.class);
		it.putStringArrayListExtra("IMAGE_URLS", imageUrls);
		it.putExtra("CURRENT_INDEX", currentIndex);
		it.putExtra("REMARK", remark);
		it.putExtra("IS_SHOWREMARK", isShowRemark);
		it.putExtra("INTENT_FLAG_OBJ", doWorkInfo);
		activity.startActivityForResult(it, requestCode);
	}
	
}
