/*
 * Empty class with no fields or methods.
 */
package com.caldario.xixinbase.modules.chat.event;

public class DownloadEventMarker {
}
