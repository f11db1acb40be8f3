/*
 * Gives the UI one entry point for friend-circle actions; most methods hand straight to
 * FriendCircleApi or FriendCircleRequests. sendFriendGroupMsg first turns a FriendGroupMsg into a
 * ShuoShuo with buildShuoShuo, then picks a path by content type. Text and video posts publish at
 * once, while picture and audio posts upload their files first and let UploadCallback or
 * AudioUploadCallback publish once the upload returns URLs. Apart from the shared instance, no
 * state is kept.
 */
package com.caldario.xixinbase.modules.friendcircle.before.publish;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.caldario.libs.utils.Reloadable;
import com.caldario.xixinbase.StringIds;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.api.FriendCircleRequests;
import com.caldario.xixinbase.modules.friendcircle.before.api.FriendCircleApi;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;
import com.caldario.xixinbase.ui.BaseActivity;

public class PublishManager {
    private static PublishManager instance;
    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static PublishManager getInstance() {
        if (instance == null) {
            instance = new PublishManager();
        }
        return instance;
    }

    /**
     * 设置是否点赞
     * @param mShuo
     * @param like
     * @param resultCallback
     */
    public void setLike(ShuoShuo mShuo, int like, ResultCallback resultCallback) {
        // mShuo must be non-null, since its id is read directly. like is passed through unchanged.
        FriendCircleApi.setLike(mShuo.getId(), like, resultCallback);
    }

    /**
     * 删除说说
     * @param mShuo
     * @param resultCallback
     */
    public void deleteShuoShuo(ShuoShuo mShuo, ResultCallback resultCallback) {
        // A null mShuo sends nothing, and resultCallback is never called.
        if (mShuo != null)
            FriendCircleApi.deleteShuoShuo(mShuo.getId(), resultCallback);
    }

    /**
     * 获取说说列表
     * @param fid
     * @param filter
     * @param time
     * @param activity
     * @param container
     * @param reload
     * @param resultCallback
     */
    public void loadTopics(int fid, String filter, long time, Activity activity, ViewGroup container, Reloadable reload, ResultCallback resultCallback) {
        FriendCircleApi.getTopics(fid, filter, time, activity, container, reload, resultCallback);
    }

    /**
     * 添加一条说说
     * @param content
     * @param resultCallback
     */
    public void addShuoShuo(String content, ResultCallback resultCallback) {
        FriendCircleApi.addShuoShuo(content, resultCallback);
    }

    /**
     * 获取回复列表
     * @param flag
     * @param tid
     * @param page
     * @param pageSize
     * @param activity
     * @param container
     * @param reload
     * @param resultCallback
     */
    public void loadReplies(int flag, long tid, int page, int pageSize, Activity activity, ViewGroup container, Reloadable reload, ResultCallback resultCallback) {
        FriendCircleApi.getReplies(flag, tid, page, pageSize, activity, container, reload, resultCallback);
    }

    /**
     * 评论或者回复别人
     * @param content
     * @param reid
     * @param resultCallback
     */
    public void addComment(String content, long reid, ResultCallback resultCallback) {
        FriendCircleApi.addComment(content, reid, resultCallback);
    }

    /**
     * 添加带图片的说说
     * @param content
     * @param picUrl
     * @param resultCallback
     */
    public void addShuoShuoWithPicture(String content, String picUrl, ResultCallback resultCallback) {
        FriendCircleApi.addShuoShuoWithPicture(content, picUrl, resultCallback);
    }

    /**
     * 上传文件
     * @param files
     * @param module
     * @param type
     * @param resultCallback
     * @param activity
     */
    public void uploadFiles(String[] files, int module, int type, ResultCallback resultCallback, Activity activity) {
        // type is passed on as the upload type; sendFriendGroupMsg uses 1 for pictures and 3 for
        // audio.
        FriendCircleRequests.uploadFiles(files, type, resultCallback, activity);
    }

    /**
     * 回复
     * @param content
     * @param _path
     * @param resultCallback
     */
    public void reply(String content, String _path, ResultCallback resultCallback) {
        FriendCircleApi.publishVideoShuoShuo(content, _path, resultCallback);
    }

    /**
     * 转发
     * @param content
     * @param _path
     * @param resultCallback
     */
    public void forward(String content, String _path, ResultCallback resultCallback) {
        FriendCircleApi.publishAudioShuoShuo(content, _path, resultCallback);
    }

