package com.belvilor.android.framework.store.model;

import java.io.Serializable;

/**
 * 搜索历史
 */
public class SearchHistory implements Serializable, Comparable<SearchHistory> {
	private static final long serialVersionUID = -1227939717518142102L;

	public String keyword;
	/**
	 * 搜索次数
	 */
	public int frequency;
	public long updateTime;

	public SearchHistory() {
		super();
	}

	public SearchHistory(String keyword) {
		super();
		this.keyword = keyword;
	}

	public SearchHistory(String keyword, int frequency, long updateTime) {
		super();
		this.keyword = keyword;
		this.frequency = frequency;
		this.updateTime = updateTime;
	}

	/**
	 * 搜索次数多的在前，次数相同时新的在前
	 */
	@Override
	public int compareTo(SearchHistory another) {
		if (frequency != another.frequency) {
			return another.frequency - frequency;
		}
		return another.updateTime > updateTime ? 1 : (another.updateTime < updateTime ? -1 : 0);
	}
}
