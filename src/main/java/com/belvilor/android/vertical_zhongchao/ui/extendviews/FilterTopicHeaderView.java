package com.belvilor.android.vertical_zhongchao.ui.extendviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_zhongchao.R;

import java.util.List;

import unnamed.OnItemClickListener;
import unnamed.ScrollToTopicRunnable;
import unnamed.TopicIconListAdapter;

/**
 * 列表顶部的主题筛选条：横向主题标签和“更多”，选中主题的主题条
 */
public class FilterTopicHeaderView extends LinearLayout {

	private Context context;
	public HListView topicListView;
	public View moreButton;
	public TopicView topicDescView;
	public TopicIconListAdapter topicAdapter;

	public static Context getHostContext(FilterTopicHeaderView view) {
		return view.context;
	}

	public FilterTopicHeaderView(Context context) {
		super(context);
		init(context);
	}

	public FilterTopicHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.layer_filter_topic_header, this);
		topicListView = (HListView) findViewById(R.id.topic_list_view);
		moreButton = findViewById(R.id.img_more);
		topicDescView = (TopicView) findViewById(R.id.topicview);
		topicAdapter = new TopicIconListAdapter(context);
	}

	public void setTopicOnClickListener(OnItemClickListener listener) {
		topicListView.setOnItemClickListener(listener);
	}

	public void setTopics(List<Topic> topics) {
		topicAdapter.setItems(topics);
		topicListView.setAdapter(topicAdapter);
	}

	public int indexOfCid(String cid) {
		Topic t = new Topic();
		t.cid = cid;
		return topicAdapter.getItems().indexOf(t);
	}

	/**
	 * 选中某个主题并滚动到该主题
	 */
	public void setSelectedCid(String cid) {
		int position = indexOfCid(cid);
		topicListView.setSelection(position);
		if (position >= 0) {
			post(new ScrollToTopicRunnable(this, position));
		}
	}

	/**
	 * 收起：回到第一个主题
	 */
	public void collapse() {
		topicListView.scrollTo(0, 0);
	}
}
