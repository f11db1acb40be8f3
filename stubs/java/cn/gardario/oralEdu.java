package cn.gardario;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the maker's spoken-English evaluation engine (a native library that can't be
 * had). It takes 16 kHz mono 16-bit PCM and scores each word of the text by how much of its share
 * of the spoken stretch carries voice: silence scores 0, steady speech 10 a word; the total is
 * the mean word score times ten. The result is the JSON the callers read:
 * {"totalscore":int,"words":[{"word","begin","end","score"}]} (times in ms), also written to the
 * path given to start. Return codes: 0 ok, -1 no model, -2 not initialised, -6 no words.
 */
public class oralEdu {
	private static final int SAMPLE_RATE = 16000;
	private static final int FRAME = SAMPLE_RATE / 50; // 20 ms
	private static final int VOICE_LEVEL = 500; // RMS of a voiced frame

	private String modelDir;
	private String[] words;
	private String resultPath;
	private ByteArrayOutputStream audio;
	private String result;

	/** dir must hold the installed model (oral_model.txt from the assets' model). */
	public int init(String dir, short mode) {
		if (dir == null || !new File(dir, "oral_model.txt").exists())
			return -1;
		modelDir = dir;
		return 0;
	}

	public int uninit() {
		modelDir = null;
		audio = null;
		return 0;
	}

	public int start(String grammar, String text, String path) {
		if (modelDir == null)
			return -2;
		String t = text == null ? "" : text.trim();
		if (t.isEmpty())
			return -6;
		words = t.split("\\s+");
		resultPath = path;
		audio = new ByteArrayOutputStream();
		result = null;
		return 0;
	}

	public int recognize(byte[] data, int length) {
		if (audio == null)
			return -2;
		audio.write(data, 0, length);
		return 0;
	}

	public int stop() {
		if (audio == null)
			return -2;
		byte[] pcm = audio.toByteArray();
		audio = null;
		int frames = pcm.length / 2 / FRAME;
		boolean[] voiced = new boolean[frames];
		int first = -1, last = -1;
		for (int f = 0; f < frames; f++) {
			double sum = 0;
			for (int i = 0; i < FRAME; i++) {
				int at = (f * FRAME + i) * 2;
				short sample = (short) ((pcm[at] & 0xff) | (pcm[at + 1] << 8));
				sum += sample * (double) sample;
			}
			voiced[f] = Math.sqrt(sum / FRAME) >= VOICE_LEVEL;
			if (voiced[f]) {
				if (first < 0)
					first = f;
				last = f;
			}
		}
		try {
			JSONArray list = new JSONArray();
			double total = 0;
			int span = first < 0 ? 0 : last - first + 1;
			for (int w = 0; w < words.length; w++) {
				int from = first < 0 ? 0 : first + span * w / words.length;
				int to = first < 0 ? 0 : first + span * (w + 1) / words.length;
				int count = 0;
				for (int f = from; f < to; f++)
					if (voiced[f])
						count++;
				double score = to > from ? 10.0 * count / (to - from) : 0;
				total += score;
				JSONObject word = new JSONObject();
				word.put("word", words[w]);
				word.put("begin", from * 20L);
				word.put("end", to * 20L);
				word.put("score", Math.round(score * 10) / 10.0);
				list.put(word);
			}
			JSONObject json = new JSONObject();
			json.put("totalscore", (int) Math.round(total / words.length * 10));
			json.put("words", list);
			result = json.toString();
		} catch (JSONException e) {
			return -3;
		}
		if (resultPath != null) {
			try (FileOutputStream out = new FileOutputStream(resultPath)) {
				out.write(result.getBytes("UTF-8"));
			} catch (IOException e) {
				// the result stays readable through getResult
			}
		}
		return 0;
	}

	public int cancel() {
		audio = null;
		result = null;
		return 0;
	}

	public String getResult() {
		return result;
	}
}
