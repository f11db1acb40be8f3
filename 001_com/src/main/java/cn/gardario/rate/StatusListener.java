/*
 * Callbacks from RecognizeThread: an error status code or the final result string.
 */
package cn.gardario.rate;

public interface StatusListener {
	public void onStatus(int status);

	public void onResult(String result);
}
