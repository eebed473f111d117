package com.belvilor.android.framework.store.model;

import java.io.Serializable;

/**
 * 话题搜索历史
 */
public class SearchTopicHistory implements Serializable, Comparable<SearchTopicHistory> {
	private static final long serialVersionUID = -1227939717518142102L;

	public String keyword;
	/**
	 * 搜索次数
	 */
	public int frequency;
	public long updateTime;

	public SearchTopicHistory() {
		super();
	}

	public SearchTopicHistory(String keyword) {
		super();
		this.keyword = keyword;
	}

	public SearchTopicHistory(String keyword, int frequency, long updateTime) {
		super();
		this.keyword = keyword;
		this.frequency = frequency;
		this.updateTime = updateTime;
	}

	/**
	 * 搜索次数多的在前，次数相同时新的在前
	 */
	@Override
	public int compareTo(SearchTopicHistory another) {
		if (frequency != another.frequency) {
			return another.frequency - frequency;
		}
		return another.updateTime > updateTime ? 1 : (another.updateTime < updateTime ? -1 : 0);
	}
}
