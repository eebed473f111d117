/*
 * Wraps one shared Gson instance that converts objects, maps and lists to JSON and back. The
 * instance writes null fields, handles only fields marked with @Expose, and formats dates with the
 * pattern below. Most parse methods log a failure and return null instead of throwing.
 */
package com.belvilor.android.framework.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * json工具类
 */
public final class JsonUtil {

	public static final String ISO_DATETIME_FORMAT_SORT = "yyyy-MM-dd HH:mm:ss";

	private static Gson gson = new GsonBuilder().serializeNulls().excludeFieldsWithoutExposeAnnotation()
			.setDateFormat(ISO_DATETIME_FORMAT_SORT).create();

	/**
	 * toJson
	 * @param obj
	 * @return String
	 */
	public static <T> String toJson(T obj) {
		return gson.toJson(obj);
	}

	public static String toJson(Map<String, ?> map) {
		return gson.toJson(map);
	}

	public static <T> String toJson(List<T> list) {
		return gson.toJson(list);
	}

	/**
	 * fromJson
	 * @param jsonString
	 * @param classOfT
	 * @return <T>
	 */
	public static <T> T fromJson(String jsonString, Class<T> classOfT) {
		// Null is returned both for a parse error and for input that Gson maps to null, such as a
		// null string, so callers cannot tell the two apart.
		T obj = null;
		try {
			obj = gson.fromJson(jsonString, classOfT);
		} catch (Exception e) {
			LogUtil.e(e, "json can not convert to " + classOfT.getName());
		}
		return obj;
	}

	public static <T> T fromJson(String jsonString, Type typeOf) {
		T obj = null;
		try {
			obj = gson.fromJson(jsonString, typeOf);
		} catch (Exception e) {
			LogUtil.e(e, "json can not convert to " + typeOf.toString());
		}
		return obj;
	}

	public static <T> T fromJson(JsonElement jsonElement, Class<T> classOfT) {
		T obj = null;
		try {
			obj = gson.fromJson(jsonElement, classOfT);
		} catch (Exception e) {
			LogUtil.e(e, "json can not convert to " + classOfT.getName());
		}
		return obj;
	}

	public static <T> List<T> fromJsonToList(JsonArray jsonArray, Class<T> classOfT) {
		// There is no try/catch here, so unlike the other parse methods a malformed element throws
		// to the caller. An empty array gives an empty list.
		List<T> objList = new ArrayList<T>();
		int length = jsonArray.size();

		for (int i = 0; i < length; i++) {
			objList.add(gson.fromJson(jsonArray.get(i), classOfT));
		}
		return objList;
	}

	public static <T> List<T> fromJsonToList(String jsonString, Type type) {
		List<T> objList = null;
		try {
			objList = gson.fromJson(jsonString, type);
		} catch (Exception e) {
			LogUtil.e(e, "json can not convert to " + type.getClass().getName());
		}
		return objList;
	}

	public static <T> T fromJson(JsonReader json, Type type) {
		T obj = null;
		try {
			obj = gson.fromJson(json, type);
		} catch (Exception e) {
			LogUtil.e(e, "json can not convert to " + type.getClass().getName());
		}
		return obj;
	}

}
