/*
 * Gallery popup whose only active behaviour is opening the owning adapter's action menu when a
 * photo is long-pressed; the other gallery hooks do nothing.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.content.Context;
import android.view.View;

import com.caldario.xixinbase.widget.gallery.GalleryPopupWindow;

class ChatGalleryMenu extends GalleryPopupWindow
{

	final MessageListAdapter chat;

	/**
	 * Passes the context, anchor and starting page to the gallery base and keeps the adapter so
	 * the long-press hook can reach its action menu.
	 */
	ChatGalleryMenu(final MessageListAdapter chat,
			final Context context, final View anchor,
			final int initialPos)
	{
		super(context, anchor, initialPos);
		this.chat = chat;
	}

	@Override
	protected void onPhotoReady(final View view, final int scrollX,
			final int screenWidth)
	{/* empty */}

	@Override
	protected void onPhotoSelected(final float ratio, final int selectedPosition)
	{}

	@Override
	protected void onPageChanged(final int index)
	{}

	@Override
	protected void onContentReady()
	{ /* empty */}

	@Override
	protected void onPhotoLongPressed(final View view)
	{
		chat.actionMenu.show();
	}

	@Override
	protected int getLayoutResId()
	{
		return 0;
	}
};
