package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK: what an overlay to add looks like. */
public abstract class OverlayOptions {
	abstract Overlay createOverlay();
}
