package com.caldario.libs.loader.image.listener;

/** A listener that ignores every event; extend it and override what is needed. */
public class SimpleImageLoadingListener implements ImageLoadingListener {
}
