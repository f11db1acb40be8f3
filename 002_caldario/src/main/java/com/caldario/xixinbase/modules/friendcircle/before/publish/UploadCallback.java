/*
 * Second step of a picture post. It receives the URLs returned by the picture upload, joins them
 * with AddressDatabase.joinUrls into one string, and publishes the post text with that string
 * through addShuoShuoWithPicture. Upload failures pass straight to the caller's callback.
 */
package com.caldario.xixinbase.modules.friendcircle.before.publish;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.before.api.FriendCircleApi;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;
import com.caldario.xixinbase.util.AddressDatabase;

import java.util.List;

class UploadCallback extends ResultCallback{

    final PublishManager manager;
    final ShuoShuo shuoShuo;
    final ResultCallback callback;

    UploadCallback(PublishManager manager, ShuoShuo shuoShuo, ResultCallback callback) {
        this.manager = manager;
        this.shuoShuo = shuoShuo;
        this.callback = callback;
    }

    @Override
    public void success(Object object) {
        // The upload result is expected to be a List<String>. A non-null result of another type
        // throws ClassCastException here.
        List<String> listPathStrings = (List<String>) object;
        String url = AddressDatabase.joinUrls(listPathStrings);
        Logger.e("uploadFile", "-----> 组合后的地址 " + url);
        FriendCircleApi.addShuoShuoWithPicture(shuoShuo.getTxt(), url, callback);
    }

    @Override
    public void failed(int errorCode, Object object) {
        // callback is used without a null check, so the caller must supply one.
        callback.failed(errorCode, object);
    }
}
