package unnamed;

import android.text.TextUtils;

import com.belvilor.android.framework.utils.DateUtil;

/**
 * 相对时间：刚刚、N分钟前、N小时前、N天前，更早显示日期
 */
public class TimeFormatUtil {

	public static String formatRelativeTime(String time) {
		if (TextUtils.isEmpty(time) || !TextUtils.isDigitsOnly(time)) {
			return "";
		}
		long millis = Long.parseLong(time);
		long minutes = (System.currentTimeMillis() - millis) / 60000;
		if (minutes < 1) {
			return "刚刚";
		} else if (minutes < 60) {
			return minutes + "分钟前";
		} else if (minutes < 24 * 60) {
			return minutes / 60 + "小时前";
		} else if (minutes < 30 * 24 * 60) {
			return minutes / (24 * 60) + "天前";
		}
		return DateUtil.formatDate(millis, "yyyy-MM-dd");
	}
}
