package com.belvilor.android.vertical_zhongchao.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.widget.SlipButton;

import unnamed.AppConstants;
import unnamed.TopicDownloadAdapter;
import unnamed.ViewToggleListener;

/**
 * 下载管理：按关注的话题开关自动下载
 */
public class DownLoadManagerTopicFragment extends BaseFragment implements ViewToggleListener {

	private static final long serialVersionUID = 1L;

	private TopicDownloadAdapter adapter;

	public static DownLoadManagerTopicFragment newInstance() {
		return new DownLoadManagerTopicFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.layer_down_load_manager_fragment, container, false);
		((TextView) rootView.findViewById(R.id.tv_title)).setText("自动下载关注话题的视频");
		((TextView) rootView.findViewById(R.id.tv_title_tip)).setText("关掉的话题不再自动下载");
		boolean on = PrefsUtil.getBooleanPrefs(AppConstants.PREF_SWITCH_TOPIC_DOWN_LOAD, true);
		SlipButton switchButton = (SlipButton) rootView.findViewById(R.id.sw_down_load);
		switchButton.setCheckedNoCallback(on);
		switchButton.setOnChangedListener(this);
		adapter = new TopicDownloadAdapter(getActivity());
		adapter.setSwitchOn(on);
		adapter.setItems(DaoManager.getDao(TopicDao.class).getLikedTopics());
		((ListView) rootView.findViewById(R.id.down_load_list)).setAdapter(adapter);
		return rootView;
	}

	/** 总开关：关闭时排除所有话题，打开时全部恢复 */
	@Override
	public void onViewToggled(View view, boolean on) {
		PrefsUtil.saveBooleanPrefs(AppConstants.PREF_SWITCH_TOPIC_DOWN_LOAD, on);
		StringBuilder cids = new StringBuilder();
		if (!on) {
			for (Topic topic : adapter.getItems()) {
				cids.append(topic.cid).append(";");
			}
		}
		PrefsUtil.saveExcludeCids(cids.toString());
		adapter.setSwitchOn(on);
		adapter.notifyDataSetChanged();
	}
}
