package com.belvilor.android.vertical_zhongchao.ui.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.LinearListView;

import java.util.ArrayList;

import unnamed.SearchTopicButton;
import unnamed.TopicGridAdapter;

/**
 * 搜索结果中的相关主题卡片：先显示一行，点“全部”展开
 */
public class CardSearchHomeTopicView extends AbstractCard<ArrayList<Topic>> {

	private LinearListView topicList;
	private TopicGridAdapter topicAdapter;
	private SearchTopicButton allButton;

	public static TopicGridAdapter getTopicAdapter(CardSearchHomeTopicView view) {
		return view.topicAdapter;
	}

	public static void refreshTopics(CardSearchHomeTopicView view) {
		view.topicList.setAdapter(view.topicAdapter);
		view.allButton.getLabel().setVisibility(
				view.topicAdapter.getCount() < view.topicAdapter.getItems().size() ? View.VISIBLE : View.GONE);
	}

	public CardSearchHomeTopicView(Context context, String refer) {
		super(context, refer);
		LayoutInflater.from(context).inflate(R.layout.list_item_card_search_topic, this);
		topicList = (LinearListView) findViewById(R.id.ll_recom_topics);
		topicAdapter = new TopicGridAdapter(context, refer);
		allButton = new SearchTopicButton(this);
		allButton.setLabelText(context.getString(R.string.app_all));
		addView(allButton.getLabel());
	}

	@Override
	public void setCardContent(ArrayList<Topic> data, int position, ViewGroup parent) {
		topicAdapter.setItems(new ArrayList<Topic>(data));
		topicAdapter.setShowAll(false);
		refreshTopics(this);
		onBindCard(position, "");
	}
}
