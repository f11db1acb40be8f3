/*
 * Keeps the chat ListView's message list in step with two collections held by the activity: its
 * mListFileSending list and its photoViewListHandler. Every add path records each message with
 * content type 16 and a non-zero send status in mListFileSending. It also records each message
 * whose inner content has type 1 as a PhotoViewInfo built from its id and URL. remove(Object) and
 * remove(int) drop the matching photo entry by id, while clear() drops all photo entries at once,
 * and all three call ChatDao.deleteUploadFile for each message they remove. Elements are cast to
 * MessageData, so nothing else may be stored.
 */
package com.caldario.xixin.modules.chat.ui;

import com.caldario.xixinbase.bean.PhotoViewInfo;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * listView显示的数据
 */

@SuppressWarnings("serial")
class MessageList<E> extends ArrayList<E> {

	/**
	 * Set once in the constructor; its mListFileSending and photoViewListHandler are changed on
	 * every add or remove.
	 */
	final BaseChatActivity activity;

	MessageList(BaseChatActivity activity) {
		super();
		this.activity = activity;

	}

	@Override
	public boolean add(E object) {
		// Elements must be non-null: getContentType is called below before any null check, so a
		// null element throws NullPointerException after it has been stored.
		boolean adds = super.add(object);
		MessageData message = (MessageData) object;
		if (message.getContentType() == 16 && message.getMsgSendStatus() != 0) {
			activity.mListFileSending.add(message);
		}
		// With no photo handler, image messages are not tracked, but mListFileSending is still
		// updated.
		if (activity.photoViewListHandler != null) {
			if (message != null && message.getMsgContent() != null) {
				if (message.getMsgContent().getContentType() == 1) {

					/* 如果加入展示大图list里面 */
					PhotoViewInfo tempViewInfo = new PhotoViewInfo("" + message.get_id(), message.getUrl());
					activity.photoViewListHandler.addPhoto(tempViewInfo);
				}
			}
		}
		return adds;
	}

	@Override
	public void add(int index, E object) {
		super.add(index, object);
		MessageData message = (MessageData) object;
		if (message.getContentType() == 16 && message.getMsgSendStatus() != 0) {
			activity.mListFileSending.add(message);

		}

		if (activity.photoViewListHandler != null) {
			if (message != null && message.getMsgContent() != null) {
				if (message.getMsgContent().getContentType() == 1) {

					/* 如果加入展示大图list里面 */
					PhotoViewInfo tempViewInfo = new PhotoViewInfo("" + message.get_id(), message.getUrl());
					activity.photoViewListHandler.addPhoto(tempViewInfo);
				}
			}
		}
	}

	@Override
	public boolean addAll(Collection<? extends E> collection) {
		// The whole collection is stored first, then each element is inspected in iteration order.
		boolean res = super.addAll(collection);
		for (MessageData content : (Collection<MessageData>) collection) {

			MessageData message = content;
			if (message.getContentType() == 16 && message.getMsgSendStatus() != 0) {
				activity.mListFileSending.add(message);
			}
			if (activity.photoViewListHandler != null && message != null && message.getMsgContent() != null) {
				if (message.getMsgContent().getContentType() == 1) {
					/* 如果加入展示大图list里面 */
					PhotoViewInfo tempViewInfo = new PhotoViewInfo("" + message.get_id(), message.getUrl());
					activity.photoViewListHandler.addPhoto(tempViewInfo);

				}
			}
		}
		return res;
	}

	@Override
	public boolean addAll(int index, Collection<? extends E> collection) {
		boolean res = super.addAll(index, collection);

		// Photo entries are gathered first and inserted with one insertPhotos call at the same
		// index, so they keep their relative order.
		List<PhotoViewInfo> tempArrays = new ArrayList<PhotoViewInfo>();
		for (MessageData content : (Collection<MessageData>) collection) {
			MessageData message = content;
			if (message.getContentType() == 16 && message.getMsgSendStatus() != 0) {
				activity.mListFileSending.add(message);
			}
			if (message != null && message.getMsgContent() != null) {
				if (message.getMsgContent().getContentType() == 1) {
					/* 如果加入展示大图list里面 */
					PhotoViewInfo tempViewInfo = new PhotoViewInfo("" + message.get_id(), message.getUrl());
					tempArrays.add(tempViewInfo);
				}
			}
		}
		if (activity.photoViewListHandler != null) {
			activity.photoViewListHandler.insertPhotos(index, tempArrays);
		}
		return res;
	}

	@Override
	public boolean remove(Object object) {
		// deleteUploadFile runs whether or not super.remove found the object.
		boolean removes = super.remove(object);
		MessageData message = (MessageData) object;
		if (activity.photoViewListHandler != null) {
			if (message != null && message.getMsgContent() != null) {
				if (message.getMsgContent().getContentType() == 1) {
					/* 从展示图片list中移除 */
					PhotoViewInfo tempViewInfo = new PhotoViewInfo();
					tempViewInfo.setId("" + message.get_id());
					activity.photoViewListHandler.removePhoto(tempViewInfo);
				}
			}
		}
		ChatDao.getInstance().deleteUploadFile(message);
		return removes;
	}

	public E remove(int index) {
		// ArrayList throws IndexOutOfBoundsException on a bad index before any side effect runs.
		Object remove = super.remove(index);
		MessageData message = (MessageData) remove;
		if (activity.photoViewListHandler != null) {
			if (message != null && message.getMsgContent() != null) {
				if (message.getMsgContent().getContentType() == 1) {
					/* 从展示图片list中移除 */
					PhotoViewInfo tempViewInfo = new PhotoViewInfo();
					tempViewInfo.setId("" + message.get_id());
					activity.photoViewListHandler.removePhoto(tempViewInfo);
				}
			}
		}
		ChatDao.getInstance().deleteUploadFile(message);
		return (E) remove;
	}

	@Override
	public void clear() {

		// Each message's upload record is deleted before super.clear(), while get(i) can still
		// reach the elements.
		for (int i = 0; i < size(); i++) {
			MessageData message = (MessageData) get(i);
			ChatDao.getInstance().deleteUploadFile(message);
		}
		super.clear();
		if (activity.photoViewListHandler != null) {
			activity.photoViewListHandler.clearPhotos();
		}
	}

}
