package com.caldario.libs.loader.image.assist;

/** Why a load failed (the engine's FailReason, as a class callers may extend). */
public class FailReason extends com.nostra13.universalimageloader.core.assist.FailReason {
	public FailReason(FailType type, Throwable cause) {
		super(type, cause);
	}

	/** type: 0 IO error, 1 decoding error, 2 network denied, 3 out of memory, else unknown. */
	public FailReason(int type, Throwable cause) {
		this(type >= 0 && type < FailType.values().length ? FailType.values()[type] : FailType.UNKNOWN, cause);
	}
}
