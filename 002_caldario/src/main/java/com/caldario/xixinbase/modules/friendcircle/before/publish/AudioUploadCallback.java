/*
 * Second step of an audio post. After the audio upload succeeds, it takes the first returned URL
 * and publishes the post text with it through FriendCircleApi.publishAudioShuoShuo. Upload
 * failures and empty results go to the caller's callback instead.
 */
package com.caldario.xixinbase.modules.friendcircle.before.publish;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.before.api.FriendCircleApi;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;

import java.util.List;

class AudioUploadCallback extends ResultCallback {

    final PublishManager manager;
    final ShuoShuo shuoShuo;
    final ResultCallback callback;

    AudioUploadCallback(PublishManager manager, ShuoShuo shuoShuo, ResultCallback callback) {
        this.manager = manager;
        this.shuoShuo = shuoShuo;
        this.callback = callback;
    }

    @Override
    public void success(Object object) {
        List<String> listPathStrings = (List<String>) object;
        // 获得多个地址
        if (listPathStrings != null && listPathStrings.size() > 0)  {
            String url = listPathStrings.get(0);
            if (url != null) {
                FriendCircleApi.publishAudioShuoShuo(shuoShuo.getTxt(), url, callback);
            } else {
                callback.failed(100, "path路径为null");
            }
        } else {
            callback.failed(100, "path路径为null");
        }
    }

    @Override
    public void failed(int errorCode, Object object) {
        // callback is used without a null check, so it must be non-null.
        callback.failed(errorCode, object);
    }
}
