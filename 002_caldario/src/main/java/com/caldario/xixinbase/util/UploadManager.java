package com.caldario.xixinbase.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs file uploads in the background, keeps their progress by local path and tells its
 * listeners how each one ended.
 */
public class UploadManager {
	private static UploadManager instance;
	private final List<UploadListener> listeners = new ArrayList<UploadListener>();
	private final Map<String, Integer> progress = new ConcurrentHashMap<String, Integer>();
	private final Map<String, FileUploader> running = new ConcurrentHashMap<String, FileUploader>();

	public static synchronized UploadManager getInstance() {
		if (instance == null)
			instance = new UploadManager();
		return instance;
	}

	public synchronized void addListener(UploadListener listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public synchronized void removeListener(UploadListener listener) {
		listeners.remove(listener);
	}

	private synchronized List<UploadListener> listeners() {
		return new ArrayList<UploadListener>(listeners);
	}

	/** Starts the upload; its first file's path names it. */
	public void enqueue(final FileUploader uploader, int priority) {
		final String path = uploader.getPath();
		running.put(path, uploader);
		progress.put(path, 0);
		uploader.setCallback(new BaseCallback() {
			@Override
			public void onProgress(int current, int total) {
				progress.put(path, total <= 0 ? 0 : (int) (current * 100L / total));
				for (UploadListener l : listeners())
					l.updateProgress(current, total, path);
			}

			@Override
			public void onSuccess(Object data) {
				finish(path);
				for (UploadListener l : listeners()) {
					l.updateCompleted(data, path);
					l.onSuccess(data);
				}
			}

			@Override
			public void onFailure(int statusCode) {
				finish(path);
				for (UploadListener l : listeners())
					l.error(statusCode, path);
			}
		});
		uploader.start(priority);
	}

	private void finish(String path) {
		running.remove(path);
		progress.remove(path);
	}

	/** Stops the upload of this path; its listeners are not told. */
	public void cancel(String path) {
		FileUploader uploader = running.remove(path);
		if (uploader != null)
			uploader.cancel();
		progress.remove(path);
	}

	/** Percent sent of the upload of this path, 0 when none runs. */
	public int getProgress(String path) {
		Integer p = path == null ? null : progress.get(path);
		return p == null ? 0 : p;
	}
}
