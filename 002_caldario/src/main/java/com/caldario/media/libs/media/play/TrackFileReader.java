/*
 * Streams a track file from disk on a background thread and turns its bytes into a queue of media
 * frames for a player to consume. start launches run, which loads Track.cwdt under the directory
 * given by setTrackDir in 1024-byte chunks into one buffer sized from available(). After each
 * chunk it calls parseFrames, which reads the header once and then queues every frame whose
 * payload is fully loaded. pollFrame takes frames from the shared list. The reader waits on that
 * list once 1000 frames are queued, until pollFrame drains it to 250 or stop wakes it.
 */
package com.caldario.media.libs.media.play;

import com.caldario.libs.utils.Logger;
import com.caldario.media.libs.media.frame.AudioFrame;
import com.caldario.media.libs.media.frame.EndFrame;
import com.caldario.media.libs.media.frame.MediaFrame;
import com.caldario.media.libs.media.frame.PathFrame;
import com.caldario.media.libs.media.frame.StartFrame;
import com.caldario.media.libs.media.frame.TrackHeader;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.List;

public class TrackFileReader implements Runnable{
    private List<MediaFrame> frames;
    private Thread readerThread;
    private String trackDir;
    /**
     * Number of file bytes copied into the buffer so far; parsing never looks at a frame that
     * would end past it.
     */
    private int bytesRead;
    /**
     * Buffer index of the next unparsed frame; it starts at the header length after the first
     * parse and only moves past complete frames.
     */
    private int frameOffset;
    
    private boolean stopped;
    private boolean headerPending = true;
    /**
     * Set while the reader is blocked in frames.wait(), so pollFrame and stop only notify when the
     * reader is actually waiting.
     */
    private boolean readWaiting;
    private boolean readFinished;
    private PlayListener listener;
    private int frameCount;
    
    private int frameCapacity;
    
    public TrackFileReader(PlayListener listener){
        this.listener = listener;
        this.frameCapacity = MediaFrame.HEAD_LENGTH + MediaFrame.TAIL_LENGTH;
    }
    
    /**
     * Clears and replaces the queue on every call, but creates a thread only when none is running.
     * run nulls readerThread at its end, so the next start can launch a new one. setTrackDir must
     * be called first, since run opens the file under trackDir.
     */
    public void start(){
        stopped = false;
        readFinished = false;
        headerPending = true;
        
        clearFrames();
        frames = new LinkedList<MediaFrame>();
        
        if (readerThread == null){
            frameCount = 0;
            readerThread = new Thread(this);
            readerThread.start();
        }
    }
    
    public boolean isReadFinished(){
        return readFinished;
    }
    
    public void setTrackDir(String s){
        readFinished = false;
        trackDir = s;
    }
    
    /**
     * Returns null when the queue is missing or empty; num is only logged.
     */
    public MediaFrame pollFrame(int num){
        MediaFrame mediaframe = null;
        if(frames != null && !frames.isEmpty()){
            synchronized(frames){
                mediaframe = frames.remove(0);
                // wake the reader once the queue has drained enough
                if(frames.size() <= 250 && readWaiting){
                    frames.notify();
                }
            }
            Logger.debug("debug", "------frame:"+num+"    size:"+frames.size()+"      readWait:"+readWaiting);
        }
        return mediaframe;
    }
    
