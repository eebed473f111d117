package com.belvilor.android.framework.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.speech.RecognizerIntent;
import android.widget.Toast;

import java.security.MessageDigest;
import java.util.Collection;
import java.util.Map;

/**
 * 通用工具
 */
public class CommonUtil {
	/**
	 * 语音识别请求码
	 */
	public static final int VOICE_RECOGNITION_REQUEST_CODE = 1234;

	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	public static boolean isEmpty(Map<?, ?> map) {
		return map == null || map.isEmpty();
	}

	public static boolean isEmpty(Object[] array) {
		return array == null || array.length == 0;
	}

	public static void showToast(Context context, String msg, int duration) {
		if (context != null) {
			Toast.makeText(context, msg, duration).show();
		}
	}

	public static void showToast(Context context, int resId, int duration) {
		if (context != null) {
			Toast.makeText(context, resId, duration).show();
		}
	}

	/**
	 * 数量显示：过万以"万"为单位
	 */
	public static String getFilterCount(long count) {
		if (count < 10000) {
			return String.valueOf(count);
		}
		return String.format("%.1f万", count / 10000f);
	}

	/**
	 * 取地址的主机名
	 */
	public static String getUrlHost(String url) {
		if (StringUtil.isNull(url)) {
			return "";
		}
		try {
			String host = Uri.parse(url).getHost();
			return host == null ? "" : host;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getMd5String(String content) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bytes = md.digest(String.valueOf(content).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			LogUtil.e(e);
			return "";
		}
	}

	/**
	 * 启动语音识别
	 */
	public static void startVoiceRecognition(Activity activity) {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		try {
			activity.startActivityForResult(intent, VOICE_RECOGNITION_REQUEST_CODE);
		} catch (ActivityNotFoundException e) {
			showToast(activity, "未找到语音识别程序", Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 视频展示属性：位置、可离线、可收藏、自动离线
	 */
	public static String generalVideoAttr(int position, int offlineable, int keepable, int autoOffline) {
		return "pos!" + position + "#ol!" + offlineable + "#kp!" + keepable + "#ao!" + autoOffline;
	}

	public static boolean hasGingerbread() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}

	public static boolean hasHoneycomb() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	public static boolean hasICS() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	}

	public static boolean hasKitKat() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}
}
