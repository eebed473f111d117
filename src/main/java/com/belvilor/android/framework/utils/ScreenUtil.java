package com.belvilor.android.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {
	public static int DENSITY_DPI;
	public static float DENSITY;
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;

	/**
	 * 记录屏幕参数
	 */
	public static void setDisplay(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		DENSITY_DPI = dm.densityDpi;
		DENSITY = dm.density;
		SCREEN_WIDTH = Math.min(dm.widthPixels, dm.heightPixels);
		SCREEN_HEIGHT = Math.max(dm.widthPixels, dm.heightPixels);
	}

	public static int dip2px(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 竖屏时的屏幕宽度
	 */
	public static int getScreenWidth(Context context) {
		if (SCREEN_WIDTH == 0) {
			setDisplay(context);
		}
		return SCREEN_WIDTH;
	}

	public static int getScreenHeight(Context context) {
		if (SCREEN_HEIGHT == 0) {
			setDisplay(context);
		}
		return SCREEN_HEIGHT;
	}

	/**
	 * 当前方向的屏幕宽度
	 */
	public static int getRtScreenWidth(Context context) {
		return getRealMetrics(context).widthPixels;
	}

	public static int getRtScreenHeight(Context context) {
		return getRealMetrics(context).heightPixels;
	}

	private static DisplayMetrics getRealMetrics(Context context) {
		if (context instanceof Activity) {
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
			return dm;
		}
		return context.getResources().getDisplayMetrics();
	}
}
