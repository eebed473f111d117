package com.belvilor.android.framework.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

	public static String formatDate(long time, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
	}

	/**
	 * 当天的年月日串，如20141201
	 */
	public static String getYearConcatDay() {
		return formatDate(System.currentTimeMillis(), "yyyyMMdd");
	}
}
