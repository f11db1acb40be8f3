package com.caldario.libs.media;

import com.caldario.libs.jni.CWMedia;
import com.caldario.libs.media.draw.DrawingMediaInfo;

import org.json.JSONException;

/**
 * Reads a recorded drawing's Track.cwdt through the native CWMedia: the head (DrawingMediaInfo), then
 * the frames one after the other.
 */
class CwdtReader {
	private int fileId;
	private int offset;

	/** Opens dataPath/Track.cwdt; false when it can't be read. */
	boolean open(String dataPath) {
		fileId = CWMedia.openCwdt(dataPath + "/Track.cwdt", false);
		offset = 0;
		return fileId > 0;
	}

	DrawingMediaInfo readHead() throws JSONException {
		String head = CWMedia.readCwdtHead(fileId);
		if (head == null)
			throw new JSONException("no head");
		return DrawingMediaInfo.parse(head);
	}

	/** The next frame, or null at the end. */
	String readFrame() {
		String frame = CWMedia.readCwdtFrame(fileId, offset);
		if (frame != null)
			offset++;
		return frame;
	}

	void release() {
		if (fileId > 0)
			CWMedia.closeCwdt(fileId);
		fileId = 0;
	}
}
