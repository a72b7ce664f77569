/*
 * Accepts names ending with the given suffix, compared case-sensitively; an empty suffix accepts
 * every name.
 */
package com.telvorix.jxet.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 文件过滤器
 */
final class SuffixFilenameFilter implements FilenameFilter {

	private final String suffix;


	public SuffixFilenameFilter ( String suffix) {
		this.suffix = suffix;
	}

	@Override
	public final boolean accept ( File dir , String name) {
		return name.endsWith(suffix);
	}
}
