/*
 * Deletes a child's stored location notifications by sender id on the database thread after an
 * unbind succeeds. run does not use the parent reference.
 */
package com.caldario.xixin.modules.desk.ui;

import com.caldario.xixinbase.modules.desk.location.dao.LocationDao;

class RemoveChildRunnable implements Runnable {
    final UnbindChildCallback parent;
    final long childId;

    RemoveChildRunnable(UnbindChildCallback parent, long childId) {
        this.parent = parent;
        this.childId = childId;
    }

    @Override
    public void run() {
        LocationDao.deleteBySender(childId);
    }
}
