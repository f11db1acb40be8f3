/*
 * Lazily creates one shared provider and one cached DefaultWorkBuilder. The builder keeps the
 * context from the first getBuilder call, and contexts passed in later calls are ignored.
 */
package com.caldario.homework.modules.assignwork.builder;

import android.content.Context;

public class WorkBuilderProvider {
    private static WorkBuilderProvider instance;

    private WorkBuilder builder = null;

    public static WorkBuilderProvider getInstance() {
        if (instance == null) {
            instance = new WorkBuilderProvider();
        }

        return instance;
    }

    private WorkBuilderProvider() {
    }

    public WorkBuilder getBuilder(Context context) {
        if (builder == null) {
            builder = new DefaultWorkBuilder(context);
        }

        return builder;
    }

}
