package com.renrelix.android.fw2.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class JsonUtils {

	private static Gson gson = null;

	/**
	 * 获取Gson对象
	 * @return
	 */
	public static Gson getGson() {
		// Created lazily and reused for every call.
		if (gson == null) {
			gson = new Gson();
		}
		return gson;
	}

	/**
	 * 返回指定的Json对象
	 * 
	 * @param json
	 * @param clazz
	 * @return
	 */
	public static <T> T fromJson(String json, Class<T> clazz) {
		T t = null;
		try {
			// Returns null on malformed JSON. Other exceptions are not caught.
			t = getGson().fromJson(json, clazz);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}

		return t;
	}
	
	/**
	 * 返回带泛型指定的Json对象
	 * @param <T>
	 * @param json
	 * @param type
	 * @return
	 */
	public static <T> T fromJsonType(String json, Type type) {
		T t = null;
		try {
			t = getGson().fromJson(json, type);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		
		return t;
	}

	/**
	 * 返回Json字符串
	 * 
	 * @param obj
	 * @return
	 */
	public static String toJson(Object obj) {
		return getGson().toJson(obj);
	}
	
	/**
	 * 封装为简单指定格式字符串
	 * @param prefix 字符串前缀
	 * @param randomLength 随机长度
	 * @param content
	 * @return 如果源字符串content为空，则返回NULL
	 */
	@Deprecated
	public static String wrapWithRandom(String prefix, int randomLength, String content) {
		// Example: prefix "0" and length 3 give "0" + 3 random characters + the encoded text.
		// Empty content returns null.
		return StringUtils.isNotEmpty(content) ? 
				String.format("%s%s%s", prefix, randomLength > 0 ? StringUtils.randomString(randomLength) : "", StringUtils.encodeString(content))
				: null;
	}
	
	/**
	 * 将封装后的字符串进行还原操作
	 * @param prefix 字符串前缀
	 * @param randomLength 随机长度
	 * @param content
	 * @return
	 */
	@Deprecated
	public static String unwrapWithRandom(String prefix, int randomLength, String content) {
		String result = null;
		// Returns null for empty content, a negative length, content no longer than the length, or
		// content missing the prefix.
		if (StringUtils.isNotEmpty(content) && randomLength >= 0) {
			if (content.length() > randomLength) {
				if (StringUtils.isNotEmpty(prefix)) {
					// Skips prefix.length() + randomLength characters. With "0" and 3, decoding
					// starts at index 4.
					result = content.startsWith(prefix) ? StringUtils.decodeString(content.substring(prefix.length() + randomLength)) : result;
				} else {
					result = StringUtils.decodeString(content.substring(randomLength));
				}
			}
		}

		return result;
	}
}
