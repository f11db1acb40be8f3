package com.caldario.xixin.modules.chat.ui;

/**
 * Runs on the UI thread: closes the popup and sends the compressed file.
 */
class BaseChatActivity_31_1
    implements Runnable
{

    BaseChatActivity_31_1(BaseChatActivity_31 callback, String as[])
    {
    	this.parent=callback;
        outPaths = as;
    }

    @Override
    public void run()
    {
    	parent.activity.popwindow.dismiss();
    	// Needs at least one path; only the first one is sent.
    	parent.activity.sendMedia(outPaths[0], 1);
    }
    private final String[] outPaths;
    private final BaseChatActivity_31 parent;
}
