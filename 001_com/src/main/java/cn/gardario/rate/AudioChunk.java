/*
 * Recorded bytes with their length; null data marks a status code.
 */
package cn.gardario.rate;

public class AudioChunk {

	protected byte[] data;
	protected int length;

	protected AudioChunk(byte[] data, int length) {
		this.data = data;
		this.length = length;
	}
}
