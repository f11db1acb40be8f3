/*
 * Keeps bookcase data on the device through one shared instance. The last studied package id and
 * per-question score progress go to StorageUtils string storage, e-paper lists go to ObjectCache
 * under comma-joined keys, and an int count is written and read back through tasks submitted to
 * TaskExecutor. Each save method has a matching load method that rebuilds the key from the same
 * arguments, so both sides must pass identical values. List loads return nothing directly:
 * ObjectCache answers through one of the package's ItemCallback wrappers, which pass a hit to
 * onDefault and turn onEvent or onSelect into onDefault(null).
 */
package com.caldario.homework.modules.bookcase.cache;

import android.app.Activity;
import android.text.TextUtils;

import com.caldario.zuoyelib.data.ObjectCache;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;
import com.caldario.zuoyelib.utils.StorageUtils;
import com.caldario.zuoyelib.utils.TaskExecutor;

import java.io.Serializable;
import java.util.List;

public class BookcaseLocalCache {
    /**
     * Created on the first getInstance call and shared by every caller afterwards.
     */
    private static volatile BookcaseLocalCache instance;

    private BookcaseLocalCache() {
    }

    /**
     * Takes the class lock on every call, not just the first, so two threads racing on the first
     * call still end up with the same instance.
     */
    public static BookcaseLocalCache getInstance() {
        synchronized (BookcaseLocalCache.class) {
            if (instance == null)
                instance = new BookcaseLocalCache();
        }
        return instance;
    }

    /**
     * Stores the package id of the given e-paper under a key built only from requestCode, so each
     * requestCode holds one entry and a new save replaces the old one; a null epaperInfo throws
     * NullPointerException.
     */
    public void saveLatelyStudy(int requestCode, EpaperInfo epaperInfo) {
        StorageUtils.putString(buildLatelyStudyKey(requestCode), epaperInfo.getPackageId());
    }

    /**
     * Returns what saveLatelyStudy last stored for this requestCode.
     */
    public String getLatelyStudy(int requestCode) {
        return StorageUtils.getString(buildLatelyStudyKey(requestCode));
    }

    /**
     * Stores a value of the form "latest # highest" for one score key, where the second field is
     * the largest questionIndex seen so far. Example: with "2.0 # 5.0" stored, a call with 3.0
     * keeps fv at 5.0 and writes "3.0 # 5.0"; a call with 7.0 writes "7.0 # 7.0".
     */
    public void saveScore(int resultCode, String packageId, String paperId,
                          int sectionIndex, String score, float questionIndex) {
        float fv = 0.0F;
        String key = buildScoreKey(resultCode, packageId, paperId, sectionIndex,
                score);
        String value = StorageUtils.getString(key);
        String[] sp = null;

        if (value != null) {
            // Splitting on "#" leaves the spaces around each field; Float.valueOf trims them, but
            // a second field that is not a number makes it throw NumberFormatException.
            sp = value.split("#");
            if (sp.length > 1) {
                fv = Float.valueOf(sp[1]);
                if (questionIndex > fv)
                    fv = questionIndex;
            }
        } else {
            // No earlier entry, so the new index is also the highest.
            fv = questionIndex;
        }

        StringBuffer sb = new StringBuffer();
        // The separator includes spaces, so getScore callers receive fields such as "3.0 " and "
        // 5.0" that need trimming before parsing.
        sb.append(questionIndex).append(" # ").append(fv);
        StorageUtils.putString(key, sb.toString());
    }

    /**
     * Returns the stored pair split on "#", or null when nothing was saved for these exact five
     * arguments.
     */
    public String[] getScore(int resultCode, String packageId, String paperId,
                             int sectionIndex, String score) {
        String key = buildScoreKey(resultCode, packageId, paperId, sectionIndex,
                score);
        String value = StorageUtils.getString(key);
        if (value != null)
            return value.split("#");
        return null;
    }

    /**
     * The cast to Serializable throws ClassCastException if the list implementation is not
     * serializable; loadEpaperList must repeat the same three ints to find this entry.
     */
    public void saveEpaperList(int tab, int totalCount, int isIncludedEpaper,
            List<EpaperInfo> epaperList) {
        ObjectCache.getInstance().putObject(buildEpaperKey(tab, totalCount, isIncludedEpaper),
                (Serializable) epaperList);
    }

    public void saveEpaperListByTime(long startTime, long endTime,
            List<EpaperInfo> epaperList) {
        ObjectCache.getInstance().putObjectForUser(buildEpaperTimeKey(startTime, endTime),
                (Serializable) epaperList, false);
    }

    /**
     * Reads the list saved by saveEpaperList with the same three ints; the result arrives on
     * itemCallback.onDefault, as null when ObjectCache answers through onEvent or onSelect.
     */
    public void loadEpaperList(int tab, int totalCount, int isIncludedEpaper,
            ItemCallback itemCallback) {
        ObjectCache.getInstance().getObject(
                buildEpaperKey(tab, totalCount, isIncludedEpaper),
                new EpaperCallbackSync(this, itemCallback));
    }

