package com.caldario.xixinbase.modules.chat.session.db;

/**
 * Sets the send status and time of the messages whose ids run from startId to endId (the rows
 * one send wrote, one per receiver).
 */
final class MessageUpdateTask implements Runnable {
	final int status;
	final long createTime;
	final long startId;
	final long endId;

	MessageUpdateTask(int status, long createTime, long startId, long endId) {
		this.status = status;
		this.createTime = createTime;
		this.startId = startId;
		this.endId = endId;
	}

	@Override
	public void run() {
		synchronized ("SYNC_TAG") {
			MessageDao.openWritableDatabase();
			MessageDao.database.execSQL(
					"update message_date_table set msgSendStatus = ?, creatTime = ? where _id >= ? and _id <= ?",
					new Object[] { status, createTime, startId, endId });
			MessageDao.closeDatabase();
		}
	}
}
