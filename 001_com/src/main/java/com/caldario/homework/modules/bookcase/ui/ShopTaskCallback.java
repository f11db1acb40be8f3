/*
 * Listener for the task keyed by TaskActions.bookcaseAction. On success it hides the progress bar,
 * sets the activity's hasResultToReturn and returnElectronicType flags and shows the add-success
 * notice. On failure it only hides the progress bar and shows no message.
 */
package com.caldario.homework.modules.bookcase.ui;

import com.caldario.zuoyelib.modules.bookstore.manager.TaskActions;
import com.caldario.zuoyelib.utils.taskmanager.TaskListener;

class ShopTaskCallback implements TaskListener {
    final SchoolShopActivity activity;

    ShopTaskCallback(SchoolShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String string) {
        this.activity.hideMiddleProgressBar();
        this.activity.hasResultToReturn = true;
        this.activity.showAddSuccess();
        this.activity.returnElectronicType = true;
    }

    @Override
    public void onFailure(String string) {
        this.activity.hideMiddleProgressBar();
    }

    @Override
    public String getKey() {
        return TaskActions.bookcaseAction;
    }
}
