/*
 * Builds an event message when clicked and sends it through the activity. The content comes from
 * the factory with code 9. It copies the event of the second button's event info and rewrites that
 * button's event key to carry the current user id.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.chat.bean.EventInfo;
import com.caldario.xixinbase.modules.chat.bean.PaiYiPaiInfo;
import com.caldario.xixinbase.modules.chat.content.MsgContentFactory;

class PaiYiPaiClickListener extends RepeatSafeClickListener
{
	final PaiYiPaiInfo paiYiPaiInfo;
	final MessageListAdapter chat;

	PaiYiPaiClickListener(final MessageListAdapter chat,
			final PaiYiPaiInfo paiYiPaiInfo)
	{
		super();
		this.chat = chat;
		this.paiYiPaiInfo = paiYiPaiInfo;
	}

	@Override
	public void avertRepeatOnClick(View v)
	{
		EventInfo eventInfo = (EventInfo) MsgContentFactory
				.createContent(9);

		// Index 1 means the info must hold at least two buttons.
		eventInfo.setEvent(this.paiYiPaiInfo.getButtInfos().get(1)
				.getEventInfo().getEvent());
		String eventKey = this.paiYiPaiInfo.getButtInfos().get(1)
				.getEventInfo().getEventKey();
		String beforeString = "grap_answer";
		// The key must contain '?', or indexOf returns -1 and substring throws. Example: key
		// "x?a=1" with user 7 becomes "grap_answer?a=1" and then "grap_answer?a=1&userId=7".
		eventKey = beforeString
				+ eventKey.substring(eventKey.indexOf("?"));
		eventKey = eventKey + "&userId="
				+ this.chat.activity.getUserInfo().getUserId();
		eventInfo.setEventKey(eventKey);

		this.chat.activity.sendMessageData(eventInfo);

	}
};
