package com.belvilor.android.vertical_zhongchao.ui.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.content.CardContent;

import unnamed.TopicCardClickListener2;

/**
 * 主题卡片基类：标题、主题格子、更多和添加
 */
public abstract class CardBaseTopicsView extends AbstractCard<CardContent.Card> {

	public CardContent.Card card;

	protected TextView titleView, moreView, addTextView;
	protected View addLayout;
	protected CardIncludeTopicsView topicsView;

	public CardBaseTopicsView(Context context, String refer) {
		super(context, refer);
		initViews();
	}

	public CardBaseTopicsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public CardBaseTopicsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	protected void initViews() {
		LayoutInflater.from(context).inflate(R.layout.list_item_card_topic, this);
		titleView = (TextView) findViewById(R.id.topic_title);
		moreView = (TextView) findViewById(R.id.tv_like_topic_more);
		addLayout = findViewById(R.id.rlayout_add_topic);
		addTextView = (TextView) findViewById(R.id.tv_add_topic);
		topicsView = (CardIncludeTopicsView) findViewById(R.id.v_category_topic);
		topicsView.setOnTopicItemClickListener(new TopicCardClickListener2(this));
		if (this instanceof OnClickListener) {
			titleView.setOnClickListener((OnClickListener) this);
			moreView.setOnClickListener((OnClickListener) this);
			addLayout.setOnClickListener((OnClickListener) this);
		}
	}

	@Override
	public void setCardContent(CardContent.Card data, int position, ViewGroup parent) {
		if (data != null) {
			card = data;
			topicsView.setRefer(getRefer());
			refreshTopics();
			onBindCard(position, "");
		}
	}

	/**
	 * 刷新主题
	 */
	public abstract void refreshTopics();
}
