package com.caldario.xixin.modules.chat.ui;

/**
 * Runs on the UI thread: closes the popup and sends the compressed file.
 */
class SendCompressedMediaRunnable
    implements Runnable
{

    SendCompressedMediaRunnable(SendMediaCompressCallback callback, String outPaths[])
    {
    	this.parent=callback;
        this.outPaths = outPaths;
    }

    @Override
    public void run()
    {
    	parent.activity.popwindow.dismiss();
    	// Needs at least one path; only the first one is sent.
    	parent.activity.sendMedia(outPaths[0], 1);
    }
    private final String[] outPaths;
    private final SendMediaCompressCallback parent;
}
