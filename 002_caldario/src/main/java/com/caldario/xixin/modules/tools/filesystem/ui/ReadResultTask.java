/*
 * Last step of FileReadTask: puts the read text, possibly empty, into txtInfoText and hides the
 * middle progress bar. It holds the reader only to reach its activity.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

class ReadResultTask implements Runnable {
	final FileReadTask reader;
	final StringBuffer buffer;
	
	ReadResultTask(FileReadTask reader, StringBuffer buffer) {
		this.reader = reader;
		this.buffer = buffer;
	}
	
	@Override
	public void run() {
		reader.activity.txtInfoText.setText(buffer);
		reader.activity.hideMiddleProgressBar();
	}
}
