package com.belvilor.android.framework.store.model;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 榜单
 */
public class PlayList implements Serializable {
	private static final long serialVersionUID = -1227939717518142102L;

	@Expose
	public String id;
	@Expose
	public String name;
	@Expose
	public String image;
	@Expose
	public int total;
	@Expose
	public long update;
	@Expose
	public long update_count;
	@Expose
	public int favCount;
	@Expose
	public long watchCount;
	@Expose
	private long createTime;
	@Expose
	public String lastVideoWid;
	@Expose
	public String wids;
	@Expose
	public long favtime;
	@Expose
	public String cid;
	/**
	 * 收藏状态：1收藏
	 */
	@Expose
	public int status;
	@Expose
	public String orderby;
	@Expose
	public int type;
	@Expose
	public long liketime;
	@Expose
	public long scan_time;
	@Expose
	public List<String> topicids;
	@Expose
	public List<ScanVideo> videos;

	public PlayList() {
		super();
	}

	public PlayList(String id, String name, String image, int total, long update, long update_count,
			int favCount, long watchCount, long createTime, String lastVideoWid, String wids, long favtime,
			String cid, int status, String orderby, int type) {
		super();
		this.id = id;
		this.name = name;
		this.image = image;
		this.total = total;
		this.update = update;
		this.update_count = update_count;
		this.favCount = favCount;
		this.watchCount = watchCount;
		this.createTime = createTime;
		this.lastVideoWid = lastVideoWid;
		this.wids = wids;
		this.favtime = favtime;
		this.cid = cid;
		this.status = status;
		this.orderby = orderby;
		this.type = type;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	/**
	 * 榜单所属话题
	 */
	public Topic getTopic() {
		String topicId = !CommonUtil.isEmpty(topicids) ? topicids.get(0) : cid;
		if (StringUtil.isNull(topicId)) {
			return null;
		}
		return DaoManager.getDao(TopicDao.class).getForEq(Topic.class, "cid", topicId.split(",")[0]);
	}
}
