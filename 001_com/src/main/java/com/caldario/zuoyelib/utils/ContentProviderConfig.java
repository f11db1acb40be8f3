/*
 * Holds content URIs under one provider authority and lazily built image display options for the
 * image loader. Each getter builds its options once from createBaseOptions, which turns on memory
 * and disk caching and sets a failure placeholder, and returns that same object on later calls.
 */
package com.caldario.zuoyelib.utils;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.DisplayOptionsBuilder;
import com.caldario.libs.loader.image.display.RoundedDisplayer;
import com.caldario.libs.loader.image.assist.ImageSize;
import com.caldario.zuoyelib.DrawableRes;

public class ContentProviderConfig {

	/**
	 * Thumbnail target of 150 by 200, passed to the library's ImageSize.
	 */
	public static final ImageSize thumbnailSize = new ImageSize(150, 200);
	/**
	 * Not final, but the URIs below are concatenated when the class initializes, so changing
	 * baseUri later does not change them.
	 */
	public static String baseUri = "content://com.caldario.tp.mobile/";
	
	
	public static String classesUri = baseUri + "classes";
	public static String classMemberUri = baseUri + "class_member/";
	
	public static String familyListUri = baseUri + "familyList";
	public static String userInfoUri = baseUri + "userInfo";
	public static String tokenUri = baseUri + "token";
	
	
	/**
	 * Returns a new builder on each call, so each getter can override placeholders without
	 * affecting the others.
	 */
	public static DisplayOptionsBuilder createBaseOptions() {
		DisplayOptionsBuilder displayImageOptions = new DisplayOptionsBuilder()
				.cacheInMemory(true).cacheOnDisk(true)
				.showImageForEmptyUri(DrawableRes.lib_default_rect_failed)
				.showImageOnFail(DrawableRes.lib_default_rect_failed);
		return displayImageOptions;
	}
	
	/** 教务的Options */
	private static DisplayOptions administrationDisplayOptions;
	/** 虚拟的Options */
	private static DisplayOptions virtualDisplayOptions;
	/** 失败的Options */
	private static DisplayOptions failedDisplayOptions;
	/** 默认网络加载的Options */
	private static DisplayOptions defaultDisplayOptions;
	
	/** 教务Options */
	public static DisplayOptions getAdministrationOptions() {
		// Built on the first call and cached afterwards; the group-type image replaces the base
		// placeholder for both empty and failed loads.
		if (administrationDisplayOptions == null) {
			administrationDisplayOptions = createBaseOptions()
					.showImageForEmptyUri(DrawableRes.group_type_administration)
					.showImageOnFail(DrawableRes.group_type_administration)
					.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
					.displayer(new RoundedDisplayer(0.05f)).build();
		}
		return administrationDisplayOptions;
	}

	/** 虚拟Options */
	public static DisplayOptions getVirtualOptions() {
		if (virtualDisplayOptions == null) {
			virtualDisplayOptions = createBaseOptions()
					.showImageForEmptyUri(DrawableRes.group_type_virtual)
					.showImageOnFail(DrawableRes.group_type_virtual)
					.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
					.displayer(new RoundedDisplayer(0.05f)).build();
		}
		return virtualDisplayOptions;
	}

	/** 失败Options */
	public static DisplayOptions getFailedOptions() {
		// Uses the same placeholders as the base builder; it differs from the default options only
		// in the displayer argument (0.09 instead of 0.07).
		if (failedDisplayOptions == null) {
			failedDisplayOptions = createBaseOptions()
					.showImageForEmptyUri(DrawableRes.lib_default_rect_failed)
					.showImageOnFail(DrawableRes.lib_default_rect_failed)
					.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
					.displayer(new RoundedDisplayer(0.09f)).build();
		}
		return failedDisplayOptions;
	}

	/** 默认Options */
	public static DisplayOptions getDefaultOptions() {
		// Keeps the base failure placeholder for empty and failed loads.
		if (defaultDisplayOptions == null) {
			defaultDisplayOptions = createBaseOptions().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
					.displayer(new RoundedDisplayer(0.07f)).build();
		}
		return defaultDisplayOptions;
	}

}
