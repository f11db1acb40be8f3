/*
 * Handles the upload reply and then registers the uploaded video. For tag 1 it forwards the
 * success first, then reads the "data" object. From it, it builds a VideoInfoGoodChild out of the
 * saved name, category and file path plus the reply's duration, sourceid, url, size and pic, and
 * sends it with requestAddVideoInfo to the same callback. Tag 2 is only forwarded; other tags are
 * ignored.
 */
package com.caldario.xixinbase.modules.desk.appinfo;

import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.desk.bean.VideoInfoGoodChild;
import com.caldario.xixinbase.modules.desk.callback.DeskRequests;

import org.json.JSONException;
import org.json.JSONObject;

class VideoInfoCallback extends ResultCallback {
    final AppDeskManager manager;
    final ResultCallback callback;
    final String typeName;
    final int type;
    final String filePath;
    final BaseUserInfo userInfo;

    VideoInfoCallback(AppDeskManager manager, ResultCallback callback,
            String typeName, int type, String filePath,
            BaseUserInfo userInfo) {
        this.manager = manager;
        this.callback = callback;
        this.typeName = typeName;
        this.type = type;
        this.filePath = filePath;
        this.userInfo = userInfo;
    }

    @Override
    public void success(Object data, int tag) {
        if (callback != null) {
            // Success is forwarded before parsing, so the callback may get success and then
            // failed(1) or failed(6) for the same reply.
            if (tag == 1) {
                callback.success(data, tag);
                // The cast requires tag-1 data to be a String or null; any other type throws
                // ClassCastException here.
                String updateResult = (String) data;
                if (updateResult != null) {
                    try {
                        JSONObject dataObj = new JSONObject(
                                        updateResult).getJSONObject("data");
                        if (dataObj != null) {
                            // The category id comes from type and the intro from filePath; size is
                            // read as a long and duration as an int.
                            VideoInfoGoodChild videoInfo = new VideoInfoGoodChild();
                            videoInfo.setVideoName(typeName);
                            videoInfo.setCategoryId(type);
                            videoInfo.setVideoIntro(filePath);
                            videoInfo.setDuration(dataObj.getInt("duration"));
                            videoInfo.setSourceid(dataObj
                                    .getString("sourceid"));
                            videoInfo.setVideoUrl(dataObj.getString("url"));
                            videoInfo.setSize(dataObj.getLong("size"));
                            videoInfo.setCoverUrl(dataObj.getString("pic"));
                            DeskRequests.requestAddVideoInfo(userInfo,
                                    videoInfo, callback);
                        }
                    } catch (JSONException e) {
                        callback.failed(1, "updateResult fail");
                        e.printStackTrace();
                    }
                } else {
                    callback.failed(6, "updateResult == null");
                }
            } else if (tag == 2) {
                callback.success(data, tag);
            }
        } else {
            // With no callback nothing can be reported, so the exception is only created to print
            // a stack trace, not thrown.
            new IllegalStateException("callBack is null").printStackTrace();
        }
    }

    @Override
    public void failed(int reason, Object data) {
        if (callback != null) {
            callback.failed(reason, data);
        }
    }
}
