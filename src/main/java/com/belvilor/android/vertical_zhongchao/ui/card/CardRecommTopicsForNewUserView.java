package com.belvilor.android.vertical_zhongchao.ui.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.content.CardContent;

import unnamed.ApiParamBuilder;
import unnamed.ApiUrls;
import unnamed.RecommAllTopicsHolder;
import unnamed.RecommTopicsLoadListener;

/**
 * 给新用户推荐主题的卡片（ptc）：可关注的主题，“换一组”和“全部”
 */
public class CardRecommTopicsForNewUserView extends AbstractCard<CardContent.Card> implements View.OnClickListener {

	public CardContent.Card card;
	private TextView titleView;
	private ImageView switchIcon;
	private View switchLayout;
	private CardIncludeTopicsView topicsView;
	private String group = "";

	public static void clearSwitchAnimation(CardRecommTopicsForNewUserView view) {
		view.switchIcon.clearAnimation();
	}

	public static void renderTopics(CardRecommTopicsForNewUserView view) {
		view.topicsView.setTopics(view.card.getCardTopics());
	}

	/**
	 * 记下当前这一组，换一组时从下一组取
	 */
	public static void setGroup(CardRecommTopicsForNewUserView view, String group) {
		view.group = group;
	}

	public CardRecommTopicsForNewUserView(Context context, String refer) {
		super(context, refer);
		LayoutInflater.from(context).inflate(R.layout.list_item_card_recomm_topic_newuser, this);
		titleView = (TextView) findViewById(R.id.topic_title);
		switchIcon = (ImageView) findViewById(R.id.iv_recomm_switch);
		switchLayout = findViewById(R.id.rl_recomm_topic_title);
		topicsView = (CardIncludeTopicsView) findViewById(R.id.v_category_topic);
		topicsView.setLikeVisible(true);
		switchLayout.setOnClickListener(this);
		addView(new RecommAllTopicsHolder(this).getButton());
	}

	@Override
	public void setCardContent(CardContent.Card data, int position, ViewGroup parent) {
		card = data;
		titleView.setText(data.title);
		topicsView.setRefer(getRefer());
		card.setCardTopics(data.getCardTopicsByTc(data.topics));
		renderTopics(this);
		onBindCard(position, "");
	}

	@Override
	public void onClick(View v) {
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.rotate_animation);
		anim.setInterpolator(new LinearInterpolator());
		switchIcon.startAnimation(anim);
		ApiParamBuilder p = new ApiParamBuilder();
		p.addParam("group", group);
		ServiceManager.getNetworkService().get(ApiUrls.buildUrl(p.getParams(), ApiUrls.RECOMMEND_TOPICS_URL),
				new RecommTopicsLoadListener(this));
	}
}
