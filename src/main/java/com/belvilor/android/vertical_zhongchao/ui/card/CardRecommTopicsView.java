/*
 * Shows a card holding a list of recommended topics, with a title row that reloads the list in the
 * background. setCardContent stores the card, fills the list through bindByCardType, then calls
 * onBindCard with the current topic's cid when the host is TopicHomeActivity, or an empty cid
 * otherwise. A click on the title row starts a rotation on the switch icon and runs
 * RecommTopicsLoader on a new thread. The static methods give outside code access to the private
 * title view, adapter and list, and a way to stop the rotation.
 */
package com.belvilor.android.vertical_zhongchao.ui.card;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.content.CardContent;
import com.belvilor.android.vertical_zhongchao.ui.TopicHomeActivity;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.LinearListView;

import unnamed.RecommTopicsLoader;
import unnamed.TopicGridAdapter;

public class CardRecommTopicsView extends AbstractCard<CardContent.Card> implements View.OnClickListener {

	public CardContent.Card card;
	private TextView titleView;
	private ImageView typeIcon;
	private ImageView switchIcon;
	private LinearListView topicList;
	private RelativeLayout titleLayout;
	private TopicGridAdapter topicAdapter;

	/**
	 * clearSwitchAnimation is private and nothing in this class calls it, so the spin started by a
	 * title click can only be cleared from outside through this method.
	 */
	public static void stopSwitchAnimation(CardRecommTopicsView view) {
		view.clearSwitchAnimation();
	}

	public static TextView getTitleView(CardRecommTopicsView view) {
		return view.titleView;
	}

	public static TopicGridAdapter getTopicAdapter(CardRecommTopicsView view) {
		return view.topicAdapter;
	}

	public static LinearListView getTopicList(CardRecommTopicsView view) {
		return view.topicList;
	}

	public CardRecommTopicsView(Context context, String refer) {
		super(context, refer);
		initView();
	}

	public CardRecommTopicsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public CardRecommTopicsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * Every constructor calls this. The layout is inflated into this view itself, so findViewById
	 * finds its children. The title row is the only view given this class as its click listener.
	 */
	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.list_item_card_recomm_topic, this);
		titleView = (TextView) findViewById(R.id.topic_title);
		typeIcon = (ImageView) findViewById(R.id.img_type);
		switchIcon = (ImageView) findViewById(R.id.iv_recomm_switch);

		topicList = (LinearListView) findViewById(R.id.ll_recom_topics);
		titleLayout = (RelativeLayout) findViewById(R.id.rl_recomm_topic_title);
		titleLayout.setOnClickListener(this);
	}

	@Override
	public void setCardContent(CardContent.Card data, int position, ViewGroup parent) {
		// Null data is ignored, so the previous card and adapter stay bound.
		if (data != null) {
			card = data;
			bindByCardType();

			// The cid stays empty unless the host is TopicHomeActivity, so onBindCard always
			// receives a non-null cid; in any other activity it gets "".
			String topicCid = "";
			if (getContext() instanceof TopicHomeActivity) {
				TopicHomeActivity topicActivity = (TopicHomeActivity) getContext();
				topicCid = topicActivity.getCurrentTopic().cid;
			}
			onBindCard(position, topicCid);
		}
	}

	/**
	 * Public alias that forwards to setCardContent with the same arguments.
	 */
	public void bindCardContent(CardContent.Card data, int position, ViewGroup parent) {
		setCardContent(data, position, parent);
	}

	/**
	 * Only the card types "tcc" and "trc" are handled; any other ct leaves the title row and the
	 * previous adapter untouched. Both types build a fresh TopicGridAdapter from card.topics on
	 * every bind. "tcc" hides the title row and the like control, while "trc" shows the title with
	 * the topic icon.
	 */
	private void bindByCardType() {
		if ("tcc".equals(card.ct)) {
			titleLayout.setVisibility(View.GONE);
			topicAdapter = new TopicGridAdapter(this.getContext(), getRefer());
			topicAdapter.setItems(card.getCardTopicsByTc(card.topics));
			topicAdapter.setClickable(true);
			topicAdapter.hideLike();
			topicList.setAdapter(topicAdapter);
		} else if ("trc".equals(card.ct)) {
			titleView.setText(card.title);
			typeIcon.setImageResource(R.drawable.ic_card_topic);
			titleLayout.setVisibility(View.VISIBLE);

			topicAdapter = new TopicGridAdapter(this.getContext(), getRefer());
			topicAdapter.setItems(card.getCardTopicsByTc(card.topics));
			topicAdapter.setClickable(true);
			topicList.setAdapter(topicAdapter);
		}
	}

	/**
	 * 刷新主题列表
	 */
	private void refreshTopics() {
		// 刷新按钮动画
		startSwitchAnimation();

		// Loading runs on a plain thread so the click handler returns at once; each click starts
		// another thread and none is cancelled here.
		Thread thread = new Thread(new RecommTopicsLoader(this));
		thread.start();
	}

	/**
	 * 开始动画
	 */
	private void startSwitchAnimation() {
		// The rotation is loaded from resources and given a linear interpolator so it turns at an
		// even speed instead of easing in and out.
		Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_animation);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		switchIcon.startAnimation(operatingAnim);
	}

	/**
	 * 清除动画
	 */
	private void clearSwitchAnimation() {
		switchIcon.setAnimation(null);
	}
	
	@Override
	public void onClick(View v) {
		// Only the title row is registered in initView; the check keeps any other caller of
		// onClick from triggering a reload.
		if (v == titleLayout) { // 刷新主题
			refreshTopics();
			// The click event is logged with this card's refer after the reload has been started.
			Analytics.getInstance().event("btncli", "refer:" + getRefer());
		}
	}
}
