/*
 * Wraps one MediaPlayer that plays Track.mp3 from a given folder. A stopped flag keeps play from
 * calling start after stop until load or prepare clears it.
 */
package com.caldario.libs.media;

import android.media.MediaPlayer;

import com.caldario.libs.utils.Logger;

import java.io.IOException;

public class AudioPlayer {
	
	private MediaPlayer player = new MediaPlayer();
		
	private boolean stopped;
	
	public boolean load(String dataPath) {
		Logger.d("audio_reader", dataPath);
		try {
			stopped = false;
			// The fixed file name is appended here, so dataPath must be the folder, not the MP3
			// file.
			player.setDataSource(dataPath + "/Track.mp3");
			prepare();
		} catch (IOException e) {
			Logger.d("audio_reader", e.getMessage());
			e.printStackTrace();
		}
		return true;
	}
	
	public boolean prepare() {
		stopped = false;
		try {
			player.prepare();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public void play() {
		if (!stopped)
			player.start();
	}
	
	public void pause() {
			player.pause();
	}
	
	public void stop() {
		// The flag makes stop act once per prepare, so a second stop does not reach the player.
		synchronized(this){
			if (!stopped) {
				player.stop();
				stopped = true;
			}
		}
	}
	
	public void reset() {
		player.reset();
	}
	
	public void release() {
		player.release();
	}
	
	public boolean isPlaying() {
		boolean isPlaying = false;
		try{
			isPlaying = player.isPlaying();
		}catch(Exception e){
		}
		return isPlaying;
	}
	public long getDuration() {
		return player.getDuration();
	}
}
