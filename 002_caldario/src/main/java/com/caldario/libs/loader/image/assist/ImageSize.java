package com.caldario.libs.loader.image.assist;

/** Width and height an image is decoded to (the engine's ImageSize). */
public class ImageSize extends com.nostra13.universalimageloader.core.assist.ImageSize {
	public ImageSize(int width, int height) {
		super(width, height);
	}

	public ImageSize(com.nostra13.universalimageloader.core.assist.ImageSize size) {
		super(size.getWidth(), size.getHeight());
	}
}
