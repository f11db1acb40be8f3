/*
 * Writes the given message back through MessageDao.updateMessage and can be handed to another
 * thread as a Runnable.
 */
package com.caldario.xixin.modules.chat.adapter;

import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.session.db.MessageDao;

class SaveMessageTask implements Runnable {

	final MessageListAdapter adapter;
	final MessageData message;
	
	SaveMessageTask(MessageListAdapter adapter, MessageData message) {
		super();
		this.adapter = adapter;
		this.message = message;
	}
	
	@Override
	public void run() {
		MessageDao.updateMessage(message);
	}

}
