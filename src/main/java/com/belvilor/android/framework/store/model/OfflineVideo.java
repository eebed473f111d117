package com.belvilor.android.framework.store.model;

import java.io.Serializable;

/**
 * 离线视频
 */
public class OfflineVideo extends DownloadableVideo implements Serializable {
	private static final long serialVersionUID = -1227939717518142102L;

	public OfflineVideo() {
		super();
	}

	public OfflineVideo(String wid) {
		super(wid);
	}

	public OfflineVideo(String wid, String title, String url, String flashUrl, String imgUrl, String bigImgUrl,
			int watchCount, String createTime, String uploadTime, int favCount, long fileSize, long duration,
			String tags, float imdbScore, int sourceType, long updateTime, String preview, String download_url,
			String videoSize, String ctag, boolean predl, boolean loop, boolean slow, float hotness,
			String playlist, String cid, String playUrls, int downloadStatus, int tryCount, int scaned) {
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
	}
}
