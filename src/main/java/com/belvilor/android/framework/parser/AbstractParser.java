/*
 * Base for parsers that fill a VideoResolu with playable URLs for a Video. Subclasses implement
 * getVideoDownloadUrl and share two helpers: a synchronous GET sent with fixed mobile-browser
 * headers, and analyticsParse, which reports the outcome of each parse.
 */
package com.belvilor.android.framework.parser;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.net.HttpRequester;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.store.model.ZeromVideo;

public abstract class AbstractParser{

	/**
	 * 解析视频地址
	 * @param video		解析的视频
	 * @param resolu	解析的清晰度
	 * @param isPlay	是否是播放行为
	 */
	public abstract void getVideoDownloadUrl(Video video, VideoResolu resolu, boolean isPlay);

	/**
	 * Blocks the calling thread until the network service returns the body; any failure propagates
	 * to the caller as an exception.
	 */
	protected String httpGet(String url) throws Exception{
		HttpRequester request = new HttpRequester();
		request.addRequestHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
		request.addRequestHeader("Accept-Encoding", "gzip,deflate,sdch");
		request.addRequestHeader("Accept-Language", "zh-CN,zh;q=0.8");
		request.addRequestHeader("Connection", "keep-alive");
		request.addRequestHeader("User-Agent", "Mozilla/5.0 (Linux; Android 4.1; Galaxy Nexus Build/JRN84D) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19");
		return ServiceManager.getNetworkService().getSync(url, request);
	}

	/**
	 * 视频解析统计
	 * @param video
	 * @param result
	 * @param resolu
	 * @param isPlay
	 * @param type
	 */
	protected void analyticsParse(Video video, int result, String resolu, boolean isPlay, int type, long sequenceId, long parseTime, String host, int index) {
		// Download parses of ZeromVideo items are not reported, while play parses of any video
		// are.
		if (!isPlay && video instanceof ZeromVideo) {
			return;
		}
		// The pd field is p for a play and d for a download; the other fields pass the arguments
		// through unchanged.
		Analytics.getInstance().event("pup", "wid:" + video.wid, "ft:" + type, "ru:" + resolu, "index:" + index,
				"r:" + result, "pd:" + (isPlay ? "p" : "d"), "seq:" + sequenceId, "tm:" + parseTime, "h:" + host);
	}
}
