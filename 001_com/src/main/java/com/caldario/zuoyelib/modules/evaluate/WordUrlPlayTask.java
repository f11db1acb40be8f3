/*
 * Plays a word's prompt audio on the UI thread. It escapes spaces and the right single quote in
 * the URL, makes a relative path absolute, and plays the result with the controller's player
 * callback. An empty URL shows a message instead, and during an automatic run the word is skipped.
 */
package com.caldario.zuoyelib.modules.evaluate;

import com.caldario.libs.audio.player.AudioPromptPlayer;
import com.caldario.libs.utils.Logger;
import com.caldario.zuoyelib.StringResources;
import com.caldario.zuoyelib.modules.assignwork.bean.WordDetail;
import com.caldario.zuoyelib.widget.evaluate.SpeechTextView;
import com.caldario.zuoyelib.request.ServerUrls;

class WordUrlPlayTask implements Runnable{
	final SpeechEvaluateController owner;
	final WordDetail wordDetail;

	WordUrlPlayTask(SpeechEvaluateController owner, WordDetail wordDetail)
	{
		this.owner = owner;
		this.wordDetail = wordDetail;
	}

	@Override
	public void run() {
		int errorMsg = 0;
		String url = wordDetail.getWordFile();
		if(url != null) {
			url = url.replace(" ", "%20");
			url = url.replace("\u2019", "%E2%80%99");
		}
		if(url != null && !"".equals(url) && !url.startsWith("http://") && !url.startsWith("https://")) {
			url = ServerUrls.rehost("http://file.example/xixi" + url);
		}
		
		Logger.logDebug("speechviewcontroler", "url:"+url);
		if(url == null || "".equals(url)) {
			// Outside a click the evaluation thread is waiting, so skipNext plus notifyResume lets
			// it drop this word rather than stall.
			if(!owner.isClick) {
				errorMsg = StringResources.speech_word_url_invalid_1;
                owner.skipNext = true;
                owner.notifyResume();
			} else {
				errorMsg = StringResources.speech_word_url_invalid_2;
				SpeechTextView currentSpeech = owner.unitSpeechView.getSpeechTextView(owner.sentenceTotal);
				if(currentSpeech != null)
				{
					currentSpeech.setAudioNormal();
				}
			}

			owner.isClick = false;
		}
		else
		{
			// The play icon stays off when resume replays a word (state 3 without a click) or when
			// the word was picked from the list.
			if((owner.state == 3 && !owner.isClick) || owner.fromItemClick ||  owner.unitSpeechView == null)
			{
			}
			else
			{
				SpeechTextView currentSpeech = owner.unitSpeechView.getCurrentSpeech();
				if(currentSpeech != null)
				{
					currentSpeech.setAudioPlay();
				}
			}
			AudioPromptPlayer.getInstance().setListener(owner.evaluateCallback).play(url);
		}
		
		if(errorMsg != 0)
		{
			owner.showToast(errorMsg);
		}
	}
}
