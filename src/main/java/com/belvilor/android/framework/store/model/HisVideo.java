/*
 * Watch-history record extending Video with msec, maxWatchDuration, favtime and a localWatch
 * value. It is built from a live Video, which stamps the current time, or from every value passed
 * one by one. getLocalWatch answers from the download files, not from the stored value.
 */
package com.belvilor.android.framework.store.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.StringUtil;

import java.io.Serializable;

/**
 * 历史记录
 */
public class HisVideo extends Video implements Serializable {
	private static final long serialVersionUID = -1227939717518142102L;

	@Expose
	public long msec;
	public long maxWatchDuration;

	@Expose
	public long favtime;

	protected int localWatch;

	public HisVideo() {
		super();
	}

	/**
	 * Unlike the other Video subclasses here, this calls super() and then sets wid directly
	 * instead of passing it to Video(String). Any work Video(String) does beyond storing wid is
	 * therefore skipped.
	 */
	public HisVideo(String wid) {
		super();
		this.wid = wid;
	}

	/**
	 * Copies more fields than FavVideo(Video), including favCount, slow and loop. cid falls back
	 * to the topicids string and then to the empty string.
	 */
	public HisVideo(Video video) {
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

	/**
	 * Takes boxed wrappers that are auto-unboxed when stored. A null for msec, maxWatchDuration,
	 * favtime or localWatch throws NullPointerException because those fields are primitives.
	 */
	public HisVideo(String wid, String title, String url, String flashUrl, String imgUrl,
			String bigImgUrl, Integer watchCount, String createTime, String uploadTime,
			Integer favCount, Long fileSize, Long duration, String tags, Float imdbScore,
			Integer sourceType, Long updateTime, String preview, String download_url,
			String videoSize, String ctag, Boolean predl, Boolean loop, Boolean slow,
			Float hotness, String playlist, String cid, String playUrls, Integer localWatch,
			Long msec, Long maxWatchDuration, Long favtime) {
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
		this.localWatch = localWatch;
		this.msec = msec;
		this.maxWatchDuration = maxWatchDuration;
		this.favtime = favtime;
	}

	/**
	 * Returns 1 when FileHelper.downloadVideo(wid) reports true, else 0. A value passed to
	 * setLocalWatch does not affect this result.
	 */
	public int getLocalWatch() {
		// 本地是否有缓存文件
		return FileHelper.downloadVideo(wid) ? 1 : 0;
	}

	public void setLocalWatch(int lw) {
		this.localWatch = lw;
	}

}
