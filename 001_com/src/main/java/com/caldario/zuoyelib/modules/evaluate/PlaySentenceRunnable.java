/*
 * Plays one sentence's reference audio, or handles a sentence with no audio by skipping it or
 * resetting its item.
 */
package com.caldario.zuoyelib.modules.evaluate;

import com.caldario.libs.audio.player.AudioPromptPlayer;
import com.caldario.libs.utils.Logger;
import com.caldario.zuoyelib.StringResources;
import com.caldario.zuoyelib.modules.evaluate.ent.Sentence;
import com.caldario.zuoyelib.request.ServerUrls;

class PlaySentenceRunnable implements Runnable {
    final EvaluateController controller;
    final boolean autoPlay;
    final Sentence sentence;

    PlaySentenceRunnable(EvaluateController controller, Sentence sentence, boolean autoPlay) {
        this.controller = controller;
        this.sentence = sentence;
        this.autoPlay = autoPlay;
    }

    public void run() {
        // Percent-encodes spaces and the right single quote. A relative path gets a fixed base
        // prefix and goes through ServerUrls.rehost; an empty path stays empty.
        String str = this.sentence.getSentenceMp3().replace(" ", "%20").replace("’", "%E2%80%99");
        if (!"".equals(str) && !str.startsWith("http://") && !str.startsWith("https://"))
            str = ServerUrls.rehost("http://files.example/xixi" + str);
        int i;
        Logger.debug("speechviewcontroler", "url:" + str);
        if ((str == null) || ("".equals(str))) {
            // A sentence with no audio that the worker reached is skipped through skipNext and
            // notifyResume; a clicked one gets a different message and item sentenceTotal is reset
            // to normal.
            if (!this.controller.isClick) {
                i = StringResources.speech_word_url_invalid_1;
                this.controller.skipNext = true;
                this.controller.notifyResume();
            } else {
                i = StringResources.speech_word_url_invalid_2;
                this.controller.setItemNormal(this.controller.sentenceTotal);

            }
            this.controller.isClick = false;
            this.controller.showToast(i);
            return;
        } else {
            // The view shows its playing state unless state is 3 and the play was not clicked; the
            // audio plays either way.
            if ((this.controller.state == 3) && (!this.controller.isClick)) {

            } else {
                this.controller.sentenceView.play(this.sentence);
            }
            AudioPromptPlayer.getInstance().setListener(this.controller.stopListener).play(str, this.autoPlay);
            return;
        }

    }
}
