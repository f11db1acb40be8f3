/*
 * Backs the app center list, where each row shows an app's name, icon and type plus one action
 * button. The button's label and tag come from the app's install, launch and pay state, and the
 * row's AppClickListener reads that tag to choose between add, pay, open, download and the
 * pay-pending notice. installingIds swaps the button for a progress bar, and launchableIds selects
 * open or download instead of the pay states. gotoPayMoney remembers the selected app, holder and
 * position so that refreshPayStatus can update them when the result arrives. setListener must be
 * called before addApp or a paid refresh.
 */
package com.caldario.xixin.modules.desk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.mobilepay.bean.PayDetail;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.desk.apps.AppLauncher;
import com.caldario.xixin.modules.desk.apps.PayRequestBuilder;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;
import com.caldario.xixinbase.modules.desk.bean.AppInfo;
import com.caldario.xixinbase.util.ActivityJumper;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.util.DownLoad;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppCenterAdapter extends BaseAdapter {

	private final String TAG = AppCenterAdapter.class.getSimpleName();
	private Activity activity;
	private LayoutInflater inflater;
	private UserInfo userInfo;
	/**
	 * Shared with AppClickListener, which reads the app at its row position; getCount and getItem
	 * index straight into this list, so it must be non-null.
	 */
	List<AppInfo> apps;
	/**
	 * Ids of apps being installed; their rows show the progress bar instead of the button. The set
	 * changes through addInstalling and removeInstalling.
	 */
	private final Set<Integer> installingIds = new HashSet<Integer>();
	/**
	 * Ids treated as already added, whose button offers open or download rather than a pay state.
	 * The set is seeded from the constructor list and grows through markAppPaid.
	 */
	private final Set<Integer> launchableIds = new HashSet<Integer>();
	
	/**
	 * Set by gotoPayMoney and read by refreshPayStatus; it stays null until the first pay attempt,
	 * so refreshes before then do nothing.
	 */
	private AppInfo selectedApp;
	private AppViewHolder selectedHolder;
	private int selectedPosition;
	/**
	 * Called without a null check by addApp and by refreshPayStatus with status 0.
	 */
	private AppActionListener listener;

	
	public AppCenterAdapter(List<AppInfo> apps, 
							Activity activity, 
							ArrayList<Integer> appLableIds, 
							UserInfo userInfo) {
		this.apps = apps;
		this.activity = activity;
		inflater = activity.getLayoutInflater();
		// appLableIds must be non-null; addAll copies its ids, so later changes to the caller's
		// list do not reach this set.
		launchableIds.addAll(appLableIds);
		// Id 2926 is always launchable, whatever list the caller passes.
		if (!launchableIds.contains(2926)) {
			launchableIds.add(2926);
		}
		this.userInfo = userInfo;
	}

	/**
	 * Looks the app up with a probe AppInfo that holds only the id, so a row is found only if
	 * AppInfo.equals matches on the app id. If no row matches, the id is still made launchable.
	 */
	public void markAppPaid(int appId) {
		AppInfo appInfo = new AppInfo();
		appInfo.setAppId(appId);
		int index = apps.indexOf(appInfo);
		if (index >= 0) {
			apps.get(index).setPayStatus(1);
		}
		// From the next bind on, updateButton shows open or download for this id; the list is not
		// redrawn here.
		launchableIds.add(appId);
	}

	/**
	 * Applies a payment result to the app chosen in gotoPayMoney. Status 0 marks it paid (1) and
	 * asks the listener to refresh its row with isUpdate false, and 2 marks it pay-pending. Any
	 * other value changes no status but still redraws the list.
	 */
	public void refreshPayStatus(int payStatus) {
		Logger.debug("debug", "refreshPayStatus selectAppInfo:" + selectedApp);
		if (selectedApp != null) {
			switch (payStatus) {
			case 0:
				selectedApp.setPayStatus(1);
				listener.onRefresh(selectedPosition, selectedHolder, false);
				break;
			case 2:
				selectedApp.setPayStatus(2);
				break;
			}
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public Object getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppViewHolder viewHolder = null;
		// A new row gets its views and one AppClickListener wired once. A recycled row takes both
		// from its tag, and bindViewHolder points them at the new position.
		if (convertView == null) {
			viewHolder = new AppViewHolder(this);
			convertView = inflater.inflate(R.layout.app_center_item, null);
			initViewHolder(viewHolder, convertView, position);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AppViewHolder) convertView.getTag();
		}
		
		bindViewHolder(viewHolder, position);
		return convertView;
	}
	
	/**
	 * The position given here only seeds the listener; bindViewHolder resets it on every bind.
	 */
	private void initViewHolder(AppViewHolder viewHolder, View convertView, int position) {
		if (viewHolder == null || convertView == null) {
			throw new RuntimeException("不符合初始化条件 ViewHolder");
		}
		
		viewHolder.icon = (ImageView) convertView.findViewById(R.id.app_img);
		viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.pro_bar);
		viewHolder.nameView = (TextView) convertView.findViewById(R.id.app_name);
		viewHolder.typeView = (TextView) convertView.findViewById(R.id.app_type);
		viewHolder.sizeView = (TextView) convertView.findViewById(R.id.app_size);
		viewHolder.openButton = (TextView) convertView.findViewById(R.id.app_open);
		
		viewHolder.clickListener = new AppClickListener(this, position);
		viewHolder.openButton.setOnClickListener(viewHolder.clickListener);
	}
	
	private void bindViewHolder(AppViewHolder viewHolder, int position) {
		if (viewHolder == null) {
			throw new RuntimeException("不符合条件 ViewHolder");
		}
		
		// position must be a valid index into apps.
		AppInfo appInfo = apps.get(position);
		
		viewHolder.nameView.setText(appInfo.getAppName());
		ImageLoader.getInstance().displayImage(appInfo.getIcon(), new ImageViewAware(viewHolder.icon), AppConfig.imageOptions, AppConfig.getImageListener());
		viewHolder.typeView.setText(appInfo.getType());
		
		// The listener stays with a recycled row, so it must be pointed at this row before the
		// button can be tapped; setPosition also reloads the app from apps.
		viewHolder.clickListener.setPosition(position);
		viewHolder.clickListener.setAppId(appInfo.getAppId());
		viewHolder.clickListener.setView(viewHolder.openButton);
		viewHolder.clickListener.setHolder(viewHolder);
		
		updateButton(viewHolder.openButton, appInfo, viewHolder.progressBar);
		// Progress visibility is set again from installingIds after updateButton, so an installing
		// app's row shows the progress bar.
		if (installingIds.contains(appInfo.getAppId())) {
			showProgress(viewHolder.openButton, viewHolder.progressBar, true);
		} else {
			showProgress(viewHolder.openButton, viewHolder.progressBar, false);
		}
	}

	/**
	 * Chooses the button's label resource. An installing app shows only the progress bar. A
	 * launchable app shows open if its start package has a launch intent or it is a Web app, and
	 * download otherwise. For any other app the pay status decides: status 0 with charge 1.5 gives
	 * the charge label with price 1.5, and charge 0 gives add.
	 */
	public void updateButton(TextView mButton, AppInfo appInfo, ProgressBar progressBar) {
		int buttonStatus = 0;
		float price = 0.0f;
		
		int payState = appInfo.getPayStatus();
		
		Logger.debug("debug", "payState:" + payState);
		Logger.debug("debug", "mSetInstallIngId2:" + installingIds + "    appId:" + appInfo.getAppId()
				+ "   " + this);
		if (installingIds.contains(appInfo.getAppId())) {
			Logger.debug("debug", "------mSetInstallIngId:" + appInfo.getAppName());
			showProgress(mButton, progressBar, true);
		} else {
			showProgress(mButton, progressBar, false);
			if (launchableIds.contains(appInfo.getAppId())) {
				// getLaunchIntentForPackage returns null when no installed package by that name
				// has a launcher activity, and that case leads to the download label.
				PackageManager packageManager = activity.getPackageManager();
				Intent packageIntent = packageManager.getLaunchIntentForPackage(appInfo
						.getAppStartName());
				if (packageIntent == null) {
					buttonStatus = R.string.app_down_load;
				} else {
					buttonStatus = R.string.app_state_open;
				}
				// Web apps show open even when no package is installed.
				if ("Web".equals(appInfo.getType())) {
					buttonStatus = R.string.app_state_open;
				}
			} else {
				switch (payState) {
				case 0:// 没有购买

					if (appInfo.getCharge() > 0.0f) {
						buttonStatus = R.string.app_state_change;
						price = appInfo.getCharge();
					} else {
						buttonStatus = R.string.app_state_add;
					}
					break;
				// Paid status 1 and status 3 both show add; status 2 shows the pay-pending label.
				case 1:// 已经购买
				case 3:
					buttonStatus = R.string.app_state_add;
					break;
				case 2:// 延迟支付
					buttonStatus = R.string.app_state_pay_delay;
					break;
				default:
					break;
				}
			}
			setButtonState(mButton, buttonStatus, price);
		}
	}
	
	/**
	 * Writes the label and stores its resource id as the button's tag, which AppClickListener
	 * casts back to an Integer to pick the action. Only the charge label gets the price in front,
	 * in the float's string form: price 1.5 and label L give "1.5L".
	 */
	private void setButtonState(TextView mButton, int buttonStatus, float price) {
		if (mButton != null) {
			String textView = activity.getString(buttonStatus);

			mButton.setTag(buttonStatus);
			if (buttonStatus == R.string.app_state_change)
				textView = price + textView;

			mButton.setText(textView);

			mButton.setTag(buttonStatus);
		}
	}
	
	/**
	 * Records the app, holder and position even when no payment starts, so a later
	 * refreshPayStatus applies to this app. Payment starts only for an unpaid app with a positive
	 * charge. The pay URL is built first and passed into buildPayDetail, and the app name becomes
	 * the description.
	 */
	void gotoPayMoney(AppInfo appInfo, AppViewHolder viewHolder, int position) {
		Logger.debug(TAG, "---> gotoPayMoney");
		if (appInfo != null) {
			selectedApp = appInfo;
			selectedHolder = viewHolder;
			selectedPosition = position;
			if (appInfo.getPayStatus() == 0 && appInfo.getCharge() > 0.0f) {

				final StringBuilder payBackUrl = PayRequestBuilder.getInstance().buildPayUrl(appInfo,
						activity, userInfo);
				PayDetail payDetailInfo = PayRequestBuilder.getInstance().buildPayDetail(appInfo,
						payBackUrl.toString(), userInfo);
				payDetailInfo.setDesc(appInfo.getAppName());
				selectedApp = appInfo;
				AppLauncher.startPay(activity, payDetailInfo, 
						R.string.app_center, 
						1);
			}
		}
	}
	
	/**
	 * A null holder does nothing. Otherwise the row shows progress before the listener is told
	 * with isUpdate true.
	 */
	final void addApp(AppViewHolder viewHolder, int position) {
		if (viewHolder != null) {
			Logger.debug(TAG, "---> addApp");
			showProgress(viewHolder.openButton, viewHolder.progressBar, true);
			listener.onRefresh(position, viewHolder, true);
		}
	}

	/**
	 * Builds a download request saved to DownLoad.saveDir followed by the name, a dot and the
	 * type; name Foo with type Apk gives saveDir plus "Foo.Apk". A null start name is replaced by
	 * an empty string on the app object itself.
	 */
	void gotoDownloadApp(AppInfo appInfo) {
		Logger.debug(TAG, "---> gotoDownloadApp");
		if (appInfo != null && appInfo.getType() != "Web") {
			DownLoadDetailInfo info = new DownLoadDetailInfo();
			info.setUrl(appInfo.getUrl());
			info.setFileName(appInfo.getAppName());
			info.setIconUrl(appInfo.getIcon());
			info.setSavePath(DownLoad.saveDir + appInfo.getAppName() + "." + appInfo.getType());
			if (appInfo.getAppStartName() == null) {
				appInfo.setAppStartName("");
			}
			info.setFromType(2);
			ActivityJumper.jumpToDownLoad(activity, R.string.app_center, -1, info, true);
		}
	}
	
	/**
	 * Apk apps start through their package's launch intent and fall back to download when there is
	 * no intent or launching throws. Web apps open their URL in the share browser, and other types
	 * are only logged. getType must be non-null.
	 */
	void gotoOpenApp(AppInfo appInfo) {
		Logger.debug(TAG, "---> gotoOpenApp");
		String appType = appInfo.getType();
		Logger.debug("debug", ":" + appType);
		if (appType.equals("Apk")) {
			try {
				PackageManager packageManager = activity.getPackageManager();
				Intent intent = packageManager.getLaunchIntentForPackage(appInfo.getAppStartName());

				if (intent == null) {
					
					gotoDownloadApp(appInfo);
					return;
				}
				AppLauncher.startIntent(activity, intent);
				Log.i(TAG, "1apk");
			} catch (Exception e) {
				Log.i(TAG, "2apk");
				e.printStackTrace();
				gotoDownloadApp(appInfo);
			}
		} else if (appType.equals("Web")) {
			ArticlesInfo articlesInfo = new ArticlesInfo();
			articlesInfo.setContentUrl(appInfo.getUrl());
			articlesInfo.setPicUrl(appInfo.getIcon());
			articlesInfo.setTitle(appInfo.getAppName());
			XiXinJumpActivityManager.jumpShareBrowser(activity, R.string.app_center,
					articlesInfo);
		} else {
			Log.e(TAG, "app type =" + appInfo.getType());
		}
	}
	
	/**
	 * Only shows a toast; no state changes.
	 */
	final void gotoPayDelay() {
		Logger.debug(TAG, "---> gotoPayDelay");
		ToastUtil.makeText(activity, "正在支付中", 1, true).setIconType(2).show();
	}
	
	/**
	 * INVISIBLE rather than GONE keeps the row's layout space while the button and progress bar
	 * swap.
	 */
	public void showProgress(View button, View progressBar, boolean inProgress) {
		if (inProgress) {
			button.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			button.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Returns false if the id was already tracked. The row changes only on its next bind.
	 */
	public boolean addInstalling(int appId) {
		if (installingIds == null) {
			return false;
		}
		boolean result = installingIds.add(appId);
		Logger.debug("debug", "mSetInstallIngId1:" + installingIds + "    appId:"
				+ appId + "   " + this);
		return result;
	}
	
	/**
	 * Returns true only if the id was being tracked.
	 */
	public boolean removeInstalling(int appId) {
		boolean result;
		if (installingIds == null) {
			result = false;
		} else {
			Logger.debug("debug", "removeInstallIngIndex:" + installingIds
					+ "    appId:" + appId);
			result = installingIds.remove(appId);
		}
		return result;
	}
	
	public void setListener(AppActionListener listener) {
		this.listener = listener;
	}
}
