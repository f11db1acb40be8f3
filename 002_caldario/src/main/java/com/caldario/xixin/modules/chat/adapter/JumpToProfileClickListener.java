/*
 * Opens a profile for the id stored as the clicked view's tag, so that tag's string form must
 * parse as an integer or Integer.parseInt throws. Session types 17 and 16 use the personal flag to
 * choose between the personal page and public account info, passing 1 or 2 as the second argument.
 * Any other session type always opens the personal page.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;

class JumpToProfileClickListener implements View.OnClickListener
{
	final MessageListAdapter chat;
	final boolean personal;

	JumpToProfileClickListener(final MessageListAdapter chat,
			final boolean personal)
	{
		this.chat = chat;
		this.personal = personal;
	}

	@Override
	public void onClick(View view)
	{
		if (chat.session.getSessionType() == 17)
		{
			if (personal)
			{
				chat.activity.jumpToPersonal(
						Integer.parseInt(view.getTag().toString()), 0);
			}
			else
			{
				chat.activity
						.jumpToPublicAccountInfo(Integer.parseInt(view.getTag()
								.toString()), 1);
			}
		}
		else if (chat.session.getSessionType() == 16)
		{

			if (personal)
			{
				chat.activity.jumpToPersonal(
						Integer.parseInt(view.getTag().toString()), 0);
			}
			else
			{
				chat.activity
						.jumpToPublicAccountInfo(Integer.parseInt(view.getTag()
								.toString()), 2);
			}

		}
		else
		{
			chat.activity
					.jumpToPersonal(Integer.parseInt(view.getTag().toString()),
							0);
		}
	}
};
