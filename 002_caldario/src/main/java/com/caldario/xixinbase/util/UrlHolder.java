package com.caldario.xixinbase.util;

/**
 * Pairs one URL with the AvatarLoader it belongs to.
 */
class UrlHolder {
	String url;
	AvatarLoader loader;
	UrlHolder(AvatarLoader loader, final String url) {
		this.loader = loader;
		this.url = url;
	}
}
