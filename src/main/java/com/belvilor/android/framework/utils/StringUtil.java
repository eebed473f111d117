package com.belvilor.android.framework.utils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 字符串工具
 */
public class StringUtil {

	/**
	 * 是否为空串(null、""或"null")
	 */
	public static boolean isNull(String str) {
		return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
	}

	/**
	 * 用逗号拼接列表
	 */
	public static String getString(List<String> list) {
		if (CommonUtil.isEmpty(list)) {
			return "";
		}
		return join(list.toArray(), ",");
	}

	public static String join(Object[] items, String separator) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < items.length; i++) {
			if (i > 0) {
				sb.append(separator);
			}
			sb.append(items[i]);
		}
		return sb.toString();
	}

	/**
	 * 以分号结尾的id列表(如"a;b;")中是否有整个的id
	 */
	public static boolean containsId(String ids, String id) {
		return (";" + ids).contains(";" + id + ";");
	}

	/**
	 * 从以分号结尾的id列表中去掉整个的id
	 */
	public static String removeId(String ids, String id) {
		return (";" + ids).replace(";" + id + ";", ";").substring(1);
	}

	/**
	 * json对象转为map
	 */
	public static Map<String, Object> parseJSONToHash(String json) {
		Map<String, Object> map = new HashMap<String, Object>();
		if (isNull(json)) {
			return map;
		}
		try {
			JSONObject obj = new JSONObject(json);
			Iterator<String> keys = obj.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, obj.get(key));
			}
		} catch (Exception e) {
			LogUtil.e(e);
		}
		return map;
	}

	/**
	 * 读取流为UTF-8字符串
	 */
	public static String getFromStream(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int len;
		while ((len = in.read(buf)) != -1) {
			out.write(buf, 0, len);
		}
		return out.toString("UTF-8");
	}
}
