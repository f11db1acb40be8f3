/*
 * Receives publish requests delivered as a Bundle, rebuilds the message from it and opens the
 * matching publish screen through FriendCircleJumpManager. dispatchCall first stores the bundle's
 * packageName as the user key on FriendCircleMsgManager, then branches on messageType: 0 is text,
 * 1 is image and 2 is media, and other values publish nothing. Every publish call passes ret 0 and
 * AppPublic true, and toCircleType converts the int circle type.
 */
package com.caldario.xixin.modules.friendcircle.util;

import android.content.Context;
import android.os.Bundle;

import com.caldario.pay.ImageMessage;
import com.caldario.pay.LinkMessage;
import com.caldario.sdk.message.MediaMessage;
import com.caldario.pay.MessageBase;
import com.caldario.pay.TextMessage;
import com.caldario.xixin.sdk.XixinCallback;
import com.caldario.xixinbase.modules.friendcircle.message.FriendCircleMsgManager;
import com.caldario.xixinbase.modules.friendcircle.type.CircleType;
import com.caldario.xixinbase.service.DispatchCallback;

public class FriendCirclePublisher extends DispatchCallback
{
	private Context context;

	public FriendCirclePublisher(Context context)
	{
		this.context = context;
	}

	private CircleType toCircleType(int type)
	{
		// Only 2 maps to CLASS_CIRCLE; any other value, such as 0 or 1, is treated as the friend
		// circle.
		return type == 2 ? CircleType.CLASS_CIRCLE : CircleType.FRIEND_CIRCLE;
	}

	public void publishText(int circleType, String content)
	{
		FriendCircleJumpManager.jumpToPublicWithText(
				toCircleType(circleType), context, 0, content, 
				true);
	}

	public void publishPic(int circleType, String content, String picUrl)
	{
		FriendCircleJumpManager.jumpToPublicWithPic(
				toCircleType(circleType), context, 0, 
				content, picUrl, 
				true);
	}

	public void publishMedia(int circleType, int type, String content,
			String mediaUrl, int mediaSize, int duration)
	{
		//type 1为文字,2为图片
		FriendCircleJumpManager.jumpToPublicWithMedia(context, 0, 
				toCircleType(circleType), type, content, 
				mediaUrl, mediaSize, duration,
				true);
	}

	@Override
	public void dispatchCall(int messageType, int circleType, Bundle params, XixinCallback xixinCallback)
	{
		FriendCircleMsgManager.getInstance().setUserKey(params.getString("packageName"));
		if (messageType == 2)
		{
			MediaMessage media = (MediaMessage) createMessage(params, messageType);
			int size = 0, duration = 0;
			// Size and duration arrive as strings; a failed parse keeps what was parsed before it,
			// e.g. size "1024" with duration "abc" gives 1024 and 0.
			try
			{
				size = Integer.parseInt(media.getSize());
				duration = Integer.parseInt(media.getDuration());
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// Media is forwarded with content type 4.
			publishMedia(circleType, 4, media.getContent(), media.getUrl(), size, duration);
		}
		else if (messageType == 1)
		{
			ImageMessage img = (ImageMessage) createMessage(params, messageType);
			publishPic(circleType, img.getText(), img.getUrl());
		} else if (messageType == 0) {
			TextMessage msg = (TextMessage) createMessage(params, messageType);
			publishText(circleType, msg.getText());
		}
		
	}

	/**
	 * 创建消息实例
	 */
	private MessageBase createMessage(Bundle msgIn, int msgType)
	{
		MessageBase msgOut = null;

		// A null bundle yields null; otherwise the message type chosen below reads its own fields
		// from the bundle.
		if (msgIn != null)
		{
			if (msgType == 0)
			{
				msgOut = new TextMessage();
			}
			else if (msgType == 2)
			{
				msgOut = new MediaMessage();
			}
			else if (msgType == 1)
			{
				msgOut = new ImageMessage();
			}
			else if (msgType == 2)
			{
				msgOut = new LinkMessage();
			}
			// 读取属性至消暨息体
			if (msgOut != null)
			{
				msgOut.readFromBundle(msgIn);
			}
		}

		return msgOut;
	}

}
