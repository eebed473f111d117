package com.belvilor.android.framework.store.model;

import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频
 */
public class Video implements Serializable {
	private static final long serialVersionUID = -1227939717518142102L;

	@Expose
	public String wid;
	@Expose
	public String title;
	@Expose
	public String url;
	@Expose
	public String flashUrl;
	@Expose
	public String imgUrl;
	@Expose
	public String bigImgUrl;
	@Expose
	public int watchCount;
	@Expose
	public String createTime;
	@Expose
	public String uploadTime;
	@Expose
	public int favCount;
	@Expose
	public long fileSize;
	@Expose
	public long duration;
	@Expose
	public String tags;
	@Expose
	public float imdbScore;
	@Expose
	public int sourceType;
	public long updateTime;
	@Expose
	public String preview;
	@Expose
	public String download_url;
	@Expose
	public String videoSize;
	@Expose
	public String ctag;
	@Expose
	public boolean predl;
	@Expose
	public boolean loop;
	@Expose
	public boolean slow;
	@Expose
	public float hotness;
	@Expose
	public String playlist;
	@Expose
	public String cid;
	/**
	 * 播放地址列表(json)，存库用
	 */
	public String playUrls;
	/**
	 * 播放地址列表
	 */
	@Expose
	public List<PlayUrl> urls;
	/**
	 * 所属话题
	 */
	@Expose
	public Topic topic;
	/**
	 * 所属话题id列表
	 */
	@Expose
	public List<String> topicids;
	/**
	 * 播放序列号
	 */
	public long sequenceId;

	public Video() {
		super();
	}

	public Video(String wid) {
		super();
		this.wid = wid;
	}

	public List<PlayUrl> getUrls() {
		if (CommonUtil.isEmpty(urls) && !StringUtil.isNull(playUrls)) {
			urls = JsonUtil.fromJson(playUrls, new TypeToken<ArrayList<PlayUrl>>() {}.getType());
		}
		if (urls == null) {
			urls = new ArrayList<PlayUrl>();
		}
		return urls;
	}

	public String getPlayUrls() {
		if (!CommonUtil.isEmpty(urls)) {
			playUrls = JsonUtil.toJson(urls);
		}
		return playUrls;
	}

	public void setPlayUrls(String playUrls) {
		this.playUrls = playUrls;
		this.urls = null;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * 视频所属话题：先取视频自带的，再按cid查本地话题
	 */
	public Topic getTopic() {
		if (topic != null) {
			return topic;
		}
		String topicId = !CommonUtil.isEmpty(topicids) ? topicids.get(0) : cid;
		if (StringUtil.isNull(topicId)) {
			return null;
		}
		if (topicId.contains(",")) {
			topicId = topicId.split(",")[0];
		}
		topic = DaoManager.getDao(TopicDao.class).getForEq(Topic.class, "cid", topicId);
		return topic;
	}

	/**
	 * 同一个wid即同一个视频(历史、保存、趣单里的视频互相比较)
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof Video && wid != null && wid.equals(((Video) o).wid);
	}

	@Override
	public int hashCode() {
		return wid == null ? 0 : wid.hashCode();
	}
}