    /**
     * 发送一条说说
     */
    public void sendFriendGroupMsg(FriendGroupMsg friendGroupMsg, BaseActivity baseActivity, ResultCallback resultCallback){
        // Only content types 1, 2, 3 and 4 send anything. Any other type returns without a
        // request and never calls resultCallback.
        ShuoShuo shuoShuo = buildShuoShuo(friendGroupMsg, baseActivity);
        // The ShuoShuo is a carrier here: only its text, picture paths, audio path or video URL
        // reach a request.
        int type = shuoShuo.getContentType();
        if (type == 1) {
            FriendCircleApi.addShuoShuo(shuoShuo.getTxt(), resultCallback);
        } else if (type == 2) {
            // Pictures and audio go in two steps: upload first, then the callback publishes with
            // the returned URLs. A failure in either step reaches resultCallback.
            uploadPictures(shuoShuo, resultCallback, baseActivity);
        } else if (type == 4) {
            uploadAudio(shuoShuo, resultCallback, baseActivity);
        } else if (type == 3) {
            FriendCircleApi.publishVideoShuoShuo(shuoShuo.getTxt(), shuoShuo.getVideo(), resultCallback);
        }
    }

    private void uploadPictures(ShuoShuo shuoShuo, ResultCallback resultCallback, BaseActivity baseActivity) {
        // Uploads all picture paths in one call with upload type 1. UploadCallback then joins the
        // returned URLs into a single pic_url.
        FriendCircleRequests.uploadFiles(shuoShuo.getPictures(), 1, new UploadCallback(this, shuoShuo, resultCallback), baseActivity);
    }

    /**
     * 上传文件
     */
    private void uploadAudio(ShuoShuo shuoShuo, ResultCallback resultCallback, BaseActivity baseActivity){
        // Wraps the single audio path in a one-element array and uploads it with type 3.
        // AudioUploadCallback then publishes with the first returned URL.
        FriendCircleRequests.uploadFiles(new String[]{shuoShuo.getAudio()}, 3, new AudioUploadCallback(this, shuoShuo, resultCallback), baseActivity);
    }

    /**
     * 将 FriendGroupMsg 转成 ShuoShuo
     */
    public ShuoShuo buildShuoShuo(FriendGroupMsg friendGroupMsg, BaseActivity baseActivity) {
        // Any exception inside the outer try is printed and swallowed, so a failure midway returns
        // a partly filled ShuoShuo. For example, a null UserInfo stops before the content type and
        // text are set.
        ShuoShuo shuoShuo = new ShuoShuo();
        try {
            UserInfo userInfo = baseActivity.getUserInfo();
            shuoShuo.setUserRole(userInfo.getUserRole());
            // 时间
            shuoShuo.setCreateDate(friendGroupMsg.getTime());
            // 用户名
            shuoShuo.setAccount(userInfo.getUserName());
            // uid
            shuoShuo.setUid(userInfo.getUserId());
            // 用户头像
            shuoShuo.setAvatar(userInfo.getAvatar());
            shuoShuo.setType(1);
            // 学校名字
            try {
                // The school name lookup has its own try, so a failure there only leaves the
                // school name unset and the rest still fills in.
                shuoShuo.setSchoolName(baseActivity.getXiXinApplication().getSchoolInfo().getSchoolName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            String content = friendGroupMsg.getContent();
            // Resource type maps to content type: no resource gives 1 (text), 2 gives 4 (audio), 3
            // gives 3 (video) and 1 gives 2 (pictures); any other resource type leaves the content
            // type unset. For example, resource type 2 with empty content stores the resource URL
            // as audio, sets type 4 and replaces the text with the share_voice_hint string.
            if (friendGroupMsg.getResource() == null) {
                // 纯文字描述
                shuoShuo.setContentType(1);
            } else {
                // 音频
                int resourceType = friendGroupMsg.getResource().getType();
                if (resourceType == 2) {
                    shuoShuo.setAudio(friendGroupMsg.getResourceUrl());
                    shuoShuo.setContentType(4);
                    if (TextUtils.isEmpty(content)) {
                        content = baseActivity.getString(StringIds.share_voice_hint);
                    }
                } else if (resourceType == 3) {
                    shuoShuo.setVideo(friendGroupMsg.getResourceUrl());
                    shuoShuo.setContentType(3);
                    if (TextUtils.isEmpty(content)) {
                        content = baseActivity.getString(StringIds.share_video_hint);
                    }
                } else if (resourceType == 1) {
                    // Pictures come from getPath, not from getResourceUrl as audio and video do.
                    shuoShuo.setPictures(friendGroupMsg.getPath());
                    shuoShuo.setContentType(2);
                    if (TextUtils.isEmpty(content)) {
                        content = baseActivity.getString(StringIds.share_image_hint);
                    }
                }
            }
            // 文本
            shuoShuo.setTxt(content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return shuoShuo;

    }



}
