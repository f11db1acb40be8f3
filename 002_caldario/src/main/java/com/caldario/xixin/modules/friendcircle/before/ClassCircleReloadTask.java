/*
 * Captures the arguments of one topic-list request so it can be repeated later: reload() passes
 * the stored topic id, name, load time, activity, container and refresh flag unchanged to
 * loadTopicList on the class-circle activity.
 */
package com.caldario.xixin.modules.friendcircle.before;

import android.app.Activity;
import android.view.ViewGroup;

import com.caldario.libs.utils.Reloadable;

class ClassCircleReloadTask implements Reloadable {
    ClassCircleActivity circleActivity;
    int topicId;
    String topicName;
    /**
     * Fixed at construction, so a reload repeats the same request even if the activity's
     * lastLoadTime has moved on since.
     */
    long loadTime;
    Activity activity;
    ViewGroup container;
    boolean refresh;

    ClassCircleReloadTask(ClassCircleActivity circleActivity, int topicId, String topicName, long loadTime, Activity activity, ViewGroup container, boolean refresh) {
        this.circleActivity = circleActivity;
        this.topicId = topicId;
        this.topicName = topicName;
        this.loadTime = loadTime;
        this.activity = activity;
        this.container = container;
        this.refresh = refresh;
    }

    public void reload() {
        this.circleActivity.loadTopicList(this.topicId, this.topicName, this.loadTime, this.activity, this.container, this.refresh);
    }
}
