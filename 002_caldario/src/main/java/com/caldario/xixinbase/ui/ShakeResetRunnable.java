/*
 * Runs after a shake animation ends: it cancels vibration, restarts the sensor helper and
 * re-registers the shake listener, each of the last two only if present.
 */
package com.caldario.xixinbase.ui;

 class  ShakeResetRunnable implements Runnable{
	final ShakeAnimationListener listener;
	ShakeResetRunnable(ShakeAnimationListener l){
		listener=l;
	}
	@Override
	public void run() {
		listener.activity.vibrator.cancel();
		if (listener.activity.sensorHelper != null)
			listener.activity.sensorHelper.start();
		if (listener.activity.shakeDetector != null)
			listener.activity.shakeDetector.registerListener(listener.activity.shakeListener);
	}
}
