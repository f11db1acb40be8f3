package com.caldario.xixinbase.bean;

import android.graphics.Rect;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A picture shown in the gallery popup: its id, address and where it sat on screen.
 */
public class PhotoViewInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String url;
	private transient Rect rect;

	public PhotoViewInfo() {
	}

	public PhotoViewInfo(String id, String url) {
		this.id = id;
		this.url = url;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Rect getRect() {
		return rect;
	}

	public void setRect(Rect rect) {
		this.rect = rect;
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		out.writeBoolean(rect != null);
		if (rect != null) {
			out.writeInt(rect.left);
			out.writeInt(rect.top);
			out.writeInt(rect.right);
			out.writeInt(rect.bottom);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		if (in.readBoolean()) {
			rect = new Rect(in.readInt(), in.readInt(), in.readInt(), in.readInt());
		}
	}

	/** The same picture when the ids are (callers look a message's picture up by its id alone). */
	@Override
	public boolean equals(Object o) {
		return o instanceof PhotoViewInfo && java.util.Objects.equals(id, ((PhotoViewInfo) o).id);
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hashCode(id);
	}
}
