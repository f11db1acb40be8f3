package com.caldario.libs.utils;

/**
 * Hears of one download on the thread that created DownloadManager (sizes in KB). Override what
 * is needed; these are the calls DownloadHandler makes.
 */
public abstract class DownloadListener {
	public void onProgress(long finishedKb, long totalKb, Object tag) {
	}

	/** The file was already at its save path; nothing was fetched. */
	public void onAlreadyDownloaded(DownloadInfo info) {
	}

	public void onComplete(DownloadInfo info) {
	}

	public void onCompleteSize(long finishedKb, Object tag) {
	}

	/** errorCode 0: no network, 1: the request could not be built, 2: bad status or transfer failure. */
	public void onError(int errorCode, DownloadInfo info) {
	}

	public void onSizeReady(DownloadInfo info, long totalKb, long finishedKb) {
	}
}
