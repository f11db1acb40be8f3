/*
 * Consumes, on its own thread, the chunk queue that AudioRecorder fills. It calls engine.start
 * with the text and score path, then passes each data chunk to engine.recognize. A chunk with null
 * data is a marker whose length picks the outcome, and only a marker ends the thread. After the
 * 4000 marker it stops the engine and reports engine.getResult through onResult, or the failed
 * start code through onStatus.
 */
package cn.gardario.rate;

import cn.gardario.oralEdu;

import java.util.concurrent.LinkedBlockingQueue;

public class RecognizeThread extends Thread {

    private LinkedBlockingQueue<AudioChunk> chunks;
    private oralEdu engine;
    private String text;
    private String path;
    private StatusListener listener;

    protected RecognizeThread(oralEdu engine, String text, String path,
            LinkedBlockingQueue<AudioChunk> chunks, StatusListener listener) {
        super();
        this.engine = engine;
        this.text = text;
        this.path = path;
        this.chunks = chunks;
        this.listener = listener;
    }

    @Override
    public void run() {

        long s = System.currentTimeMillis();
        // A nonzero start status is kept: chunks are still drained and counted but not recognized,
        // and the code is reported after the 4000 marker.
        int start_status = engine.start("", text, path);
        RateLog.log("start costs " + (System.currentTimeMillis() - s) + " ms");

        RateLog.log("start status = " + start_status + " text=" + text
                + " path=" + path);

        int rate_count = 0;

        boolean needRate = true;

        while (needRate) {
            try {
                // take blocks until the recorder queues something; an interrupt is only logged and
                // the loop waits again.
                AudioChunk chunk = chunks.take();
                if (chunk.data != null) {

                    RateLog.log("recognize " + chunk.length);
                    s = System.currentTimeMillis();
                    int recognize_status = 0;
                    if (start_status == 0) {
                        recognize_status = engine.recognize(chunk.data,
                                chunk.length);
                    }
                    rate_count += chunk.length;
                    RateLog.log("recognize status = " + recognize_status);
                } else {

                    // -1 cancels the engine without a callback, -2 cancels and reports 5103, and
                    // any other code except 4000 cancels and is reported as itself.
                    switch (chunk.length) {
                    case 4000:
                        needRate = false;
                        break;
                    case -1:
                        engine.cancel();
                        return;
                    case -2:
                        engine.cancel();
                        if (listener != null) {
                            listener.onStatus(5103);
                        }
                        return;
                    default:
                        engine.cancel();
                        if (listener != null) {
                            listener.onStatus(chunk.length);
                        }
                        return;
                    }

                    // Leaves the while loop; the break inside the switch only left the switch.
                    break;
                }

            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }

        RateLog.log("rate count = " + rate_count);

        int stop_status = 0;

        if (start_status == 0) {
            stop_status = engine.stop();
        }

        // The logged time runs from the last data chunk's recognize call, or from engine.start if
        // no data chunk came.
        RateLog.log("stop status = " + stop_status + ", costs "
                + (System.currentTimeMillis() - s) + " ms");

        // -6 is reported as 5202, and any other failed start code is passed through unchanged.
        if (start_status != 0) {
            if (start_status == -6) {
                if (listener != null) {
                    listener.onStatus(5202);
                }
                return;
            }else if (start_status == -6) {
                if (listener != null) {
                    listener.onStatus(5306);
                }
                return;
            }else if (start_status == -6) {
                if (listener != null) {
                    listener.onStatus(5307);
                }
                return;
            }
            if (listener != null) {
                listener.onStatus(start_status);
            }
            return;
        }

        String result = engine.getResult();

        if (listener != null) {
            listener.onResult(result);
        }

    }

}
