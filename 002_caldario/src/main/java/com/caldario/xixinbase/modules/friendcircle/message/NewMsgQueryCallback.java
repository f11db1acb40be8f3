package com.caldario.xixinbase.modules.friendcircle.message;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.bean.QueryNewMsg;

/**
 * Tells FriendCircleMsgManager about new messages only when the count is positive and the returned
 * ID differs from msgId. Null and other result types are ignored.
 */
class NewMsgQueryCallback extends ResultCallback {

	final MessageSender sender;
	final long msgId;


	NewMsgQueryCallback(MessageSender sender, long msgId)
	{
		this.sender = sender;
		this.msgId = msgId;
	}

	@Override
	public void success(Object resultObj)
	{
		if (resultObj != null) {
			if(resultObj instanceof QueryNewMsg){	
				QueryNewMsg mm = (QueryNewMsg) resultObj;
				if(mm != null){
					int exitNewMsg = mm.getExitNewMsg();
					if(exitNewMsg > 0){	
						synchronized (this) {
							// Equal IDs mean nothing new since the last query, so nothing is
							// stored or notified.
							if(mm.getUserID() != msgId){
								FriendCircleMsgManager manager = FriendCircleMsgManager.getInstance();
								manager.setLatestMsgId(mm.getUserID());
								manager.notifySuccess(resultObj);
							}		
						}				
					}	
				}			
			}
		}
	
	}
	
	@Override
	public void failed(int errCode, Object resultObj)
	{
		super.failed(errCode, resultObj);
	}

}
