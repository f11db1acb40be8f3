package com.caldario.libs.loader.cache.disk.naming;

/** Names a cached file after the hash code of its uri. */
public class FileNameGenerator implements com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator {
	@Override
	public String generate(String imageUri) {
		return String.valueOf(imageUri.hashCode());
	}
}
