package com.caldario.libs.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldario.libs.widget.LoadingDialog;

import java.util.Map;

/**
 * An AsyncHttpRequest bound to a screen: while it runs it shows a loading dialog
 * (showLoadingDialog) or a loading view in the given container; when it fails and a Reloadable
 * was given, the container shows a "tap to reload" view that calls reload().
 */
public class AsyncLoadData extends AsyncHttpRequest {
	private final ViewGroup container;
	private final Reloadable reloadable;
	private boolean showDialog;
	private boolean dialogCancelable = true;
	private LoadingDialog dialog;
	private View stateView;
	private boolean showLoadingView = true;

	public AsyncLoadData(Activity activity, Map<String, String> params, ResultCallback callback, ViewGroup container,
			Reloadable reloadable) {
		super(activity, params, callback);
		this.container = container;
		this.reloadable = reloadable;
	}

	public AsyncLoadData(Activity activity, Map<String, String> params, ResultCallback callback, int requestMode,
			ViewGroup container, Reloadable reloadable) {
		super(activity, params, callback, requestMode);
		this.container = container;
		this.reloadable = reloadable;
	}

	public void showLoadingDialog() {
		showDialog = true;
	}

	public void setDialogNotCancelable() {
		dialogCancelable = false;
	}

	public void setCancelable(boolean cancelable) {
		dialogCancelable = cancelable;
	}

	/** Loading is shown as a view in the container (the default when one is given). */
	public void showLoadingView() {
		showLoadingView = true;
	}

	public void setShowProgress(boolean show) {
		showLoadingView = show;
		if (!show)
			showDialog = false;
	}

	/** 3: the JSON envelope, like setResultType(3). */
	public void setLoadMode(int loadMode) {
		setResultType(loadMode);
	}

	public void initLoad() {
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (context == null || context.isFinishing())
			return;
		if (showDialog) {
			dialog = new LoadingDialog(context);
			dialog.setCancelable(dialogCancelable);
			dialog.setOnCancelListener(d -> cancel(true));
			dialog.show();
		} else if (container != null && showLoadingView) {
			ProgressBar bar = new ProgressBar(context);
			showStateView(bar);
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		hideProgress();
		if (errorType != 0 && container != null && reloadable != null && context != null && !context.isFinishing()) {
			TextView reload = new TextView(context);
			reload.setText(getErrorMessage(errorType, context) != null ? getErrorMessage(errorType, context)
					: "加载失败，点击重新加载");
			reload.setGravity(Gravity.CENTER);
			reload.setOnClickListener(v -> {
				removeStateView();
				reloadable.reload();
			});
			showStateView(reload);
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onCancelled() {
		hideProgress();
		super.onCancelled();
	}

	private void hideProgress() {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		dialog = null;
		removeStateView();
	}

	private void showStateView(View view) {
		removeStateView();
		stateView = view;
		container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	private void removeStateView() {
		if (stateView != null && stateView.getParent() instanceof ViewGroup)
			((ViewGroup) stateView.getParent()).removeView(stateView);
		stateView = null;
	}
}
