/*
 * Receives AudioRecorder's computeLevel value for each read.
 */
package cn.gardario.rate;

public interface VolumeListener {

    public void onVolume(double volume);

}
