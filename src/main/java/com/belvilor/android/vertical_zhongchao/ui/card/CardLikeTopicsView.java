/*
 * Shows the user's liked-topics card and keeps it in step with a broadcast. sendTopicChange posts
 * ACTION_TOPIC_CHANGE app-wide, and each attached view listens for it through a
 * LikedTopicsReceiver that is registered on attach and unregistered on detach. refreshTopics fills
 * the title and topic grid from the card with the like toggles hidden. onClick routes the add,
 * title and more views to the search or edit screens.
 */
package com.belvilor.android.vertical_zhongchao.ui.card;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.belvilor.android.framework.Application;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.WaquApplication;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;
import com.belvilor.android.vertical_zhongchao.ui.TopicSearchActivity;
import com.belvilor.android.vertical_zhongchao.ui.TopicsEditActivity;

import unnamed.LikedTopicsReceiver;

public class CardLikeTopicsView extends CardBaseTopicsView implements
		View.OnClickListener {

	public static final String ACTION_TOPIC_CHANGE = "action_topic_change";

	private LikedTopicsReceiver changeReceiver;

	public CardLikeTopicsView(Context context, String refer) {
		super(context, refer);
	}

	public CardLikeTopicsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public CardLikeTopicsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initViews() {
		super.initViews();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Registration is paired with the unregister in onDetachedFromWindow, and each attach
		// creates a new receiver.
		registerChangeReceiver();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		unregisterChangeReceiver();
	}

	/**
	 * The change value travels as an int extra under the key change_topic.
	 */
	public static void sendTopicChange(int change) {
		Intent intent = new Intent();
		intent.setAction(ACTION_TOPIC_CHANGE);
		intent.putExtra("change_topic", change);
		Application.getInstance().sendBroadcast(intent);
	}

	private void registerChangeReceiver() {
		changeReceiver = new LikedTopicsReceiver(this, null);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_TOPIC_CHANGE);
		WaquApplication.getApp().registerReceiver(changeReceiver, filter);
	}

	private void unregisterChangeReceiver() {
		if (changeReceiver != null) {
			WaquApplication.getApp().unregisterReceiver(changeReceiver);
		}
	}

	@Override
	public void refreshTopics() {
		titleView.setText(card.title);
		topicsView.setLikeVisible(false);
		topicsView.setTopics(card.getCardTopics());
		// The threshold of 8 matches the two rows of four that setTopics draws, so the more entry
		// and its divider appear only when topics were cut off.
		boolean moreVisible = card.getCardTopics().size() > 8;
		moreView.setVisibility(moreVisible ? View.VISIBLE : View.GONE);
		findViewById(R.id.view_more_divider).setVisibility(moreVisible ? View.VISIBLE : View.GONE);
		
		addTextView.setText("添加");
		addTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_add_topic, 0);
	}
	
	@Override
	public void onClick(View view) {
		if(view == addLayout) {
			// The search screen needs the context to be a BaseActivity; any other context makes
			// this cast throw.
			TopicSearchActivity.start((BaseActivity) getContext(), getRefer());
			
		}else if(view == titleView) {
			TopicsEditActivity.start(context, getRefer(), 0);
			
		} else if(view == moreView) {
			TopicsEditActivity.start(context, getRefer(), 1);
		}
	}
}
