/*
 * Ends a recording once its time is up. If recording is still under way, the current word's icon
 * returns to normal; the evaluator is stopped either way.
 */
package com.caldario.zuoyelib.modules.evaluate;

import com.caldario.libs.utils.Logger;
import com.caldario.zuoyelib.widget.evaluate.SpeechTextView;

class RecordDurationTask implements Runnable{
	final SpeechEvaluateController owner;
	
	RecordDurationTask(SpeechEvaluateController owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run() {
		Logger.logDebug("speechviewcontroler", "audioDuration:"+owner.audioDuration);
		if(owner.operateStatus == 2) {
            SpeechTextView speech = owner.unitSpeechView.getCurrentSpeech();
            speech.setAudioNormal();
        }
		
		owner.evaluator.stop();
	}
}