    /**
     * Reads the per-user entry written by saveEpaperListByTime, passing the same false flag that
     * was used when writing.
     */
    public void loadEpaperListByTime(long startTime, long endTime,
            ItemCallback itemCallback) {
        ObjectCache.getInstance().getObjectForUser(
                buildEpaperTimeKey(startTime, endTime),
                new EpaperCallbackAsync(this, itemCallback), false);
    }

    /**
     * Queues a LocalDataWriteTask that stores writeCount as an int under the resultCode key;
     * nothing is written on the calling thread.
     */
    public void scheduleLocalWrite(int resultCode, int writeCount) {
        final String key = buildLocalDataKey(resultCode);
        if (!TextUtils.isEmpty(key))
            TaskExecutor.getInstance().submitLarge(
                    new LocalDataWriteTask(this, key, writeCount), 10);
    }

    /**
     * Queues a LocalDataReadTask that ends by delivering the stored int, with 0 as the default, to
     * callback.onDefault on the activity's UI thread. A null callback means nothing is queued.
     */
    public void scheduleLocalRead(int resultCode, ItemCallback callback,
            Activity activity) {
        final String key = buildLocalDataKey(resultCode);
        if (!TextUtils.isEmpty(key) && callback != null)
            TaskExecutor.getInstance().submitLarge(
                    new LocalDataReadTask(this, activity, callback, key), 10);
    }

    public void saveEpaperListByPair(int ids, int epaperIndex,
            List<EpaperInfo> epaperList) {
        ObjectCache.getInstance()
                .putObject(buildEpaperPairKey(ids, epaperIndex),
                        (Serializable) epaperList);
    }

    public void loadEpaperListByPair(int ids, int epaperIndex,
            ItemCallback itemCallback) {
        ObjectCache.getInstance().getObject(
                buildEpaperPairKey(ids, epaperIndex),
                new EpaperIdListCallback(this, itemCallback));
    }

    public void saveEpaperListByIds(int ids, int tab, int epaperIndex,
            List<EpaperInfo> epaperList) {
        ObjectCache.getInstance().putObject(
                buildEpaperIdKey(ids, tab, epaperIndex),
                (Serializable) epaperList);
    }

    public void loadEpaperListByIds(int ids, int tab, int epaperIndex,
            ItemCallback itemCallback) {
        ObjectCache.getInstance().getObject(
                buildEpaperIdKey(ids, tab, epaperIndex),
                new EpaperIdCallback(this, itemCallback));
    }

    /**
     * Every argument, score included, becomes part of the key, so saveScore and getScore only meet
     * when all five match; a null string is appended as "null".
     */
    private String buildScoreKey(int resultCode, String packageId,
            String paperId, int sectionIndex, String score) {
        return new StringBuffer().append(resultCode).append(",").append(packageId)
                .append(",").append(paperId).append(",").append(sectionIndex)
                .append(",").append(score).append(",").toString();
    }

    private String buildLatelyStudyKey(int requestCode) {
        return new StringBuffer().append("lately_study_mark").append(",")
                .append(requestCode).append(",").toString();
    }

    /**
     * All e-paper keys share the bookcase_local_data_tag prefix and differ only in how many
     * comma-separated numbers follow: one for the local count, two for the time and pair keys,
     * three for these and the id keys. Example: tab 1, totalCount 20, isIncludedEpaper 0 gives
     * "bookcase_local_data_tag,1,20,0,".
     */
    private String buildEpaperKey(int tab, int totalCount, int isIncludedEpaper) {
        return new StringBuffer().append("bookcase_local_data_tag").append(",")
                .append(tab).append(",").append(totalCount).append(",")
                .append(isIncludedEpaper).append(",").toString();
    }

    private String buildEpaperTimeKey(long startTime, long endTime) {
        return new StringBuffer().append("bookcase_local_data_tag").append(",")
                .append(startTime).append(",").append(endTime).append(",")
                .toString();
    }

    private String buildLocalDataKey(int resultCode) {
        return new StringBuffer().append("bookcase_local_data_tag").append(",")
                .append(resultCode).append(",").toString();
    }

    private String buildEpaperIdKey(int ids, int tab, int epaperIndex) {
        return new StringBuffer().append("bookcase_local_data_tag").append(",")
                .append(ids).append(",").append(tab).append(",")
                .append(epaperIndex).append(",").toString();
    }

    private String buildEpaperPairKey(int ids, int epaperIndex) {
        return new StringBuffer().append("bookcase_local_data_tag").append(",")
                .append(ids).append(",").append(epaperIndex).append(",")
                .toString();
    }
}
