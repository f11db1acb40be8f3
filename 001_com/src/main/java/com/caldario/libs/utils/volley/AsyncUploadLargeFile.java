package com.caldario.libs.utils.volley;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Uploads files (or one stream) to url as one multipart/form-data POST streamed in chunks, on its
 * own thread, reporting progress to the listener (and to a progress dialog when a Context is
 * given). The reply is read as the JSON envelope {"ret","msg","data"} (mode 3, the default:
 * listener.onResult(ret, data parsed as the response class, msg)) or as a list of attachments
 * (any other mode: listener.onSuccess(List of AttachmentUpload)). A failure reaches
 * listener.onStateChanged(code): the HTTP status, or UploadException.defaultCode.
 */
public class AsyncUploadLargeFile {
	/** One uploaded file as the attachment list reply gives it. */
	public static class AttachmentUpload {
		public int result;
		public String msg;
		public String url;
	}

	private static final int BUFFER = 8192;

	final String[] files;
	InputStream singleStream;
	private final String url;
	private final Context context;
	final UploadProgressListener listener;
	final UploadHandler handler = new UploadHandler(this);
	volatile boolean cancelled;
	boolean skipClosingBoundary;
	/** -1 when ready to send. */
	int status;
	int state;
	int retryCount;
	int resultCode;
	String resultMessage;
	int totalBytes;
	int uploadedBytes;
	String boundary;
	DataOutputStream outputStream;
	ProgressDialog progressDialog;
	ProgressBar progressBar;
	TextView sizeText;
	TextView percentText;
	private HttpURLConnection connection;
	private int mode = 3;
	private Class<?> responseClass;

	public AsyncUploadLargeFile(String[] files, Context context, String url, UploadProgressListener listener) {
		this.files = files;
		this.context = context;
		this.url = url;
		this.listener = listener;
	}

	public AsyncUploadLargeFile(InputStream stream, Context context, String url, UploadProgressListener listener) {
		this((String[]) null, context, url, listener);
		singleStream = stream;
	}

	/** 3: the JSON envelope; otherwise a list of AttachmentUpload. */
	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setResponseClass(Class<?> responseClass) {
		this.responseClass = responseClass;
	}

	public void setResultClass(Class<?> resultClass) {
		setResponseClass(resultClass);
	}

	/** A timed-out upload is retried twice (UploadTask); other failures are reported. */
	public void setRetryCount(int count) {
	}

	public void execute() {
		start();
	}

	public void start() {
		if (context instanceof Activity && progressDialog == null)
			showProgressDialog();
		new Thread(new UploadTask(this), "upload").start();
	}

	private void showProgressDialog() {
		progressDialog = new ProgressDialog(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		sizeText = new TextView(context);
		percentText = new TextView(context);
		layout.addView(progressBar);
		layout.addView(sizeText);
		layout.addView(percentText);
		progressDialog.setView(layout);
		progressDialog.setCancelable(false);
		progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "取消", new CancelClickListener(this));
		progressDialog.show();
	}

	void prepareUpload() throws UploadException {
		totalBytes = 0;
		uploadedBytes = 0;
		boundary = "----upload" + System.currentTimeMillis();
		if (files != null) {
			for (String file : files) {
				File f = new File(file);
				if (!f.isFile())
					throw new UploadException(UploadException.defaultCode);
				totalBytes += (int) f.length();
			}
		} else if (singleStream == null) {
			throw new UploadException(UploadException.defaultCode);
		}
		status = -1;
	}

	void openStream() throws IOException {
		connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(30000);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setChunkedStreamingMode(BUFFER);
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		outputStream = new DataOutputStream(connection.getOutputStream());
	}

	static String getFileName(AsyncUploadLargeFile uploader, String path) {
		return new File(path).getName();
	}

	/** Writes one part: its head, the bytes (telling the progress), its end. */
	static void writeFile(AsyncUploadLargeFile uploader, InputStream in, String fileName) throws IOException {
		String name = fileName != null ? fileName : "file";
		if (uploader.progressDialog != null)
			uploader.handler.post(new UpdateTitleTask(uploader, name));
		DataOutputStream out = uploader.outputStream;
		out.writeBytes("--" + uploader.boundary + "\r\n");
		out.write(("Content-Disposition: form-data; name=\"file\"; filename=\"" + name + "\"\r\n").getBytes("UTF-8"));
		out.writeBytes("Content-Type: application/octet-stream\r\n\r\n");
		byte[] buffer = new byte[BUFFER];
		try {
			int len;
			while (!uploader.cancelled && (len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				uploader.uploadedBytes += len;
				uploader.handler.obtainMessage(0, Math.max(uploader.totalBytes, uploader.uploadedBytes),
						uploader.uploadedBytes).sendToTarget();
			}
		} finally {
			in.close();
		}
		out.writeBytes("\r\n");
	}

	/** Reads the reply and hands the parsed result to the handler (message 1). */
	void completeUpload() throws IOException, UploadException {
		int code = connection.getResponseCode();
		if (code != HttpURLConnection.HTTP_OK)
			throw new UploadException(code);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try (InputStream in = connection.getInputStream()) {
			byte[] buffer = new byte[BUFFER];
			int len;
			while ((len = in.read(buffer)) != -1)
				body.write(buffer, 0, len);
		}
		String text = body.toString("UTF-8");
		Object result;
		try {
			if (mode == 3) {
				JSONObject json = new JSONObject(text);
				resultCode = json.optInt("ret", -1);
				resultMessage = json.optString("msg");
				String data = json.optString("data", null);
				result = data == null || data.isEmpty() || responseClass == null ? data
						: new Gson().fromJson(data, responseClass);
				state = 3;
			} else {
				List<AttachmentUpload> list = new Gson().fromJson(text, new AttachmentListType(this).getType());
				result = list;
				state = 0;
			}
		} catch (Exception e) {
			throw new UploadException(UploadException.defaultCode);
		}
		handler.obtainMessage(1, result).sendToTarget();
	}

	void finishUpload() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		if (connection != null)
			connection.disconnect();
	}

	void retryUpload() {
		if (!cancelled)
			new Thread(new UploadTask(this), "upload").start();
	}

	void cancelUpload() {
		cancelled = true;
		finishUpload();
	}

	static void handleError(AsyncUploadLargeFile uploader, Exception e) {
		uploader.finishUpload();
		if (!uploader.cancelled)
			uploader.listener.onStateChanged(
					e instanceof UploadException ? ((UploadException) e).getCode() : UploadException.defaultCode);
	}
}
