package com.belvilor.android.framework.store.model;

import android.text.TextUtils;

import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.StringUtil;

import java.io.Serializable;

/**
 * 0流量视频
 */
public class ZeromVideo extends DownloadableVideo implements Serializable {
	private static final long serialVersionUID = -1227939717518142102L;

	/**
	 * 所属转码视频组合
	 */
	public String zeromPl;

	public ZeromVideo() {
		super();
	}

	public ZeromVideo(String wid) {
		super(wid);
	}

	public ZeromVideo(Video video) {
		super();
		this.wid = video.wid;
		this.title = video.title;
		this.imgUrl = video.imgUrl;
		this.bigImgUrl = video.bigImgUrl;
		this.watchCount = video.watchCount;
		this.createTime = video.createTime;
		this.uploadTime = video.uploadTime;
		this.favCount = video.favCount;
		this.fileSize = video.fileSize;
		this.urls = video.urls;
		this.topic = video.topic;
		this.duration = video.duration;
		this.sourceType = video.sourceType;
		this.preview = video.preview;
		this.videoSize = video.videoSize;
		this.ctag = video.ctag;
		this.slow = video.slow;
		this.loop = video.loop;
		this.playlist = video.playlist;
		this.playUrls = video.getPlayUrls();
		// cid为空时，用topicids拼成的字符串填充cid列
		cid = TextUtils.isEmpty(video.cid) ? (CommonUtil.isEmpty(video.topicids) ? "" : StringUtil
				.getString(video.topicids)) : video.cid;
		this.updateTime = System.currentTimeMillis();
	}

	public ZeromVideo(String wid, String title, String url, String flashUrl, String imgUrl, String bigImgUrl,
			int watchCount, String createTime, String uploadTime, int favCount, long fileSize, long duration,
			String tags, float imdbScore, int sourceType, long updateTime, String preview, String download_url,
			String videoSize, String ctag, boolean predl, boolean loop, boolean slow, float hotness,
			String playlist, String cid, String playUrls, int downloadStatus, int tryCount, int scaned, String zeromPl) {
		this.wid = wid;
		this.title = title;
		this.url = url;
		this.flashUrl = flashUrl;
		this.imgUrl = imgUrl;
		this.bigImgUrl = bigImgUrl;
		this.watchCount = watchCount;
		this.createTime = createTime;
		this.uploadTime = uploadTime;
		this.favCount = favCount;
		this.fileSize = fileSize;
		this.duration = duration;
		this.tags = tags;
		this.imdbScore = imdbScore;
		this.sourceType = sourceType;
		this.updateTime = updateTime;
		this.preview = preview;
		this.download_url = download_url;
		this.videoSize = videoSize;
		this.ctag = ctag;
		this.predl = predl;
		this.loop = loop;
		this.slow = slow;
		this.hotness = hotness;
		this.playlist = playlist;
		this.cid = cid;
		this.playUrls = playUrls;
		this.downloadStatus = downloadStatus;
		this.tryCount = tryCount;
		this.scaned = scaned;
		this.zeromPl = zeromPl;
	}
}
