/*
 * Shows a fixed countdown number on the record button when run; for example, count 3 displays "3".
 */
package com.caldario.xixinbase.ui;

 class  VideoRecordCountdownRunnable implements Runnable{
	final VideoRecordActivity activity;
	final int count;
	
	VideoRecordCountdownRunnable(VideoRecordActivity a,int c){
		activity=a;count=c;
	}
	@Override
	public void run() {
		activity.recordButton.setText("" + count);
	}
}
