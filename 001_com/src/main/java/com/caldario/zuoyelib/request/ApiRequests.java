/*
 * Builds and queues the follow-read and listen-speak requests, and starts file uploads. Each
 * request is a GzipApiRequest whose params carry a module name and an action address, sent through
 * RequestManager's shared Volley queue. Per-request listener classes turn network errors, server
 * error codes and results into ItemCallback calls. Uploads go through AsyncUploadLargeFile with an
 * UploadCallback instead.
 */
package com.caldario.zuoyelib.request;

import com.android.volley.Response;
import com.caldario.libs.utils.volley.ApiCallback;
import com.caldario.libs.utils.volley.AsyncUploadLargeFile;
import com.caldario.libs.utils.volley.GzipApiRequest;
import com.caldario.zuoyelib.bean.ListenspeakExam;
import com.caldario.zuoyelib.bean.UploadInfo;
import com.caldario.zuoyelib.click.ItemCallback;

import java.util.HashMap;
import java.util.Map;

public class ApiRequests {
	public static void requestFollowReadSentences(String versionId,
			ItemCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_MODULES", ServerUrls.class.getName());
		// The action is one of the two addresses that ServerUrls.resolveAction maps back to
		// itself.
		params.put("REQUEST_ACTION", ServerUrls.followReadUrl);
		params.put("versionId", versionId);

		Response.ErrorListener errorListener = new FollowReadErrorListener(callback);
        ApiCallback responseListener = new FollowReadResponseListener(
				callback);

		GzipApiRequest apiRequest = new GzipApiRequest(
                params, errorListener, responseListener);
		apiRequest.setResponseType(2);
		// The reply is typed as List<SentencesDetail> through SentenceListTypeToken, because a
		// plain Class object cannot carry the list's element type.
		apiRequest.setDataType(new SentenceListTypeToken().getType());
		RequestManager.getInstance().add(apiRequest);
	}

	public static void requestListenSpeakExam(String versionId,
			ItemCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_MODULES", ServerUrls.class.getName());
		params.put("REQUEST_ACTION", ServerUrls.listenSpeakUrl);
		params.put("versionId", versionId);

		Response.ErrorListener errorListener = new ListenSpeakErrorListener(
				callback);
        ApiCallback responseListener = new ListenSpeakResponseListener(
				callback);

		GzipApiRequest apiRequest = new GzipApiRequest(
                params, errorListener, responseListener);
		apiRequest.setResponseType(2);
		// The reply is a single object rather than a list, so a plain Class is enough here.
		apiRequest.setDataClass(ListenspeakExam.class);
		RequestManager.getInstance().add(apiRequest);
	}

	public static void uploadFile(String filePath, int resourceType,
			ItemCallback callback) {
		// A resourceType of 0 uploads to the image address with suffix png; any other value, such
		// as 1, goes to the audio address with suffix mp3. Both addresses embed the logged-in user
		// id read at this moment.
		AsyncUploadLargeFile request = new AsyncUploadLargeFile(
				new String[] { filePath }, null,
				resourceType == 0 ? ServerUrls.buildImageUrl("png") : ServerUrls.buildAudioUrl("mp3"), new UploadCallback(
						callback));
		request.setMode(3);
		request.setResponseClass(UploadInfo.class);
		request.execute();
	}
}
