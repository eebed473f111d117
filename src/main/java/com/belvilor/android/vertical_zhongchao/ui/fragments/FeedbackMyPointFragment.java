package com.belvilor.android.vertical_zhongchao.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.FeedbackSessionActivity;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.LoadStatusView;

import unnamed.ApiParamBuilder;
import unnamed.ApiUrls;
import unnamed.FbSessionListAdapter;
import unnamed.FeedbackPointListener;
import unnamed.LoadState;

/**
 * 反馈中心：我的反馈（反馈会话列表）
 */
public class FeedbackMyPointFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	private static final long serialVersionUID = 1L;

	private ListView listView;
	private LoadStatusView statusView;
	private FbSessionListAdapter adapter;

	public static void onLoadComplete(FeedbackMyPointFragment fragment) {
		fragment.statusView.setStatus(LoadState.STATUS_COMPLETION, "pfpoint");
	}

	public static FbSessionListAdapter getAdapter(FeedbackMyPointFragment fragment) {
		return fragment.adapter;
	}

	public static LoadStatusView getStatusView(FeedbackMyPointFragment fragment) {
		return fragment.statusView;
	}

	public static ListView getListView(FeedbackMyPointFragment fragment) {
		return fragment.listView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.layer_fb_my_point, container, false);
		listView = (ListView) rootView.findViewById(R.id.lv_fb_reply_list);
		statusView = (LoadStatusView) rootView.findViewById(R.id.lsv_load_fb_center);
		adapter = new FbSessionListAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		refreshData();
		return rootView;
	}

	@Override
	public void onFragmentSelected() {
		refreshData();
	}

	/** 请求反馈会话列表，界面未建好时等建好再加载 */
	public void refreshData() {
		if (adapter == null) {
			return;
		}
		if (adapter.getCount() == 0) {
			statusView.setStatus(LoadState.STATUS_LOADING, "pfpoint");
		}
		String url = ApiUrls.buildUrl(new ApiParamBuilder().getParams(), ApiUrls.FEEDBACK_LM_URL);
		ServiceManager.getNetworkService().get(url, new FeedbackPointListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FeedbackSessionActivity.start(getActivity(), adapter.getItems().get(position));
	}
}
