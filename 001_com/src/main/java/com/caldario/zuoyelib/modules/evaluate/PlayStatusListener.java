/*
 * Decides what happens each time the prompt player stops, based on the controller's state and
 * operateStatus. It either plays the learner's recording, moves the status on, or wakes the worker
 * thread through notifyResume. It also stores each prompt's duration, which the controller uses to
 * time the end of recording.
 */
package com.caldario.zuoyelib.modules.evaluate;

import com.caldario.libs.audio.player.AudioPromptListener;
import com.caldario.libs.utils.Logger;

class PlayStatusListener implements AudioPromptListener {
    final EvaluateController controller;

    PlayStatusListener(EvaluateController controller) {
        this.controller = controller;
    }

    @Override
    public void stop(Object obj) {
        Logger.info("speechviewcontroler", "stop1 operateStatus:"
                + controller.operateStatus);
        // During a restart (needSleep), after stopPlayback (5), or while paused in record playback
        // (-3), a finished playback triggers nothing.
        if (controller.needSleep || controller.operateStatus == 5
                || controller.operateStatus == -3) {
            return;
        }
        switch (controller.state) {
        // State 3 is a sentence replay. After a click, the recording plays only if no newer click
        // changed resetPosition. Otherwise status 3 is set and the current sentence's recording
        // plays.
        case 3:
            Logger.info("speechviewcontroler", "------- PLAY_STATUS_PLYAING_2 operateStatus:" + controller.operateStatus
                    + "     isClickWord:" + controller.isClick);
            if (controller.isClick) {
                Logger.info("speechviewcontroler", "stop lastMark:"
                        + controller.playPosition + "    curMark:" + controller.resetPosition);
                if (controller.playPosition == controller.resetPosition) {
                    controller.playRecord(controller.sentenceTotal);
                }
            } else {
                if (controller.operateStatus != -3) {
                    controller.operateStatus = 3;
                    controller.playRecord(controller.currentIndex);
                }
            }
            break;
        // The end of a listening prompt or a retry tip wakes the worker unless it was paused
        // during listening (-1) or after a restart of the worker (-4).
        case 1:
        case 6:
            if (controller.operateStatus != -1
                    && controller.operateStatus != -4) {
                controller.notifyResume();
            }
            break;
        case 5:
            if (controller.operateStatus != -3) {
                Logger.info("speechviewcontroler",
                        "PLAY_STATUS_PLYAING_4 operateMode:"
                                + controller.operateMode);
                // In operate mode 1 the recording is played back. Other modes just wake the
                // worker.
                if (controller.operateMode == 1) {
                    controller.operateStatus = 3;
                    controller.playRecord(controller.currentIndex);
                } else {
                    controller.notifyResume();
                }
            }
            break;
        // State 4 is the learner's recording. Outside a click, the line's audio icon is reset,
        // status returns to 1 and the worker continues. After a click, only the clicked line is
        // reset.
        case 4:
            Logger.info("speechviewcontroler",
                    "------- PLAY_STATUS_PLYAING_3 operateStatus:"
                            + controller.operateStatus + "     isClickWord:"
                            + controller.isClick);
            if (!controller.isClick) {
                if (controller.operateStatus != -3) {
                    controller.sentenceView.getSpeechTextView(
                            controller.currentSentence).setAudioNormal();
                    controller.operateStatus = 1;
                    controller.notifyResume();
                }
            } else {
                controller.setItemNormal(controller.sentenceTotal);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onPlayStart(Object obj) {

    }

    @Override
    public void onReadPlayer(long duration, Object obj) {
        // The duration is kept for startRecord, which stops recording two seconds after it.
        controller.audioDuration = duration;
        controller.uiHandler
                .postDelayed(new ReadPlayerRunnable(this), 100L);
        // Outside mode 1, while no run is active and a listening prompt is playing, the worker is
        // woken as soon as the prompt is ready, without waiting for it to end.
        if (controller.playMode != 1
                && controller.operateMode == controller.playMode
                && controller.state == 1) {
            controller.notifyResume();
        }
    }

    @Override
    public void onPlaying(long position, long duration) {

    }

    @Override
    public void onError(int error, Object obj) {
        if ("pcm".equals(obj + "")) {
        }
    }

    @Override
    public void onBuffer(Object obj, long offset, long length) {
    }
}
