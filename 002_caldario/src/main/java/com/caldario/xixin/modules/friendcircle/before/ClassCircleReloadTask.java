package com.caldario.xixin.modules.friendcircle.before;

import android.app.Activity;
import android.view.ViewGroup;

import com.caldario.libs.utils.Reloadable;

/**
 * Keeps every argument of one loadTopicList call so reload() can repeat that same request.
 */
class ClassCircleReloadTask implements Reloadable {
    ClassCircleActivity circleActivity;
    int type;
    String key;
    long userId;
    Activity activity;
    ViewGroup container;
    boolean flag;

    ClassCircleReloadTask(ClassCircleActivity circleActivity, int type, String key, long userId, Activity activity, ViewGroup container, boolean flag) {
        this.circleActivity = circleActivity;
        this.type = type;
        this.key = key;
        this.userId = userId;
        this.activity = activity;
        this.container = container;
        this.flag = flag;
    }

    public void reload() {
        this.circleActivity.loadTopicList(this.type, this.key, this.userId, this.activity, this.container, this.flag);
    }
}
