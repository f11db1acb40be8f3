/*
 * Moves the controller's session on each time an audio playback ends, choosing by the controller's
 * state. After a word prompt it lets the evaluation thread go on. After a clicked word it may play
 * that word's recording. After a recording it either resumes the thread or resets the clicked
 * word's icon. It also stores each prompt's length for the recording timeout.
 */
package com.caldario.zuoyelib.modules.evaluate;

import com.caldario.libs.audio.player.AudioPromptListener;
import com.caldario.libs.utils.Logger;

class EvaluatePlayerCallback implements AudioPromptListener
{
	final SpeechEvaluateController owner;

	EvaluatePlayerCallback(SpeechEvaluateController owner)
	{
		this.owner = owner;
	}

	@Override
	public void stop(Object data) {
		// Nothing moves on during a restart or after stop has set status 5. Negative statuses mean
		// paused, so -1 and -3 also hold back the branches below.
		if(!owner.needSleep && owner.operateStatus != 5)
		{
			switch(owner.state)
			{
				case 1:
					if(owner.operateStatus != -1) {
						owner.notifyResume();
					}
					break;
				case 3:
					Logger.logInfo("speechviewcontroler", "------- PLAY_STATUS_PLYAING_2 operateStatus:"+owner.operateStatus+"     isClickWord:"+owner.isClick);
					if(owner.isClick) {
						Logger.logInfo("speechviewcontroler", "stop lastMark:"+owner.playPosition+"    curMark:"+owner.resetPosition);
						// A click made after this playback began raises resetPosition past
						// playPosition, so only the latest click gets its recording played.
						if(owner.playPosition == owner.resetPosition) {
							owner.playRecord(owner.sentenceTotal);
						}
					} else if(owner.operateStatus != -3) {
						owner.operateStatus = 3;
						owner.playRecord(owner.currentIndex);
					}
					break;
				case 4:
					Logger.logInfo("speechviewcontroler", "------- PLAY_STATUS_PLYAING_3 operateStatus:"+owner.operateStatus+"     isClickWord:"+owner.isClick);
					if(!owner.isClick) {
						if(owner.operateStatus != -3) {
							owner.unitSpeechView.getCurrentSpeech().setAudioNormal();
							owner.operateStatus = 1;
							owner.notifyResume();
						}
					} else {
						owner.resetSpeechView(owner.sentenceTotal);
					}
					break;
				case 5:
					if(owner.operateStatus != -3) {
						owner.operateStatus = 3;
						owner.playRecord(owner.currentIndex);
					}
					break;
			}
		}
	}

	@Override
	public void onPlayStart(Object data) {
	}

	@Override
	public void onReadPlayer(long duration, Object data) {
		owner.audioDuration = duration;

		owner.uiHandler.postDelayed(new ReadPlayerTask(this), 100);
	}

	@Override
	public void onPlaying(long currentTime, long duration) {
	}

	@Override
	public void onError(int error, Object data) {
		if("pcm".equals(""+data)) {
		}
	}

	@Override
	public void onBuffer(Object tag, long percent, long total)
	{
	}
}
