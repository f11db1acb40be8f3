package com.caldario.libs.utils;

import java.io.File;
import java.io.FileFilter;

/** Accepts the temporary files of unfinished downloads (".tmp"). */
class TempFileFilter implements FileFilter {
	@Override
	public boolean accept(File file) {
		return file.isFile() && file.getName().endsWith(".tmp");
	}
}
