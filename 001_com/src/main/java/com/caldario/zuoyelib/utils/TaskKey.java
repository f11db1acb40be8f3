/*
 * Identifies a task by the class name of its activity plus a tag. equals and hashCode both use
 * toString, which joins the class name and the tag. As a result, keys from two instances of the
 * same activity class with the same tag are equal.
 */
package com.caldario.zuoyelib.utils;

import android.app.Activity;

import com.caldario.zuoyelib.ui.BaseActivity;

public class TaskKey {
    private Activity activity;
    private String tag;
    private String className;

    private TaskKey(String className, String tag) {
        this.className = className;
        this.tag = tag;
    }

    public TaskKey(BaseActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
        this.className = this.activity.getClass().getName();
    }

    public Activity getActivity(){
        return activity;
    }

    public String getTag(){
        return tag;
    }

    @Override
    public String toString() {
        return this.className + this.tag;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TaskKey && this.toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return this.toString().hashCode();
    }
}
