/*
 * Process-wide application object. onCreate publishes the instance returned by getApp, creates the
 * activity stack that the push, remove and lookup methods share, and runs AppStartup. The public
 * handler and the MSG_ constants let receivers post delayed messages to it.
 */
package com.belvilor.android.vertical_zhongchao;

import android.app.Activity;
import android.os.Handler;

import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.imageloader.image13.ImageLoaderUtil;
import com.belvilor.android.framework.store.model.Video;

import java.util.List;
import java.util.Stack;

import unnamed.AppStartup;
import unnamed.AppTimerHandler;
import unnamed.FloatingVideoManager;

public class WaquApplication extends Application {

	private static WaquApplication instance;

	public String appTag;

	private Stack<Activity> activityStack;


	public static final int MSG_SYNC = 10001;
	public static final int MSG_LATEST_VIDEO_TIP = 10002;
	public static final int MSG_NETWORK_CHANGE = 10003;

	public Handler handler = new AppTimerHandler(this);

	/** 获取应用的引用 */
	public static WaquApplication getApp() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before AppStartup.start, so getApp is non-null for anything reached from it.
		// Before onCreate, getApp returns null, and getActivityCount, pushActivity and
		// removeActivity would hit a null stack.
		instance = this;

		activityStack = new Stack<Activity>();

		AppStartup.start(this);

		//图片加载器初始化
		ImageLoaderUtil.initLoader(R.drawable.bg_video_loading);
	}

	public int getActivityCount(){
		return activityStack.size();
	}


	public Activity pushActivity(Activity activity) {
		return activityStack.push(activity);
	}


	public boolean removeActivity(Activity activity) {
		return activityStack.remove(activity);
	}


	public Activity getTopActivity() {
		if (activityStack != null && !activityStack.empty()) {
			return activityStack.peek();
		}
		return null;
	}

	public Activity getBottomActivity() {
		if (activityStack != null && !activityStack.empty()) {
			// Index 0 is the earliest pushed activity still present; removeActivity drops only the
			// first matching entry.
			return activityStack.get(0);
		}
		return null;
	}

	/**
	 * 播放视频列表
	 * @param videos
	 * @param startVideo
	 */
	public void playVideo(List<Video> videos, Video startVideo){
		FloatingVideoManager.playVideo(this, videos, startVideo);
	}

}
