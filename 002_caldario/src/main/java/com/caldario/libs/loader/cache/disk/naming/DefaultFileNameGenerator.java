package com.caldario.libs.loader.cache.disk.naming;

/** The default naming of cached files. */
public class DefaultFileNameGenerator extends FileNameGenerator {
}
