package com.belvilor.android.vertical_zhongchao.ui.fragments;

import unnamed.SearchPlaylistRequest;

/**
 * 搜索结果：趣单
 */
public class SearchPlayListFragment extends BaseSearchfragment {

	public static SearchPlayListFragment newInstance(long referSeq) {
		SearchPlayListFragment fragment = new SearchPlayListFragment();
		fragment.referSeq = referSeq;
		return fragment;
	}

	@Override
	public void loadData(int loadType) {
		isLoading = true;
		searchPos = searchActivity.getSourceType();
		new SearchPlaylistRequest(this, loadType).start();
	}

	@Override
	public String getRefer() {
		return "psresult_pl";
	}
}