    private void parseFrames(ByteBuffer bytebuffer){
        // The header is read once, from position 0, and its length becomes the offset of the first
        // frame.
        if (headerPending) {
            bytebuffer.position(0);
            TrackHeader trackHeader = new TrackHeader();
            trackHeader.read(bytebuffer);
            if(listener != null)listener.onHeaderRead(trackHeader);
            frameOffset = trackHeader.getHeaderLength();
            headerPending = false;
            Logger.error("debug", "------recTime:"+trackHeader.getRecTime());
        }
        MediaFrame mFrame = null;
        // The position is reset to frameOffset on every call because an incomplete frame leaves
        // the buffer three bytes past it. For example, with bytesRead 1024, frameOffset 1000 and a
        // 30-byte payload, 1024 - 1003 = 21 < 30, so the loop stops and the same type and length
        // are read again after the next chunk.
        bytebuffer.position(frameOffset);
        // each frame: 1-byte type, 2-byte payload length, then the payload
        while (frameOffset < bytesRead && bytesRead - frameOffset > 3 && bytebuffer.remaining() != 4) {
            byte type = bytebuffer.get();
            short len = bytebuffer.getShort();
            // A zero type with zero length and exactly one byte left in the buffer ends parsing.
            if (type == 0 && len == 0 && bytebuffer.remaining() == 1){
                break;
            }
            // payload not fully loaded yet
            if(bytesRead - (frameOffset + 3) < len){
                break;
            }
            // The next type byte is read from wherever read leaves the buffer, so each frame's
            // read must consume exactly len bytes to stay in step with frameOffset.
            frameOffset += 3;
            switch (type) {
            case 0:
                mFrame = new StartFrame();
                break;
            case 2:
                mFrame = new AudioFrame();
                break;
            case 3:
                mFrame = new PathFrame();
                ((PathFrame) mFrame).setTrackDir(trackDir);
                break;
            case 4:
                mFrame = new EndFrame();
                break;
            }
            // Counts every complete frame header, including types that match no case above.
            frameCount++;
            Logger.debug("debug", "------total:"+frameCount);
            frameOffset += len;
            if(mFrame != null){
                MediaFrame parsedFrame = mFrame.read(bytebuffer).setPlayed(false);
                synchronized(frames){
                    frames.add(parsedFrame);
                }
            }
        }
    }
    
    public int getFrameCount(){
        return frameCount;
    }

    @Override
    public void run() {
        FileInputStream fileinputstream = null;
        frameOffset = 0;
        bytesRead = 0;
        int i = 0;
        // up to three attempts to open the track file
        while(i < 3) {
            try {
                fileinputstream = new FileInputStream((new StringBuilder(String.valueOf(trackDir))).append("/Track.cwdt").toString());
                // Setting i to 3 before the i++ below ends the loop after a successful open;
                // failed attempts retry at once, with no delay.
                i = 3;
            } catch (FileNotFoundException filenotfoundexception) {
              Logger.error("debug", "------error1");
                filenotfoundexception.printStackTrace();
                fileinputstream = null;
            }
            i++;
        }
        if(fileinputstream != null){
            byte buffer[] = new byte[1024];
            try {
                int totalLen = fileinputstream.available();
                Logger.error("debug", "------totalLen:"+totalLen);
                // The buffer is sized once from available(); more bytes than that make put throw,
                // and the catch reports this through onError.
                ByteBuffer bytebuffer = ByteBuffer.allocate(totalLen);
                Logger.error("debug", "------stop:"+stopped);
                do {
                    int readLen = fileinputstream.read(buffer);
                    // A stop request is only noticed here, after the next read returns, so the
                    // reader finishes its current step before exiting.
                    if(readLen <= 0 || stopped){
                        Logger.error("debug", "------readed");
                        readFinished = true;
                        break;
                    }
                    bytebuffer.position(bytesRead);
                    bytebuffer.put(buffer, 0, readLen);
                    bytesRead += readLen;
                    parseFrames(bytebuffer);
                    Logger.error("debug", "------read");
                    synchronized(frames) {
                        // pause reading while the queue is full
                        if(frames.size() >= 1000){
                            readWaiting = true;
                            Logger.debug("debug", "------wait");
                            frames.wait();
                            Logger.debug("debug", "------notify");
                            readWaiting = false;
                        }
                    }
                }while(true);
                
            }catch (Exception e) {
                if(listener != null)listener.onError();
                e.printStackTrace();
            }finally{
                try {
                    fileinputstream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }else if(listener != null)listener.onError();
        readerThread = null;
    }
    
    /**
     * Wakes a waiting reader so it can reach the stopped check in run.
     */
    public void stop(){
        Logger.error("debug", "------stop true");
        stopped = true;
        if (frames != null) {
            synchronized(frames) {
                if(readWaiting)frames.notify();
            }
        }
    }
    
    /**
     * Releases every queued frame and drops the list; pollFrame then returns null until start
     * builds a new one.
     */
    public void clearFrames(){
        if (frames != null){
            synchronized(frames){
                for (MediaFrame mediaframe : frames)mediaframe.release();
                frames.clear();
                frames = null;
            }
        }
    }
    
}
