package com.caldario.zuoyelib.modules.dowork.upload;

import com.caldario.libs.utils.volley.HttpUtils;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkInfo;
import com.caldario.zuoyelib.modules.dowork.callback.DoWorkRequests;
import com.caldario.zuoyelib.modules.dowork.callback.DoWorkUrls;
import com.caldario.zuoyelib.utils.taskmanager.TaskManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The student side's requests: each method hands its arguments to DoWorkRequests, and the upload
 * methods queue an UploadFilesTask on TaskManager.
 */
public class WorkUploadManager {

	/** Name of the upload task; TaskManager listeners with this key hear how it ended. */
	public static final String UPLOAD_TAG = WorkUploadManager.class.getSimpleName() + "upload";

	private static WorkUploadManager instance;

	public static synchronized WorkUploadManager getInstance() {
		if (instance == null) {
			instance = new WorkUploadManager();
		}
		return instance;
	}

	/** my_doworks: one page of my homework (of a child when userId > 0). */
	public void getWorkList(int workStatus, int from, long userId, int page, int pageSize, ItemCallback callback) {
		DoWorkRequests.fetchDoWorkList(workStatus, from, userId, page, pageSize, callback);
	}

	/** do_work_info: one homework with its resources. */
	public void submitWork(String workId, ItemCallback callback) {
		DoWorkRequests.fetchDoWorkInfo(workId, callback);
	}

	/** last_doworks: my homework on a scanned book part. */
	public void submitWorkWithContent(String packageId, String cId, String moduleIds, ItemCallback callback) {
		DoWorkRequests.fetchLastDoworks(packageId, cId, moduleIds, callback);
	}

	/** my_unitworks: the resources of one homework. */
	public void submitContent(String doworkId, String recordId, ItemCallback callback) {
		DoWorkRequests.fetchUnitWorks(doworkId, recordId, callback);
	}

	/** is_can: whether the book's resource may be opened (1/4/5), bought (2) or has expired (3/6). */
	public void getPackageDetail(String packageId, String versionId, ItemCallback callback) {
		DoWorkRequests.checkBookcase(packageId, versionId, callback);
	}

	/** service_list: the services that open the resource. */
	public void getPackageAnswer(String packageId, String versionId, ItemCallback callback) {
		DoWorkRequests.fetchServiceList(packageId, versionId, callback);
	}

	/** work_package_info: the book package of a homework record. */
	public void queryWork(String recordId, ItemCallback callback) {
		DoWorkRequests.fetchWorkPackageInfo(recordId, callback);
	}

	/** ProductOfPrice: the price cycles of a product. */
	public void sendWorkAction(int appId, String productId, ItemCallback callback) {
		DoWorkRequests.fetchProductOfPrice(appId, productId, callback);
	}

	/** part_followread_word_details: the words of a homework content. */
	public void cancelWork(String contentId, ItemCallback callback) {
		DoWorkRequests.fetchFollowreadWordDetails(contentId, callback);
	}

	/** part_followread_text_sentences: the sentences of a homework content. */
	public void reviewWork(String contentId, ItemCallback callback) {
		DoWorkRequests.fetchFollowreadTextSentences(contentId, callback);
	}

	/** work_file_resources: the teacher's files of quick homework records. */
	public void getQuickWorkList(String recordIds, ItemCallback callback) {
		DoWorkRequests.fetchWorkFileResources(recordIds, callback);
	}

	/** file_work_answers: my answer to a quick homework. */
	public void getQuickWorkAnswer(String doWorkId, ItemCallback callback) {
		DoWorkRequests.fetchFileWorkAnswers(doWorkId, callback);
	}

	/** submit_followread_work: a read-aloud answer as JSON. */
	public void resubmitWork(String answer, ItemCallback callback) {
		DoWorkRequests.submitFollowreadWork(answer, callback);
	}

	/**
	 * Uploads the files in the background (mode 0 images, 1 audio), then submits them as the answer
	 * of the quick homework; fileType is written to each answer file.
	 */
	public void uploadFiles(List<String> paths, int mode, int fileType, DoWorkInfo workInfo) {
		TaskManager.getInstance().addTask(new UploadFilesTask(paths, mode, fileType, workInfo));
	}

	/** Submits a quick homework answer that needs no upload (a text answer, as JSON). */
	public void uploadListenAudio(String answer) {
		TaskManager.getInstance().addTask(new UploadFilesTask(answer));
	}

	/** Page of a paper test (modules 5 and 18). */
	public String buildDeleteUrl(String doworkId, String contentId) {
		return buildPageUrl(DoWorkUrls.PAPER_DOWORK_URL, doworkId, contentId);
	}

	/** Page of a news reading (module 7). */
	public String buildSubmitUrl(String doworkId, String contentId) {
		return buildPageUrl(DoWorkUrls.NEWS_DOWORK_URL, doworkId, contentId);
	}

	/** Page of a done listening exam (module 15). */
	public String buildQueryUrl(String doworkId, String contentId) {
		return buildPageUrl(DoWorkUrls.LISTEN_DOWORK_URL, doworkId, contentId);
	}

	private String buildPageUrl(String page, String doworkId, String contentId) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("doworkId", doworkId);
		map.put("contentId", contentId);
		return HttpUtils.appendParams(map, page);
	}

	/** Notify address of a school platform book order, paid by cycle. */
	public String buildBuyUrl(String productId, int userId, String userName, int cycle, int number, float price) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("productId", productId);
		map.put("userId", String.valueOf(userId));
		map.put("userName", userName);
		map.put("cycle", String.valueOf(cycle));
		map.put("number", String.valueOf(number));
		map.put("price", String.valueOf(price));
		return HttpUtils.appendParams(map, DoWorkUrls.SCHOOL_PLATFORM_ORDER_URL + "?");
	}

	/** Notify address of a book package order; the checkout fills in the pay password (%s). */
	public String buildPayUrl(String packageId) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("packageId", packageId);
		map.put("payPassword", "%s");
		return HttpUtils.appendParams(map, DoWorkUrls.ESHOP_SERVICE_URL + "?");
	}

	/** Notify address of a service (VIP) order; the checkout fills in the pay password (%s). */
	public String buildReceiveUrl(String userId, int serviceId, int months, int number) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("payPassword", "%s");
		map.put("userId", userId);
		map.put("serviceId", String.valueOf(serviceId));
		map.put("months", String.valueOf(months));
		map.put("number", String.valueOf(number));
		return HttpUtils.appendParams(map, DoWorkUrls.BUY_SERVICE_URL + "?");
	}
}
