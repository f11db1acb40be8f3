package cn.gardario.rate;

/**
 * Called from worker threads. onStatus carries progress, volume and error codes. On success,
 * onScore is followed by onFinish(5000, raw result).
 */
public interface ScoreListener {
	public void onScore(double score);

	public void onStatus(int status, String message);

	void onFinish(int status, String message);
}
