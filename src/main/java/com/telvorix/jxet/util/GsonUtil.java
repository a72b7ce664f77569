/*
 * Holds one shared Gson instance; getGson and getInstance return the same object.
 */
package com.telvorix.jxet.util;

import com.google.gson.Gson;

/**
 * 全局共用的Gson实例
 */
public final class GsonUtil {

	private static final Gson GSON = new Gson();

	public static Gson getGson() {
		return GSON;
	}

	public static Gson getInstance() {
		return GSON;
	}
}
