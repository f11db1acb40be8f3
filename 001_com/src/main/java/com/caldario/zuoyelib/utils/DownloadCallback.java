/*
 * Relays the events of one update download to its AppUpdateDownloader. Progress goes to the dialog
 * views or to the notification depending on owner.inBackground, errors go to onDownloadError, and
 * both completion callbacks go to onDownloadFinished with the dialog.
 */
package com.caldario.zuoyelib.utils;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldario.libs.utils.DownloadInfo;
import com.caldario.libs.utils.DownloadListener;
import com.caldario.zuoyelib.widget.CustomDialog;

class DownloadCallback extends DownloadListener
{

	final AppUpdateDownloader owner;
	final ProgressBar progressBar;
	final TextView percentText;
	final TextView sizeText;
	final CustomDialog dialog;

	DownloadCallback(AppUpdateDownloader owner, ProgressBar progressBar,
			TextView percentText, TextView sizeText, CustomDialog dialog)
	{

		this.owner = owner;
		this.progressBar = progressBar;
		this.percentText = percentText;
		this.sizeText = sizeText;
		this.dialog = dialog;
	}

	@Override
	public void onProgress(long sum, long total, Object tag)
	{
		if (owner.inBackground)
		{
			owner.updateNotification((int) total, (int) sum);
		} else
		{
			// Advances the shared frame index here as well, wrapping it at frameCount.
			owner.frameIndex++;
			if (owner.frameIndex >= owner.frameCount)
			{
				owner.frameIndex = 0;
			}
			progressBar.setMax((int) sum);
			// A zero size becomes 1 only after setMax, which keeps the percentage finite; for
			// example, total 512 of sum 2048 shows 25.00%.
			if (sum == 0)
			{
				sum = 1;
			}
			progressBar.setProgress((int) total);
			percentText.setText(owner.percentFormat.format(total * 100f
					/ sum)
					+ "%");
			sizeText.setText(sum + "kb");
		}
	}

	@Override
	public void onError(int resultCode, DownloadInfo info)
	{
		this.owner.onDownloadError(resultCode, info, dialog);
	}

	@Override
	public void onComplete(DownloadInfo info)
	{
		this.owner.onDownloadFinished(dialog);
	}

	@Override
	public void onCompleteSize(long responseCode, Object tag)
	{
		// 同样按下载完成处理
		owner.onDownloadFinished(dialog);
	}

}
