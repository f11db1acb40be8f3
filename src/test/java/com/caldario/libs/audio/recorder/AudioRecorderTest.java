package com.caldario.libs.audio.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.caldario.libs.audio.player.AudioPromptListener;
import com.caldario.libs.audio.player.AudioPromptPlayer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {
	@BeforeClass
	public static void servers() {
		StandIns.start();
	}

	@Test
	public void recordedVoicePlaysBack() throws Exception {
		File file = new File(Files.createTempDirectory("voice").toFile(), "1.mp3");
		List<Integer> messages = new ArrayList<Integer>();
		AudioRecorder recorder = new AudioRecorder(file.getPath(), 8000, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(android.os.Message msg) {
				messages.add(msg.what);
			}
		});
		recorder.startRecording();
		StandIns.await(() -> messages.contains(0));
		recorder.stopRecording();
		StandIns.await(() -> messages.contains(1));
		assertTrue(file.exists());

		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(1500, 0));
		List<String> heard = new ArrayList<String>();
		AudioPromptPlayer player = AudioPromptPlayer.getInstance().setListener(new AudioPromptListener() {
			public void onReadPlayer(long duration, Object tag) {
				heard.add("ready " + duration);
			}

			public void onPlayStart(Object tag) {
				heard.add("start " + tag);
			}

			public void onPlaying(long duration, long position) {
			}

			public void onBuffer(Object tag, long percent, long total) {
			}

			public void stop(Object tag) {
				heard.add("end " + tag);
			}

			public void onError(int what, Object tag) {
				heard.add("error " + what);
			}
		});
		player.play("file://" + file.getPath(), "voice");
		assertEquals(1500, player.getDuration());
		org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));
		assertEquals(List.of("ready 1500", "start voice", "end voice"), heard);
	}
}
