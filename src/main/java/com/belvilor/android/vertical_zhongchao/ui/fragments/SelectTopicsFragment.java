package com.belvilor.android.vertical_zhongchao.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.LoginByTopicActivity;

import java.util.List;

import unnamed.TopicSelectAdapter;

/**
 * 频道选择格子：点选或取消，选中的频道记在所在页面的 selectedTopics 里
 */
public class SelectTopicsFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	private static final long serialVersionUID = 1L;

	private LoginByTopicActivity hostActivity;
	private TopicSelectAdapter adapter;

	public static LoginByTopicActivity getHostActivity(SelectTopicsFragment fragment) {
		return fragment.hostActivity;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		hostActivity = (LoginByTopicActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.include_select_topics, container, false);
		GridView gridView = (GridView) rootView.findViewById(R.id.gv_select_topics);
		adapter = new TopicSelectAdapter(this, hostActivity);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		return rootView;
	}

	public void setTopics(List<Topic> topics) {
		adapter.setItems(topics);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Topic topic = adapter.getItems().get(position);
		if (!hostActivity.selectedTopics.remove(topic)) {
			hostActivity.selectedTopics.add(topic);
		}
		adapter.notifyDataSetChanged();
	}
}
