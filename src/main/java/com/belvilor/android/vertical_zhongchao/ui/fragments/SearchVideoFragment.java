package com.belvilor.android.vertical_zhongchao.ui.fragments;

import unnamed.SearchVideoRequest;

/**
 * 搜索结果：视频
 */
public class SearchVideoFragment extends BaseSearchfragment {

	public static SearchVideoFragment newInstance(long referSeq) {
		SearchVideoFragment fragment = new SearchVideoFragment();
		fragment.referSeq = referSeq;
		return fragment;
	}

	@Override
	public void loadData(int loadType) {
		isLoading = true;
		searchPos = searchActivity.getSourceType();
		new SearchVideoRequest(this, loadType).start();
	}

	@Override
	public String getRefer() {
		return "psresult_v";
	}
}
