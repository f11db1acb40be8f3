package com.caldario.xixinbase.util;

import com.caldario.xixinbase.db.dao.FavoriteDao;

/**
 * Removes the favourite of the confirmed path.
 */
class DeleteFavoriteRunnable implements Runnable {
	final DeleteFavoriteListener listener;

	DeleteFavoriteRunnable(DeleteFavoriteListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		FavoriteDao.deleteByPath(listener.path);
	}
}
