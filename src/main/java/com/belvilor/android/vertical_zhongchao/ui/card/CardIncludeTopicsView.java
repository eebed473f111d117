/*
 * Lays out topics as a vertical stack of horizontal rows of four. Each cell is an inflated topic
 * item with icon, name and an optional like toggle, and a short last row is padded with
 * fixed-width spacers so the columns stay aligned. setTopics draws at most two rows while
 * setTopicsByType draws every topic, and both clear the previous children first. setLikeVisible
 * and setRefer must be called before setting topics, since each item reads likeVisible and refer
 * when it is created. Each created item also saves a view event through LpwEventDao.
 */
package com.belvilor.android.vertical_zhongchao.ui.card;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.LpwEventDao;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.LpwEvent;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.framework.utils.ScreenUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;

import java.util.List;

import unnamed.TopicClickListener;
import unnamed.TopicItemCallback;
import unnamed.TopicLikeClickListener;

public class CardIncludeTopicsView extends LinearLayout {

	/**
	 * 每行话题个数
	 */
	private static final int ITEMS_PER_ROW = 4;
	
	private LayoutInflater inflater;
	private String refer;
	
	public List<Topic> topics;
	public boolean likeVisible;

	/**
	 * Stored through setOnTopicItemClickListener and read back through the static
	 * getItemClickListener; the item icons themselves get a TopicClickListener built with this
	 * view.
	 */
	private TopicItemCallback itemClickListener;

	public static TopicItemCallback getItemClickListener(CardIncludeTopicsView view) {
		return view.itemClickListener;
	}

	public static String getRefer(CardIncludeTopicsView view) {
		return view.refer;
	}

	public CardIncludeTopicsView(Context context, String refer) {
		super(context);
		this.refer = refer;
		init();
	}

	public CardIncludeTopicsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public CardIncludeTopicsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void setRefer(String refer) {
		this.refer = refer;
	}
	
	private void init() {
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		inflater = LayoutInflater.from(getContext());
	}
	
	public void setOnTopicItemClickListener(TopicItemCallback listener) {
		this.itemClickListener = listener;
	}
	
	public List<Topic> getTopics() {
		return topics;
	}
	
	public void setLikeVisible(boolean visible) {
		likeVisible = visible;
	}
	
	/**
	 * The field keeps the full list while only the first eight topics are drawn, so getTopics can
	 * return more topics than are shown.
	 */
	public void setTopics(List<Topic> topics) {

		this.topics = topics;

		removeAllViews();
		
		if(!CommonUtil.isEmpty(topics)) {
			
			if(topics.size() > 2 * ITEMS_PER_ROW) {
				topics = topics.subList(0, 2 * ITEMS_PER_ROW);
			}
			int size = topics.size();
			// Ceiling division: 6 topics give 6 % 4 = 2, so 6 / 4 + 1 = 2 rows, the second holding
			// two topics and two spacers; 8 topics give exactly 2 rows.
			int rowCount = size % ITEMS_PER_ROW == 0 ? size / ITEMS_PER_ROW : size / ITEMS_PER_ROW  + 1;
			int itemIndex = 0;
			for (int i = 0; i < rowCount; i++) {
				LinearLayout rowLayout = createRowLayout();
				
				for (int j = 0; j < ITEMS_PER_ROW; j++) {
					rowLayout.addView(itemIndex < size ? createTopicView(topics.get(itemIndex), itemIndex) : createSpacerView());
					itemIndex++;
				}
				addView(rowLayout);
			}
		}
	}
	
	/**
	 * Builds rows the same way as setTopics but without the two-row cap, so 10 topics give 3 rows.
	 */
	public void setTopicsByType(List<Topic> topics) {
		
		this.topics = topics;

		removeAllViews();
		
		if(!CommonUtil.isEmpty(topics)) {
			
			int size = topics.size();
			int rowCount = size % ITEMS_PER_ROW == 0 ? size / ITEMS_PER_ROW : size / ITEMS_PER_ROW  + 1;
			int itemIndex = 0;
			for (int i = 0; i < rowCount; i++) {
				LinearLayout rowLayout = createRowLayout();
				
				for (int j = 0; j < ITEMS_PER_ROW; j++) {
					rowLayout.addView(itemIndex < size ? createTopicView(topics.get(itemIndex), itemIndex) : createSpacerView());
					itemIndex++;
				}
				addView(rowLayout);
			}
		}
	}
	
	private View createTopicView(Topic cat, int position) {
		// Inflating with a null parent means the item root's layout params are not applied. The
		// row LinearLayout supplies default wrap-content params when the view is added.
		View view = inflater.inflate(R.layout.include_card_topic, null);
		
		TextView tvName = (TextView) view.findViewById(R.id.tv_name);
		ImageView imgVIcon = (ImageView) view.findViewById(R.id.img_share);
		ImageView tvActionLike = (ImageView) view.findViewById(R.id.tv_action_like);
		
		imgVIcon.setTag(cat);
		tvName.setText(cat.name);
		tvActionLike.setVisibility(likeVisible ? View.VISIBLE : View.GONE);
		// The like caption follows the like icon's visibility.
		view.findViewById(R.id.tv_like_word).setVisibility(tvActionLike.getVisibility());
		
		ImageUtil.loadImage(String.format("http://img.videoapp.example/topics/icon/%s.jpg", cat.cid), imgVIcon, R.drawable.topic_default);
		imgVIcon.setOnClickListener(new TopicClickListener(this, cat, position));
		
		// The liked state is read from TopicDao for each item, so it reflects storage at the
		// moment the rows are built.
		if(likeVisible) {
			boolean liked = DaoManager.getDao(TopicDao.class).liked(cat.cid);
			ImageUtil.loadImage(liked ? R.drawable.ic_tool_liked : R.drawable.ic_tool_like, tvActionLike);
			tvActionLike.setOnClickListener(new TopicLikeClickListener(refer, cat, tvActionLike));
		}
		
		// Every created item is logged, so each call to setTopics or setTopicsByType records the
		// drawn topics again.
		logTopicEvent(cat, refer);
		return view;
	}
	
	/**
	 * Width matches R.dimen.topic_item_width so a padding cell takes the same horizontal space as
	 * a topic; the height is 10dp.
	 */
	private View createSpacerView() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				(int)getContext().getResources().getDimension(R.dimen.topic_item_width), 
				ScreenUtil.dip2px(getContext(), 10.0F));
		params.setMargins(0, 0, 0, 0);
		View view = new View(getContext());
		view.setLayoutParams(params);

		return view;
	}
	
	private LinearLayout createRowLayout() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);
		params.gravity = Gravity.CENTER_HORIZONTAL;

		LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setLayoutParams(params);
		
		return linearLayout;
	}
	
	/**
	 * Records the topic's hashCode and the hosting activity's referSeq. The context must be a
	 * BaseActivity, or the cast throws.
	 */
	protected void logTopicEvent(Topic topic, String refer) {
		LpwEvent lpwEvent = new LpwEvent(topic.cid, topic.hashCode(), refer, ((BaseActivity)getContext()).getReferSeq());
		DaoManager.getDao(LpwEventDao.class).save(lpwEvent);
	}
}
