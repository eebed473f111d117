/*
 * Builds a related-playlists card: a fixed header, one PlaylistCard view per playlist and an "all"
 * footer. setCardContent stores the list and rebuilds the content area from scratch. The footer
 * holder is created once in initView and its button is added again on each render.
 */
package com.belvilor.android.vertical_zhongchao.ui.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.ScreenUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.TopicView;

import java.util.ArrayList;

import unnamed.PlaylistCard;
import unnamed.SearchHomeHolder;

public class CardSearchHomePlView extends AbstractCard<ArrayList<PlayList>> {
	private ArrayList<PlayList> playLists;
	private boolean isLoaded = false;
	private TopicView topicView;
	private LinearLayout contentLayout;
	private RelativeLayout titleLayout;
	private SearchHomeHolder allFooter;
	/**
	 * Converted to pixels from the global_padding dimension; used as the left and right margins of
	 * every divider.
	 */
	private int padding;

	public CardSearchHomePlView(Context context, String refer) {
		super(context, refer);
		initView();
	}

	public CardSearchHomePlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	@Override
	public void setCardContent(ArrayList<PlayList> data, int position, ViewGroup parent) {
		playLists = data;
		renderPlayLists(position);
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.list_item_card_video_playlist, this);
		topicView = (TopicView) findViewById(R.id.topicview);
		titleLayout = (RelativeLayout) findViewById(R.id.ll_title);
		contentLayout = (LinearLayout) findViewById(R.id.ll_context);

		// Created once per card; its button is added again on every render.
		allFooter = new SearchHomeHolder(this);
		padding = (int) getContext().getResources().getDimension(R.dimen.global_padding);

		topicView.setVisibility(View.GONE);
		((ImageView) findViewById(R.id.img_type)).setImageResource(R.drawable.ic_card_playlist);
		((TextView) findViewById(R.id.topic_title)).setText(context.getString(R.string.relate_playlist));
		findViewById(R.id.tv_app_all).setVisibility(View.GONE);
	}

	private void renderPlayLists(int position) {
		// Removing all children also detaches the footer button. Without this, adding it again
		// would fail because the button would still have a parent.
		contentLayout.removeAllViews();
		// For a null or empty list, only the last divider and the footer are added.
		if(!CommonUtil.isEmpty(playLists)) {
			for (int i = 0; i < playLists.size(); i++) {
				PlayList p = playLists.get(i);
				PlaylistCard pc = new PlaylistCard(getContext(), p, refer, i);
				// The query, extra and source values held by this card are copied onto each
				// playlist card.
				pc.query = query;
				pc.extra = extra;
				pc.source = source;
				contentLayout.addView(pc.getView());
				// Dividers go between items only. For example, three playlists give item, divider,
				// item, divider, item, then one more divider and the footer.
				if (i != playLists.size() - 1) {
					contentLayout.addView(createDivider(padding, 0, padding, 0));
				}
			}
		}
		
		allFooter.setLabel(getContext().getString(R.string.app_all));
		contentLayout.addView(createDivider(padding, 0, padding, 0));
		contentLayout.addView(allFooter.getButton());
	}

	private View createDivider(int left, int top, int right, int bottom) {
		// Full width and 0.7 dp high, converted to pixels for the current screen.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				ScreenUtil.dip2px(getContext(), 0.7f));
		lp.setMargins(left, top, right, bottom);
		View divider = new View(getContext());
		divider.setBackgroundResource(R.color.bg_main);
		divider.setLayoutParams(lp);
		return divider;
	}
}
