package com.caldario.libs.utils;

/** A listener that DownloadManager tells of every download. */
public abstract class GlobalDownloadListener extends DownloadListener {
}
