/*
 * A single entry point for assign-work operations. The three task methods wrap their argument in a
 * Task and hand it to TaskManager, so no network work starts until that task's run is called. The
 * other methods either forward straight to AssignWorkApi with the caller's ItemCallback or build
 * preview URLs from query parameters. The only state kept is the lazily created instance.
 */
package com.caldario.zuoyelib.modules.assignwork.dao;

import com.caldario.libs.utils.volley.HttpUtils;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.assignwork.net.AssignWorkApi;
import com.caldario.zuoyelib.modules.assignwork.net.WorkUrls;
import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;
import com.caldario.zuoyelib.utils.taskmanager.TaskManager;

import java.util.HashMap;
import java.util.Map;

public class AssignWorkDao {
    private static AssignWorkDao singleton;

    public static AssignWorkDao getInstance() {
        // Fast path without locking; the synchronized createInstance checks again before creating.
        if (singleton == null) {
            createInstance();
        }
        return singleton;
    }

    private synchronized static void createInstance() {
        if (singleton == null) {
            singleton = new AssignWorkDao();
        }
    }

    private AssignWorkDao() {
    }

    /**
     * 删除书籍任务
     */
    public void deleteBooks(EpaperInfo epaper) {
        DeleteBooksTask booksTask = new DeleteBooksTask(epaper);
        TaskManager.getInstance().addTask(booksTask);
    }

    /**
     * 电子书分配作业任务
     */
    public void assignEpaper(AssignWork work) {
        AssignEpaperTask epaperTask = new AssignEpaperTask(work);
        TaskManager.getInstance().addTask(epaperTask);
    }

    /**
     * 快速分配作业任务
     */
    public void assignQuickly(AssignWork work) {
        AssignQuickTask quickTask = new AssignQuickTask(work);
        TaskManager.getInstance().addTask(quickTask);
    }

    /**
     * Forwards to getProductInfo; the result arrives through the callback, not a return value.
     */
    public void loadWork(String appId, ItemCallback iCallback) {
        AssignWorkApi.getProductInfo(appId, iCallback);
    }

    /**
     * 获取目录
     */
    public void loadWorkDetail(String appId, String startTime, Object tag, ItemCallback callback) {
        AssignWorkApi.getCatalogues(appId, startTime, tag, callback);
    }

    /**
     * 资源内容
     */
    public void submitEpaperWork(String versionId, String productType, String appId, String startTime, Object tag,
                                 ItemCallback iCallback) {
        // Requests book resources for the given version, product type and app.
        AssignWorkApi.getBookResources(versionId, productType, appId, startTime, tag, iCallback);
    }

    /**
     * 跟读词语
     */
    public void cancelWork(String productId, ItemCallback callback) {
        // Requests follow-read words for the product id.
        AssignWorkApi.getFollowReadWords(productId, callback);
    }

    /**
     * 跟读词详情
     */
    public void reviewWork(String versionId, ItemCallback iCallback) {
        // Requests follow-read word details for the version id.
        AssignWorkApi.getFollowReadWordDetails(versionId, iCallback);
    }

    public String fetchVersionUrl(String productId) {
        Map<String, String> params = new HashMap<String, String>();
        // The product id is sent under the versionId key.
        params.put("versionId", productId);
        return HttpUtils.appendParams(params, WorkUrls.NEWSPAPER_PREVIEW_URL);
    }

    public String fetchPackageUrl(String appId, String cid, String productType) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("packageId", appId);
        params.put("cid", cid);
        // Here appId is sent as packageId and productType as versionId.
        params.put("versionId", productType);
        return HttpUtils.appendParams(params, WorkUrls.PAPER_URL);
    }

}
