/*
 * Switches the current word's icon to its recording look, posted to the UI handler because
 * recording starts on the evaluation thread.
 */
package com.caldario.zuoyelib.modules.evaluate;

import com.caldario.zuoyelib.widget.evaluate.SpeechTextView;

class StartRecordTask implements Runnable {
    final SpeechEvaluateController owner;

    StartRecordTask(SpeechEvaluateController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SpeechTextView speech = owner.unitSpeechView.getCurrentSpeech();
        speech.setAudioRecord();
    }
}
