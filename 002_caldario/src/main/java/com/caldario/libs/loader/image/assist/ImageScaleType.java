package com.caldario.libs.loader.image.assist;

/** How a bitmap is scaled down while decoding; the names of the engine's ImageScaleType. */
public enum ImageScaleType {
	NONE, NONE_SAFE, IN_SAMPLE_POWER_OF_2, IN_SAMPLE_INT, EXACTLY, EXACTLY_STRETCHED
}
