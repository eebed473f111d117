/*
 * Card for new users showing one category title and its topics in a CardIncludeTopicsView, with
 * taps on topic items sent to a NewUserTopicClickListener. setCardContent stores the content and
 * passes the card's refer to the topic grid before binding, so each topic's view event is logged
 * with that refer.
 */
package com.belvilor.android.vertical_zhongchao.ui.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.content.TopicStartItemContent;

import unnamed.NewUserTopicClickListener;

public class CardNewUserTopicView extends AbstractCard<TopicStartItemContent> {

	private TopicStartItemContent content;
	
	private TextView titleView;
	private CardIncludeTopicsView topicsView;
	
	private int position;
	
	public CardNewUserTopicView(Context context, String refer) {
		super(context, refer);
		initViews();
	}

	public CardNewUserTopicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	@Override
	public void setCardContent(TopicStartItemContent paramT, int position, ViewGroup viewGroup) {
		this.position = position;
		this.content = paramT;
		topicsView.setRefer(getRefer());
		bindTopics();
	}
	
	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.include_new_user_topic, this);
		
		titleView = (TextView) findViewById(R.id.tv_topic_category_title);
		topicsView = (CardIncludeTopicsView) findViewById(R.id.v_category_topic);
		topicsView.setOnTopicItemClickListener(new NewUserTopicClickListener(this));
	}
	
	private void bindTopics() {
		// Null or empty content changes nothing, so a reused card keeps its previous title and
		// rows. setTopicsByType draws every topic, without the two-row cap.
		if(content != null && !CommonUtil.isEmpty(content.topics)) {
			titleView.setText(content.name);
			topicsView.setTopicsByType(content.topics);
		}
	}
}
