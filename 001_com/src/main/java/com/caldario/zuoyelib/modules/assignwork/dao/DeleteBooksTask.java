/*
 * Queues a book request: run takes the book info from its payload or from the constructor and asks
 * EpaperManager to query by app id and product id, leaving the outcome to DeleteBooksCallback.
 */
package com.caldario.zuoyelib.modules.assignwork.dao;

import com.caldario.zuoyelib.modules.bookstore.manager.EpaperManager;
import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;
import com.caldario.zuoyelib.utils.taskmanager.Task;
import com.caldario.zuoyelib.utils.taskmanager.TaskCallback;

import java.io.Serializable;

class DeleteBooksTask implements Task {
    EpaperInfo epaper;

    public DeleteBooksTask(EpaperInfo epaper) {
        this.epaper = epaper;
    }

    @Override
    public void run(TaskCallback handle, Serializable task) {
        if (task != null) {
            this.epaper = (EpaperInfo) task;
        }
        // With no book info nothing is queried and the handle is never called.
        if (this.epaper != null) {
            EpaperManager.getInstance().queryEpaperByName(epaper.getAppId(), epaper.getProductId(), 0,
                    new DeleteBooksCallback(this, handle));
        }
    }

    @Override
    public String getName() {
        return AssignWorkActions.deleteBooksKey;
    }
}
