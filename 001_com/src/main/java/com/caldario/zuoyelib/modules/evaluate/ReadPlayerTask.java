/*
 * Marks the latest click as the one now playing, which the stop callback checks before playing a
 * clicked word's recording.
 */
package com.caldario.zuoyelib.modules.evaluate;

import com.caldario.libs.utils.Logger;

class ReadPlayerTask implements Runnable{
	final EvaluatePlayerCallback owner;

	ReadPlayerTask(EvaluatePlayerCallback owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		Logger.logInfo("speechviewcontroler", "onReadPlayer:"+owner.owner.playPosition+"   isClick:"+owner.owner.isClick);
		owner.owner.playPosition = owner.owner.resetPosition;
	}
}
