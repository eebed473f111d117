package com.belvilor.android.vertical_zhongchao.ui.extendviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_zhongchao.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.TopicSelectListAdapter;

/**
 * 全部主题的选择层（主题筛选条的“更多”）
 */
public class TopicSelectView extends FrameLayout {

	public GridView topicGrid;
	public TopicSelectListAdapter adapter;

	public TopicSelectView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.include_topic_select, this);
		topicGrid = (GridView) findViewById(R.id.gv_select_topics);
		adapter = new TopicSelectListAdapter(context);
		topicGrid.setAdapter(adapter);
	}

	public void bindTopics(List<Topic> topics) {
		adapter.setItems(topics == null ? new ArrayList<Topic>() : new ArrayList<Topic>(topics));
		adapter.notifyDataSetChanged();
	}
}
