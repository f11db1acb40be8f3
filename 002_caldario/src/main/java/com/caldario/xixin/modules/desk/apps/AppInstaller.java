/*
 * Decides whether the homework app must be installed or can be launched. When the package is
 * missing or its version code is below 34, an ApkInstallTask is queued to copy and install the
 * bundled package. Otherwise the user's role is resolved, first from a per-user stored value and
 * then from a relation request whose UserRoleCallback does the launch. apkPath and copyAssetToFile
 * are shared with the install task, so both use one file location.
 */
package com.caldario.xixin.modules.desk.apps;

import android.app.Activity;
import android.content.Context;

import com.caldario.xixinbase.bean.SchoolDetail;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.ui.BaseActivityGroup;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.util.FileStorage;
import com.caldario.xixinbase.util.TaskExecutor;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AppInstaller
{
	// 安装包放在应用自己的目录中，别的应用无法替换
	public static String apkPath(Context context)
	{
		return context.getFilesDir().getAbsolutePath() + "/ElectronicHomework.apk";
	}

	/**
	 * 启动作业应用，未安装或版本过低时先安装
	 * 
	 * @param activity
	 * @param jumpType
	 * @param data
	 */
	public void installOrLaunchHomework(final Activity activity, int jumpType,
			String data)
	{
		String packageName = "com.caldario.homework.mobile";
		boolean isNeedUpdate = false;
		boolean isAppExist = false;
		isAppExist = FileStorage.isPackageInstalled(packageName);

		// The version code is read even when the package is absent; that case is already settled
		// by !isAppExist in the condition below.
		int appVersion = AddressDatabase.getVersionCode(packageName, activity);
		// 未安装或版本过低时，从assets中的安装包安装
		if (!isAppExist || appVersion < 34)
		{
			isNeedUpdate = true;
		} else
		{
			resolveRoleAndLaunch(activity, jumpType, data);
		}

		if (isNeedUpdate)
		{
			// Installing and launching never happen in the same call: after the install task runs,
			// nothing here launches the app, so the user has to start this method again.
			TaskExecutor.getInstance().execute(new ApkInstallTask(this, activity), 10);
		}

	}

	/**
	 * Needs a BaseActivity or BaseActivityGroup to reach the user and school data; any other
	 * activity type makes this a no-op.
	 */
	private void resolveRoleAndLaunch(Activity activity, int jumpType, String data)
	{
		UserInfo userInfo;
		SchoolDetail schoolDetail;
		
		BaseActivity baseActivity = null;
		BaseActivityGroup baseGroup = null;

		if (activity instanceof BaseActivity)
		{
			baseActivity = (BaseActivity) activity;
			userInfo = baseActivity.getUserInfo();
			schoolDetail = baseActivity.getXiXinApplication()
					.getSchoolDetail();
		} else if (activity instanceof BaseActivityGroup)
		{
			baseGroup = (BaseActivityGroup) activity;
			userInfo = baseGroup.getUserInfo();
			schoolDetail = baseGroup.getXiXinApplication()
					.getSchoolDetail();
		} else
		{
			return;
		}

		String changedRoleKey = "IDENTITY_CHANGE"
				+ userInfo.getUserId();
		int role = FileStorage.getInt(changedRoleKey, -1);
		// The stored role decides the path. A missing key yields the default -1 and, like 0, falls
		// through to the network request. Any other value, e.g. 2, is written into userInfo and
		// the app is launched at once without a request.
		if (role != -1 && role != 0)
		{
			userInfo.setUserRole(role);
			AppLauncher.startFastHomeworkWithData(activity, schoolDetail,
					userInfo, jumpType, data, 0);
			return;
		}

		RelationDao
				.getInstance()
				.requestMyClassRole(
						0L,
						new UserRoleCallback(this, baseActivity, baseGroup,
									userInfo, activity, schoolDetail, jumpType, data));
	}

	/**
	 * UserRoleCallback calls this on failure to hide the progress bar of whichever host type it
	 * was given.
	 */
	final void hideProgress(BaseActivity baseActivity,
			BaseActivityGroup baseGroup)
	{
		if (baseActivity != null)
		{
			baseActivity.hideMiddleProgressBar();
		} else if (baseGroup != null)
		{
			baseGroup.hideMiddleProgressBar();
		}
	}

	public static boolean copyAssetToFile(Context context, String fileName,
			String savePath)
	{
		InputStream inputStream = null;
		FileOutputStream fos = null;
		try
		{
			inputStream = context.getAssets().open(fileName);
			File file = new File(savePath);
			// createNewFile leaves an existing file as it is; the FileOutputStream then truncates
			// it, so a later copy overwrites the earlier package.
			file.createNewFile();
			fos = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int offset;
			// read returns -1 at end of stream; testing for > 0 also stops the loop on a
			// zero-length read.
			while ((offset = inputStream.read(buffer)) > 0)
			{
				fos.write(buffer, 0, offset);
			}
			fos.close();
			inputStream.close();
			return true;
		} catch (IOException e)
		{
			e.printStackTrace();
		} finally
		{
			// On success both streams are already closed; closing again here covers the exception
			// path, and closeQuietly skips a stream that was never opened and is still null.
			closeQuietly(fos);
			closeQuietly(inputStream);
		}

		return false;
	}

	private static void closeQuietly(Closeable closeable)
	{
		if (closeable == null)
		{
			return;
		}
		try
		{
			closeable.close();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
